package de.calrabex.entities;

/**
 * Marshals a SamplingIntervalPlan reference as the URI of that SamplingIntervalPlan.
 */
public class ExternalSamplingIntervalPlanXmlAdapter extends ExternalEntityXmlAdapter<SamplingIntervalPlan> {

    public ExternalSamplingIntervalPlanXmlAdapter() {
        super(SamplingIntervalPlan.class);
    }

    @Override
    protected Object[] getUriParameters(SamplingIntervalPlan entity) {
        // One parameter, the plan's id; a null entity throws NullPointerException.
        return new Object[] { entity.getId() };
    }
}
