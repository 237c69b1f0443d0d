/*
 * Wraps a single tool id in an immutable, serializable object; the constructor stores it as given
 * and getToolId returns it.
 */
package de.calrabex.sessions.toolmanager;

import java.io.Serializable;

public final class MinInformationToolValueObject implements Serializable {
    private final String toolId;
    
    public MinInformationToolValueObject(final String toolId) {
        super();
        this.toolId = toolId;
    }
    public final String getToolId() {
        return toolId;
    }
}
