package de.calrabex.entities;

import de.calrabex.entities.person.Person;

/**
 * Marshals a Person reference as the URI of that Person.
 */
public class ExternalPersonXmlAdapter extends ExternalEntityXmlAdapter<Person> {

    public ExternalPersonXmlAdapter() {
        super(Person.class);
    }

    @Override
    protected Object[] getUriParameters(Person entity) {
        // A person is addressed by its id alone; a null entity throws here.
        return new Object[] { entity.getId() };
    }
}
