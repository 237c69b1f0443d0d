package de.calrabex.entities;

/**
 * Marshals a MeasureGroup reference as the URI of that MeasureGroup.
 */
public class ExternalMeasureGroupXmlAdapter extends ExternalEntityXmlAdapter<MeasureGroup> {

    public ExternalMeasureGroupXmlAdapter() {
        super(MeasureGroup.class);
    }

    @Override
    protected Object[] getUriParameters(MeasureGroup entity) {
        // The one id written here becomes the reactionPlan attribute of a characteristic.
        return new Object[] { entity.getId() };
    }
}
