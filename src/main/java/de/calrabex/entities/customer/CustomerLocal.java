/*
 * Local interface for customers that adds no members of its own to AddressLocal.
 */
package de.calrabex.entities.customer;

import de.calrabex.entities.address.AddressLocal;

public interface CustomerLocal extends AddressLocal {
}
