package de.calrabex.kernel;

import java.util.ListResourceBundle;

/**
 * Underlying class for AbstractProcessBeanResources_xx.
 * The objects in {@link #contents} must be initialised in same order as the static initialisation in {@link AbstractProcessBeanResourceConstants}.
 */
public final class AbstractProcessBeanResources extends ListResourceBundle {

    /**
     * Array with keys from {@link AbstractProcessBeanResourceConstants} and their associated texts.
     */
    private final Object[][] contents = new Object[][]
    {
        {AbstractProcessBeanResourceConstants.ERROR_PERSON_EMAIL_MISSING, "Person doesn't own an eMail-Adresse."},
        {AbstractProcessBeanResourceConstants.ERROR_COPY_RECIPIENT_PERSON_EMAIL_MISSING, "eMail Recipient of copy doesn't own an eMail-Address."},
        {AbstractProcessBeanResourceConstants.ERROR_NO_RECIPIENT_FOR_EMAIL, "eMail could'nt be sent. None of the eMail address of any recipient has been found."},
        {AbstractProcessBeanResourceConstants.ERROR_NAMINGEXCEPTION, "NamingException in message processing: {0}"},
        {AbstractProcessBeanResourceConstants.ERROR_MESSAGINGEXCEPTION, "MessagingException in message processing: {0}"},
        {AbstractProcessBeanResourceConstants.ERROR_INVALID_EMAIL, "Ignoring invalid email address."},
        {AbstractProcessBeanResourceConstants.ERROR_SENDERADDRESS, "eMail sender address is invalid or missing."},
        {AbstractProcessBeanResourceConstants.INFO_ATTEMPTING_EMAIL, "eMail sending attempt..."},
        {AbstractProcessBeanResourceConstants.INFO_SUCCESSFULLY_SENT_EMAIL, "eMail successfully sent."},};

    /**
     * Returns the array with key-value pairs.
     *
     * @return Array with keys from {@link AbstractProcessBeanResourceConstants} and the
     * equivalent text in the specified language.
     */
    @Override
    public final Object[][] getContents() {
        // Keys are the numeric strings from AbstractProcessBeanResourceConstants, so a bundle row
        // only matches while its constant keeps the same position there.
        return contents;
    }
}
