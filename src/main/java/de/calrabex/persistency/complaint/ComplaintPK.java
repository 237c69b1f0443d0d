/*
 * Embeddable primary key that identifies a complaint by its int number alone. Equality, hash code
 * and string form all come from that number, so two keys holding 42 are equal, hash to 42 and
 * print "42".
 */
package de.calrabex.persistency.complaint;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public final class ComplaintPK implements Serializable {

  public ComplaintPK( final int number ) {
    super();

    this.number = number;
  }

  /**
   * Leaves number at 0; JPA needs a no-argument constructor to instantiate the embeddable.
   */
  public ComplaintPK() {
    super();
  }

  @Override
  public final int hashCode() {
    return number;
  }

  @Override
  public final boolean equals( final Object object ) {
    if ( object instanceof ComplaintPK ) return number == ( ( ComplaintPK ) object ).number;

    return false;
  }

  @Override
  public final String toString() {
    return Integer.toString( number );
  }

  public final void setNumber( final int number ) {
    this.number = number;
  }

  public final int getNumber() {
    return number;
  }

  private int number;
}
