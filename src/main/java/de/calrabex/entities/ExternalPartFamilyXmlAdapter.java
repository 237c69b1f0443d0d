package de.calrabex.entities;

import de.calrabex.entities.partfamily.PartFamily;

/**
 * Marshals a PartFamily reference as the URI of that PartFamily.
 */
public class ExternalPartFamilyXmlAdapter extends ExternalEntityXmlAdapter<PartFamily> {

    public ExternalPartFamilyXmlAdapter() {
        super(PartFamily.class);
    }

    @Override
    protected Object[] getUriParameters(PartFamily entity) {
        // A part family is addressed by its id alone; a null entity throws NullPointerException
        // here.
        return new Object[] { entity.getId() };
    }
}
