package de.calrabex.entities;

import de.calrabex.entities.persongroup.PersonGroup;

/**
 * Marshals a PersonGroup reference as the URI of that PersonGroup.
 */
public class ExternalPersonGroupXmlAdapter extends ExternalEntityXmlAdapter<PersonGroup> {

    public ExternalPersonGroupXmlAdapter() {
        super(PersonGroup.class);
    }

    @Override
    protected Object[] getUriParameters(PersonGroup entity) {
        // Only the id is passed; a null entity throws NullPointerException here.
        return new Object[] { entity.getId() };
    }
}
