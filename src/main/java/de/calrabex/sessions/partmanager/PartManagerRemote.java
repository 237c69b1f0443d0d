package de.calrabex.sessions.partmanager;

import de.calrabex.sessions.folder.FolderRemote;

import java.io.Serializable;

/**
 * The remote view of the <code>PartManagerBean</code>.
 */
public interface PartManagerRemote extends FolderRemote {

    /**
     * Search the parts that were given into the QP-SYS system by their name and version or designation. It is possible
     * to use wild cards <code>%</code> and
     * <code>_</code> in order to match more names or designations.
     *
     * @param name the name of the part the users is looking for. It is also possible to use wild cards <code>%</code>
     * and <code>_</code> in order to match more names of the used for the search.
     * @param version the version of the part the users is looking for. It is also possible to use wild cards
     * <code>%</code> and <code>_</code> in order to match more names of the used for the search.
     * @param designation the designation of the part the user is looking for. It is also possible to use wild cards
     * <code>%</code> and
     * <code>_</code> in order to match more names of the used for the search.
     * @return collection of all parts which are registered in the QP-SYS system and their names or/and designations
     * correspond to the given parameters.
     * @throws de.calrabex.common.SearchException in case the search criteria are invalid.
     * @throws java.rmi.RemoteException on any remote error encountered.
     */
    java.util.Collection<PartResult> searchBy(String name, String version, String designation, String family)
            throws de.calrabex.common.SearchException,
                   java.rmi.RemoteException;

    /**
     * A min information object for the part. Contains miniml information about the part objects.
     */
    public static final class MinInformationValueObject implements Serializable {

        /**
         * The three fields are set once in the constructor and cannot change afterwards.
         */
        private final String name;

        private final String version;

        private final String designation;

        /**
         * Arguments are stored as given; nothing here rejects null or empty strings.
         */
        public MinInformationValueObject(String name, String version, String designation) {
            this.name = name;
            this.version = version;
            this.designation = designation;
        }

        /**
         * Get the name of the part.
         *
         * @return a value of type 'String'
         */
        public final String getName() {
            return name;
        }

        /**
         * Get the version of the part.
         *
         * @return a value of type 'String'
         */
        public final String getVersion() {
            return version;
        }

        /**
         * Get the designation of the part.
         *
         * @return a value of type 'String'
         */
        public final String getDesignation() {
            return designation;
        }
    }
}
