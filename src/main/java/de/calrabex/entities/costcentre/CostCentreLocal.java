/*
 * Read-only view of a cost centre that exposes its id, name, designation and typed primary key.
 */
package de.calrabex.entities.costcentre;

import de.calrabex.common.CalrabexEntityLocal;

public interface CostCentreLocal extends CalrabexEntityLocal {

  public String getId();

  public String getName();

  public String getDesignation();

  public CostCentrePrimaryKey getPrimaryKey();
}
