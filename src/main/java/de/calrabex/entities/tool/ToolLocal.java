/*
 * The local contract for a tool, exposing only its key id and designation.
 */
package de.calrabex.entities.tool;

import de.calrabex.common.CalrabexEntityLocal;

public interface ToolLocal extends CalrabexEntityLocal {

    public String getToolId();

    public String getDesignation();
}
