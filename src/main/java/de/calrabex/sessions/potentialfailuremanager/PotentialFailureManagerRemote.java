/*
 * Remote search over potential failures by id, designation and category, returning
 * PotentialFailureResult rows. getCategories returns the category names as strings.
 */
package de.calrabex.sessions.potentialfailuremanager;

import de.calrabex.common.SearchException;
import de.calrabex.sessions.folder.FolderRemote;

import java.rmi.RemoteException;
import java.util.Collection;

public interface PotentialFailureManagerRemote extends FolderRemote {
    Collection<PotentialFailureResult> searchBy(String id, String designation, String category) throws SearchException, RemoteException;
    Collection<String> getCategories() throws FolderException, RemoteException;
}
