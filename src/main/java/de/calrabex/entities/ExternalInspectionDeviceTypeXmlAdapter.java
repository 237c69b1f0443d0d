package de.calrabex.entities;

/**
 * Marshals a InspectionDeviceType reference as the URI of that InspectionDeviceType.
 */
public class ExternalInspectionDeviceTypeXmlAdapter extends ExternalEntityXmlAdapter<InspectionDeviceType> {

    public ExternalInspectionDeviceTypeXmlAdapter() {
        super(InspectionDeviceType.class);
    }

    @Override
    protected Object[] getUriParameters(InspectionDeviceType entity) {
        // The one id written here becomes the inspectionDeviceType attribute of a control plan
        // characteristic.
        return new Object[] { entity.getId() };
    }
}
