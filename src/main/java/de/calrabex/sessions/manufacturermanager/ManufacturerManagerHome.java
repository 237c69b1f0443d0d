/*
 * Address manager home narrowed so its no-argument create yields the manufacturer manager remote
 * view.
 */
package de.calrabex.sessions.manufacturermanager;

import de.calrabex.sessions.addressmanager.AddressManagerHome;

public interface ManufacturerManagerHome extends AddressManagerHome {

    ManufacturerManagerRemote create()
            throws javax.ejb.CreateException,
                   java.rmi.RemoteException;
}
