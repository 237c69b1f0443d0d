/*
 * Serializable search hit for an escalation plan. The base Result keeps the primary key and name,
 * and this class adds the description.
 */
package de.calrabex.sessions.escalationplanmanager;

import de.calrabex.common.search.Result;

import java.io.Serializable;

public class EscalationPlanResult
extends Result
implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String description;

  /**
   * primKey and name go to the Result constructor, and only desc is stored here.
   */
  public EscalationPlanResult(Object primKey, String name, String desc)
  {
    super(primKey, name);
    this.description = desc;
  }

  public String getDescription()
  {
    return this.description;
  }
}
