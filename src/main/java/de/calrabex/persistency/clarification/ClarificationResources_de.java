/*
 * Supplies the German texts for clarification objects: the _de suffix makes ResourceBundle pick
 * this list bundle for German locales, and each row pairs a key from
 * ClarificationResourceConstants with a MessageFormat pattern. In each {n, choice, 0#...| 1#...}
 * block argument n is a flag: 1 or more prints argument n+1, anything below 1 prints Unbekannt.
 * For example, 1 and R-17 at positions 0 and 1 give the subject line with "R-17", while 0 gives
 * "Unbekannt" with its double quotes kept, since only single quotes are special in these patterns.
 * The overdue text reads 18 and 19 first but keeps the same argument layout.
 */
package de.calrabex.persistency.clarification;

import java.util.ListResourceBundle;

/**
 * ResourceBundle für die Meldung von allgemeinen Meldungen im Zusammenhang mit
 * <em>Clarification-Objekten</em>.
 */
public class ClarificationResources_de extends ListResourceBundle
{
    /** Definitionen der Zeichenketten. */
    private static final Object [][] contents = {
        /** Bedeutung des Klärungs-Objekts für den Benutzer. */
        {
            ClarificationResourceConstants.USER_DESCRIPTION_TEXTFORMAT,
            "Reklamation: {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}, " +
            "{2, choice, 0#\"Unbekannt\"| 1#\"{3}\"} - Klärung: " +
            "{4, choice, 0#\"Unbekannt\"| 1#\"{5}\"}"
        },
        /** Mailbetreffzeile. */
        {
            ClarificationResourceConstants.USER_MAIL_DATA_CHANGED_MAILHEADER,
            "Änderungen an der Reklamation " +
            "{0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}"
        },
        /** Mailtext. */
        {
            ClarificationResourceConstants.USER_MAIL_DATA_CHANGED_MAILCONTENT,
            "An der Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}, " +
            "Artikel: {2, choice, 0#\"Unbekannt\"| 1#\"{3}\"}, " +
            "{4, choice, 0#\"Unbekannt\"| 1#\"{5}\"}, von Kunde/Kostenstelle " +
            "{6, choice, 0#\"Unbekannt\"| 1#\"{7}\"}, " +
            "{8, choice, 0#\"Unbekannt\"| 1#\"{9}\"} / " +
            "{10, choice, 0#\"Unbekannt\"| 1#\"{11}\"}, "+
            "{12, choice, 0#\"Unbekannt\"| 1#\"{13}\"} " +
            "Stichwort: {14, choice, 0#\"Unbekannt\"| 1#\"{15}\"}, " +
            "Grund: {16, choice, 0#\"Unbekannt\"| 1#\"{17}\"}. " +
            "Der Benutzer {18, choice, 0#\"Unbekannt\"| 1#\"{19}\"} " +
            "hat an der Klärung {20, choice, 0#\"Unbekannt\"| 1#\"{21}\"} "+
            "Änderungen durchgeführt."
        },
        /** Mailbetreffzeile. */
        {
            ClarificationResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILHEADER,
            "Änderungen an der Reklamation " +
            "{0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}"
        },
        /** Mailtext. */
        {
            ClarificationResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILCONTENT,
            "An der Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}, " +
            "Artikel: {2, choice, 0#\"Unbekannt\"| 1#\"{3}\"}, " +
            "{4, choice, 0#\"Unbekannt\"| 1#\"{5}\"}, von Kunde/Kostenstelle " +
            "{6, choice, 0#\"Unbekannt\"| 1#\"{7}\"}, " +
            "{8, choice, 0#\"Unbekannt\"| 1#\"{9}\"} / " +
            "{10, choice, 0#\"Unbekannt\"| 1#\"{11}\"}, "+
            "{12, choice, 0#\"Unbekannt\"| 1#\"{13}\"} " +
            "Stichwort: {14, choice, 0#\"Unbekannt\"| 1#\"{15}\"}, " +
            "Grund: {16, choice, 0#\"Unbekannt\"| 1#\"{17}\"}. " +
            "Der Benutzer {18, choice, 0#\"Unbekannt\"| 1#\"{19}\"} " +
            "hat den Verantwortlichen der Klärung {20, choice, 0#\"Unbekannt\"| 1#\"{21}\"} "+
            "geändert."
        },
        /** Mailbetreffzeile. */
        {
            ClarificationResourceConstants.USER_MAIL_DEADLINE_TIMEOUT_MAILHEADER,
            "Überfällige Klärung in der Reklamation " +
            "{0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}"
        },
        /** Mailtext. */
        {
            ClarificationResourceConstants.USER_MAIL_DEADLINE_TIMEOUT_MAILCONTENT,
            "Ihre Klärung {18, choice, 0#\"Unbekannt\"| 1#\"{19}\"} ist überfällig. " +
            "Bezug: {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}, " +
            "Artikel: {2, choice, 0#\"Unbekannt\"| 1#\"{3}\"}, " +
            "{4, choice, 0#\"Unbekannt\"| 1#\"{5}\"}, von Kunde/Kostenstelle " +
            "{6, choice, 0#\"Unbekannt\"| 1#\"{7}\"}, " +
            "{8, choice, 0#\"Unbekannt\"| 1#\"{9}\"} / " +
            "{10, choice, 0#\"Unbekannt\"| 1#\"{11}\"}, "+
            "{12, choice, 0#\"Unbekannt\"| 1#\"{13}\"} " +
            "Stichwort: {14, choice, 0#\"Unbekannt\"| 1#\"{15}\"}, " +
            "Grund: {16, choice, 0#\"Unbekannt\"| 1#\"{17}\"}." 
        }        
       
     };

    /**
     * Getter für die Werte des ResourceBundle.
     *
     * @return Feld mit den Zeichenketten.
     */
    public final Object [][] getContents()
    {
    	// ListResourceBundle calls this when a key is first looked up and copies the rows into its
    	// own lookup table, so each row must be a two-element array with a String key first; a
    	// null key or value fails that load with a NullPointerException. Lookup goes by key, so
    	// the row order here does not matter, but if two rows shared a key only the later text
    	// would stay reachable. The static array itself is returned, so every call and every
    	// instance share the same rows.
    	return contents;
    }
}
