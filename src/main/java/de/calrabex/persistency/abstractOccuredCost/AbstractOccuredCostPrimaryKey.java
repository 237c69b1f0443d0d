/*
 * Primary-key holder for cost records, wrapping one int costId. hashCode returns the id and equals
 * compares only ids, so keys created separately for the same cost match in hash-based lookups.
 */
package de.calrabex.persistency.abstractOccuredCost;

import java.io.Serializable;

// The Primary-Key container class for all AbstractOccuredCost instances
// and derivates.
//
public class AbstractOccuredCostPrimaryKey
        implements Serializable
{
    /**
     * Protected, so subclasses can read and write the id directly instead of going through the
     * accessors.
     */
    protected int costId;

    public AbstractOccuredCostPrimaryKey()
    {
        super();
    }


    public AbstractOccuredCostPrimaryKey(int costId)
    {
        super();
        this.costId= costId;
    }


    /**
     * A key with costId 7 hashes to 7, which stays consistent with equals.
     */
    public final int hashCode()
    {
        return this.costId;
    }


    public final boolean equals(Object other)
    {
        if(other instanceof AbstractOccuredCostPrimaryKey)
        {
            return this.costId == ((AbstractOccuredCostPrimaryKey) other).costId;
        }

        return false;
    }


    public final String toString()
    {
        return Integer.toString(this.costId).toString();
    }


    public final void setCostId(int costId)
    {
        this.costId= costId;
    }


    public final int getCostId()
    {
        return this.costId;
    }
}
