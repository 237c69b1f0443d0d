/*
 * Embeddable primary key for a cause, wrapping one int id. equals and hashCode depend only on that
 * id, and toString yields its decimal text.
 */
package de.calrabex.persistency.cause;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public final class CausePK implements Serializable
{
  private int id;

  public final int hashCode()
  {
      return this.id;
  }

  /**
   * The persistence provider needs a no-argument constructor to create embeddable instances.
   */
  protected CausePK() { super(); }

  public CausePK(int id)
  {
      super();
      this.id = id;
  }

  public final boolean equals(Object other)
  {
      if(other instanceof CausePK)
      {
          return this.id == ((CausePK) other).id;
      }

      return false;
  }

  public final String toString()
  {
      return Integer.toString(this.id);
  }

  public final void setId(int id)
  {
      this.id = id;
  }

  public final int getId()
  {
      return this.id;
  }
}
