package de.calrabex.entities.part;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Represents a <code>PartCharacteristic</code>'s primary key.
 *
 * @see <code>java.io.Serializable</code>
 */
@Embeddable
public final class PartCharacteristicPrimaryKey implements Serializable
{
    /**
     * Same column names as the parent Part's key; the parent join reuses these columns.
     */
    @Column(name = "ID_TEIL")
    private String partIdent;
    @Column(name = "ID_TEILEVERSION")
    private String partVersion;
    @Column(name = "VID_QMERKMAL")
    private int qualityCharacteristicIdent;

    /**
     * Gets the <code>PartCharacteristic's</code> part's identifier.
     *
     * @return the <code>PartCharacteristic's</code> part's identifier
     */
    public final String getPartIdent()
    {
        return this.partIdent;
    }

    /**
     * Sets the <code>PartCharacteristic's</code> part's identifier.
     *
     * @param partIdent the <code>PartCharacteristic's</code> new part's identifier
     */
    final void setPartIdent(String partIdent)
    {
        this.partIdent = partIdent;
    }

    /**
     * Gets the <code>PartCharacteristic's</code> part's version.
     *
     * @return the <code>PartCharacteristic's</code> part's version
     */
    public final String getPartVersion()
    {
        return this.partVersion;
    }

    /**
     * Sets the <code>PartCharacteristic's</code> part's version.
     *
     * @param partVersion the <code>PartCharacteristic's</code> part's version
     */
    final void setPartVersion(String partVersion)
    {
        this.partVersion = partVersion;
    }

    /**
     * Gets the <code>PartCharacteristic's</code> quality characteristic ident.
     *
     * @return the <code>PartCharacteristic's</code> quality characteristic ident
     */
    public final int getQualityCharacteristicIdent()
    {
        return this.qualityCharacteristicIdent;
    }

    /**
     * Sets the <code>PartCharacteristic's</code> quality characteristic ident
     *
     * @param qualityCharacteristicIdent the <code>PartCharacteristic's</code> quality characteristic ident
     */
    final void setQualityCharacteristicIdent(int qualityCharacteristicIdent)
    {
        this.qualityCharacteristicIdent = qualityCharacteristicIdent;
    }

    /**
     * Contructs a newly allocated <code>PartCharacteristicPrimaryKey</code> object.
     */
    public PartCharacteristicPrimaryKey()
    {
    }

    /**
     * Contructs a newly allocated <code>PartCharacteristicPrimaryKey</code> object.
     *
     * @param partIdent the <code>PartCharacteristic's</code> part's identifier
     * @param partVersion the <code>PartCharacteristic's</code> part's version
     * @param qualityCharacteristicIdent the <code>PartCharacteristic's</code> quality characteristic ident
     */
    public PartCharacteristicPrimaryKey(String partIdent, String partVersion, int qualityCharacteristicIdent)
    {
        this.partIdent = partIdent;
        this.partVersion = partVersion;
        this.qualityCharacteristicIdent = qualityCharacteristicIdent;
    }

    /**
     * Returns the hash code of the PartCharacteristic's primary key.
     *
     * @return the hash code of the PartCharacteristic's primary key
     */
    @Override
    public final int hashCode()
    {
        // All fields must be non-null or this throws. Example: with partIdent hash 1, version hash
        // 1 and ident 3, the result is 65536 ^ 256 ^ 3 = 65795.
        return (this.partIdent.hashCode() << 16) ^ (this.partVersion.hashCode() << 8) ^ this.qualityCharacteristicIdent;
    }

    /**
     * Compares two primary keys for equality.
     *
     * @return true if and only if the primary keys are equal
     */
    @Override
    public final boolean equals(Object other)
    {
        if (other instanceof PartCharacteristicPrimaryKey) {
            PartCharacteristicPrimaryKey otherPartCharacteristicKey = (PartCharacteristicPrimaryKey) other;

            // Null part ident or version throws here instead of comparing unequal; keys with equal
            // fields are equal, matching hashCode.
            return this.partIdent.equals(otherPartCharacteristicKey.partIdent)
                    && this.partVersion.equals(otherPartCharacteristicKey.partVersion)
                    && this.qualityCharacteristicIdent == otherPartCharacteristicKey.qualityCharacteristicIdent;
        }

        return false;
    }

    /**
     * Returns the <code>String</code> representation of the primary key.
     *
     * @return the <code>String</code> representation of the primary key
     */
    @Override
    public final String toString()
    {
        // super.toString() is the Object identity form, so two equal keys still print differently.
        return String.format("%s(partIdent='%s', partVersion='%s', qualityCharacteristicIdent='%d')",
                super.toString(),
                this.partIdent,
                this.partVersion,
                this.qualityCharacteristicIdent);
    }
}
