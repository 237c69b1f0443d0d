package de.calrabex.sessions.addresseditor;

import de.calrabex.entities.address.AddressPrimaryKey;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;
import javax.naming.NamingException;

/**
 This is the home interface to provide access to the address editor session bean.
 */
public interface AddressEditorHome extends EJBHome
{
	/**
	 This method provides access to the remote address editor interface for the given address.
	 It does the same job as the constructor would do.
	 */
	public AddressEditorRemote create( AddressPrimaryKey addressPrimaryKey )
		throws CreateException, RemoteException, FinderException, NamingException;

} // AddressEditorHome
