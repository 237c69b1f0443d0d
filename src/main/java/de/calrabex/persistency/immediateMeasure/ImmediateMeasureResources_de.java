/*
 * German message patterns for an immediate-measure user description and for mail headers and
 * bodies, looked up by the keys in ImmediateMeasureResourceConstants. Each pattern is meant for
 * java.text.MessageFormat, and every value comes as a pair of arguments. The even index is a
 * choice selector. The odd index after it holds the text to show. A selector of 0 prints the word
 * Unbekannt, and 1 or higher prints the paired value. The double quotes are not special to
 * MessageFormat, so they appear in the output around either result.
 */
package de.calrabex.persistency.immediateMeasure;

import java.util.ListResourceBundle;

public class ImmediateMeasureResources_de extends ListResourceBundle {
    /**
     * Rows are key/pattern pairs. Inside a choice branch, {1} and similar placeholders are
     * formatted again with the same argument array. For example, arguments 0=1 and 1="R-17" turn
     * the first segment into Reklamation: "R-17". The deadline-timeout body uses the same
     * positions, 0 to 21, in a different order, starting with 18 to 21. Placeholder order in the
     * text therefore need not follow argument order.
     */
    private static final Object[][] contents = {
        { 
            ImmediateMeasureResourceConstants.USER_DESCRIPTION_TEXTFORMAT,
            "Reklamation: {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}, "
            + "{2, choice, 0#\"Unbekannt\"| 1#\"{3}\"} "
            + "- Sofortmaßnahme: {4, choice, 0#\"Unbekannt\"| 1#\"{5}\"}, {6, choice, 0#\"Unbekannt\"| 1#\"{7}\"}" 
        },
        {
            ImmediateMeasureResourceConstants.USER_MAIL_DATA_CHANGED_MAILHEADER,
            "Änderungen an der Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}"
        },
        {
            ImmediateMeasureResourceConstants.USER_MAIL_DATA_CHANGED_MAILCONTENT,
            "An der Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}, "
            + "Artikel: {2, choice, 0#\"Unbekannt\"| 1#\"{3}\"}, {4, choice, 0#\"Unbekannt\"| 1#\"{5}\"}, "
            + "von Kunde/Kostenstelle "
            + "{6, choice, 0#\"Unbekannt\"| 1#\"{7}\"}, {8, choice, 0#\"Unbekannt\"| 1#\"{9}\"} / "
            + "{10, choice, 0#\"Unbekannt\"| 1#\"{11}\"}, {12, choice, 0#\"Unbekannt\"| 1#\"{13}\"} "
            + "Stichwort: {14, choice, 0#\"Unbekannt\"| 1#\"{15}\"}, "
            + "Grund: {16, choice, 0#\"Unbekannt\"| 1#\"{17}\"}. "
            + "Der Benutzer {18, choice, 0#\"Unbekannt\"| 1#\"{19}\"} hat an der Sofortmaßnahme "
            + "{20, choice, 0#\"Unbekannt\"| 1#\"{21}\"}, {22, choice, 0#\"Unbekannt\"| 1#\"{23}\"} Änderungen durchgeführt."
        },
        {
            ImmediateMeasureResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILHEADER,
            "Änderungen an der Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}"
        },
        {
            ImmediateMeasureResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILCONTENT,
            "An der Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}, "
            + "Artikel: {2, choice, 0#\"Unbekannt\"| 1#\"{3}\"}, {4, choice, 0#\"Unbekannt\"| 1#\"{5}\"}, "
            + "von Kunde/Kostenstelle "
            + "{6, choice, 0#\"Unbekannt\"| 1#\"{7}\"}, {8, choice, 0#\"Unbekannt\"| 1#\"{9}\"} / "
            + "{10, choice, 0#\"Unbekannt\"| 1#\"{11}\"}, {12, choice, 0#\"Unbekannt\"| 1#\"{13}\"} "
            + "Stichwort: {14, choice, 0#\"Unbekannt\"| 1#\"{15}\"}, "
            + "Grund: {16, choice, 0#\"Unbekannt\"| 1#\"{17}\"}. "
            + "Der Benutzer {18, choice, 0#\"Unbekannt\"| 1#\"{19}\"} hat den Verantwortlichen der Sofortmaßnahme "
            + "{20, choice, 0#\"Unbekannt\"| 1#\"{21}\"}, {22, choice, 0#\"Unbekannt\"| 1#\"{23}\"} geändert."
        },
        {
            ImmediateMeasureResourceConstants.USER_MAIL_DEADLINE_TIMEOUT_MAILHEADER,
            "Überfällige Sofortmaßnahme in der Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}"
        },
        {
            ImmediateMeasureResourceConstants.USER_MAIL_DEADLINE_TIMEOUT_MAILCONTENT,
            "Ihre Sofortmaßnahme {18, choice, 0#\"Unbekannt\"| 1#\"{19}\"}, {20, choice, 0#\"Unbekannt\"| 1#\"{21}\"} ist "
            + "überfällig. "
            + "Bezug: {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}, "
            + "Artikel: {2, choice, 0#\"Unbekannt\"| 1#\"{3}\"}, {4, choice, 0#\"Unbekannt\"| 1#\"{5}\"}, "
            + "von Kunde/Kostenstelle "
            + "{6, choice, 0#\"Unbekannt\"| 1#\"{7}\"}, {8, choice, 0#\"Unbekannt\"| 1#\"{9}\"} / "
            + "{10, choice, 0#\"Unbekannt\"| 1#\"{11}\"}, {12, choice, 0#\"Unbekannt\"| 1#\"{13}\"} "
            + "Stichwort: {14, choice, 0#\"Unbekannt\"| 1#\"{15}\"}, "
            + "Grund: {16, choice, 0#\"Unbekannt\"| 1#\"{17}\"}."

        }
        
    };

    /**
     * Returns the static array itself rather than a copy, so a change made through the result
     * would be seen by every instance of this bundle.
     */
    @Override
    public final Object[][] getContents() {
	return contents;
    }
}
