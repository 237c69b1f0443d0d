/*
 * Home interface whose no-argument create returns a remote person manager search session.
 */
package de.calrabex.sessions.personmanager;

import de.calrabex.sessions.folder.FolderHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public interface PersonManagerHome extends FolderHome {
    PersonManagerRemote create() throws CreateException, RemoteException;
}
