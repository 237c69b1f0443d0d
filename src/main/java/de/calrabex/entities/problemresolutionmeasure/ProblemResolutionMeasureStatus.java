/*
 * Models five measure states, UNEVALUATED, APPROVED, REJECTED, IMPLEMENTED and REVIEWED with codes
 * 0 to 4, as a class-based enumeration. getValue yields the code and getInstance maps a code back
 * to the shared constant. readResolve uses getInstance, so a deserialized status is the identical
 * constant and == comparisons stay valid.
 */
package de.calrabex.entities.problemresolutionmeasure;

import de.calrabex.common.IllegalEnumValueException;

import java.io.ObjectStreamException;

/**
 * Declared final, unlike the other value classes here, so no subclass can exist; the protected
 * constructor still lets same-package code create instances.
 */
public final class ProblemResolutionMeasureStatus implements java.io.Serializable {
	private static final long serialVersionUID = 967140185652851777L;

	private final short value;


	private static final short VALUE_UNEVALUATED = 0;
	private static final short VALUE_APPROVED = 1;
	private static final short VALUE_REJECTED = 2;
	private static final short VALUE_IMPLEMENTED = 3;
	private static final short VALUE_REVIEWED = 4;

	public static final ProblemResolutionMeasureStatus UNEVALUATED = new ProblemResolutionMeasureStatus(VALUE_UNEVALUATED);
	public static final ProblemResolutionMeasureStatus APPROVED = new ProblemResolutionMeasureStatus(VALUE_APPROVED);
	public static final ProblemResolutionMeasureStatus REJECTED = new ProblemResolutionMeasureStatus(VALUE_REJECTED);
	public static final ProblemResolutionMeasureStatus IMPLEMENTED = new ProblemResolutionMeasureStatus(VALUE_IMPLEMENTED);
	public static final ProblemResolutionMeasureStatus REVIEWED = new ProblemResolutionMeasureStatus(VALUE_REVIEWED);


	/**
	 * Rejects an unknown code with InvalidObjectException, which carries the text of the
	 * IllegalEnumValueException.
	 */
	private final Object readResolve() throws ObjectStreamException {
		try {
			return ProblemResolutionMeasureStatus.getInstance(this.value);
		} catch (IllegalEnumValueException ex) {
			throw new java.io.InvalidObjectException(ex.toString());
		}
	}

	protected ProblemResolutionMeasureStatus(final short value) {
		this.value = value;
	}

	@Override
    public final String toString() {
		// The text returned here is the constant's name; the measure manager's status filter
		// compares against it.
		switch (this.value) {
		case VALUE_UNEVALUATED:
			return "UNEVALUATED";
		case VALUE_APPROVED:
			return "APPROVED";
		case VALUE_REJECTED:
			return "REJECTED";
        case VALUE_IMPLEMENTED:
            return "IMPLEMENTED";
        case VALUE_REVIEWED:
            return "REVIEWED";
		default:
			// Returned for a code outside 0 to 4, which only an instance built directly through
			// the constructor can carry.
			return "STATUS_TYPE_UNKNOWN";
		}
	}

	public final short getValue() {
		return this.value;
	}

    /**
     * Any short outside 0 to 4 throws IllegalEnumValueException; for example, getInstance((short)
     * 3) returns IMPLEMENTED.
     */
    public static final ProblemResolutionMeasureStatus getInstance(short value) throws IllegalEnumValueException {
        switch (value) {
            case VALUE_UNEVALUATED:
                return ProblemResolutionMeasureStatus.UNEVALUATED;
            case VALUE_APPROVED:
                return ProblemResolutionMeasureStatus.APPROVED;
            case VALUE_REJECTED:
                return ProblemResolutionMeasureStatus.REJECTED;
            case VALUE_IMPLEMENTED:
                return ProblemResolutionMeasureStatus.IMPLEMENTED;
            case VALUE_REVIEWED:
                return ProblemResolutionMeasureStatus.REVIEWED;
            default:
                throw new IllegalEnumValueException(value);
        }
    }
}
