/*
 * Home for the cost description manager session; it extends the folder home with a create that
 * returns this manager's remote type.
 */
package de.calrabex.sessions.costdescriptionmanager;

import de.calrabex.sessions.folder.FolderHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public interface CostDescriptionManagerHome extends FolderHome {
    public CostDescriptionManagerRemote create ()
        throws CreateException, RemoteException;
}
