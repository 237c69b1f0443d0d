package de.calrabex.persistency.complaint;

import java.util.ResourceBundle;

/**
 * Hilfsklasse für die Schlüssel im ResourceBundle <em>ComplaintResources</em>.
 */
public class ComplaintResourceConstants
{
    /** Zählvariable für die ResourceBundle-Texteinträge. */ 
    public static int i = 0;
    /** Handle für die Warnung, dass der Sachbearbeiter nicht existiert. */
    public static final String WARNING_CALLER_PERSON_NOTFOUND_TEXTFORMAT 
           = new Integer(i++).toString();
    /** Handle für die Bedeutung des Reklamations-Objekt für den Benutzer. */
    public static final String USER_DESCRIPTION_TEXTFORMAT
           = new Integer(i++).toString();
    /** Handle für die Mailbetreffzeile am Ende des Creation-Wizard mit neuer Reklamation. */
    public static final String USER_MAIL_CREATED_WIZARD_MAILHEADER
           = new Integer(i++).toString();
    /** Handle für den Mailtext am Ende des Creation-Wizard mit neuer Reklamation. */
    public static final String USER_MAIL_CREATED_WIZARD_MAILCONTENT
           = new Integer(i++).toString();
    /** Handle für die Mailbetreffzeile bei Änderungen. */
    public static final String USER_MAIL_DATA_CHANGED_MAILHEADER
           = new Integer(i++).toString();
    /** Handle für den Mailtext bei Änderungen. */
    public static final String USER_MAIL_DATA_CHANGED_MAILCONTENT
           = new Integer(i++).toString();
    /** Handle für die Mailbetreffzeile bei Änderung des Verantwortlichen. */
    public static final String USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILHEADER
           = new Integer(i++).toString();
    /** Handle für den Mailtext bei Änderung des Verantwortlichen. */
    public static final String USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILCONTENT
           = new Integer(i++).toString();
    /** Mailbetreffzeile für das Löschen von untergeordneten Objekten. */
    public static final String USER_MAIL_OBJECT_DELETED_MAILHEADER
           = new Integer(i++).toString();
    /** Mailtext für das Löschen von untergeordneten Objekten. */
    public static final String USER_MAIL_OBJECT_DELETED_MAILCONTENT
           = new Integer(i++).toString();
    /** Mailbetreffzeile für ein neues Reklamationsteil. */
    public static final String USER_MAIL_OBJECT_ADDED_MAILHEADER
           = new Integer(i++).toString();
    /** Mailtext für ein neues Reklamationsteil. */
    public static final String USER_MAIL_OBJECT_ADDED_MAILCONTENT
           = new Integer(i++).toString();
    /** Mailbetreffzeile für eine Erinnerung an eine Reklamation. */
    public static final String USER_MAIL_COMPLINT_REMINDER_MAILHEADER
           = new Integer(i++).toString();
    /** Mailtext für eine Erinnerung an eine Reklamation. */
    public static final String USER_MAIL_COMPLINT_REMINDER_MAILCONTENT
           = new Integer(i++).toString();
    /** Mailbetreffzeile für eine abgelaufene Reklamation. */
    public static final String USER_MAIL_COMPLINT_OVERDUE_MAILHEADER
           = new Integer(i++).toString();
    /** Mailtext für eine abgelaufene Reklamation. */
    public static final String USER_MAIL_COMPLINT_OVERDUE_MAILCONTENT
           = new Integer(i++).toString();
    /** Mailbetreffzeile für eine offene Reklamation. */
    public static final String USER_MAIL_COMPLAIN_OPEN_REMINDER_MAILHEADER
           = new Integer(i++).toString();
    /** Mailtext für eine offene Reklamation. */
    public static final String USER_MAIL_COMPLAIN_OPEN_REMINDER_MAILCONTENT
           = new Integer(i++).toString();
    
    /** ResourceBundle, das nur einmal geladen wird. */
    private static ResourceBundle resBundle = null;
    
    /** 
     * Methode zum Ermitteln des ResourceBundle für das Objekt. Das
     * ResourceBundle wird nur einmal geladen. 
     *
     * @return ResourceBundle für das Reklamations-Objekt.
     */
    public static ResourceBundle getResourceBundle()
    {
        // The bundle is loaded on the first call only, for the default locale at that moment.
        // Later locale changes are not picked up, because the cached instance is returned instead.
        if (resBundle == null)
        {
            // This resolves to "de.calrabex.persistency.complaint.ComplaintResources" plus the
            // locale suffixes. If no bundle is found, getBundle throws MissingResourceException.
            // The field then stays null, so the next call tries to load it again.
            resBundle = ResourceBundle.getBundle(ComplaintResourceConstants.
                class.getPackage().getName() + ".ComplaintResources");
        }
        // Lookups use the numeric key strings "0" to "17". These strings are assigned in
        // declaration order through the counter i. Inserting or moving a constant shifts every
        // later key, so new constants belong at the end. Bundles refer to the keys only through
        // these constants, never as literals.
        return resBundle;
    }
}
