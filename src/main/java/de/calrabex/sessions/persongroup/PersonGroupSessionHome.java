/*
 * Home interface whose no-argument create returns a remote person group search session. It extends
 * the folder home.
 */
package de.calrabex.sessions.persongroup;

import de.calrabex.sessions.folder.FolderHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public interface PersonGroupSessionHome extends FolderHome {
    PersonGroupSessionRemote create() throws CreateException, RemoteException;
}
