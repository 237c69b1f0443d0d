/*
 * Remote contract for looking up person groups. searchBy returns result rows matched on group id
 * and description, while findByName and findById each return a full PersonGroupDTO.
 */
package de.calrabex.sessions.persongroup;

import de.calrabex.common.SearchException;
import de.calrabex.entities.persongroup.PersonGroupDTO;
import de.calrabex.sessions.folder.FolderRemote;

import java.rmi.RemoteException;
import java.util.Collection;

public interface PersonGroupSessionRemote extends FolderRemote {
    Collection<PersonGroupResult> searchBy(String groupId, String description) throws SearchException, RemoteException;
    PersonGroupDTO findByName(String name) throws SearchException, RemoteException;
    PersonGroupDTO findById(int id) throws SearchException, RemoteException;
}
