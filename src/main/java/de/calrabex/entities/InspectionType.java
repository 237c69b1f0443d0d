package de.calrabex.entities;

/**
 * Enumerates the types of inspections; the ordinal of each constant is its
 * corresponding value.
 */
public enum InspectionType {

	// 0
	UNUSED_0,
	// 1
	INCOMING_GOODS_INSPECTION,
	// 2
	UNUSED_2,
	// 3
	UNUSED_3,
	// 4
	STATISTICAL_PROCESS_CONTROL,
	// 5
	UNUSED_5,
	// 6
	OUTGOING_GOODS_INSPECTION;
}
