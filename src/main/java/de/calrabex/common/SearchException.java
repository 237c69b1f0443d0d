package de.calrabex.common;

import java.io.Serializable;

/**
 * Wird geworfen wenn ein Suchausdruck nicht gültig ist, oder konnte nicht ausgewertet werden.
 */
public class SearchException extends Exception implements Serializable
{
    public SearchException()
    {}

    public SearchException( String s )
    {
        super( s );
    }

    /**
     * Keeps the underlying failure as the cause, so it is not lost.
     */
    public SearchException( Throwable cause )
    {
        super(cause);
    }

    public SearchException( String s, Throwable cause )
    {
        super( s, cause );
    }
}
