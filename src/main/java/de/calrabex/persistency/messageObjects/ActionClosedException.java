package de.calrabex.persistency.messageObjects;

/**
 *	Throw this if you try to access an action instance that is closed.
 */
@SuppressWarnings("serial")
public class ActionClosedException extends Exception
{
	/**
	 * No-argument form for callers that have no underlying cause to pass on.
	 */
	public ActionClosedException(){	}

	/**
	 * Wraps the failure that revealed the closed action so its stack trace is kept.
	 */
	public ActionClosedException( Throwable e )
	{
		super(e);
	}

} // ActionClosedException
