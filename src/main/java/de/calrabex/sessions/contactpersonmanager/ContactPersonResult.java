/*
 * Serializable search row for a contact person: the base Result keeps the key and name, and this
 * class adds a final phone number.
 */
package de.calrabex.sessions.contactpersonmanager;

import de.calrabex.common.search.Result;

import java.io.Serializable;

public class ContactPersonResult extends Result implements Serializable {
    private final String phoneNumber;
    public ContactPersonResult (Object pk, String name, String phoneNumber) {
      super(pk, name);
      this.phoneNumber = phoneNumber;
    }
    public final String getPhoneNumber () { return phoneNumber; }
}
