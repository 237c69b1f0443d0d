package de.calrabex.entities;

import de.calrabex.entities.machine.Machine;

/**
 * Marshals a Machine reference as the URI of that Machine.
 */
public class ExternalMachineXmlAdapter extends ExternalEntityXmlAdapter<Machine> {

    public ExternalMachineXmlAdapter() {
        super(Machine.class);
    }

    @Override
    protected Object[] getUriParameters(Machine entity) {
        // The URI uses getMachineId rather than getId and carries that single value.
        return new Object[] { entity.getMachineId() };
    }
}
