package de.calrabex.sessions.machinemanager;

import de.calrabex.sessions.folder.FolderRemote;

/**
 * <p>The remote view of the <code>MachineManagerBean</code>.
 */
public interface MachineManagerRemote extends FolderRemote {

    /**
     * <p>Search the machines that were given into the QP-SYS system by their
     * name or designation. It is possible to use wild cards <code>%</code>
     * and <code>_</code> in order to match more names or designations.
     * @param name the name of the machine the users is looking for. It is also
     * possible to use wild cards <code>%</code> and <code>_</code> in order to
     * match more names of the used for the search.
     * @param designation the designation of the machine the user is looking
     * for. It is also possible to use wild cards <code>%</code> and
     * <code>_</code> in order to match more names of the used for the search.
     * @return collection of all machine which are registered in the QP-SYS
     * system and their names or/and designations correspond to the given
     * parameters.
     * @throws de.calrabex.common.SearchException in case the search criteria are
     * invalid.
     * @throws java.rmi.RemoteException on any remote error encountered.
     */
    java.util.Collection<MachineResult> searchBy(String name, String designation)
            throws de.calrabex.common.SearchException,
                   java.rmi.RemoteException;
}
