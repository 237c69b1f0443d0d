/*
 * Home interface for the failure class manager. It extends FolderHome and creates the remote
 * manager without a key.
 */
package de.calrabex.sessions.failureclassmanager;

import de.calrabex.sessions.folder.FolderHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public abstract interface FailureClassManagerHome extends FolderHome {
    abstract FailureClassManagerRemote create() throws RemoteException, CreateException;

}
