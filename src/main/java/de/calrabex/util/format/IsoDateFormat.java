package de.calrabex.util.format;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class IsoDateFormat {
	
	/**
	 * Four-digit year, 24-hour clock and milliseconds, with a space between date and time.
	 */
	private static final String ISO_FORMAT_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";
	
	private static final DateFormat instance = new SimpleDateFormat(ISO_FORMAT_PATTERN);
	
	private IsoDateFormat() { }
	
	/**
	 * Every caller receives its own copy of the shared instance.
	 */
	public static final DateFormat getIsoInstance() { return (DateFormat) instance.clone(); }

}
