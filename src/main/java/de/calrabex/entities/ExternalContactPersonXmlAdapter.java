package de.calrabex.entities;

import de.calrabex.entities.contactperson.ContactPerson;

/**
 * Marshals a ContactPerson reference as the URI of that ContactPerson.
 */
public class ExternalContactPersonXmlAdapter extends ExternalEntityXmlAdapter<ContactPerson> {

    public ExternalContactPersonXmlAdapter() {
        super(ContactPerson.class);
    }

    @Override
    protected Object[] getUriParameters(ContactPerson entity) {
        // Both the id and the address id from the primary key go into the URI, in this order.
        return new Object[] { entity.getId(), entity.getPrimaryKey().getAddressId() };
    }
}
