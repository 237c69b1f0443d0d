/*
 * Home interface extending AddressManagerHome with a create() whose return type is narrowed to
 * SupplierManagerRemote.
 */
package de.calrabex.sessions.suppliermanager;

import de.calrabex.sessions.addressmanager.AddressManagerHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public interface SupplierManagerHome extends AddressManagerHome {
    public SupplierManagerRemote create() throws CreateException, RemoteException;
}
