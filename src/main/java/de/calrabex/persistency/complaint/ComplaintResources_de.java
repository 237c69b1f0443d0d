/*
 * Supplies the German-language message patterns for complaint warnings, descriptions and
 * notification mails as a key-to-pattern table read through the standard ResourceBundle lookup.
 * Keys come from ComplaintResourceConstants and values are java.text.MessageFormat patterns. Most
 * placeholders come in pairs: an even-indexed flag picks a choice branch, and the following odd
 * index holds the value. The arguments for the mail bodies share one index layout, so a caller
 * that builds an argument array for one key must follow that layout.
 */
package de.calrabex.persistency.complaint;

import java.util.ListResourceBundle;

/**
 * The _de suffix makes ResourceBundle.getBundle return this class for German locales of the
 * ComplaintResources family. Keys missing here are looked up in the parent bundle of that family.
 */
public class ComplaintResources_de extends ListResourceBundle {

    /**
     * Each choice placeholder maps a flag below 1 to the "Unbekannt" branch and a flag of 1 or
     * more to a branch that is formatted again with the same arguments. The double quotes are
     * literal in MessageFormat, where only single quotes escape, so they appear in the output. For
     * example, the created-wizard header with arguments {1, "R-17"} yields Neue Reklamation
     * "R-17", and with {0, null} it yields Neue Reklamation "Unbekannt". In the mail bodies, 0/1
     * is the complaint, 2–5 the article, 6–13 the customer or cost centre around the slash, 14/15
     * the keyword and 16/17 the reason.
     */
    private static final Object[][] contents = {
        {ComplaintResourceConstants.WARNING_CALLER_PERSON_NOTFOUND_TEXTFORMAT,
            "Die aufrufende Person \"{0}\" wurde nicht gefunden!"},
        {ComplaintResourceConstants.USER_DESCRIPTION_TEXTFORMAT,
            "Reklamation: {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}, {2, choice, 0#\"Unbekannt\"| 1#\"{3}\"}"},
        {ComplaintResourceConstants.USER_MAIL_CREATED_WIZARD_MAILHEADER,
            "Neue Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}"},
        {ComplaintResourceConstants.USER_MAIL_CREATED_WIZARD_MAILCONTENT,
            "Sie sind verantwortlich für die Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}, Artikel: {2, choice, 0#\"Unbekannt\"| 1#\"{3}\"}, {4, choice, 0#\"Unbekannt\"| 1#\"{5}\"}, von Kunde/Kostenstelle {6, choice, 0#\"Unbekannt\"| 1#\"{7}\"}, {8, choice, 0#\"Unbekannt\"| 1#\"{9}\"} / {10, choice, 0#\"Unbekannt\"| 1#\"{11}\"}, {12, choice, 0#\"Unbekannt\"| 1#\"{13}\"} Stichwort: {14, choice, 0#\"Unbekannt\"| 1#\"{15}\"}, Grund: {16, choice, 0#\"Unbekannt\"| 1#\"{17}\"}."},
        {ComplaintResourceConstants.USER_MAIL_DATA_CHANGED_MAILHEADER,
            "Änderungen an der Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}"},
        {ComplaintResourceConstants.USER_MAIL_DATA_CHANGED_MAILCONTENT,
            "An der Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}, Artikel: {2, choice, 0#\"Unbekannt\"| 1#\"{3}\"}, {4, choice, 0#\"Unbekannt\"| 1#\"{5}\"}, von Kunde/Kostenstelle {6, choice, 0#\"Unbekannt\"| 1#\"{7}\"}, {8, choice, 0#\"Unbekannt\"| 1#\"{9}\"} / {10, choice, 0#\"Unbekannt\"| 1#\"{11}\"}, {12, choice, 0#\"Unbekannt\"| 1#\"{13}\"} Stichwort: {14, choice, 0#\"Unbekannt\"| 1#\"{15}\"}, Grund: {16, choice, 0#\"Unbekannt\"| 1#\"{17}\"}. Der Benutzer {18, choice, 0#\"Unbekannt\"| 1#\"{19}\"} hat an folgenden Objekten Änderungen durchgeführt: {20, choice, 0#\"Unbekannt\"| 1#\"{21}\"} "},
        {ComplaintResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILHEADER,
            "Änderungen an der Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}"},
        {ComplaintResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILCONTENT,
            "An der Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}, Artikel: {2, choice, 0#\"Unbekannt\"| 1#\"{3}\"}, {4, choice, 0#\"Unbekannt\"| 1#\"{5}\"}, von Kunde/Kostenstelle {6, choice, 0#\"Unbekannt\"| 1#\"{7}\"}, {8, choice, 0#\"Unbekannt\"| 1#\"{9}\"} / {10, choice, 0#\"Unbekannt\"| 1#\"{11}\"}, {12, choice, 0#\"Unbekannt\"| 1#\"{13}\"} Stichwort: {14, choice, 0#\"Unbekannt\"| 1#\"{15}\"}, Grund: {16, choice, 0#\"Unbekannt\"| 1#\"{17}\"}. Der Benutzer {18, choice, 0#\"Unbekannt\"| 1#\"{19}\"} hat den Verantwortlichen der Reklamation geändert."},
        {ComplaintResourceConstants.USER_MAIL_OBJECT_DELETED_MAILHEADER,
            "Löschen an der Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}"},
        {ComplaintResourceConstants.USER_MAIL_OBJECT_DELETED_MAILCONTENT,
            "An der Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}, Artikel: {2, choice, 0#\"Unbekannt\"| 1#\"{3}\"}, {4, choice, 0#\"Unbekannt\"| 1#\"{5}\"}, von Kunde/Kostenstelle {6, choice, 0#\"Unbekannt\"| 1#\"{7}\"}, {8, choice, 0#\"Unbekannt\"| 1#\"{9}\"} / {10, choice, 0#\"Unbekannt\"| 1#\"{11}\"}, {12, choice, 0#\"Unbekannt\"| 1#\"{13}\"} Stichwort: {14, choice, 0#\"Unbekannt\"| 1#\"{15}\"}, Grund: {16, choice, 0#\"Unbekannt\"| 1#\"{17}\"}. Der Benutzer {18, choice, 0#\"Unbekannt\"| 1#\"{19}\"} hat an folgenden Objekten gelöscht: {20, choice, 0#\"Unbekannt\"| 1#\"{21}\"} "},
        {ComplaintResourceConstants.USER_MAIL_OBJECT_ADDED_MAILHEADER,
            "Ergänzung an der Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}"},
        {ComplaintResourceConstants.USER_MAIL_OBJECT_ADDED_MAILCONTENT,
            "An der Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}, Artikel: {2, choice, 0#\"Unbekannt\"| 1#\"{3}\"}, {4, choice, 0#\"Unbekannt\"| 1#\"{5}\"}, von Kunde/Kostenstelle {6, choice, 0#\"Unbekannt\"| 1#\"{7}\"}, {8, choice, 0#\"Unbekannt\"| 1#\"{9}\"} / {10, choice, 0#\"Unbekannt\"| 1#\"{11}\"}, {12, choice, 0#\"Unbekannt\"| 1#\"{13}\"} Stichwort: {14, choice, 0#\"Unbekannt\"| 1#\"{15}\"}, Grund: {16, choice, 0#\"Unbekannt\"| 1#\"{17}\"}. Der Benutzer {18, choice, 0#\"Unbekannt\"| 1#\"{19}\"} hat an folgenden Objekten ergänzt: {20, choice, 0#\"Unbekannt\"| 1#\"{21}\"} "},
        {ComplaintResourceConstants.USER_MAIL_COMPLINT_REMINDER_MAILHEADER,
            "Erinnerung zu Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}"},
        {ComplaintResourceConstants.USER_MAIL_COMPLINT_REMINDER_MAILCONTENT,
            "Sie sind verantwortlich für die vor {18} Std. angelegte Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}, Artikel: {2, choice, 0#\"Unbekannt\"| 1#\"{3}\"}, {4, choice, 0#\"Unbekannt\"| 1#\"{5}\"}, von Kunde/Kostenstelle {6, choice, 0#\"Unbekannt\"| 1#\"{7}\"}, {8, choice, 0#\"Unbekannt\"| 1#\"{9}\"} / {10, choice, 0#\"Unbekannt\"| 1#\"{11}\"}, {12, choice, 0#\"Unbekannt\"| 1#\"{13}\"} Stichwort: {14, choice, 0#\"Unbekannt\"| 1#\"{15}\"}, Grund: {16, choice, 0#\"Unbekannt\"| 1#\"{17}\"}."},
        {ComplaintResourceConstants.USER_MAIL_COMPLINT_OVERDUE_MAILHEADER,
            "Überfällige Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}"},
        {ComplaintResourceConstants.USER_MAIL_COMPLINT_OVERDUE_MAILCONTENT,
            "Sie sind verantwortlich für die vor {18} Std. angelegte Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}, Artikel: {2, choice, 0#\"Unbekannt\"| 1#\"{3}\"}, {4, choice, 0#\"Unbekannt\"| 1#\"{5}\"}, von Kunde/Kostenstelle {6, choice, 0#\"Unbekannt\"| 1#\"{7}\"}, {8, choice, 0#\"Unbekannt\"| 1#\"{9}\"} / {10, choice, 0#\"Unbekannt\"| 1#\"{11}\"}, {12, choice, 0#\"Unbekannt\"| 1#\"{13}\"} Stichwort: {14, choice, 0#\"Unbekannt\"| 1#\"{15}\"}, Grund: {16, choice, 0#\"Unbekannt\"| 1#\"{17}\"}."},
        {ComplaintResourceConstants.USER_MAIL_COMPLAIN_OPEN_REMINDER_MAILHEADER,
            "Offene Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}"},
        {ComplaintResourceConstants.USER_MAIL_COMPLAIN_OPEN_REMINDER_MAILCONTENT,
            "Sie sind verantwortlich für die vor {18} Tagen angelegte, noch nicht abgeschlossene Reklamation {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}, Artikel: {2, choice, 0#\"Unbekannt\"| 1#\"{3}\"}, {4, choice, 0#\"Unbekannt\"| 1#\"{5}\"}, von Kunde/Kostenstelle {6, choice, 0#\"Unbekannt\"| 1#\"{7}\"}, {8, choice, 0#\"Unbekannt\"| 1#\"{9}\"} / {10, choice, 0#\"Unbekannt\"| 1#\"{11}\"}, {12, choice, 0#\"Unbekannt\"| 1#\"{13}\"} Stichwort: {14, choice, 0#\"Unbekannt\"| 1#\"{15}\"}, Grund: {16, choice, 0#\"Unbekannt\"| 1#\"{17}\"}."},};

    /**
     * ListResourceBundle calls this when it builds its lookup table. Each row must hold a String
     * key followed by its pattern.
     */
    @Override
    public final Object[][] getContents() {
        // In the change, deletion and addition bodies, index 18/19 is a flag and value pair for
        // the user and 20/21 for the objects. In the reminder, overdue and open bodies, {18} is a
        // bare number of hours or days. That bare number is formatted with MessageFormat's locale
        // number format and has no "Unbekannt" fallback.
        return contents;
    }
}
