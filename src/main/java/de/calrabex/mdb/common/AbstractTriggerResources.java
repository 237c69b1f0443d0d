/*
 * Default English bundle that maps the numbered keys of AbstractTriggerResourceConstants to log
 * texts. ResourceBundle falls back to it when no locale-specific variant matches.
 */
package de.calrabex.mdb.common;

import java.util.ListResourceBundle;

/**
 * Ein ResourceBundle fuer Resourcen dieses Package
 */
public final class AbstractTriggerResources extends ListResourceBundle {
    
    private final Object[][] contents = {
        {AbstractTriggerResourceConstants.ERROR_UNKNOWN_MESSAGE_CONTENT, "Ignored unknown message content."},
        {AbstractTriggerResourceConstants.ERROR_EXCEPTION, "Exception while processing message."},
   };
    
    @Override
    public final Object[][] getContents() {
        return contents;
    }
}
