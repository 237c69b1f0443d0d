/*
 * Checked exception of the DAO layer; each constructor passes its message and cause unchanged to
 * Exception.
 */
package de.calrabex.connector.complaint.spi.dao;

public class DaoException extends Exception {

	private static final long serialVersionUID = 1L;

	public DaoException() {
	}

	public DaoException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public DaoException(final String message) {
		super(message);
	}

	public DaoException(final Throwable cause) {
		super(cause);
	}

}
