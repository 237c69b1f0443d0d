package de.calrabex.persistency.clarification;

import java.io.Serializable;

import javax.persistence.Embeddable;

/**
 * Embedded key of a clarification: a plain int id (column ID). The public no-argument
 * constructor is there for the persistence provider, for Clarification, which sets the id
 * afterwards, and for the XML form of the key as the reference of a task or appointment.
 */
@Embeddable
public final class ClarificationPK implements Serializable
{
  private int id;

  /**
   * The id is returned as the hash, in line with equals on the id alone.
   */
  public final int hashCode()
  {
      return this.id;
  }

  public ClarificationPK() { super(); }

  public final boolean equals(Object other)
  {
      // instanceof is false for null, so equals(null) returns false without a separate check.
      if(other instanceof ClarificationPK)
      {
          return this.id == ((ClarificationPK) other).id;
      }

      return false;
  }

  public final String toString()
  {
      // The bare id, for example 42 gives "42".
      return Integer.toString(this.id);
  }

  public final void setId(int id)
  {
      // hashCode is the id, so changing the id of a key held in a hash-based collection breaks its
      // lookup.
      this.id = id;
  }

  public final int getId()
  {
      return this.id;
  }
}
