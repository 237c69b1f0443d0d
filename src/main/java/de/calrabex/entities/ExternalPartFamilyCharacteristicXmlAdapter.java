/*
 * Gives the base XML adapter the entity class and, for each characteristic, its id as the only URI
 * parameter.
 */
package de.calrabex.entities;

import de.calrabex.entities.partfamily.PartFamilyCharacteristic;

/**
 * Marshals a PartFamilyCharacteristic reference as the URI of that PartFamilyCharacteristic.
 */
public class ExternalPartFamilyCharacteristicXmlAdapter extends ExternalEntityXmlAdapter<PartFamilyCharacteristic> {

    public ExternalPartFamilyCharacteristicXmlAdapter() {
        super(PartFamilyCharacteristic.class);
    }

    @Override
    protected Object[] getUriParameters(PartFamilyCharacteristic entity) {
        // A one-element array, so the id alone fills the URI.
        return new Object[] { entity.getId() };
    }
}
