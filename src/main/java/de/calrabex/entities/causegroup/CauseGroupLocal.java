/*
 * Gives read access to a cause group's id and designation on top of the common entity interface.
 */
package de.calrabex.entities.causegroup;

import de.calrabex.common.CalrabexEntityLocal;

public interface CauseGroupLocal extends CalrabexEntityLocal {

  public String getCauseGroupId();

  public String getDesignation();
}
