/*
 * Models five time units as a class-based enumeration, where each shared constant pairs a short
 * code with a fixed length in milliseconds. getInstance maps a code back to its constant, and
 * readResolve sends deserialization through it, so only those constants are kept.
 */
package de.calrabex.entities.problemresolutionmeasure;

import de.calrabex.common.IllegalEnumValueException;

import java.io.ObjectStreamException;

public class ProblemResolutionMeasureDurationUnit implements java.io.Serializable {
	private static final long serialVersionUID = 1653331404218381187L;


	private final short value;
	/**
	 * Length of one unit in milliseconds, set once by the constructor.
	 */
	private final long milliseconds;

	private static final short VALUE_HOURS = 1;
	private static final short VALUE_DAYS = 2;
	private static final short VALUE_WEEKS = 3;
	private static final short VALUE_MONTHS = 4;
    private static final short VALUE_YEARS = 5;
    
	/**
	 * The 1000L literal makes each product use long arithmetic. Without it MONTHS would overflow
	 * int, because 1000 × 60 × 60 × 24 × 30 = 2,592,000,000 exceeds 2,147,483,647.
	 */
	public static final ProblemResolutionMeasureDurationUnit HOURS = new ProblemResolutionMeasureDurationUnit(VALUE_HOURS, 1000L * 60 * 60);
	public static final ProblemResolutionMeasureDurationUnit DAYS = new ProblemResolutionMeasureDurationUnit(VALUE_DAYS, 1000L * 60 * 60 * 24);
    public static final ProblemResolutionMeasureDurationUnit WEEKS = new ProblemResolutionMeasureDurationUnit(VALUE_WEEKS, 1000L * 60 * 60 * 24 * 7);
    /**
     * A month counts as exactly 30 days and a year, on the next line, as 365 days, so YEARS is
     * always 31,536,000,000 ms whatever the calendar.
     */
    public static final ProblemResolutionMeasureDurationUnit MONTHS = new ProblemResolutionMeasureDurationUnit(VALUE_MONTHS, 1000L * 60 * 60 * 24 * 30);
    public static final ProblemResolutionMeasureDurationUnit YEARS = new ProblemResolutionMeasureDurationUnit(VALUE_YEARS, 1000L * 60 * 60 * 24 * 365);

	
	/**
	 * Replaces a freshly deserialized object with the constant for its code, so == comparisons
	 * keep holding. An unknown code becomes an InvalidObjectException.
	 */
	private final Object readResolve() throws ObjectStreamException {
		try {
			return ProblemResolutionMeasureDurationUnit.getInstance(this.value);
		} catch (IllegalEnumValueException ex) {
			throw new java.io.InvalidObjectException(ex.toString());
		}
	}

	
	protected ProblemResolutionMeasureDurationUnit(final short value, final long milliseconds) {
		this.value = value;
		this.milliseconds = milliseconds;
	}


	
	public final long getMilliseconds() {
		return milliseconds;
	}

	
	@Override
    public final String toString() {
		switch (this.value) {
		case VALUE_HOURS:
			return "HOURS";
		case VALUE_DAYS:
			return "DAYS";
		case VALUE_WEEKS:
			return "WEEKS";
		case VALUE_MONTHS:
			return "MONTHS";
		case VALUE_YEARS:
			return "YEARS";
		default:
			// Reached only by an instance built through the protected constructor with a code
			// outside 1 to 5.
			return "TYPE_UNKNOWN";
		}
	}


	/**
	 * Opposite operation to getInstance.
	 */
	public final short getValue() {
		return this.value;
	}

	
	/**
	 * Returns the predefined unit for the given value.
	 * 
	 * @param value
	 *            the unit value
	 * @return the matching unit
	 * @exception IllegalEnumValueException
	 *                if the value matches no unit
	 */
	public static final ProblemResolutionMeasureDurationUnit getInstance(final short value) throws IllegalEnumValueException {
		switch (value) {
		case VALUE_HOURS:
			return ProblemResolutionMeasureDurationUnit.HOURS;
		case VALUE_DAYS:
			return ProblemResolutionMeasureDurationUnit.DAYS;
		case VALUE_WEEKS:
			return ProblemResolutionMeasureDurationUnit.WEEKS;
		case VALUE_MONTHS:
			return ProblemResolutionMeasureDurationUnit.MONTHS;
		case VALUE_YEARS:
			return ProblemResolutionMeasureDurationUnit.YEARS;
		default:
			throw new IllegalEnumValueException(value);
		}

	}
}
