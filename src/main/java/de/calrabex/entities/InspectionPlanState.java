package de.calrabex.entities;

/**
 * Enumerates the states of an inspection plan.
 */
public enum InspectionPlanState {

	APPROVED, REVOKED;
}
