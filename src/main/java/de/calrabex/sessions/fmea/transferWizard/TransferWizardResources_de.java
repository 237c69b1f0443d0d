/*
 * German variant of the transfer wizard labels. It uses the same keys and the same two %s slots,
 * and ResourceBundle selects it for German locales.
 */
package de.calrabex.sessions.fmea.transferWizard;

import java.util.ListResourceBundle;

public class TransferWizardResources_de extends ListResourceBundle {

    private static final Object[][] contents = new Object[][]{{TransferWizardResourceConstants.WIZARD_TRANSFERWIZARD_FAILURE, "%s (%s) - Fehler"}, {TransferWizardResourceConstants.WIZARD_TRANSFERWIZARD_CAUSE, "%s (%s) - Ursache"}, {TransferWizardResourceConstants.WIZARD_TRANSFERWIZARD_MEASURE, "%s (%s) - Ma\u00dfnahme"}};

    @Override
    public final Object[][] getContents() {
        return contents;
    }
}
