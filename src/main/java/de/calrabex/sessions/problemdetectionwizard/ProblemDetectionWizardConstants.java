package de.calrabex.sessions.problemdetectionwizard;

import java.util.ResourceBundle;

/**
 * Key constants for the wizard resource bundles.
 */
public class ProblemDetectionWizardConstants {

    // Constants for identifying messages in the resource bundle.
    // Use "new Integer(i++).toString();" to create the constants.
    public static int i = 0;
    /**
     * Each constant takes the current counter value as text and then increments it, so the first
     * key is "0"; the keys depend on declaration order.
     */
    public static final String WARNING_SUBJECT_CHANGED = new Integer(i++).toString();

    private static ResourceBundle resBundle = null;

    /**
     * Returns the resources bundle.
     */
    public static ResourceBundle getResourceBundle() {
        // Create bundle only when it is needed.
        if (resBundle == null) {
            // Lazily created on first use; the check is not synchronized.
            resBundle = java.util.ResourceBundle.getBundle(
                ProblemDetectionWizardConstants.class.getPackage().getName() + ".ProblemDetectionWizardResources");
        }

        return resBundle;
    }

}
