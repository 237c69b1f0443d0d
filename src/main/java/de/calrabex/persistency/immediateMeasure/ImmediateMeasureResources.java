/*
 * Holds the English text patterns for immediate-measure descriptions and mail notices, keyed by
 * the numeric strings that ImmediateMeasureResourceConstants assigns in declaration order. Each
 * placeholder is a choice on an even index that prints "unknown" when the flag is 0 and the next
 * odd-index value when it is 1, with the double quotes as literal output. The argument lists built
 * in ImmediateMeasure must match these indices.
 */
package de.calrabex.persistency.immediateMeasure;

import java.util.ListResourceBundle;

public class ImmediateMeasureResources extends ListResourceBundle {

	/**
	 * The data-changed and responsible-person bodies use 0 to 17 for the complaint's default
	 * parameters and 18 to 23 for user, measure id and note; the overdue body reads 18 to 21
	 * first, which works because MessageFormat picks arguments by index, not by position.
	 */
	private static final Object[][] contents = { { ImmediateMeasureResourceConstants.USER_DESCRIPTION_TEXTFORMAT,
	        "Complaint: {0, choice, 0#\"unknown\"| 1#\"{1}\"}"
	                + ", {2, choice, 0#\"unknown\"| 1#\"{3}\"}"
	                + " - immeadiate measure: {4, choice, 0#\"unknown\"| 1#\"{5}\"}"
	                + ", {6, choice, 0#\"unknown\"| 1#\"{7}\"}" },

	{ ImmediateMeasureResourceConstants.USER_MAIL_DATA_CHANGED_MAILHEADER, "Changes on complaint {0, choice,"
	        + " 0#\"unknown\"| 1#\"{1}\"}" },

	{ ImmediateMeasureResourceConstants.USER_MAIL_DATA_CHANGED_MAILCONTENT,
	        "On complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}" + ", part: {2, choice, 0#\"unknown\"| 1#\"{3}\"}"
	                + ", {4, choice, 0#\"unknown\"| 1#\"{5}\"}"
	                + ", from customer/costcentre {6, choice, 0#\"unknown\"| 1#\"{7}\"}"
	                + ", {8, choice, 0#\"unknown\"| 1#\"{9}\"}" + " / {10, choice, 0#\"unknown\"| 1#\"{11}\"}"
	                + ", {12, choice, 0#\"unknown\"| 1#\"{13}\"}"
	                + " headword: {14, choice, 0#\"unknown\"| 1#\"{15}\"}"
	                + ", reason: {16, choice, 0#\"unknown\"| 1#\"{17}\"}." + " The user {18, choice,"
	                + " 0#\"unknown\"| 1#\"{19}\"}" + " has chenged the measure {20, choice, 0#\"unknown\"| 1#\"{21}\"}"
	                + ", {22, choice, 0#\"unknown\"| 1#\"{23}\"}." },

	{ ImmediateMeasureResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILHEADER, "Changes on complaint  {0,"
	        + " choice, 0#\"unknown\"| 1#\"{1}\"}" },

	{
	        ImmediateMeasureResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILCONTENT,
	        "On complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}" + ", part: {2, choice, 0#\"unknown\"| 1#\"{3}\"}"
	                + ", {4, choice, 0#\"unknown\"| 1#\"{5}\"}"
	                + ", from customer/costcentre {6, choice, 0#\"unknown\"| 1#\"{7}\"}"
	                + ", {8, choice, 0#\"unknown\"| 1#\"{9}\"}" + " / {10, choice, 0#\"unknown\"| 1#\"{11}\"}"
	                + ", {12, choice, 0#\"unknown\"| 1#\"{13}\"}"
	                + " headword: {14, choice, 0#\"unknown\"| 1#\"{15}\"}"
	                + ", reason: {16, choice, 0#\"unknown\"| 1#\"{17}\"}." + " The user {18, choice,"
	                + " 0#\"unknown\"| 1#\"{19}\"}" + " has changed the responsible person of the measure {20,"
	                + " choice, 0#\"unknown\"| 1#\"{21}\"}" + ", {22, choice, 0#\"unknown\"| 1#\"{23}\"}." },

	{ ImmediateMeasureResourceConstants.USER_MAIL_DEADLINE_TIMEOUT_MAILHEADER,
	        "Overdue immediate measure in complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}" },

	{ ImmediateMeasureResourceConstants.USER_MAIL_DEADLINE_TIMEOUT_MAILCONTENT,
	        "Your immediate measure {18, choice, 0#\"unknown\"| 1#\"{19}\"}"
	                + ", {20, choice, 0#\"unknown\"| 1#\"{21}\"}" + " is overdue. Reference to: {0, choice,"
	                + " 0#\"unknown\"| 1#\"{1}\"}" + ", part: {2, choice, 0#\"unknown\"| 1#\"{3}\"}"
	                + ", {4, choice, 0#\"unknown\"| 1#\"{5}\"}"
	                + ", from customer/costcentre {6, choice, 0#\"unknown\"| 1#\"{7}\"}"
	                + ", {8, choice, 0#\"unknown\"| 1#\"{9}\"}" + " / {10, choice, 0#\"unknown\"| 1#\"{11}\"}"
	                + ", {12, choice, 0#\"unknown\"| 1#\"{13}\"}"
	                + " headword: {14, choice, 0#\"unknown\"| 1#\"{15}\"}"
	                + ", reason: {16, choice, 0#\"unknown\"| 1#\"{17}\"}." } };

	/**
	 * Returns the static array itself; ListResourceBundle reads the key-value pairs from it when
	 * the bundle is first used, and a null key or value there makes that lookup throw
	 * NullPointerException.
	 */
	@Override
	public final Object[][] getContents() {
		return contents;
	}
}
