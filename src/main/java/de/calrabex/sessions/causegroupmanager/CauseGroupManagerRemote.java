/*
 * Folder remote view extended with a search by id and designation that returns typed cause group
 * rows.
 */
package de.calrabex.sessions.causegroupmanager;

import de.calrabex.common.SearchException;
import de.calrabex.sessions.folder.FolderRemote;

import java.rmi.RemoteException;
import java.util.Collection;

public interface CauseGroupManagerRemote extends FolderRemote {

    /**
    Additional Methods
    */
    public Collection<CauseGroupResult> searchBy (String id, String designation)
        throws SearchException, RemoteException;
}
