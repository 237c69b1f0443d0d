/*
 * Serializable search hit for a failure class. The id is stored in the base Result as its name,
 * and the designation is kept here.
 */
package de.calrabex.sessions.failureclassmanager;

import de.calrabex.common.search.Result;

import java.io.Serializable;

public class FailureClassResult
extends Result
implements Serializable
{
  private final String designation;

  public FailureClassResult(Object primKey, String id, String designation)
  {
    super(primKey, id);
    this.designation = designation;
  }

  /**
   * Reads the id back through getName, because the constructor passed it to super as the name.
   */
  public final String getId()
  {
    return getName();
  }

  public final String getDesignation()
  {
    return this.designation;
  }
}
