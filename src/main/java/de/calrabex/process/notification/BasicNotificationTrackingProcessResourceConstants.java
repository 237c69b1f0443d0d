/*
 * Builds the message keys "0" to "3" for the tracking bundles by numbering the constants in
 * declaration order.
 */
package de.calrabex.process.notification;

public final class BasicNotificationTrackingProcessResourceConstants {
    /**
     * Static initialisers run top to bottom, so reordering the constants changes their keys.
     */
    private static int index = 0;

    public final static String INFO_RECEIVER_IS_MISSING = Integer.toString(index++);

    public final static String INFO_RECEIVER_IS_SENDER = Integer.toString(index++);

    public final static String ERROR_FINDEREXCEPTION = Integer.toString(index++);

    public final static String ERROR_NAMINGEXCEPTION = Integer.toString(index++);
}
