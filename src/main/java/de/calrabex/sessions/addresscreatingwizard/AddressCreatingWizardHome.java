/*
 * EJB home interface whose single create method returns an AddressCreatingWizardRemote, throwing
 * CreateException when creation fails.
 */
package de.calrabex.sessions.addresscreatingwizard;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AddressCreatingWizardHome extends EJBHome
{
	AddressCreatingWizardRemote create() throws RemoteException, CreateException;
	
} // AddressCreatingWizardHome
