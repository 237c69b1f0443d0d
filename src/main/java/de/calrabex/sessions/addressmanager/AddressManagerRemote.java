package de.calrabex.sessions.addressmanager;

import de.calrabex.common.SearchException;
import de.calrabex.sessions.folder.FolderRemote;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 Remote interface that provides all functions implemented by this bean.
 */
public interface AddressManagerRemote extends FolderRemote
{
	/**
	 * Searches addresses by the named criterion and value, returning one result per match;
	 * failures in the search are reported as SearchException.
	 */
	public Collection<AddressResult> searchBy( String critParameter, String value )
		throws RemoteException, SearchException;

} // AddressManagerRemote
