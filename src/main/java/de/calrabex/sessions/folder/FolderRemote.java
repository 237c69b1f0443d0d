package de.calrabex.sessions.folder;

/**
 * Remote view of a folder, a set of named items addressed by primary key.
 */
public interface FolderRemote extends javax.ejb.EJBObject {

    /**
     * Gets a collection of name/primary key pair objects, all the items in the
     * folder. The collection contains one element per folder item.
     *
     * @return collection of name/primary key pairs
     */
    java.util.Collection<NamePrimaryKeyPair> getNames()
            throws FolderException, java.rmi.RemoteException;

    /**
     * Resolves one item name to its primary key.
     */
    Object getPrimaryKey(String name) throws FolderException,
            java.rmi.RemoteException;

    Object createFolderItem() throws FolderException,
            java.rmi.RemoteException;

    Object createFolderItem(Object valueObject) throws FolderException,
            java.rmi.RemoteException;

    /**
     * The key is an untyped Object, so a key of the wrong entity type is not caught at compile
     * time.
     */
    void removeFolderItem(Object pk) throws FolderException,
            java.rmi.RemoteException;

    /**
     * Get a collection of corresponding value objects for the supplied primary
     * keys. The value objects must be of the same type.
     *
     */
    Object[] getValueObjects(Object[] primaryKeys) throws javax.ejb.FinderException, java.rmi.RemoteException;

    /**
     * Get the class of the value object of the entity items.
     *
     */
    java.lang.Class getValueObjectClass() throws java.rmi.RemoteException;

    /**
     * Both fields travel over RMI, so the primary key object must be serializable too for the pair
     * to serialize.
     */
    public static final class NamePrimaryKeyPair implements java.io.Serializable {

        private final String name;

        private final Object pk;

        public NamePrimaryKeyPair(String name, Object pk) {
            this.name = name;
            this.pk = pk;
        }

        public final String getName() {
            return name;
        }

        public final Object getPrimaryKey() {
            return pk;
        }
    }

    /**
     * Checked exception shared by the local and remote folder views; the cause constructors keep
     * the underlying error for the caller.
     */
    public static class FolderException extends java.lang.Exception {

        public FolderException() {
            super();
        }

        public FolderException(Throwable cause) {
            super(cause);
        }

        public FolderException(String msg) {
            super(msg);
        }

        public FolderException(String msg, Throwable cause) {
            super(msg, cause);
        }
    }

    /**
     * Immutable name and designation pair; it crosses the remote interface and so must stay
     * serializable.
     */
    public static class DefaultDisplayableValueObject implements java.io.Serializable {

        private final String name;
        private final String designation;

        public DefaultDisplayableValueObject(String name, String designation) {
            this.name = name;
            this.designation = designation;
        }

        public final String getName() {
            return name;
        }

        public final String getDesignation() {
            return designation;
        }
    }
}
