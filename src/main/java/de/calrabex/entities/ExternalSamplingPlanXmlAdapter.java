package de.calrabex.entities;

/**
 * Marshals a SamplingPlan reference as the URI of that SamplingPlan.
 */
public class ExternalSamplingPlanXmlAdapter extends ExternalEntityXmlAdapter<SamplingPlan> {

    public ExternalSamplingPlanXmlAdapter() {
        super(SamplingPlan.class);
    }

    @Override
    protected Object[] getUriParameters(SamplingPlan entity) {
        // Only the id is passed; null input throws NullPointerException.
        return new Object[] { entity.getId() };
    }
}
