package de.calrabex.persistency.immediateMeasure;

import java.util.ResourceBundle;

/**
 * All constants with some relation to the ResourceBundle are stored in this class.
 */
public class ImmediateMeasureResourceConstants {

    /**
     * The <code>index</code> is used for the keys at the ResourceBundle.
     */
    public static int index = 0;

    /*
     * All needed keys for the ResourceBundle.
     */
    public final static String USER_DESCRIPTION_TEXTFORMAT                          = new Integer(index++).toString();
    /**
     * Each key is the decimal string of the next counter value, from "0" to "6", so reordering or
     * inserting a declaration renumbers every key after it.
     */
    public final static String USER_MAIL_DATA_CHANGED_MAILHEADER                    = new Integer(index++).toString();
    public final static String USER_MAIL_DATA_CHANGED_MAILCONTENT                   = new Integer(index++).toString();
    public final static String USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILHEADER       = new Integer(index++).toString();
    public final static String USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILCONTENT      = new Integer(index++).toString();
    public final static String USER_MAIL_DEADLINE_TIMEOUT_MAILHEADER                = new Integer(index++).toString();
    public final static String USER_MAIL_DEADLINE_TIMEOUT_MAILCONTENT               = new Integer(index++).toString();

    /**
     * A ResourceBundle is used for the static language dependent messages for the user. For instance the description's
     * text of the object at user interface or the text-messages for the e-mail notification.
     */
    private static ResourceBundle   resBundle = null;

    /**
     * Loads the bundle lazily on first use. The check is not synchronized, so concurrent first
     * calls may each load it, and each caller still receives a usable bundle.
     */
    public static ResourceBundle getResourceBundle() {
        if (resBundle == null) {
            // Looks the bundle up by the class name of ImmediateMeasureResources, so the bundle is
            // found through that class and its locale variants.
            resBundle = ResourceBundle.getBundle(ImmediateMeasureResources.class.getName());
        }
        return resBundle;
    }
}
