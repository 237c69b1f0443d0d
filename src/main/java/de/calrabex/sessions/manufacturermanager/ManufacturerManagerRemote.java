/*
 * Address manager remote view reused for manufacturers without added methods.
 */
package de.calrabex.sessions.manufacturermanager;

import de.calrabex.sessions.addressmanager.AddressManagerRemote;

public interface ManufacturerManagerRemote extends AddressManagerRemote {

}
