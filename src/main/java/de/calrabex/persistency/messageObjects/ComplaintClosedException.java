package de.calrabex.persistency.messageObjects;

/**
 *	Throw this if you try to access a complaint instance that is closed.
 */
@SuppressWarnings("serial")
public class ComplaintClosedException extends Exception
{
	/**
	 * No-argument form for callers that have no underlying cause to pass on.
	 */
	public ComplaintClosedException(){	}

	/**
	 * Wraps the failure that revealed the closed complaint so its stack trace is kept.
	 */
	public ComplaintClosedException( Throwable e )
	{
		super(e);
	}

} // ComplaintClosedException
