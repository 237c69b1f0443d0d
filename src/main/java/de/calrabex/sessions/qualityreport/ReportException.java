/*
 * Checked exception for the report calls, with constructors for no detail, a message, a cause, or
 * both.
 */
package de.calrabex.sessions.qualityreport;

public final class ReportException extends Exception {

	private static final long serialVersionUID = 1L;

	public ReportException() {
	}

	public ReportException(final String s) {
		super(s);
	}

	public ReportException(final String s, final Throwable e) {
		super(s, e);
	}

	public ReportException(final Throwable e) {
		super(e);
	}

}
