/*
 * Checked exception thrown by the receiveNotification methods of PersonRemote. It offers the usual
 * message and cause constructors without adding any state.
 */
package de.calrabex.entities.person;

public final class PersonNotificationException extends Exception {
    private static final long serialVersionUID = 1L;

    public PersonNotificationException(){}
    public PersonNotificationException(String message){
        super(message);
    }
    public PersonNotificationException(Throwable cause){
        super(cause);
    }
    public PersonNotificationException(String message, Throwable cause){
        super(message, cause);
    }
}
