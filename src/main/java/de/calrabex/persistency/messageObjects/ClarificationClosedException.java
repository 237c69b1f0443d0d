package de.calrabex.persistency.messageObjects;

/**
 *	Throw this if you try to access a clarification instance that is closed.
 */
@SuppressWarnings("serial")
public class ClarificationClosedException extends Exception
{
	/**
	 * No-argument form for callers that have no underlying cause to pass on.
	 */
	public ClarificationClosedException(){	}

	/**
	 * Wraps the failure that revealed the closed clarification so its stack trace is kept as the
	 * cause.
	 */
	public ClarificationClosedException( Throwable e )
	{
		super(e);
	}

} // ClarificationClosedException
