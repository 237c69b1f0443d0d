/*
 * English message patterns for notification texts, in MessageFormat syntax. Each {n} is replaced
 * by the n-th element of the parameter array that NotificationCreationProcess builds for that key.
 */
package de.calrabex.process.notification;

import java.util.ListResourceBundle;

public class Resources extends ListResourceBundle {

    /**
     * The escalation entry applies a choice format to {0}: 0 (no previous level) selects the first
     * branch and 1 selects the "changed from {3} to {2}" branch. For example, {1, "M1", "High",
     * "Low"} yields: The escalation level of measure "M1" was changed from "Low" to "High". The \"
     * sequences are only Java escapes; a literal apostrophe in a pattern would have to be doubled
     * for MessageFormat.
     */
    private final Object[][] contents = new Object[][]{
    {
        ResourceConstants.NOTIFICATION_RESPONSIBLEPERSON_SET,
        "Responsible person set for detection \"{0}\": \"{1}\"."
    },
    {
        ResourceConstants.NOTIFICATION_DETECTION_CREATED, "Detection \"{0}\" created."
    },
    {
        ResourceConstants.NOTIFICATION_DETECTION_ACCEPTED, "Detection \"{0}\" accepted."
    },
    {
        ResourceConstants.NOTIFICATION_DETECTION_REJECTED, "Detection \"{0}\" rejected."
    },
    {
        ResourceConstants.NOTIFICATION_DETECTION_INPROGRESS, "Detection \"{0}\" in progress."
    },
    {
        ResourceConstants.NOTIFICATION_DETECTION_STATE_CHANGED, "Detection \"{0}\" state changed to \"{1}\"."
    },
    {
        ResourceConstants.NOTIFICATION_MEASURE_ACCEPTED, "Measure \"{0}\" accepted"
    },
    {
        ResourceConstants.NOTIFICATION_MEASURE_REJECTED, "Measure \"{0}\" rejected"
    },
    {
        ResourceConstants.NOTIFICATION_MEASURE_STATE_CHANGED, "Measure \"{0}\" state changed to \"{1}\""
    },
    {
        ResourceConstants.NOTIFICATION_ESCALATION_LEVEL_CHANGED,
        "{0,choice,0#The escalation level of measure \"{1}\" was set to \"{2}\". Previously no escalation level was set.|0<The escalation level of measure \"{1}\" was changed from \"{3}\" to \"{2}\".}"
    },
    {
        ResourceConstants.NOTIFICATION_ESCALATION_LEVEL_WAS_RESPONSIBLE_FOR,
        "You are assigned to the person group \"{0}\" which was responsible for the escalation level up to now."
    },
    {
        ResourceConstants.NOTIFICATION_ESCALATION_LEVEL_IS_RESPONSIBLE_FOR,
        "You are assigned to the person group \"{0}\" which is responsible for actual the escalation level."
    },
    {
        ResourceConstants.NOTIFICATION_RESPONSIBLE_PERSON_CHANGED,
        "The responsible person for measure \"{0}\" changed to \"{1}\"."
    },
    {
        ResourceConstants.NOTIFICATION_MEASURE_IMPLEMENTED,
        "Measure \"{0}\" has been carried out."
    },
    {
        ResourceConstants.NOTIFICATION_CAUSE_CREATED,
        "Cause \"{0}\" created."
    },
    {
        ResourceConstants.NOTIFICATION_RESOLUTIONMEASURE_CREATED,
        "ResolutionMeasure \"{0}\" created."
    }
    };

    /**
     * Returns the internal array, which ListResourceBundle reads when it builds its lookup table.
     */
    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
