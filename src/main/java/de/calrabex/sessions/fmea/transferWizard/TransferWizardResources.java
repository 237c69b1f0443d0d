/*
 * Default bundle of the transfer wizard labels. Each pattern takes two %s arguments: the choice,
 * cut to 5 characters, and the node text.
 */
package de.calrabex.sessions.fmea.transferWizard;

import java.util.ListResourceBundle;

public class TransferWizardResources extends ListResourceBundle {

    private static final Object[][] contents = new Object[][]{{TransferWizardResourceConstants.WIZARD_TRANSFERWIZARD_FAILURE, "%s (%s) - Mistake"}, {TransferWizardResourceConstants.WIZARD_TRANSFERWIZARD_CAUSE, "%s (%s) - Cause"}, {TransferWizardResourceConstants.WIZARD_TRANSFERWIZARD_MEASURE, "%s (%s) - Measure"}};

    @Override
    public final Object[][] getContents() {
        return contents;
    }
}
