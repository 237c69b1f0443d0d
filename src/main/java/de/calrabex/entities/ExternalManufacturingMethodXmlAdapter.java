package de.calrabex.entities;

import de.calrabex.persistency.manufacturingMethod.ManufacturingMethod;

/**
 * Marshals a ManufacturingMethod reference as the URI of that ManufacturingMethod.
 */
public class ExternalManufacturingMethodXmlAdapter extends ExternalEntityXmlAdapter<ManufacturingMethod> {

    public ExternalManufacturingMethodXmlAdapter() {
        super(ManufacturingMethod.class);
    }

    @Override
    protected Object[] getUriParameters(ManufacturingMethod entity) {
        // The one id written here becomes the process attribute of a control plan characteristic.
        return new Object[] { entity.getId() };
    }
}
