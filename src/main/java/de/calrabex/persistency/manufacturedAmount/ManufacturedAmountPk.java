/*
 * Embeddable composite key of part id, part version and year for ManufacturedAmount. Equality and
 * hashing use all three values. The part columns are read-only here because the owning entity
 * writes them through its part association.
 */
package de.calrabex.persistency.manufacturedAmount;

import de.calrabex.entities.part.Part;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ManufacturedAmountPk implements Serializable {

    /**
     * Not insertable or updatable, so the column value comes from ManufacturedAmount's part join
     * column of the same name.
     */
    @Column(name="partId", insertable=false, updatable=false)
    private String partId;

    @Column(name="partVersion", insertable=false, updatable=false)
    private String partVersion;

    private short year;
    
    public ManufacturedAmountPk() {
        // needed by JPA
    }

    public ManufacturedAmountPk(final String partId, final String partVersion, final short year) {
        this.partId = partId;
        this.partVersion = partVersion;
        this.year = year;
    }

    public ManufacturedAmountPk(final Part part, final short year) {
        this(part.getId(), part.getVersion(), year);
    }
    
    public final String getPartId() {
        return partId;
    }

    public final void setPartId(final String partId) {
        this.partId = partId;
    }

    public final String getPartVersion() {
        return partVersion;
    }

    public final void setPartVersion(final String partVersion) {
        this.partVersion = partVersion;
    }

    public final short getYear() {
        return year;
    }

    public final void setYear(short year) {
        this.year = year;
    }

    @Override
    public final int hashCode() {
        // Joins the three values with '|', for example "P1|A|7", so keys with equal fields give
        // equal hashes. A null field appears as the text null.
        return (partId + '|' + partVersion + '|' + year).hashCode();
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof ManufacturedAmountPk) {
            ManufacturedAmountPk pk = (ManufacturedAmountPk) o;
            // Requires partId and partVersion of this key to be non-null, since equals is called
            // on them directly. The other key's fields may be null.
            return partId.equals(pk.partId) && partVersion.equals(pk.partVersion) && year == pk.year;
        }
        return false;
    }

    @Override
    public final String toString() {
        // The super.toString part carries the class name and the hash code, which here depends on
        // the field values.
        return String.format("%s(partId='%s', partVersion='%s', year='%d')", super.toString(), partId, partVersion,
                year);
    }
}
