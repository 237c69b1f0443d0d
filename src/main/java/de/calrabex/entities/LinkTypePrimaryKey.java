/*
 * Holds the two-column composite key embedded in LinkType. Equality and hashing use both ids. Both
 * must therefore be non-null before a key is compared, hashed or put in a hashed collection, or a
 * NullPointerException follows.
 */
package de.calrabex.entities;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class LinkTypePrimaryKey {

    // <editor-fold defaultstate="collapsed" desc="Fields">
    @Column(name = "ID_PRUEFMITTELTYP")
    private String inspectionDeviceTypeId;
    @Column(name = "ID_VERKNUEPFUNGSTYP")
    private String combinationTypeId;
    // </editor-fold>

    public LinkTypePrimaryKey() {
    }

    public LinkTypePrimaryKey(final String inspectionDeviceTypeId, final String combinationTypeId) {
        this.inspectionDeviceTypeId = inspectionDeviceTypeId;
        this.combinationTypeId = combinationTypeId;
    }

    public final String getLinkTypeInspectionDeviceTypeId() {
        return inspectionDeviceTypeId;
    }

    public final void setLinkTypeInspectionDeviceTypeId(final String inspectionDeviceTypeId) {
        this.inspectionDeviceTypeId = inspectionDeviceTypeId;
    }

    public final void setLinkTypeId(final String combinationTypeId) {
        this.combinationTypeId = combinationTypeId;
    }

    public final String getLinkTypeId() {
        return combinationTypeId;
    }

    @Override
    public final int hashCode() {
        // The first hash is shifted left 16 bits before the XOR. For example, ids "a" (97) and "b"
        // (98) give (97 << 16) ^ 98 = 6357090, while swapping them gives 6422625.
        return (inspectionDeviceTypeId.hashCode() << 16) ^ combinationTypeId.hashCode();
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof LinkTypePrimaryKey) {
            final LinkTypePrimaryKey key = (LinkTypePrimaryKey) o;
            // Both parts must match. When o is null, the instanceof test fails and false is
            // returned.
            return inspectionDeviceTypeId.equals(key.inspectionDeviceTypeId) && combinationTypeId.equals(key.combinationTypeId);
        } else {
            return false;
        }
    }

    @Override
    public final String toString() {
        return String.format("%s(CombinationTypeIdId='%s', InspectionDeviceTypeId='%s')", super.toString(), combinationTypeId, inspectionDeviceTypeId);
    }
}
