/*
 * Gives access to a contact person's numeric id, name, first and last name, phone number and
 * address key. The name parts, phone number and address key also have setters.
 */
package de.calrabex.entities.contactperson;

import de.calrabex.common.CalrabexEntityLocal;

public interface ContactPersonLocal extends CalrabexEntityLocal {

  public int getId();

  public String getName();

  public String getFirstName();

  public void setFirstName(String firstName);

  public String getLastName();

  public void setLastName(String lastName);

  public String getPhoneNumber();

  public void setPhoneNumber(String phoneNumber);

  public AddressPK getAddressId();

  public void setAddressId(AddressPK addressId);
}
