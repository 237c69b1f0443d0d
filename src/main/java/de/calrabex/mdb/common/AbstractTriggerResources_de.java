/*
 * German variant of AbstractTriggerResources with the same keys. ResourceBundle.getBundle picks it
 * for German locales.
 */
package de.calrabex.mdb.common;

import java.util.ListResourceBundle;

/**
 * Ein ResourceBundle fuer Resourcen dieses Package
 */
public final class AbstractTriggerResources_de extends ListResourceBundle {
    
    private final Object[][] contents = {
        {AbstractTriggerResourceConstants.ERROR_UNKNOWN_MESSAGE_CONTENT, "Unbekannter Nachrichteninhalt wurde ignoriert."},
        {AbstractTriggerResourceConstants.ERROR_EXCEPTION, "Exception w\u00e4hrend Nachrichtenverarbeitung."},
    };
    
    @Override
    public final Object[][] getContents() {
        return contents;
    }
}
