/*
 * Folder remote view extended with a search by id and designation that returns typed cost centre
 * rows.
 */
package de.calrabex.sessions.costcentremanager;

import de.calrabex.common.SearchException;
import de.calrabex.sessions.folder.FolderRemote;

import java.rmi.RemoteException;
import java.util.Collection;

public interface CostCentreManagerRemote extends FolderRemote {

    /**
    Additional Methods
    */
    public Collection<CostCentreResult> searchBy (String id, String designation)
        throws SearchException, RemoteException;
}
