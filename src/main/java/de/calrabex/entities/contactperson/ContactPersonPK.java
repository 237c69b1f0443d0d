/*
 * Composite embedded key of a contact person, made of an int person id and the string id of its
 * address, stored in columns VID_PERSON and ID_ADRESSE.
 */
package de.calrabex.entities.contactperson;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public final class ContactPersonPK implements Serializable {

  @Column(name = "VID_PERSON")
  private int id;
  @Column(name = "ID_ADRESSE")
  private String addressId;

  public ContactPersonPK() {
  }

  public ContactPersonPK(int id, String address) {
    this.id = id;
    this.addressId = address;
  }

  /**
   * Reads the public field of the AddressPK, so a null AddressPK fails here.
   */
  public ContactPersonPK(int id, AddressPK address) {
    this(id, address.addressId);
  }

  @Override
  public final int hashCode() {
    return this.addressId.hashCode() << (16) + this.id;
  }

  /**
   * Two keys are equal only when both the person id and the address id match. The hash is computed
   * from the same two fields, so equal keys hash alike.
   */
  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof ContactPersonPK) {
      ContactPersonPK pk = (ContactPersonPK) obj;
      return (this.addressId.equals(pk.addressId) && this.id == pk.id);
    }
    return false;
  }

  public final void setId(int id) {
    this.id = id;
  }

  public final int getId() {
    return this.id;
  }

  public final void setAddressId(String id) {
    this.addressId = id;
  }

  public final String getAddressId() {
    return this.addressId;
  }
}
