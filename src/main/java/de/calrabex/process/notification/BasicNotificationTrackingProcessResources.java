/*
 * English message table for the tracking process, keyed by the numbered strings from
 * BasicNotificationTrackingProcessResourceConstants. ResourceBundle.getBundle uses it as the base
 * bundle and falls back to it for locales that have no variant of their own.
 */
package de.calrabex.process.notification;

import java.util.ListResourceBundle;

public final class BasicNotificationTrackingProcessResources extends ListResourceBundle {

    private final Object[][] contents = new Object[][]{
        {BasicNotificationTrackingProcessResourceConstants.INFO_RECEIVER_IS_MISSING, "Attempt to notify, but receiver is not given: Sending not necessary."},
        {BasicNotificationTrackingProcessResourceConstants.INFO_RECEIVER_IS_SENDER, "Attempt to notify, but receiver would be sender: Sending not wanted."},
        {BasicNotificationTrackingProcessResourceConstants.ERROR_FINDEREXCEPTION, "FinderException in message processing."},
        {BasicNotificationTrackingProcessResourceConstants.ERROR_NAMINGEXCEPTION, "NamingException in message processing."},};

    /**
     * Returns the same array on every call.
     */
    public final Object[][] getContents() {
        return contents;
    }
}
