/*
 * Embedded string key for cause groups, stored in column ID_FEHLERURSACHENGRUPPE.
 */
package de.calrabex.entities.causegroup;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public final class CauseGroupPrimaryKey implements Serializable {

  @Column(name = "ID_FEHLERURSACHENGRUPPE")
  private String id;

  /**
   * JPA needs this constructor to instantiate the embeddable, and id stays null until it is set.
   */
  public CauseGroupPrimaryKey() {
  }

  public CauseGroupPrimaryKey(String id) {
    this.id = id;
  }

  /**
   * Hash and equality both depend only on id, so two keys holding the same id string are
   * interchangeable.
   */
  @Override
  public final int hashCode() {
    return this.id.hashCode();
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof CauseGroupPrimaryKey) {
      return this.id.equals(((CauseGroupPrimaryKey) obj).id);
    }

    return false;
  }

  public final void setCauseGroupId(String id) {
    this.id = id;
  }

  public final String getCauseGroupId() {
    return this.id;
  }
}
