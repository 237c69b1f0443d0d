/*
 * Home for the cost centre manager session; it extends the folder home with a create that returns
 * this manager's remote type.
 */
package de.calrabex.sessions.costcentremanager;

import de.calrabex.sessions.folder.FolderHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public interface CostCentreManagerHome extends FolderHome {
    public CostCentreManagerRemote create ()
        throws CreateException, RemoteException;
}
