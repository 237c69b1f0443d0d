/*
 * Read-only local view of a potential action, identified by a string id.
 */
package de.calrabex.entities.potentialaction;

import de.calrabex.common.CalrabexEntityLocal;

public interface PotentialActionLocal extends CalrabexEntityLocal {

    String getId();

    String getName();

    String getDesignation();
}
