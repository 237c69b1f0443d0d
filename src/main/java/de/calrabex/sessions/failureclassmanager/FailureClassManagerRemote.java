/*
 * Remote interface of the failure class manager. It inherits the folder operations and adds a
 * search by id and designation.
 */
package de.calrabex.sessions.failureclassmanager;

import de.calrabex.common.SearchException;
import de.calrabex.sessions.folder.FolderRemote;

import java.rmi.RemoteException;
import java.util.Collection;

public abstract interface FailureClassManagerRemote extends FolderRemote {
    public abstract Collection<FailureClassResult> searchBy(String id, String designation) throws SearchException, RemoteException;

}
