/*
 * Home for the cause group manager session; it extends the generic folder home and adds a create
 * returning this manager's remote type.
 */
package de.calrabex.sessions.causegroupmanager;

import de.calrabex.sessions.folder.FolderHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public interface CauseGroupManagerHome extends FolderHome {
    public CauseGroupManagerRemote create ()
        throws CreateException, RemoteException;
}
