/*
 * Folder remote view extended with a single free-text search that returns typed cost description
 * rows.
 */
package de.calrabex.sessions.costdescriptionmanager;

import de.calrabex.common.SearchException;
import de.calrabex.sessions.folder.FolderRemote;

import java.rmi.RemoteException;
import java.util.Collection;

public interface CostDescriptionManagerRemote extends FolderRemote {

    /**
    Additional Methods
    */
    public Collection<CostDescriptionResult> searchBy (String text)
        throws SearchException, RemoteException;
}
