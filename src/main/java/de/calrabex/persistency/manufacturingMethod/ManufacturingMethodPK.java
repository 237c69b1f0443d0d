package de.calrabex.persistency.manufacturingMethod;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Embedded key of a manufacturing method, held in column VBFERTID. The id field is package-private
 * because ManufacturingMethod reads it directly.
 */
@Embeddable
public final class ManufacturingMethodPK implements Serializable
{
  @Column(name = "VBFERTID")
  int id;

  /**
   * The id is returned as the hash, in line with equals on the id alone.
   */
  public final int hashCode()
  {
      // Equal keys share an id, so they always get the same hash.
      return this.id;
  }

  /**
   * JPA needs a no-argument constructor. The id stays 0 until it is set.
   */
  protected ManufacturingMethodPK() { super(); }

  /**
   * Used by the JPQL constructor expression in "ManufacturingMethod.listBindings".
   */
  public ManufacturingMethodPK(int id)
  {
      super();
      this.id = id;
  }

  public final boolean equals(Object other)
  {
      if(other instanceof ManufacturingMethodPK)
      {
          // Only the ids are compared. The class is final, so no subclass can make equals
          // asymmetric.
          return this.id == ((ManufacturingMethodPK) other).id;
      }

      return false;
  }

  public final String toString()
  {
      // Prints just the digits, so an id of 7 becomes "7".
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
