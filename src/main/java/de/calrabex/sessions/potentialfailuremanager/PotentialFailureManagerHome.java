/*
 * Home interface whose no-argument create returns a remote potential failure search session. It
 * extends the folder home.
 */
package de.calrabex.sessions.potentialfailuremanager;

import de.calrabex.sessions.folder.FolderHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public interface PotentialFailureManagerHome extends FolderHome {
    PotentialFailureManagerRemote create() throws CreateException, RemoteException;
}
