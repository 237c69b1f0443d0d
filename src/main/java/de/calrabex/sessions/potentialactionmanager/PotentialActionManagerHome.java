/*
 * Home interface whose no-argument create returns a remote potential action search session. It
 * builds on the folder home.
 */
package de.calrabex.sessions.potentialactionmanager;

import de.calrabex.sessions.folder.FolderHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public interface PotentialActionManagerHome extends FolderHome {
    PotentialActionManagerRemote create() throws CreateException, RemoteException;
}
