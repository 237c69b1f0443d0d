package de.calrabex.sessions.ordermanager;

import de.calrabex.sessions.folder.FolderHome;

/**
 * The home view of the <code>OrderManagerRemote</code>.
 */
public interface OrderManagerHome extends FolderHome {

    /**
     * Creator method.
     *
     * @return a handle to an instance of the <code>OrderManagerRemote</code> object.
     * @throws javax.ejb.CreateException
     * on any error encountered.
     * @throws java.rmi.RemoteException
     * on any remote error encountered.
     */
    OrderManagerRemote create()
            throws javax.ejb.CreateException, java.rmi.RemoteException;
}
