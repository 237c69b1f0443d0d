/*
 * Home for the contact person manager session; it extends the folder home with a create that
 * returns this manager's remote type.
 */
package de.calrabex.sessions.contactpersonmanager;

import de.calrabex.sessions.folder.FolderHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public interface ContactPersonManagerHome extends FolderHome {
    public ContactPersonManagerRemote create ()
        throws RemoteException, CreateException;
}
