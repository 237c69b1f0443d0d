/*
 * An embeddable composite key made of three strings: part ID, part version and customer ID. All
 * three columns are read-only in this mapping and are filled through the owning entity's
 * relations. Equality and hashing use all three values, so two keys match only when every part
 * agrees.
 */
package de.calrabex.persistency.suppliedPart;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class SuppliedPartPk implements Serializable {

    @Column(name = "partId", insertable = false, updatable = false)
    private String partId;
    @Column(name = "partVersion", insertable = false, updatable = false)
    private String partVersion;
    @Column(name = "customerId", insertable = false, updatable = false)
    private String customerId;

    public SuppliedPartPk() {
    }

    public SuppliedPartPk(final String partId, final String partVersion, final String customerId) {
        this.partId = partId;
        this.partVersion = partVersion;
        this.customerId = customerId;
    }

    public final String getPartId() {
        return this.partId;
    }

    public final void setPartId(final String partId) {
        this.partId = partId;
    }

    public final String getPartVersion() {
        return this.partVersion;
    }

    public final void setPartVersion(final String partVersion) {
        this.partVersion = partVersion;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final void setCustomerId(final String customerId) {
        this.customerId = customerId;
    }

    @Override
    public final int hashCode() {
        // Joins the three values with '|', so ("A","1","C") hashes as "A|1|C". A null field
        // becomes the text "null", so a null key still hashes.
        return (this.partId + '|' + this.partVersion + '|' + this.customerId).hashCode();
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj instanceof SuppliedPartPk) {
            final SuppliedPartPk other = (SuppliedPartPk) obj;
            // Compares the fields with String.equals on this key's values, so it expects all three
            // fields of this key to be non-null.
            return this.partId.equals(other.partId) && this.partVersion.equals(other.partVersion)
                    && this.customerId.equals(other.customerId);
        } else {
            return false;
        }
    }

    @Override
    public final String toString() {
        // super.toString supplies the class name and the identity hash, and the three key values
        // follow it.
        return String.format("%s(partId='%s', partVersion='%s', customerId='%s')", super.toString(), this.partId, this.partVersion, this.customerId);
    }


}
