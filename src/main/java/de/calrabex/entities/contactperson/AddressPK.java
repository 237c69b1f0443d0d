/*
 * Wraps an address id in a public field, which ContactPersonPK reads directly.
 */
package de.calrabex.entities.contactperson;

import java.io.Serializable;

public final class AddressPK implements Serializable {

  public String addressId = null;

  protected AddressPK() {
  }

  public AddressPK(String addressId) {
    this.addressId = addressId;
  }
}
