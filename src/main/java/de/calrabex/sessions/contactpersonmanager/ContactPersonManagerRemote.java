package de.calrabex.sessions.contactpersonmanager;

import de.calrabex.entities.contactperson.ContactPersonPK;
import de.calrabex.sessions.folder.FolderRemote;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Collection;

/**
 * The remote view of the <code>ContactPersonManagerBean</code>.
 */
public interface ContactPersonManagerRemote extends FolderRemote {

    /**
     * Searches contact persons by first and last name.
     */
    public Collection<ContactPersonResult> searchBy(String firstName, String lastName)
            throws RemoteException;

    /**
     * Returns the main values of the contact person with the given key.
     */
    public MainValues getMainValues(ContactPersonPK pk)
            throws RemoteException;

    /**
     * Immutable, serializable carrier of the main values of a contact person, so it can cross the
     * remote boundary; it is also the value object class of this folder.
     */
    public static final class MainValues implements Serializable {

        /**
         * All three fields are final and set only by the constructor, so an instance never changes
         * once built.
         */
        private final String firstName;

        private final String lastName;

        private final String phoneNumber;

        /**
         * Arguments are stored as given; null is not rejected.
         */
        public MainValues(String firstName, String lastName, String phoneNumber) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.phoneNumber = phoneNumber;
        }

        /**
         * Getters return the stored references directly; any of them is null if null was passed to
         * the constructor.
         */
        public final String getFirstName() {
            return firstName;
        }

        public final String getLastName() {
            return lastName;
        }

        public final String getPhoneNumber() {
            return phoneNumber;
        }
    }
}
