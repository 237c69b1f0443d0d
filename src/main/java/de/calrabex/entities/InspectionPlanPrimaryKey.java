/*
 * Embeddable two-column key, part family plus plan id, that identifies one inspection plan.
 * Equality and hashing compare both Strings, so both must be set before the key is hashed or
 * compared.
 */
package de.calrabex.entities;

import de.calrabex.entities.partfamily.PartFamily;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class InspectionPlanPrimaryKey {

    @Column(name = "ID_TEILEFAMILIE")
    private String partFamilyId;

    @Column(name = "ID_PRUEFPLAN")
    private String inspectionPlanId;

    /**
     * Creates an empty key.
     */
    public InspectionPlanPrimaryKey() {
    }

    public InspectionPlanPrimaryKey(String partFamilyId, String inspectionPlanId) {
        this.partFamilyId = partFamilyId;
        this.inspectionPlanId = inspectionPlanId;
    }

    public InspectionPlanPrimaryKey(PartFamily partFamily, String inspectionPlanId) {
        // Keeps only the part family's id, not the PartFamily object.
        this(partFamily.getId(), inspectionPlanId);
    }

    public final String getPartFamilyId() {
        return partFamilyId;
    }

    public final void setPartFamilyId(String partFamilyId) {
        this.partFamilyId = partFamilyId;
    }

    public final void setPartFamily(PartFamily partFamily) {
        this.partFamilyId = partFamily.getId();
    }

    public final String getInspectionPlanId() {
        return inspectionPlanId;
    }

    public final void setInspectionPlanId(String inspectionPlanId) {
        this.inspectionPlanId = inspectionPlanId;
    }

    @Override
    public final int hashCode() {
        // The part family hash is shifted up 16 bits, losing its upper half, then XORed with the
        // plan hash. For example, hashes 1 and 5 give 65536 ^ 5 = 65541.
        return (partFamilyId.hashCode() << 16)
                ^ inspectionPlanId.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof InspectionPlanPrimaryKey) {
            final InspectionPlanPrimaryKey other = (InspectionPlanPrimaryKey) obj;
            return partFamilyId.equals(other.partFamilyId)
                    && inspectionPlanId.equals(other.inspectionPlanId);
        }
        return false;
    }

    @Override
    public final String toString() {
        // super.toString() calls the hashCode above, so formatting a key with a null part throws
        // as well.
        return String.format(
                "%s(part family='%s', inspection plan='%s')",
                super.toString(), partFamilyId, inspectionPlanId);
    }

}
