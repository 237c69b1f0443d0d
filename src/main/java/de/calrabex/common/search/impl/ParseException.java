package de.calrabex.common.search.impl;

/**
 * Wird geworfen, wenn ein Filter-String nicht geparst werden kann.
 */
public class ParseException extends Exception
{
    public ParseException( String s )
    {
        // The text becomes the exception's detail message.
        super( s );
    }
}
