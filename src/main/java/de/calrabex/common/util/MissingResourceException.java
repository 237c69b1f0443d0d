/*
 * Checked exception built from just a key, which its message quotes.
 */
package de.calrabex.common.util;

public class MissingResourceException extends Exception
{
    public MissingResourceException( final String key )
    {
    	super( "Couldn't find resource for key: '" + key + "'" );
    }
}
