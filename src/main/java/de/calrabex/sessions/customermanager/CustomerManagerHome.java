/*
 * Home for the customer manager session; it extends the address manager home with a create
 * returning the customer remote type.
 */
package de.calrabex.sessions.customermanager;

import de.calrabex.sessions.addressmanager.AddressManagerHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public interface CustomerManagerHome extends AddressManagerHome {
    public CustomerManagerRemote create ()
        throws CreateException, RemoteException;
}
