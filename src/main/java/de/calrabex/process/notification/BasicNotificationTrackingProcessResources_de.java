/*
 * German variant of the tracking message table, with the same four keys. ResourceBundle.getBundle
 * picks it for German locales, and a key missing here would be looked up in the English base
 * bundle instead.
 */
package de.calrabex.process.notification;

import java.util.ListResourceBundle;

public final class BasicNotificationTrackingProcessResources_de extends ListResourceBundle {

    private final Object[][] contents = new Object[][]{
        {BasicNotificationTrackingProcessResourceConstants.INFO_RECEIVER_IS_MISSING, "Versuch der Benachrichtigung, aber Empfänger wurde nicht übergeben: Sendung unnötig."},
        {BasicNotificationTrackingProcessResourceConstants.INFO_RECEIVER_IS_SENDER, "Versuch der Benachrichtigung, aber Empfänger wäre Absender: Sendung unerwünscht."},
        {BasicNotificationTrackingProcessResourceConstants.ERROR_FINDEREXCEPTION, "FinderException bei Nachrichtenverarbeitung."},
        {BasicNotificationTrackingProcessResourceConstants.ERROR_NAMINGEXCEPTION, "NamingException bei Nachrichtenverarbeitung."},};

    /**
     * Hands out the internal array itself rather than a copy.
     */
    public final Object[][] getContents() {
        return contents;
    }
}
