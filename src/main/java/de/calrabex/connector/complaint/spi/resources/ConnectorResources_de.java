package de.calrabex.connector.complaint.spi.resources;

import java.util.ListResourceBundle;

public class ConnectorResources_de extends ListResourceBundle {
   
    /**
     * German variant chosen for locale "de"; keys missing here fall back to ConnectorResources, so
     * keep key spelling identical.
     */
    private final static Object[]   clarificationDescription = { "clarificationDescription", "Pr\u00fcfung" };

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
