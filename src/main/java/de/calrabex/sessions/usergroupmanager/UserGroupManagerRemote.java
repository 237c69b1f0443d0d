/*
 * Remote user-group session contract: folder operations plus a lookup of groups by id that returns
 * UserGroupResult entries.
 */
package de.calrabex.sessions.usergroupmanager;

import de.calrabex.common.SearchException;
import de.calrabex.sessions.folder.FolderRemote;

import java.rmi.RemoteException;
import java.util.Collection;

public interface UserGroupManagerRemote extends FolderRemote {

    public Collection<UserGroupResult> searchBy(String groupId)
        throws SearchException, RemoteException;

}
