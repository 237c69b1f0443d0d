/*
 * Checked web-service exception with Exception's four constructor forms: none, message, cause, or
 * message and cause.
 */
package de.calrabex.ws;

public final class CALRABEXException extends Exception {

    public CALRABEXException() {
    }

    public CALRABEXException(Throwable e) {
        super(e);
    }

    public CALRABEXException(String string) {
        super(string);
    }

    public CALRABEXException(String string, Throwable thrwbl) {
        super(string, thrwbl);
    }
}
