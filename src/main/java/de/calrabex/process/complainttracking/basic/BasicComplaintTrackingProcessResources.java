/*
 * English base bundle that the bean's static BUNDLE loads by this class's name.
 * ResourceBundle.getBundle falls back to it whenever no locale-specific variant, such as the
 * German one, matches the default locale. Its keys are the numbered message constants, and the
 * bean reads the finder-error text from it.
 */
package de.calrabex.process.complainttracking.basic;

import java.util.ListResourceBundle;

/**
 * English resources for BasicComplaintTrackingProcessBean.
 */
public final class BasicComplaintTrackingProcessResources extends ListResourceBundle {

    /**
     * Pairs of key and message text; a key missing here makes getString throw
     * MissingResourceException.
     */
    private final Object[][] contents = new Object[][]{
        {BasicComplaintTrackingProcessResourceConstants.INFO_RECEIVER_IS_MISSING, "Attempt to notify, but receiver is not given: Sending not necessary."},
        {BasicComplaintTrackingProcessResourceConstants.INFO_RECEIVER_IS_SENDER, "Attempt to notify, but receiver would be sender: Sending not wanted."},
        {BasicComplaintTrackingProcessResourceConstants.ERROR_FINDEREXCEPTION, "FinderException in message processing."},
        {BasicComplaintTrackingProcessResourceConstants.ERROR_NAMINGEXCEPTION, "NamingException in message processing."}      
        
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
