/*
 * Holds the message keys used by the transfer wizard labels and loads their resource bundle once.
 * The bundle is kept in a static field for later calls.
 */
package de.calrabex.sessions.fmea.transferWizard;

import java.util.ResourceBundle;

public class TransferWizardResourceConstants {

    /**
     * Each key must match an entry in the contents arrays of TransferWizardResources and its
     * locale variants.
     */
    public static final String WIZARD_TRANSFERWIZARD_FAILURE = "WizardTransferWizardRemote_Failure";
    public static final String WIZARD_TRANSFERWIZARD_CAUSE = "WizardTransferWizardRemote_Cause";
    public static final String WIZARD_TRANSFERWIZARD_MEASURE = "WizardTransferWizardRemote_Measure";
    private static ResourceBundle resBundle = null;

    public static ResourceBundle getResourceBundle() {
        // Loads on the first call only. The base name is this package plus
        // ".TransferWizardResources", so ResourceBundle picks that class or a locale variant such
        // as the _de one for the default locale.
        if (resBundle == null) {
            resBundle = ResourceBundle.getBundle(TransferWizardResourceConstants.class.getPackage().getName() + ".TransferWizardResources");
        }
        return resBundle;
    }
}
