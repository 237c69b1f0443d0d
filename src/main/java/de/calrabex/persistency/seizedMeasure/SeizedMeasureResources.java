/*
 * Maps each key from SeizedMeasureResourceConstants to a MessageFormat template in a list-based
 * resource bundle.
 */
package de.calrabex.persistency.seizedMeasure;

import java.util.ListResourceBundle;

public class SeizedMeasureResources extends ListResourceBundle {

    /**
     * Each field is written as a choice on an even index followed by the value at the next odd
     * index: flag 0 prints "unknown", and flag 1 prints the value. For example, {4, choice,
     * 0#"unknown"| 1#"{5}"} with parameters 1 and 17 yields "17". The mail bodies take indices
     * 0–17 from the complaint's default parameter list, and the measure-specific fields come after
     * those. The deadline template starts with indices 18–21 but still reads them from the same
     * positions.
     */
    private final static Object[][] contents = {
	    {
		    SeizedMeasureResourceConstants.USER_DESCRIPTION_TEXTFORMAT,
		    "Complaint: {0, choice, 0#\"unknown\"| 1#\"{1}\"}, {2, choice, 0#\"unknown\"| 1#\"{3}\"} - measure: {4, choice, 0#\"unknown\"| 1#\"{5}\"}, {6, choice, 0#\"unknown\"| 1#\"{7}\"}" },
	    { SeizedMeasureResourceConstants.USER_MAIL_DATA_CHANGED_MAILHEADER, "Changes on complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}" },
	    {
		    SeizedMeasureResourceConstants.USER_MAIL_DATA_CHANGED_MAILCONTENT,
		    "On complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}, part: {2, choice, 0#\"unknown\"| 1#\"{3}\"}, {4, choice, 0#\"unknown\"| 1#\"{5}\"}, from customer/costcentre {6, choice, 0#\"unknown\"| 1#\"{7}\"}, {8, choice, 0#\"unknown\"| 1#\"{9}\"} / {10, choice, 0#\"unknown\"| 1#\"{11}\"}, {12, choice, 0#\"unknown\"| 1#\"{13}\"} headword: {14, choice, 0#\"unknown\"| 1#\"{15}\"}, reason: {16, choice, 0#\"unknown\"| 1#\"{17}\"}. The user {18, choice, 0#\"unknown\"| 1#\"{19}\"} has chenged the measure {20, choice, 0#\"unknown\"| 1#\"{21}\"}, {22, choice, 0#\"unknown\"| 1#\"{23}\"}." },
	    {
		    SeizedMeasureResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILHEADER,
		    "Changes on complaint  {0, choice, 0#\"unknown\"| 1#\"{1}\"}" },
	    {
		    SeizedMeasureResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILCONTENT,
		    "On complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}, part: {2, choice, 0#\"unknown\"| 1#\"{3}\"}, {4, choice, 0#\"unknown\"| 1#\"{5}\"}, from customer/costcentre {6, choice, 0#\"unknown\"| 1#\"{7}\"}, {8, choice, 0#\"unknown\"| 1#\"{9}\"} / {10, choice, 0#\"unknown\"| 1#\"{11}\"}, {12, choice, 0#\"unknown\"| 1#\"{13}\"} headword: {14, choice, 0#\"unknown\"| 1#\"{15}\"}, reason: {16, choice, 0#\"unknown\"| 1#\"{17}\"}. The user {18, choice, 0#\"unknown\"| 1#\"{19}\"} has changed the responsible person of the measure {20, choice, 0#\"unknown\"| 1#\"{21}\"}, {22, choice, 0#\"unknown\"| 1#\"{23}\"}." },
	    { SeizedMeasureResourceConstants.USER_MAIL_DEADLINE_TIMEOUT_MAILHEADER,
		    "Overdue measure in complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}" },
	    {
		    SeizedMeasureResourceConstants.USER_MAIL_DEADLINE_TIMEOUT_MAILCONTENT,
		    "Your measure {18, choice, 0#\"unknown\"| 1#\"{19}\"}, {20, choice, 0#\"unknown\"| 1#\"{21}\"} is overdue. Reference to: {0, choice, 0#\"unknown\"| 1#\"{1}\"}, part: {2, choice, 0#\"unknown\"| 1#\"{3}\"}, {4, choice, 0#\"unknown\"| 1#\"{5}\"}, from customer/costcentre {6, choice, 0#\"unknown\"| 1#\"{7}\"}, {8, choice, 0#\"unknown\"| 1#\"{9}\"} / {10, choice, 0#\"unknown\"| 1#\"{11}\"}, {12, choice, 0#\"unknown\"| 1#\"{13}\"} headword: {14, choice, 0#\"unknown\"| 1#\"{15}\"}, reason: {16, choice, 0#\"unknown\"| 1#\"{17}\"}." } };

    /**
     * Returns the shared array as it is, without copying.
     */
    @Override
    public final Object[][] getContents() {
        return contents;
    }

}
