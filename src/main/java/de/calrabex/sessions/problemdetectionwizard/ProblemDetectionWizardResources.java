/*
 * Default-locale bundle holding the wizard's warning text under its message key.
 */
package de.calrabex.sessions.problemdetectionwizard;

import java.util.ListResourceBundle;

public class ProblemDetectionWizardResources extends ListResourceBundle {
    /**
     * {0} is the original subject, {1} the generated unique one.
     */
    private static final Object[][] contents = {
        {ProblemDetectionWizardConstants.WARNING_SUBJECT_CHANGED, "Warning: The subject \"{0}\" was not unique. Hence the subject was changed to \"{1}\"."}
        };

    public final Object[][] getContents() {
        return contents;
    }

}
