package de.calrabex.sessions.machinemanager;

import de.calrabex.sessions.folder.FolderHome;

/**
 * <p>The home view of the <code>MachineManagerRemote</code>.</p>
 */
public interface MachineManagerHome extends FolderHome {

    /**
     * <p>Creator method. Accepts no arguments.
     * @return a handle to an instance of the <code>MachineManagerRemote</code>
     * object.
     * @throws javax.ejb.CreateException on any error encountered.
     * @throws java.rmi.RemoteException on any remote error encountered.
     */
    MachineManagerRemote create()
            throws javax.ejb.CreateException,
                   java.rmi.RemoteException;
}
