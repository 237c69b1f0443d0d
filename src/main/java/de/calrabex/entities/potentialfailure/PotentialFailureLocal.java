package de.calrabex.entities.potentialfailure;

import de.calrabex.common.CalrabexEntityLocal;

/**
 * Read-only local view of a potential failure: its id, name, designation and category.
 */
public interface PotentialFailureLocal extends CalrabexEntityLocal {

    String getId();

    String getName();

    String getDesignation();

    String getCategory();
}
