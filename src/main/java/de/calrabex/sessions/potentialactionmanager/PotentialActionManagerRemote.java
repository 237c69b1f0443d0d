/*
 * Remote search over potential actions by designation and id. searchBy returns a raw Collection,
 * so callers must cast its elements.
 */
package de.calrabex.sessions.potentialactionmanager;

import de.calrabex.common.SearchException;
import de.calrabex.sessions.folder.FolderRemote;

import java.rmi.RemoteException;
import java.util.Collection;

public interface PotentialActionManagerRemote extends FolderRemote {
    public Collection searchBy(String designation, String id) throws SearchException, RemoteException;
}
