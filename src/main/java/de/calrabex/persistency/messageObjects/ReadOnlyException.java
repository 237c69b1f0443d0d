/*
 * Checked exception with no message; one constructor wraps an underlying cause.
 */
package de.calrabex.persistency.messageObjects;

public class ReadOnlyException extends Exception {
	public ReadOnlyException() {
	}

	public ReadOnlyException(Throwable cause) {
		super(cause);
	}
}
