package de.calrabex.entities;

import de.calrabex.entities.failureclass.FailureClass;

/**
 * Marshals a FailureClass reference as the URI of that FailureClass.
 */
public class ExternalFailureClassXmlAdapter extends ExternalEntityXmlAdapter<FailureClass> {

    public ExternalFailureClassXmlAdapter() {
        super(FailureClass.class);
    }

    @Override
    protected Object[] getUriParameters(FailureClass entity) {
        // The URI carries a single value, the failure class id.
        return new Object[] { entity.getId() };
    }
}
