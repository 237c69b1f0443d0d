/*
 * Supplies the clarification description resource key and lazily loads, then caches, the bundle
 * named after ConnectorResources for later lookups.
 */
package de.calrabex.connector.complaint.spi.resources;

import java.util.ResourceBundle;

public class ConnectorResourceConstants {

    public static final String CLARIFICATION_DESCRIPTION = "clarificationDescription";
    
    private static ResourceBundle resBundle = null;
    
    public static ResourceBundle getResourceBundle()  {
     // Loaded once with the default locale at first call, so a later default-locale change is not
     // picked up.
     if (resBundle == null)
      resBundle = ResourceBundle.getBundle(ConnectorResources.class.getName());  
     return resBundle;
    }
}
