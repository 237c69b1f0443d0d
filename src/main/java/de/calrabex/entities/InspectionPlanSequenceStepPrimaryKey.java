/*
 * Holds the four-column composite key of a sequence step: part family id, inspection plan id, step
 * id and characteristic id. A key is built either from a plan alone, with the step id left null
 * and the characteristic id 0 for setters to fill in later, or by combining a plan's key columns
 * with an existing step's step and characteristic ids. equals and hashCode read all four fields,
 * so every String part must be set before the key is compared or hashed.
 */
package de.calrabex.entities;

import de.calrabex.entities.partfamily.PartFamilyCharacteristic;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class InspectionPlanSequenceStepPrimaryKey {

	/**
	 * ID_TEILEFAMILIE
	 */
	@Column(name = "ID_TEILEFAMILIE")
	private String partFamilyId;

	/**
	 * ID_PRUEFPLAN
	 */
	@Column(name = "ID_PRUEFPLAN")
	private String inspectionPlanId;

	/**
	 * PRUEFUNG
	 */
	@Column(name = "PRUEFUNG")
	private String inspectionPlanSequenceStepId;

	/**
	 * VID_QMERKMAL
	 */
	@Column(name = "VID_QMERKMAL")
	private int partFamilyCharacteristicId;

	/**
	 * Default constructor for internal use only.
	 */
	public InspectionPlanSequenceStepPrimaryKey() {
	}

	/**
	 * Stores the values as given without checks; hashCode and equals later require all three
	 * Strings to be non-null.
	 */
	public InspectionPlanSequenceStepPrimaryKey(final String partFamilyId,
			final String inspectionId,
			final String inspectionPlanSequenceStepId,
			final int partFamilyCharacteristicId) {
		this.partFamilyId = partFamilyId;
		this.inspectionPlanId = inspectionId;
		this.inspectionPlanSequenceStepId = inspectionPlanSequenceStepId;
		this.partFamilyCharacteristicId = partFamilyCharacteristicId;
	}

	/**
	 * Seeds the key from the plan's part family and plan ids; the step id stays null and the
	 * characteristic id 0 until setInspectionPlanSequenceStepId and setPartFamilyCharacteristic
	 * fill them, as the step's afterUnmarshal does for the characteristic.
	 */
	public InspectionPlanSequenceStepPrimaryKey(final InspectionPlan inspection) {
		this(inspection.getPartFamily().getId(), inspection.getId(), null, 0);
	}

	/**
	 * Takes the plan columns from the given plan's own primary key rather than from getPartFamily
	 * and getId, and the step and characteristic ids from the existing step's key, so the copy
	 * carries the original's ids under the given plan.
	 */
	public InspectionPlanSequenceStepPrimaryKey(
			final InspectionPlan inspection,
			final InspectionPlanSequenceStep inspectionEntry) {
		this(inspection.getPrimaryKey().getPartFamilyId(), inspection
				.getPrimaryKey().getInspectionPlanId(), inspectionEntry
						.getPrimaryKey().getInspectionPlanSequenceStepId(),
				inspectionEntry.getPrimaryKey().partFamilyCharacteristicId);
	}

	public final String getPartFamilyId() {
		return partFamilyId;
	}

	public final void setPartFamilyId(final String partFamilyId) {
		this.partFamilyId = partFamilyId;
	}

	public final String getInspectionPlanId() {
		return inspectionPlanId;
	}

	public final void setInspectionPlanId(final String inspectionId) {
		this.inspectionPlanId = inspectionId;
	}

	public final String getInspectionPlanSequenceStepId() {
		return inspectionPlanSequenceStepId;
	}

	public final void setInspectionPlanSequenceStepId(
			final String inspectionEntryId) {
		this.inspectionPlanSequenceStepId = inspectionEntryId;
	}

	public final int getPartFamilyCharacteristicId() {
		return partFamilyCharacteristicId;
	}

	public final void setPartFamilyCharacteristicId(
			final int partFamilyCharacteristicId) {
		this.partFamilyCharacteristicId = partFamilyCharacteristicId;
	}

	/**
	 * Stores only the characteristic's id; a null argument throws NullPointerException.
	 */
	public final void setPartFamilyCharacteristic(
			final PartFamilyCharacteristic partFamilyCharacteristic) {
		partFamilyCharacteristicId = partFamilyCharacteristic.getId();
	}

	@Override
	public final int hashCode() {
		// Shifts the three String hashes by 24, 16 and 8 bits and XORs them with the raw
		// characteristic id; e.g. String hashes 1, 2, 3 and id 4 give 0x01000000 ^ 0x20000 ^ 0x300
		// ^ 4 = 0x01020304.
		return partFamilyId.hashCode() << 24 ^ inspectionPlanId.hashCode() << 16
				^ inspectionPlanSequenceStepId.hashCode() << 8 ^ partFamilyCharacteristicId;
	}

	@Override
	public final boolean equals(final Object o) {
		if (o instanceof InspectionPlanSequenceStepPrimaryKey) {
			final InspectionPlanSequenceStepPrimaryKey other = (InspectionPlanSequenceStepPrimaryKey) o;
			// Keys match only when the step id and characteristic id agree as well as both plan
			// columns; the String fields of this key must be non-null.
			return partFamilyId.equals(other.partFamilyId)
					&& inspectionPlanId.equals(other.inspectionPlanId)
					&& inspectionPlanSequenceStepId.equals(other.inspectionPlanSequenceStepId)
					&& partFamilyCharacteristicId == other.partFamilyCharacteristicId;
		}
		return false;
	}

	@Override
	public final String toString() {
		// super.toString() is Object's, which appends this class's overridden hashCode in hex, so
		// printing also needs the String fields set.
		return String.format("%s(part family='%s', inspection plan='%s', sequence='%s', part familiy characteristic=%d)", 
				super.toString(),
				partFamilyId,
				inspectionPlanId,
				inspectionPlanSequenceStepId,
				partFamilyCharacteristicId);
	}
}
