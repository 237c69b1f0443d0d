/*
 * Models five source modules, FMEA, AUDIT, CAQ, RB and MMGT with codes 0 to 4, as a class-based
 * enumeration. getInstance maps a code to its shared constant and getValue goes the other way.
 * readResolve applies getInstance on deserialization, so each value arrives as the same constant
 * object.
 */
package de.calrabex.entities.problemresolutionmeasure;

import de.calrabex.common.IllegalEnumValueException;

import java.io.ObjectStreamException;

public class ProblemResolutionMeasureSourceModule implements java.io.Serializable {
	private static final long serialVersionUID = -2308541686420300877L;

	private final short value;


	

	private  static final short VALUE_FMEA = 0;
	private  static final short VALUE_AUDIT = 1;
	private  static final short VALUE_CAQ = 2;
	private  static final short VALUE_RB = 3;
    private  static final short VALUE_MMGT = 4;
	

	

	public static final ProblemResolutionMeasureSourceModule FMEA = new ProblemResolutionMeasureSourceModule(VALUE_FMEA);
	public static final ProblemResolutionMeasureSourceModule AUDIT = new ProblemResolutionMeasureSourceModule(VALUE_AUDIT);
	public static final ProblemResolutionMeasureSourceModule CAQ = new ProblemResolutionMeasureSourceModule(VALUE_CAQ);
	public static final ProblemResolutionMeasureSourceModule RB = new ProblemResolutionMeasureSourceModule(VALUE_RB);
	public static final ProblemResolutionMeasureSourceModule MMGT = new ProblemResolutionMeasureSourceModule(VALUE_MMGT);


	
	/**
	 * A stream holding a code of 5 or above, or a negative one, fails here with
	 * InvalidObjectException instead of producing a stray instance.
	 */
	private final Object readResolve() throws ObjectStreamException {
		try {
			return ProblemResolutionMeasureSourceModule.getInstance(this.value);
		} catch (IllegalEnumValueException ex) {
			throw new java.io.InvalidObjectException(ex.toString());
		}
	}

	
	/**
	 * Protected access lets package or subclass code create extra instances, but getInstance never
	 * returns them.
	 */
	protected ProblemResolutionMeasureSourceModule(final short value) {
		this.value = value;
	}


	
	@Override
    public final String toString() {
		switch (this.value) {
		case VALUE_FMEA:
			return "FMEA";
		case VALUE_AUDIT:
			return "AUDIT";
		case VALUE_CAQ:
			return "CAQ";
		case VALUE_RB:
			return "RB";
		case VALUE_MMGT:
			return "MMGT";
		default:
			// The other value classes fall back to TYPE_UNKNOWN or STATUS_TYPE_UNKNOWN, while this
			// one reports SOURCE_MODULE_UNKNOWN.
			return "SOURCE_MODULE_UNKNOWN";
		}
	}


	public final short getValue() {
		return this.value;
	}

	/**
	 * Adding a module needs a new code, a constant, a toString case and a case here; without the
	 * case here, the new constant will not survive deserialization.
	 */
	public static final ProblemResolutionMeasureSourceModule getInstance(final short value) throws IllegalEnumValueException {
		switch (value) {
		case VALUE_FMEA:
			return ProblemResolutionMeasureSourceModule.FMEA;
		case VALUE_AUDIT:
			return ProblemResolutionMeasureSourceModule.AUDIT;
		case VALUE_CAQ:
			return ProblemResolutionMeasureSourceModule.CAQ;
		case VALUE_RB:
			return ProblemResolutionMeasureSourceModule.RB;
		case VALUE_MMGT:
			return ProblemResolutionMeasureSourceModule.MMGT;
		default:
			throw new IllegalEnumValueException(value);
		}

	}
}
