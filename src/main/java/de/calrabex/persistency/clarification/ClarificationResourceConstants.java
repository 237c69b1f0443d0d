/*
 * Holds the lookup keys for the clarification text patterns and lazily loads the resource bundle
 * that maps each key to its pattern.
 */
package de.calrabex.persistency.clarification;

import java.util.ResourceBundle;

public class ClarificationResourceConstants {

    /**
     * Each key initializer reads and then increments this counter in declaration order, so the
     * keys are "0" to "6" and the counter is 7 after class initialization.
     */
    public static int i = 0;
    public static final String USER_DESCRIPTION_TEXTFORMAT = new Integer(i++).toString();
    public static final String USER_MAIL_DATA_CHANGED_MAILHEADER = new Integer(i++).toString();
    public static final String USER_MAIL_DATA_CHANGED_MAILCONTENT = new Integer(i++).toString();
    public static final String USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILHEADER = new Integer(i++).toString();
    public static final String USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILCONTENT = new Integer(i++).toString();
    public static final String USER_MAIL_DEADLINE_TIMEOUT_MAILHEADER = new Integer(i++).toString();
    public static final String USER_MAIL_DEADLINE_TIMEOUT_MAILCONTENT = new Integer(i++).toString();
    private static ResourceBundle resBundle = null;

    public static ResourceBundle getResourceBundle() {
        // Loaded on the first call from the ClarificationResources class for the default locale,
        // then reused.
        if (resBundle == null) {
            resBundle = ResourceBundle.getBundle(ClarificationResources.class.getName());
        }
        return resBundle;
    }
}
