package de.calrabex.kernel;

/**
 * Holds the message keys shared by all AbstractProcessBeanResources bundles.
 */
public final class AbstractProcessBeanResourceConstants {

    /**
     * Constants which are needed to have access to resources for internationalisation. The variables don't have to be changed.
     * The implementation depends on the initialising order of the variables.
     */
    private static int index = 0;

    /**
     * Each key is the decimal string of its position, so this one is "0" and the last is "8";
     * inserting or reordering a line renumbers every key after it and must be mirrored in every
     * bundle.
     */
    public static final String ERROR_PERSON_EMAIL_MISSING = Integer.toString(index++);
    public static final String ERROR_COPY_RECIPIENT_PERSON_EMAIL_MISSING = Integer.toString(index++);
    public static final String ERROR_NO_RECIPIENT_FOR_EMAIL = Integer.toString(index++);
    public static final String ERROR_NAMINGEXCEPTION = Integer.toString(index++);
    public static final String ERROR_MESSAGINGEXCEPTION = Integer.toString(index++);
    public static final String ERROR_INVALID_EMAIL = Integer.toString(index++);
    public static final String ERROR_SENDERADDRESS = Integer.toString(index++);
    public static final String INFO_ATTEMPTING_EMAIL = Integer.toString(index++);
    public static final String INFO_SUCCESSFULLY_SENT_EMAIL = Integer.toString(index++);
}
