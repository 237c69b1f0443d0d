/*
 * Remote interface adding no methods to AddressManagerRemote.
 */
package de.calrabex.sessions.suppliermanager;

import de.calrabex.sessions.addressmanager.AddressManagerRemote;

public interface SupplierManagerRemote extends AddressManagerRemote {

}
