/*
 * Embeddable composite key that identifies one characteristic row of an inspection plan by part
 * family, inspection plan and characteristic number. The two plan parts come from an
 * InspectionPlan, through a constructor or setParent. The number comes from a
 * PartFamilyCharacteristic or is set directly, and a key built from a plan alone starts at 0.
 * Hashing and equality use all three parts.
 */
package de.calrabex.entities;

import de.calrabex.entities.partfamily.PartFamilyCharacteristic;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class InspectionPlanCharacteristicPrimaryKey {

    @Column(name = "ID_TEILEFAMILIE")
    private String partFamilyId;

    @Column(name = "ID_PRUEFPLAN")
    private String inspectionPlanId;

    @Column(name = "VID_QMERKMAL")
    private int partFamilyCharacteristicId;

    /**
     * Creates an empty key.
     */
    public InspectionPlanCharacteristicPrimaryKey() {
    }

    public InspectionPlanCharacteristicPrimaryKey(String partFamilyId, String inspectionPlanId, int partFamilyCharacteristicId) {
        this.partFamilyId = partFamilyId;
        this.inspectionPlanId = inspectionPlanId;
        this.partFamilyCharacteristicId = partFamilyCharacteristicId;
    }

    public InspectionPlanCharacteristicPrimaryKey(InspectionPlan inspectionPlan) {
        // The characteristic number stays 0 until setPartFamilyCharacteristic or
        // setPartFamilyCharacteristicId replaces it. The plan parts come from the plan's part
        // family and its id, not from the plan's key.
        this(inspectionPlan.getPartFamily().getId(), inspectionPlan.getId(), 0);
    }

    public InspectionPlanCharacteristicPrimaryKey(InspectionPlan inspectionPlan, InspectionPlanCharacteristic inspectionPlanCharacteristic) {
        // Copies the plan parts from the plan's key, and reads the number from the given
        // characteristic's key through its private field.
        this(
                inspectionPlan.getPrimaryKey().getPartFamilyId(),
                inspectionPlan.getPrimaryKey().getInspectionPlanId(),
                inspectionPlanCharacteristic.getPrimaryKey().partFamilyCharacteristicId);
    }

    public final String getPartFamilyId() {
        return partFamilyId;
    }

    public final void setPartFamilyId(String partFamilyId) {
        this.partFamilyId = partFamilyId;
    }

    public final String getInspectionPlanId() {
        return inspectionPlanId;
    }

    public final void setInspectionPlanId(String inspectionPlanId) {
        this.inspectionPlanId = inspectionPlanId;
    }

    public final int getPartFamilyCharacteristicId() {
        return partFamilyCharacteristicId;
    }

    public final void setPartFamilyCharacteristicId(int partFamilyCharacteristicId) {
        this.partFamilyCharacteristicId = partFamilyCharacteristicId;
    }

    public final void setPartFamilyCharacteristic(PartFamilyCharacteristic value) {
        partFamilyCharacteristicId = value.getId();
    }

    public final void setParent(InspectionPlan parent) {
        // Fills the same two parts as the plan-only constructor and leaves the characteristic
        // number unchanged.
        partFamilyId = parent.getPartFamily().getId();
        inspectionPlanId = parent.getId();
    }

    @Override
    public final int hashCode() {
        // For example, number 7 is XORed unshifted into the low bits, while the part family hash
        // keeps only its low 8 bits after << 24. A null String part throws NullPointerException
        // here, in equals and in toString.
        return (partFamilyId.hashCode() << 24)
                ^ (inspectionPlanId.hashCode() << 16)
                ^ partFamilyCharacteristicId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof InspectionPlanCharacteristicPrimaryKey) {
            final InspectionPlanCharacteristicPrimaryKey other = (InspectionPlanCharacteristicPrimaryKey) obj;
            return
                    partFamilyId.equals(other.partFamilyId)
                    && inspectionPlanId.equals(other.inspectionPlanId)
                    && partFamilyCharacteristicId == other.partFamilyCharacteristicId;
        }

        return false;
    }
    
    @Override
    public final String toString() {
        return String.format(
                "%s(part family='%s', inspection plan='%s', part familiy characteristic=%d)",
                super.toString(), partFamilyId, inspectionPlanId, partFamilyCharacteristicId);
    }

}
