/*
 * Holds one complaint search criterion, a ComplaintSearchFieldParam plus a raw value, and hands
 * out its id, its native SQL string and a typed value. getValue converts the raw value on each
 * call and chooses the conversion by the field's numeric id. Enum names map to their enum values,
 * listed ids parse to ISO dates, integers, doubles or booleans, and any other id returns the value
 * unchanged.
 */
package de.calrabex.application.complaint.complaintAnalysis;

import de.calrabex.application.complaint.complaintAnalysis.enums.ClarificationState;
import de.calrabex.application.complaint.complaintAnalysis.enums.ClarificationType;
import de.calrabex.application.complaint.complaintAnalysis.enums.ComplaintState;
import de.calrabex.application.complaint.complaintAnalysis.enums.MeasureState;
import de.calrabex.application.complaint.complaintAnalysis.enums.SeizedMeasureDurationType;
import de.calrabex.application.complaint.complaintAnalysis.enums.SeizedMeasureTerm;
import de.calrabex.util.format.IsoDateFormat;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

public final class ComplaintAnalysisParameter implements Serializable {
	/**
	 * Set once in the constructor; if it is null, every accessor throws NullPointerException.
	 */
	private ComplaintSearchFieldParam parameterId;
	/**
	 * Any id with a converting case expects a String here; a value of another type fails the cast
	 * with ClassCastException.
	 */
	private Object value;

	/*-------------------------Constructors-------------------------*/
	public ComplaintAnalysisParameter(ComplaintSearchFieldParam parameterId, Object value) {
		this.parameterId = parameterId;
		this.value = value;
	}

	/*-------------------------Methods-------------------------*/
	public final short getParameterId() {
		return this.parameterId.getId();
	}
	
	public final String getParameterAsNativeSQL() {
		return this.parameterId.getNativeSQLString();
	}
	
	/**
	 * This method transforms the String value of the parameter into the matching type and returns it.
	 * If the parameter is a String it is returned as it is.
	 */
	public final Object getValue() {
		// Nothing is cached, so a malformed string fails each time the value is read, not when the
		// object is built.
		return transformParameter();
	}

	private final Object transformParameter() {
		// cases are the ids of ComplaintSearchFieldParam
		switch (this.getParameterId()) {
			case 3: return ComplaintState.fromName((String)this.value).value();
			case 9: return this.convertStringToDate((String)this.value);
			case 10: return this.convertStringToDate((String)this.value);
			case 11: return this.convertStringToDate((String)this.value);
			case 12: return this.convertStringToDate((String)this.value);
			case 24: return this.value;
			case 25: return this.value;
			case 32: return ClarificationState.fromName((String)this.value).value();
			case 33: return ClarificationType.fromName((String)this.value).value();
			case 35: return this.convertStringToDate((String)this.value);
			case 36: return this.convertStringToDate((String)this.value);
			case 38: return this.convertStringToDate((String)this.value);
			case 39: return this.convertStringToDate((String)this.value);
			case 41: return this.convertStringToDate((String)this.value);
			case 42: return this.convertStringToDate((String)this.value);
			case 54: return this.convertStringToInteger((String)this.value);
			case 56: return this.convertStringToDouble((String)this.value);
			case 58: return this.convertStringToBoolean((String)this.value);
			case 74: return this.convertStringToDouble((String)this.value);
			case 83: return MeasureState.fromName((String)this.value).value();
			case 85: return this.convertStringToDate((String)this.value);
			case 86: return this.convertStringToDate((String)this.value);
			case 87: return SeizedMeasureDurationType.fromName((String)this.value).value();
			case 88: return SeizedMeasureTerm.fromName((String)this.value).value();
			case 89: return this.convertStringToDouble((String)this.value);
			case 92: return this.convertStringToDate((String)this.value);
			case 93: return this.convertStringToDate((String)this.value);
			case 95: return this.convertStringToDate((String)this.value);
			case 96: return this.convertStringToDate((String)this.value);
			case 98: return this.convertStringToDate((String)this.value);
			case 99: return this.convertStringToDate((String)this.value);
			default: return this.value;
		}
	}
	
	private final Date convertStringToDate(String dateStr) {
		try {
			return IsoDateFormat.getIsoInstance().parse(dateStr);
		} catch (ParseException e) {
			// Only the localized message is kept; the ParseException is not attached as the cause.
			throw new IllegalArgumentException(e.getLocalizedMessage());
		}
	}
	
	private final Integer convertStringToInteger(String intStr) {
		// Null stays null; "42" gives 42, while " 42" or "4.2" throws NumberFormatException.
		return (intStr == null) ? null : Integer.parseInt(intStr);
	}
	
	private final Double convertStringToDouble(String doubleStr) {
		// Null stays null; "3.5" gives 3.5, and parseDouble trims whitespace, so " 3.5 " works
		// too.
		return (doubleStr == null) ? null : Double.parseDouble(doubleStr);
	}
	
	private final Boolean convertStringToBoolean(String boolStr) {
		if (boolStr == null) {
			return null;
		} else {
			// The test is a case-sensitive substring match: "TRUE" or "[TRUE]" gives TRUE,
			// "TRUE,FALSE" holds both words and gives null, and "true" or text with neither word
			// also gives null.
			if (boolStr.contains("TRUE") && boolStr.contains("FALSE")) {
				return null;
			} else if (boolStr.contains("TRUE")) {
				return Boolean.TRUE;
			} else if (boolStr.contains("FALSE")) {
				return Boolean.FALSE;
			} else {
				return null;
			}
		}
	}
}
