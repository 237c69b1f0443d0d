package de.calrabex.connector.complaint.spi.resources;

import java.util.ListResourceBundle;

public class ConnectorResources extends ListResourceBundle {
   
    /**
     * Base bundle used when no locale-specific class matches; the key must equal
     * CLARIFICATION_DESCRIPTION so lookups resolve.
     */
    private final static Object[]   clarificationDescription = { "clarificationDescription", "Inspection" };

    // Declare the contents of this resourcebundle
    private static final Object[][] contents = 
    {
       clarificationDescription
    };

    // This public method (inherited from ListResourceBundle) returns this
    // resource bundles contents.
    @Override
    public final Object[][] getContents() { return contents; }
}
