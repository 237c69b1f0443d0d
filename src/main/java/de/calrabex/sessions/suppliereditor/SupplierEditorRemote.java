/*
 * Remote interface that extends the address editor with two supplier flags, supplies wares and
 * supplies resources. Each flag has a getter and a setter, and both setters may throw
 * ReadOnlyException.
 */
package de.calrabex.sessions.suppliereditor;

import de.calrabex.persistency.messageObjects.ReadOnlyException;
import de.calrabex.sessions.addresseditor.AddressEditorRemote;

import java.rmi.RemoteException;

public interface SupplierEditorRemote extends AddressEditorRemote {

	public boolean getSuppliesWares() throws RemoteException;

	public void setSuppliesWares(final boolean suppliesWares) throws RemoteException, ReadOnlyException;

	public boolean getSuppliesResources() throws RemoteException;

	public void setSuppliesResources(final boolean suppliesResources)
			throws RemoteException, ReadOnlyException;
}
