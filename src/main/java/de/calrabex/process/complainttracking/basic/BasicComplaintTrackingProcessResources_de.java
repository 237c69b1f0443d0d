/*
 * German variant of the same bundle, chosen by ResourceBundle.getBundle when the default locale is
 * German. It supplies the same four keys as the English base bundle, and any key missing here
 * would be looked up in the base bundle.
 */
package de.calrabex.process.complainttracking.basic;

import java.util.ListResourceBundle;

/**
 * German resources for BasicComplaintTrackingProcessBean.
 */
public final class BasicComplaintTrackingProcessResources_de extends ListResourceBundle {

    /**
     * Must keep the same keys as the English table; the trailing comma after the last row is legal
     * Java array syntax.
     */
    private final Object[][] contents = new Object[][]{
        {BasicComplaintTrackingProcessResourceConstants.INFO_RECEIVER_IS_MISSING, "Versuch der Benachrichtigung, aber Empfänger wurde nicht übergeben: Sendung unnötig."},
        {BasicComplaintTrackingProcessResourceConstants.INFO_RECEIVER_IS_SENDER, "Versuch der Benachrichtigung, aber Empfänger wäre Absender: Sendung unerwünscht."},
        {BasicComplaintTrackingProcessResourceConstants.ERROR_FINDEREXCEPTION, "FinderException bei Nachrichtenverarbeitung."},
        {BasicComplaintTrackingProcessResourceConstants.ERROR_NAMINGEXCEPTION, "NamingException bei Nachrichtenverarbeitung."},

    };

    /**
     * Returns the string array with the messages.
     * 
     * @return Two-dimensional Object-Array with messages.
     */
    @Override
    public final Object[][] getContents() {
        return contents;
    }
}
