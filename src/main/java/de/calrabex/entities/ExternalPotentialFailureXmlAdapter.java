package de.calrabex.entities;

import de.calrabex.entities.potentialfailure.PotentialFailure;

/**
 * Marshals a PotentialFailure reference as the URI of that PotentialFailure.
 */
public class ExternalPotentialFailureXmlAdapter extends ExternalEntityXmlAdapter<PotentialFailure> {

    public ExternalPotentialFailureXmlAdapter() {
        super(PotentialFailure.class);
    }

    @Override
    protected Object[] getUriParameters(PotentialFailure entity) {
        // The id is the single URI parameter; a null entity throws NullPointerException.
        return new Object[] { entity.getId() };
    }
}
