/*
 * Holds the English texts for complaint objects, which
 * ComplaintResourceConstants.getResourceBundle loads by its package name plus ComplaintResources;
 * as the base bundle it is the fallback when no locale-specific variant matches. Its keys are the
 * strings 0 to 17 that the counter in ComplaintResourceConstants hands out in declaration order,
 * one per row here. Most patterns use flag-and-value pairs {n, choice, 0#"unknown"| 1#...}: a
 * number of 1 or more at position n shows position n+1, and anything below 1 shows "unknown" in
 * double quotes. Texts naming an editing user read positions 0 to 21, and the reminder, overdue
 * and open texts read 0 to 18.
 */
package de.calrabex.persistency.complaint;

import java.util.ListResourceBundle;

/**
 * ResourceBundle für die Meldung von allgemeinen Meldungen im Zusammenhang mit
 * <em>Complaint-Objekten</em>.
 */
public class ComplaintResources extends ListResourceBundle
{
    /** Definitionen der Zeichenketten. */
    private static final Object [][] contents = {
        /** Warnung, dass der Sachbearbeiter nicht gefunden wurde. */
        {
            ComplaintResourceConstants.WARNING_CALLER_PERSON_NOTFOUND_TEXTFORMAT,
            "The caller person \"{0}\" couldn't be found!"
        },
        /** Bedeutung des Reklamations-Objekt für den Benutzer. */
        {
            ComplaintResourceConstants.USER_DESCRIPTION_TEXTFORMAT,
            "Complaint: {0, choice, 0#\"unknown\"| 1#\"{1}\"}, " +
            "{2, choice, 0#\"unknown\"| 1#\"{3}\"}"
        },
        /** Mailbetreffzeile der Email nach dem Creation-Wizard. */
        {
            ComplaintResourceConstants.USER_MAIL_CREATED_WIZARD_MAILHEADER,
            "New complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}"
        },
        /** Mailtext der Email nach dem Creation-Wizard. */
        {
            ComplaintResourceConstants.USER_MAIL_CREATED_WIZARD_MAILCONTENT,
            "You are responsible for the complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}, " +
            "part: {2, choice, 0#\"unknown\"| 1#\"{3}\"}, {4, choice, 0#\"unknown\"| 1#\"{5}\"}, " +
            "from customer/costcentre {6, choice, 0#\"unknown\"| 1#\"{7}\"}, " +
            "{8, choice, 0#\"unknown\"| 1#\"{9}\"} / {10, choice, 0#\"unknown\"| 1#\"{11}\"}, " +
            "{12, choice, 0#\"unknown\"| 1#\"{13}\"} headword: {14, choice, 0#\"unknown\"| 1#\"{15}\"}, " +
            "reason: {16, choice, 0#\"unknown\"| 1#\"{17}\"}."
        },
        /** Mailbetreffzeile der Email nach dem Ändern von Daten für den Benutzer. */
        {
            ComplaintResourceConstants.USER_MAIL_DATA_CHANGED_MAILHEADER,
            "Changes on complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}"
        },
        /** Mailtext der Email nach dem Ändern von Daten für den Benutzer. */
        {
            ComplaintResourceConstants.USER_MAIL_DATA_CHANGED_MAILCONTENT,
            "On complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}, " +
            "part: {2, choice, 0#\"unknown\"| 1#\"{3}\"}, {4, choice, 0#\"unknown\"| 1#\"{5}\"}, " +
            "from customer/costcentre {6, choice, 0#\"unknown\"| 1#\"{7}\"}, " +
            "{8, choice, 0#\"unknown\"| 1#\"{9}\"} / {10, choice, 0#\"unknown\"| 1#\"{11}\"}, " +
            "{12, choice, 0#\"unknown\"| 1#\"{13}\"} headword: {14, choice, 0#\"unknown\"| 1#\"{15}\"}, " +
            "reason: {16, choice, 0#\"unknown\"| 1#\"{17}\"}. " +
            "The user {18, choice, 0#\"unknown\"| 1#\"{19}\"} has changed the following objects: " +
            "{20, choice, 0#\"unknown\"| 1#\"{21}\"} "
        },
        /** Mailbetreffzeile der Email bei Änderung des Verantwortlichen. */
        {
            ComplaintResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILHEADER,
            "Changes on complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}"
        },
        /** Mailtext der Email bei Änderung des Verantwortlichen. */
        {
            ComplaintResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILCONTENT,
            "On complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}, " +
            "part: {2, choice, 0#\"unknown\"| 1#\"{3}\"}, {4, choice, 0#\"unknown\"| 1#\"{5}\"}, " +
            "from customer/costcentre {6, choice, 0#\"unknown\"| 1#\"{7}\"}, " +
            "{8, choice, 0#\"unknown\"| 1#\"{9}\"} / {10, choice, 0#\"unknown\"| 1#\"{11}\"}, " +
            "{12, choice, 0#\"unknown\"| 1#\"{13}\"} headword: {14, choice, 0#\"unknown\"| 1#\"{15}\"}, " +
            "reason: {16, choice, 0#\"unknown\"| 1#\"{17}\"}. " +
            "The user {18, choice, 0#\"unknown\"| 1#\"{19}\"} has changed the respinsible person of " +
            "the complaint."
       },
        /** Mailbetreffzeile für das Löschen von untergeordneten Objekten. */
        {
            ComplaintResourceConstants.USER_MAIL_OBJECT_DELETED_MAILHEADER,
            "Deletion on complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}"
        },
        /** Mailtext für das Löschen von untergeordneten Objekten.*/
        {
            ComplaintResourceConstants.USER_MAIL_OBJECT_DELETED_MAILCONTENT,
            "On complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}, " +
            "part: {2, choice, 0#\"unknown\"| 1#\"{3}\"}, {4, choice, 0#\"unknown\"| 1#\"{5}\"}, " +
            "from customer/costcentre {6, choice, 0#\"unknown\"| 1#\"{7}\"}, " +
            "{8, choice, 0#\"unknown\"| 1#\"{9}\"} / {10, choice, 0#\"unknown\"| 1#\"{11}\"}, " +
            "{12, choice, 0#\"unknown\"| 1#\"{13}\"} headword: {14, choice, 0#\"unknown\"| 1#\"{15}\"}, " +
            "reason: {16, choice, 0#\"unknown\"| 1#\"{17}\"}. " + 
            "The user {18, choice, 0#\"unknown\"| 1#\"{19}\"} has deleted the following objects: " +
            "{20, choice, 0#\"unknown\"| 1#\"{21}\"} "
       },
        /** Mailbetreffzeile für ein neues Reklamationsteil. */
        {
            ComplaintResourceConstants.USER_MAIL_OBJECT_ADDED_MAILHEADER,
            "Addition on complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}"
        },
        /** Mailtext für ein neues Reklamationsteil. */
        {
            ComplaintResourceConstants.USER_MAIL_OBJECT_ADDED_MAILCONTENT,
            "On complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}, " +
            "part: {2, choice, 0#\"unknown\"| 1#\"{3}\"}, {4, choice, 0#\"unknown\"| 1#\"{5}\"}, " +
            "from customer/costcentre {6, choice, 0#\"unknown\"| 1#\"{7}\"}, " +
            "{8, choice, 0#\"unknown\"| 1#\"{9}\"} / {10, choice, 0#\"unknown\"| 1#\"{11}\"}, " +
            "{12, choice, 0#\"unknown\"| 1#\"{13}\"} headword: {14, choice, 0#\"unknown\"| 1#\"{15}\"}, " +
            "reason: {16, choice, 0#\"unknown\"| 1#\"{17}\"}. " +
            "The user {18, choice, 0#\"unknown\"| 1#\"{19}\"} has added the following objects: " +
            "{20, choice, 0#\"unknown\"| 1#\"{21}\"} "
        },
        /** Mailbetreffzeile für eine Erinnerung an eine Reklamation. */
        {
            ComplaintResourceConstants.USER_MAIL_COMPLINT_REMINDER_MAILHEADER,
            "Reminder for complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}"
        },
        /** Mailtext für eine Erinnerung an eine Reklamation. */
        {
            ComplaintResourceConstants.USER_MAIL_COMPLINT_REMINDER_MAILCONTENT,
            "You are responsible for the complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}, " +
            "part: {2, choice, 0#\"unknown\"| 1#\"{3}\"}, {4, choice, 0#\"unknown\"| 1#\"{5}\"}, " +
            "from customer/costcentre {6, choice, 0#\"unknown\"| 1#\"{7}\"}, " +
            "{8, choice, 0#\"unknown\"| 1#\"{9}\"} / {10, choice, 0#\"unknown\"| 1#\"{11}\"}, " +
            "{12, choice, 0#\"unknown\"| 1#\"{13}\"} headword: {14, choice, 0#\"unknown\"| 1#\"{15}\"}, " +
            "reason: {16, choice, 0#\"unknown\"| 1#\"{17}\"} created {18} hours ago."
        },
        /** Mailbetreffzeile für eine abgelaufene Reklamation. */
        {
            ComplaintResourceConstants.USER_MAIL_COMPLINT_OVERDUE_MAILHEADER,
            "Overdue complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}"
        },
        /** Mailtext für eine abgelaufene Reklamation. */
        {
            ComplaintResourceConstants.USER_MAIL_COMPLINT_OVERDUE_MAILCONTENT,
            "You are responsible for the complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}, " +
            "part: {2, choice, 0#\"unknown\"| 1#\"{3}\"}, {4, choice, 0#\"unknown\"| 1#\"{5}\"}, " +
            "from customer/costcentre {6, choice, 0#\"unknown\"| 1#\"{7}\"}, " +
            "{8, choice, 0#\"unknown\"| 1#\"{9}\"} / {10, choice, 0#\"unknown\"| 1#\"{11}\"}, " +
            "{12, choice, 0#\"unknown\"| 1#\"{13}\"} headword: {14, choice, 0#\"unknown\"| 1#\"{15}\"}, " +
            "reason: {16, choice, 0#\"unknown\"| 1#\"{17}\"} created {18} hours ago."
        },
        /** Mailbetreffzeile für eine offene Reklamation. */
        {
            ComplaintResourceConstants.USER_MAIL_COMPLAIN_OPEN_REMINDER_MAILHEADER,
            "Open complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}"
        },
        /** Mailtext für eine offene Reklamation. */
        {
            ComplaintResourceConstants.USER_MAIL_COMPLAIN_OPEN_REMINDER_MAILCONTENT,
            "You are responsible for the, not closed complaint {0, choice, 0#\"unknown\"| 1#\"{1}\"}, " +
            "part: {2, choice, 0#\"unknown\"| 1#\"{3}\"}, {4, choice, 0#\"unknown\"| 1#\"{5}\"}, " +
            "from customer/costcentre {6, choice, 0#\"unknown\"| 1#\"{7}\"}, " +
            "{8, choice, 0#\"unknown\"| 1#\"{9}\"} / {10, choice, 0#\"unknown\"| 1#\"{11}\"}, " +
            "{12, choice, 0#\"unknown\"| 1#\"{13}\"} headword: {14, choice, 0#\"unknown\"| 1#\"{15}\"}, " +
            "reason: {16, choice, 0#\"unknown\"| 1#\"{17}\"} created {18} days ago."
        }
     };

    /**
     * Getter für die Werte des ResourceBundle.
     *
     * @return Feld mit den Zeichenketten.
     */
    public final Object [][] getContents()
    {
    	// ListResourceBundle reads this array when a key is first requested and builds its lookup
    	// table from it, so a text can be edited here alone, while a new row needs a key that no
    	// other row uses. The plain {18} in the reminder, overdue and open texts is no flag but a
    	// count formatted with the locale's number format: 36 gives "created 36 hours ago.", and
    	// under an English locale 1234 in the open text gives "created 1,234 days ago." If a
    	// caller passes fewer arguments than a pattern reads, MessageFormat writes the missing
    	// placeholder out literally as {n}.
    	return contents;
    }
}
