/*
 * Final checked exception carrying an optional message; it adds no state of its own.
 */
package de.calrabex.common;

public final class OwnNoSuchObjectLocalException extends Exception
{
    public OwnNoSuchObjectLocalException() { }

    public OwnNoSuchObjectLocalException( String msg )
    {
        super(msg);
    }
}
