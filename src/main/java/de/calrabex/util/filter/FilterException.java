/*
 * Checked exception thrown by filter tests and by bulk filtering. Its constructors mirror those of
 * Exception and pass the message and cause straight through.
 */
package de.calrabex.util.filter;

public final class FilterException
extends Exception {

	private static final long serialVersionUID = 1L;

	public FilterException() {
		super();
	}

	public FilterException(String message, Throwable cause) {
		super(message, cause);
	}

	public FilterException(String message) {
		super(message);
	}

	public FilterException(Throwable cause) {
		super(cause);
	}

}
