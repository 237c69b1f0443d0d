package de.calrabex.entities;

import de.calrabex.entities.part.Part;

/**
 * Marshals a Part reference as the URI of that Part.
 */
public class ExternalPartXmlAdapter extends ExternalEntityXmlAdapter<Part> {

    public ExternalPartXmlAdapter() {
        super(Part.class);
    }

    @Override
    protected Object[] getUriParameters(Part entity) {
        // Two parameters, id then version, because a part reference names one version of a part.
        return new Object[] { entity.getId(), entity.getVersion() };
    }
}
