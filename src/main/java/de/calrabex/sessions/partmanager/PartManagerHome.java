package de.calrabex.sessions.partmanager;

import de.calrabex.sessions.folder.FolderHome;

/**
 * The home view of the <code>PartManagerRemote</code>.
 */
public interface PartManagerHome extends FolderHome {

    /**
     * Creator method.
     *
     * @return a handle to an instance of the <code>PartManagerRemote</code> object.
     * @throws javax.ejb.CreateException on any error encountered.
     * @throws java.rmi.RemoteException on any remote error encountered.
     */
    PartManagerRemote create()
            throws javax.ejb.CreateException,
                   java.rmi.RemoteException;
}
