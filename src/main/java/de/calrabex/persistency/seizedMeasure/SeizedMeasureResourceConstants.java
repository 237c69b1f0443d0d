/*
 * Generates the bundle keys and lazily loads and caches the SeizedMeasureResources bundle.
 */
package de.calrabex.persistency.seizedMeasure;

import java.util.ResourceBundle;

public class SeizedMeasureResourceConstants {

    /**
     * The keys below are numbered from this counter in declaration order, "0" up to "6". Inserting
     * or reordering a constant shifts every later key.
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
        // The bundle is loaded on first use and reused after that.
        if (resBundle == null) {
            resBundle = ResourceBundle.getBundle(SeizedMeasureResources.class.getName());
        }

        return resBundle;
    }

}
