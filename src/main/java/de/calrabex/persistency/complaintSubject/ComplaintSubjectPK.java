/*
 * Embeddable primary key for a complaint subject, made of the owning complaint's number only.
 * Equality, hash code and string form derive from that number, so a subject key and a complaint
 * key with the same number print alike.
 */
package de.calrabex.persistency.complaintSubject;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public final class ComplaintSubjectPK implements Serializable {
  public ComplaintSubjectPK( final int complaintNumber ) {
    super();

    this.complaintNumber = complaintNumber;
  }

  /**
   * Leaves complaintNumber at 0; JPA uses this no-argument constructor to instantiate the key.
   */
  public ComplaintSubjectPK() {
    super();
  }

  @Override
  public final int hashCode() {
    return complaintNumber;
  }

  @Override
  public final boolean equals( final Object object ) {
    if ( object instanceof ComplaintSubjectPK ) return complaintNumber == ( ( ComplaintSubjectPK ) object ).complaintNumber;

    return false;
  }

  @Override
  public final String toString() {
    return Integer.toString( complaintNumber );
  }

  public final void setComplaintNumber( final int complaintNumber ) {
    this.complaintNumber = complaintNumber;
  }

  public final int getComplaintNumber() {
    return complaintNumber;
  }

  /**
   * Mapped with insertable and updatable set to false, so inserts and updates do not write the
   * complaintNumber column from this field.
   */
  @Column( name = "complaintNumber", insertable = false, updatable = false )
  private int complaintNumber;
}
