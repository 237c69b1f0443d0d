/*
 * Tool search hit that adds a designation to the key and name kept by Result.
 */
package de.calrabex.sessions.toolmanager;

import de.calrabex.common.search.Result;

import java.io.Serializable;

public class ToolResult extends Result implements Serializable {

    private final String designation;

    public ToolResult(Object key, String name, String designation) {
        super(key, name);
        this.designation = designation;
    }

    /**
     * Exposes the inherited name as the tool id; no separate id field is stored.
     */
    public final String getId() {
        return getName();
    }

    public final String getDesignation() {
        return designation;
    }
}
