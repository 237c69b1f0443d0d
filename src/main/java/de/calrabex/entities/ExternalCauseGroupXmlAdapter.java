package de.calrabex.entities;

import de.calrabex.entities.causegroup.CauseGroup;

/**
 * Marshals a CauseGroup reference as the URI of that CauseGroup.
 */
public class ExternalCauseGroupXmlAdapter extends ExternalEntityXmlAdapter<CauseGroup> {

    public ExternalCauseGroupXmlAdapter() {
        super(CauseGroup.class);
    }

    @Override
    protected Object[] getUriParameters(CauseGroup entity) {
        // The URI carries a single value, the cause group id.
        return new Object[] { entity.getCauseGroupId() };
    }
}
