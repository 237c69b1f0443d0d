/*
 * Remote search session over persons. searchBy filters on user id and e-mail and returns
 * PersonResult rows.
 */
package de.calrabex.sessions.personmanager;

import de.calrabex.common.SearchException;
import de.calrabex.sessions.folder.FolderRemote;

import java.rmi.RemoteException;
import java.util.Collection;

public interface PersonManagerRemote extends FolderRemote {
    Collection<PersonResult> searchBy(String userId, String email) throws SearchException, RemoteException;
}
