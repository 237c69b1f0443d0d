/*
 * EJB home that clients call create on to obtain a remote tool-manager session, also inheriting
 * the folder-home contract.
 */
package de.calrabex.sessions.toolmanager;

import de.calrabex.sessions.folder.FolderHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ToolManagerHome extends FolderHome, EJBHome {

    public ToolManagerRemote create()
            throws CreateException, RemoteException;
}
