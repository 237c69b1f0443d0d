package de.calrabex.connector.complaint.spi.dao;

/**
 * Class for holding the Calrabex Application specific constant. Constants are: The value fore the different types of order (Wareneingangskontrolle => Goods receipt inspection,
 * Produktionsbegleitende Stichprobe => Production Sampling, ...) and the values of all the measures. 
 */
public final class CalrabexComplaintConstants {

	/**
	 * Complaint states are boxed Integers, unlike the primitive constants below, to fit the
	 * complaint state setter.
	 */
	public static final Integer COMPLAINT_STATE_OPEN = new Integer(0);
	public static final Integer COMPLAINT_STATE_INTREATMENT = new Integer(1);
	public static final Integer COMPLAINT_STATE_CLOSED = new Integer(2);

	/**
	 * Order type codes; only the gaps between the values matter as given, so new types must not
	 * reuse them.
	 */
	public static final int INSPECTION_ORDER_WE = 1;
	public static final int INSPECTION_ORDER_SPC = 4;
	public static final int INSPECTION_ORDER_WA = 6;

	/**
	 * These codes are matched against the measure type column, so their values must stay in step
	 * with the database.
	 */
	public static final int APPLIED_MEASURE_TYPE_WORKER_SELF_APPLIED = 1;
	public static final int APPLIED_MEASURE_TYPE_PRODUCT = 2;
	public static final int APPLIED_MEASURE_TYPE_PROCESS = 3;
	public static final int APPLIED_MEASURE_TYPE_ORDINARY = 4;

	/**
	 * Clarification and measure states share the value range 0 to 2 but mean different things, so
	 * they must not be mixed.
	 */
	public static final short CLARIFICATION_STATE_CLOSED = 0;
	public static final short CLARIFICATION_STATE_NEW = 1;
	public static final short CLARIFICATION_STATE_INPROGRESS = 2;

	public static final short MEASURE_STATE_NEW = 0;
	public static final short MEASURE_STATE_ACCOMPLISHED = 1;
	public static final short MEASURE_STATE_REJECTED = 2;

	/**
	 * Matched against the duration unit column; values outside 1 to 4 leave a measure without a
	 * deadline.
	 */
	public static final short MEASURE_DURATION_UNIT_HOURS = 1;
	public static final short MEASURE_DURATION_UNIT_DAYS = 2;
	public static final short MEASURE_DURATION_UNIT_WEEKS = 3;
	public static final short MEASURE_DURATION_UNIT_MONTHS = 4;

	private CalrabexComplaintConstants() {
		// Do not instantiate
	}

}
