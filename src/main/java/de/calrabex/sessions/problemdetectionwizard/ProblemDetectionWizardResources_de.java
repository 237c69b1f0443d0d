/*
 * German variant of the warning bundle, chosen by ResourceBundle when the default locale is
 * German; same key and placeholders.
 */
package de.calrabex.sessions.problemdetectionwizard;

import java.util.ListResourceBundle;

public class ProblemDetectionWizardResources_de extends ListResourceBundle {
    private static final Object[][] contents = {
        {ProblemDetectionWizardConstants.WARNING_SUBJECT_CHANGED, "Warnung: Der Betreff \"{0}\" war nicht eindeutig. Daher wurde der Betreff in \"{1}\" ge\u00e4ndert."}
        };

 
    public final Object[][] getContents() {
        return contents;
    }

}
