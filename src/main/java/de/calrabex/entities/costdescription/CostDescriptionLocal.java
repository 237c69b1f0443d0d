/*
 * Exposes a cost description's text with a setter, the locking user as a string, and the typed
 * primary key.
 */
package de.calrabex.entities.costdescription;

import de.calrabex.common.CalrabexEntityLocal;

public interface CostDescriptionLocal extends CalrabexEntityLocal {

  public String getDescription();

  public void setDescription(String securedDescription);

  public String getLockingUser();

  public CostDescriptionPrimaryKey getPrimaryKey();
}
