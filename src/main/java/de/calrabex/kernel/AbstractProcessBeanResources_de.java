package de.calrabex.kernel;

import java.util.ListResourceBundle;

/**
 * Underlying class for AbstractProcessBeanResources_xx.
 * The objects in {@link #contents} must be initialised in same order as the static initialisation in {@link AbstractProcessBeanResourceConstants}.
 */
public final class AbstractProcessBeanResources_de extends ListResourceBundle {

    /**
     * Array with keys from {@link AbstractProcessBeanResourceConstants} and their associated texts.
     */
    private final Object[][] contents = new Object[][]
    {
        {AbstractProcessBeanResourceConstants.ERROR_PERSON_EMAIL_MISSING, "Person besitzt keine eMail-Adresse."},
        {AbstractProcessBeanResourceConstants.ERROR_COPY_RECIPIENT_PERSON_EMAIL_MISSING, "eMail Empfänger für Kopie besitzt keine eMail-Adresse."},
        {AbstractProcessBeanResourceConstants.ERROR_NO_RECIPIENT_FOR_EMAIL, "eMail kann nicht versendet werden. Keine Addresse für Empfänger gefunden."},
        {AbstractProcessBeanResourceConstants.ERROR_NAMINGEXCEPTION, "NamingException bei Nachrichtenverarbeitung: {0}"},
        {AbstractProcessBeanResourceConstants.ERROR_MESSAGINGEXCEPTION, "MessagingException bei Nachrichtenverarbeitung: {0}"},
        {AbstractProcessBeanResourceConstants.ERROR_INVALID_EMAIL, "Ungültig eMail-Adresse wird ignoriert."},
        {AbstractProcessBeanResourceConstants.ERROR_SENDERADDRESS, "eMail-Absenderadresse ist ungültig oder fehlt."},
        {AbstractProcessBeanResourceConstants.INFO_ATTEMPTING_EMAIL, "eMail-Sendeversuch..."},
        {AbstractProcessBeanResourceConstants.INFO_SUCCESSFULLY_SENT_EMAIL, "eMail erfolgreich versendet."},};

    /**
     * Returns the array with key-value pairs.
     *
     * @return Array with keys from {@link AbstractProcessBeanResourceConstants} and the
     * equivalent text in the specified language.
     */
    @Override
    public final Object[][] getContents() {
        // Same keys as the default bundle; a key missing here falls back to the parent bundle's
        // text through ResourceBundle lookup.
        return contents;
    }
}
