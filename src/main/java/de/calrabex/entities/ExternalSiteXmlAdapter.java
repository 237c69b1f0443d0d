package de.calrabex.entities;

/**
 * Marshals a Site reference as the URI of that Site.
 */
public class ExternalSiteXmlAdapter extends ExternalEntityXmlAdapter<Site> {

    public ExternalSiteXmlAdapter() {
        super(Site.class);
    }

    @Override
    protected Object[] getUriParameters(Site entity) {
        // The site id alone; a null entity throws NullPointerException.
        return new Object[] { entity.getId() };
    }
}
