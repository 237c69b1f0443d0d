/*
 * Remote EJB interface with one call: createAddress takes an address name and returns the
 * AddressPrimaryKey of the created address.
 */
package de.calrabex.sessions.addresscreatingwizard;

import de.calrabex.entities.address.AddressPrimaryKey;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBObject;

public interface AddressCreatingWizardRemote extends EJBObject
{
	
	public AddressPrimaryKey createAddress(String addressName) throws RemoteException, CreateException;
	
} // AddressCreatingWizardRemote
