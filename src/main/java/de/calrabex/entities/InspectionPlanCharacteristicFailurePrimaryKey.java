/*
 * Embeddable composite key of four columns that identifies one failure entry under a
 * characteristic of an inspection plan: part family, inspection plan, characteristic number and
 * potential failure. Constructors take the first three parts from an InspectionPlanCharacteristic.
 * The fourth comes from a failure entry, or is left null to be set later through
 * setPotentialFailure. Equality and hashing compare all four parts and expect every String part to
 * be non-null.
 */
package de.calrabex.entities;

import de.calrabex.entities.potentialfailure.PotentialFailure;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class InspectionPlanCharacteristicFailurePrimaryKey {

    @Column(name = "ID_TEILEFAMILIE")
    private String partFamilyId;

    @Column(name = "ID_PRUEFPLAN")
    private String inspectionPlanId;

    @Column(name = "VID_QMERKMAL")
    private int partFamilyCharacteristicId;

    @Column(name = "ID_FEHLER")
    private String potentialFailureId;

    /**
     * Creates an empty key.
     */
    public InspectionPlanCharacteristicFailurePrimaryKey() {
    }

    public InspectionPlanCharacteristicFailurePrimaryKey(String partFamilyId, String inspectionPlanId, int partFamilyCharacteristicId, String potentialFailureId) {
        this.partFamilyId = partFamilyId;
        this.inspectionPlanId = inspectionPlanId;
        this.partFamilyCharacteristicId = partFamilyCharacteristicId;
        this.potentialFailureId = potentialFailureId;
    }

    /**
     * Takes the characteristic number from the linked PartFamilyCharacteristic, not from the
     * characteristic's key. The failure id stays null until setPotentialFailure or
     * setPotentialFailureId supplies it.
     */
    public InspectionPlanCharacteristicFailurePrimaryKey(InspectionPlanCharacteristic characteristic) {
        this(
                characteristic.getPrimaryKey().getPartFamilyId(),
                characteristic.getPrimaryKey().getInspectionPlanId(),
                characteristic.getPartFamilyCharacteristic().getId(),
                null);
    }

    public InspectionPlanCharacteristicFailurePrimaryKey(InspectionPlanCharacteristic characteristic, InspectionPlanCharacteristicFailure failure) {
        // Reads the failure key's private field directly, which compiles because getPrimaryKey
        // returns this key type. Here the characteristic number comes from the characteristic's
        // own key.
        this(
                characteristic.getPrimaryKey().getPartFamilyId(),
                characteristic.getPrimaryKey().getInspectionPlanId(),
                characteristic.getPrimaryKey().getPartFamilyCharacteristicId(),
                failure.getPrimaryKey().potentialFailureId);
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

    /**
     * Sets the part family characteristic id.
     */
    public final void setPartFamilyId(int partFamilyCharacteristicId) {
        // An int argument selects this overload of setPartFamilyId and changes the characteristic
        // number. A String argument selects the other overload, which changes the part family id.
        this.partFamilyCharacteristicId = partFamilyCharacteristicId;
    }

    public final String getPotentialFailureId() {
        return potentialFailureId;
    }

    public final void setPotentialFailureId(String potentialFailureId) {
        this.potentialFailureId = potentialFailureId;
    }

    public final void setPotentialFailure(PotentialFailure value) {
        // Keeps only the id String from the failure's own key, so a later setId on that key does
        // not change this one.
        potentialFailureId = value.getPrimaryKey().getId();
    }

    @Override
    public final int hashCode() {
        // Each part is shifted into a different byte before the XOR. Left shifts drop high bits,
        // so only the low 8 bits of the part family hash survive. For example, characteristic 3
        // contributes 3 << 8 = 768. A null String part throws NullPointerException.
        return (partFamilyId.hashCode() << 24)
                ^ (inspectionPlanId.hashCode() << 16)
                ^ (partFamilyCharacteristicId << 8)
                ^ potentialFailureId.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof is false for null, so comparing with null returns false instead of throwing.
        if (obj instanceof InspectionPlanCharacteristicFailurePrimaryKey) {
            final InspectionPlanCharacteristicFailurePrimaryKey other = (InspectionPlanCharacteristicFailurePrimaryKey) obj;
            return
                    partFamilyId.equals(other.partFamilyId)
                    && inspectionPlanId.equals(other.inspectionPlanId)
                    && partFamilyCharacteristicId == other.partFamilyCharacteristicId
                    && potentialFailureId.equals(other.potentialFailureId);
        }

        return false;
    }

    @Override
    public final String toString() {
        // super.toString() calls the overridden hashCode, so formatting a key with a null String
        // part also throws.
        return String.format(
                "%s(part family='%s', inspection plan='%s', part familiy characteristic=%d, potential failure='%s')",
                super.toString(), partFamilyId, inspectionPlanId, partFamilyCharacteristicId, potentialFailureId);
    }

}
