package de.calrabex.entities;

import de.calrabex.entities.tool.Tool;

/**
 * Marshals a Tool reference as the URI of that Tool.
 */
public class ExternalToolXmlAdapter extends ExternalEntityXmlAdapter<Tool> {

    public ExternalToolXmlAdapter() {
        super(Tool.class);
    }

    @Override
    protected Object[] getUriParameters(Tool entity) {
        // Uses getToolId, not getId, as the single URI parameter.
        return new Object[] { entity.getToolId() };
    }
}
