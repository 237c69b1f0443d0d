/*
 * Models three measure purposes, IMPROVING, CORRECTIVE and PREVENTIVE with codes 0 to 2, as a
 * class-based enumeration. getValue and getInstance convert between constant and code, and
 * readResolve keeps deserialized values identical to the shared constants.
 */
package de.calrabex.entities.problemresolutionmeasure;

import de.calrabex.common.IllegalEnumValueException;

import java.io.ObjectStreamException;

public class ProblemResolutionMeasurePurpose implements java.io.Serializable {
	private static final long serialVersionUID = -8866393982116547751L;


	private final short value;
	private static final short VALUE_IMPROVING = 0;
	private static final short VALUE_CORRECTIVE = 1;
	private static final short VALUE_PREVENTIVE = 2;

	public static final ProblemResolutionMeasurePurpose IMPROVING = new ProblemResolutionMeasurePurpose(VALUE_IMPROVING);
	public static final ProblemResolutionMeasurePurpose CORRECTIVE = new ProblemResolutionMeasurePurpose(VALUE_CORRECTIVE);
	public static final ProblemResolutionMeasurePurpose PREVENTIVE = new ProblemResolutionMeasurePurpose(VALUE_PREVENTIVE);

	/**
	 * Looking up the stored code here means a value == PREVENTIVE test still holds after a round
	 * trip through serialization. A code such as 5 throws InvalidObjectException instead.
	 */
	private final Object readResolve() throws ObjectStreamException {
		try {
			return ProblemResolutionMeasurePurpose.getInstance(this.value);
		} catch (IllegalEnumValueException ex) {
			throw new java.io.InvalidObjectException(ex.toString());
		}
	}

	
	protected ProblemResolutionMeasurePurpose(final short value) {
		this.value = value;
	}

	@Override
    public final String toString() {
		// Returns the constant's name, or TYPE_UNKNOWN for a code outside 0 to 2.
		switch (this.value) {
		case VALUE_IMPROVING:
			return "IMPROVING";
		case VALUE_CORRECTIVE:
			return "CORRECTIVE";
		case VALUE_PREVENTIVE:
			return "PREVENTIVE";
		default:
			return "TYPE_UNKNOWN";
		}
	}


	public final short getValue() {
		return this.value;
	}

	/**
	 * Inverse of getValue for the three known codes; any other short, negatives included, throws
	 * IllegalEnumValueException.
	 */
	public static final ProblemResolutionMeasurePurpose getInstance(final short value) throws IllegalEnumValueException {
		switch (value) {
		case VALUE_IMPROVING:
			return ProblemResolutionMeasurePurpose.IMPROVING;
		case VALUE_CORRECTIVE:
			return ProblemResolutionMeasurePurpose.CORRECTIVE;
		case VALUE_PREVENTIVE:
			return ProblemResolutionMeasurePurpose.PREVENTIVE;
		default:
			throw new IllegalEnumValueException(value);
		}

	}
}
