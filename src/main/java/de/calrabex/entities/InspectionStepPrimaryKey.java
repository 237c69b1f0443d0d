/*
 * Holds the composite key of an inspection step: part family id, inspection plan id, test sequence
 * and inspection step. It is built either from a plan alone, with the last two left null for
 * setters to fill, or from a plan and an existing step when a step is copied. hashCode reads all
 * four fields and equals the first three without null checks, so those must be set before use.
 */
package de.calrabex.entities;

import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class InspectionStepPrimaryKey {

	/**
	 * parent_id_teilefamilie
	 */
	private String parent_id_teilefamilie;

	/**
	 * parent_id_pruefplan
	 */
	private String parent_id_pruefplan;

	/**
	 * testSequence
	 */
	private String testSequence;

	/**
	 * inspectionStep
	 */
	private String inspectionStep;

	/**
	 * Default constructor for internal use only.
	 */
	public InspectionStepPrimaryKey() {
	}

	public InspectionStepPrimaryKey(
			final String parentIdTeileFamilie,
			final String parentIdPruefPlan,
			final String testSequence,
			final String inspectionStep) {
		this.parent_id_teilefamilie = parentIdTeileFamilie;
		this.parent_id_pruefplan = parentIdPruefPlan;
		this.testSequence = testSequence;
		this.inspectionStep = inspectionStep;
	}

	/**
	 * Reads the ids via the plan's part family and getId, whereas the two-argument form reads the
	 * plan's primary key.
	 */
	public InspectionStepPrimaryKey(final InspectionPlan inspectionPlan) {
		this(inspectionPlan.getPartFamily().getId(), inspectionPlan.getId(), null, null);
	}

	/**
	 * The plan columns come from the target plan's key, the test sequence and inspection step from
	 * the existing step's key.
	 */
	public InspectionStepPrimaryKey(
			final InspectionPlan inspectionPlan,
			final InspectionStep inspectionStep) {
		this(inspectionPlan.getPrimaryKey().getPartFamilyId(),
				inspectionPlan.getPrimaryKey().getInspectionPlanId(),
						inspectionStep.getPrimaryKey().getInspectionStepTestSequence(),
						inspectionStep.getPrimaryKey().getInspectionStepInspectionStep());
	}
	
	public final String getPartFamilyId() {
		return parent_id_teilefamilie;
	}

	public final void setPartFamilyId(final String parentIdTeileFamilie) {
		this.parent_id_teilefamilie = parentIdTeileFamilie;
	}

	public final String getInspectionPlanId() {
		return parent_id_pruefplan;
	}

	public final void setInspectionPlanId(final String parentPruefPlan) {
		this.parent_id_pruefplan = parentPruefPlan;
	}

	public final String getInspectionStepTestSequence() {
		return testSequence;
	}

	public final void setInspectionStepTestSequence(final String testSequence) {
		this.testSequence = testSequence;
	}
	
	public final String getInspectionStepInspectionStep() {
		return inspectionStep;
	}

	public final void setInspectionStepInspectionStep(final String inspectionStep) {
		this.inspectionStep = inspectionStep;
	}

	@Override
	public final int hashCode() {
		// XORs the four String hashes shifted by 24, 16, 8 and 0 bits; e.g. hashes 1, 2, 3, 4 give
		// 0x01020304. All four fields, inspectionStep included, must be non-null.
		return parent_id_teilefamilie.hashCode() << 24 
				^ parent_id_pruefplan.hashCode() << 16
				^ testSequence.hashCode() << 8 
				^ inspectionStep.hashCode();
	}

	@Override
	public final boolean equals(final Object o) {
		if (o instanceof InspectionStepPrimaryKey) {
			final InspectionStepPrimaryKey other = (InspectionStepPrimaryKey) o;
			// Only inspectionStep is compared null-tolerantly, so two keys whose inspection step
			// is still null are equal when the other three match.
			return parent_id_teilefamilie.equals(other.parent_id_teilefamilie)
					&& parent_id_pruefplan.equals(other.parent_id_pruefplan)
					&& testSequence.equals(other.testSequence)
					&& Objects.equals(inspectionStep, other.inspectionStep);
		}
		return false;
	}

	@Override
	public final String toString() {
		// Object's toString appends the overridden hashCode, so printing also needs all four
		// fields non-null.
		return String.format("%s(part family='%s', inspection plan='%s', sequence='%s', inspection step='%s')", 
				super.toString(),
				parent_id_teilefamilie,
				parent_id_pruefplan,
				testSequence,
				inspectionStep);
	}
}
