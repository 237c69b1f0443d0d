/*
 * Holds the single int id that identifies a measure record. Equality and hash code depend on that
 * id alone, so two keys built separately for the same id match in hash-based collections.
 */
package de.calrabex.persistency.abstractMeasure;

import java.io.Serializable;

// The Primary-Key container class for all AbstractMeasure instances
// and derivates.
//
public class AbstractMeasurePK
        implements Serializable
{
    private int id;

    public AbstractMeasurePK()
    {
        super();
    }


    public AbstractMeasurePK(int id)
    {
        super();
        this.id= id;
    }


    /**
     * The id itself is the hash: a key with id 42 hashes to 42, so equal keys always share a hash
     * code.
     */
    public final int hashCode()
    {
        return this.id;
    }


    public final boolean equals(Object other)
    {
        if(other instanceof AbstractMeasurePK)
        {
            return this.id == ((AbstractMeasurePK) other).id;
        }

        return false;
    }


    public final void setId(int id)
    {
        this.id= id;
    }


    public final int getId()
    {
        return this.id;
    }


    public final String toString()
    {
        return Integer.toString(this.id).toString();
    }
}
