package de.calrabex.entities.part;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * The primary key for <code>PartEntity</code>.
 *
 * @see <code> java.io.Serializable </code>
 */
@Embeddable
public final class PartPrimaryKey implements Serializable
{
    /**
     * Column names are shared with PartCharacteristicPrimaryKey, which refers to parts through
     * these columns.
     */
    @Column(name = "ID_TEIL")
    private String id;
    @Column(name = "ID_TEILEVERSION")
    private String version;

	/**
     * Constructs an empty <code>PartPrimaryKey</code> object.
     */
    public PartPrimaryKey()
    {
    }

    /**
     * Constructs a new <code>PartPrimaryKey</code> object.
     * 
     * @param id the part's ident
     * @param version the part's version
     */
    public PartPrimaryKey(String id, String version)
    {
        this.id = id;
        this.version = version;
    }

    /**
     * Returns the hash code of the primary key.
     *
     * @return the hash code of the primary key
     */
    @Override
    public final int hashCode()
    {
        // The '|' keeps pairs such as ("ab","c") and ("a","bc") apart; null fields hash as the
        // text "null" rather than throwing.
        return (this.id + '|' + this.version).hashCode();
    }

    /**
     * Compares two primary keys for equality.
     *
     * @return true if and only if the primary keys are equal
     */
    @Override
    public final boolean equals(Object other)
    {
        if (other instanceof PartPrimaryKey) {
            PartPrimaryKey otherPartKey = (PartPrimaryKey) other;

            // Unlike hashCode, a null id or version throws a NullPointerException here.
            return this.id.equals(otherPartKey.id) && this.version.equals(otherPartKey.version);
        }

        return false;
    }

    /**
     * Sets the ID of the primary key.
     *
     * @param id the primary key's id
     */
    public final void setId(String id)
    {
        this.id = id;
    }

    /**
     * Gets the ID of the primary key.
     *
     * @return the primary key's id
     */
    public final String getId()
    {
        return this.id;
    }

    /**
     * Sets the version of the primary key.
     *
     * @param version the primary key's version
     */
    public final void setVersion(String version)
    {
        this.version = version;
    }

    /**
     * Gets the version of the primary key.
     *
     * @return the primary key's version
     */
    public final String getVersion()
    {
        return this.version;
    }

    /**
     * Returns the <code>String</code> representation of the primary key.
     *
     * @return the <code>String</code> representation of the primary key
     */
    @Override
    public final String toString()
    {
        // Includes the Object identity, so equal keys still print differently.
        return String.format("%s(id='%s', version='%s')", super.toString(), this.id, this.version);
    }
}
