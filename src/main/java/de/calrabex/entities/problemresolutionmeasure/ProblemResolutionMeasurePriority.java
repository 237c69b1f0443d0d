/*
 * Models three priority levels as a class-based enumeration whose shared constants A, B and C
 * carry codes 0, 1 and 2. getInstance turns a code into its constant, and readResolve uses it to
 * keep deserialized values identical to those constants.
 */
package de.calrabex.entities.problemresolutionmeasure;

import de.calrabex.common.IllegalEnumValueException;

import java.io.ObjectStreamException;

public class ProblemResolutionMeasurePriority implements java.io.Serializable {
	private static final long serialVersionUID = 2383086433481014172L;


	private final short value;
	private static final short VALUE_A = 0;
	private static final short VALUE_B = 1;
	private static final short VALUE_C = 2;

	public static final ProblemResolutionMeasurePriority A = new ProblemResolutionMeasurePriority(VALUE_A);
	public static final ProblemResolutionMeasurePriority B = new ProblemResolutionMeasurePriority(VALUE_B);
	public static final ProblemResolutionMeasurePriority C = new ProblemResolutionMeasurePriority(VALUE_C);

	/**
	 * A code read from a stream that matches no constant is rejected with InvalidObjectException
	 * rather than yielding a fourth instance.
	 */
	private final Object readResolve() throws ObjectStreamException {
		try {
			return ProblemResolutionMeasurePriority.getInstance(this.value);
		} catch (IllegalEnumValueException ex) {
			throw new java.io.InvalidObjectException(ex.toString());
		}
	}

	
	/**
	 * Protected, so same-package or subclass code can build an instance with another code, e.g. 7;
	 * that instance's toString gives TYPE_UNKNOWN and deserializing it fails.
	 */
	protected ProblemResolutionMeasurePriority(final short value) {
		this.value = value;
	}


	@Override
    public final String toString() {
		switch (this.value) {
		case VALUE_A:
			return "A";
		case VALUE_B:
			return "B";
		case VALUE_C:
			return "C";
		default:
			return "TYPE_UNKNOWN";
		}
	}

	public final short getValue() {
		return this.value;
	}

	public static final ProblemResolutionMeasurePriority getInstance(final short value) throws IllegalEnumValueException {
		switch (value) {
		case VALUE_A:
			return ProblemResolutionMeasurePriority.A;
		case VALUE_B:
			return ProblemResolutionMeasurePriority.B;
		case VALUE_C:
			return ProblemResolutionMeasurePriority.C;
		default:
			throw new IllegalEnumValueException(value);
		}

	}
}
