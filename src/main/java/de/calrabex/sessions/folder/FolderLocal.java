package de.calrabex.sessions.folder;

/**
 * Local view of a folder; the same operations as FolderRemote without RemoteException, reusing
 * that interface's exception and pair types.
 */
public interface FolderLocal extends javax.ejb.EJBLocalObject {

    /**
     * Gets a collection of name/primary key pair objects, all the items in the
     * folder. The collection contains one element per folder item.
     *
     * @return collection of name/primary key pairs
     */
    java.util.Collection<de.calrabex.sessions.folder.FolderRemote.NamePrimaryKeyPair> getNames()
            throws FolderRemote.FolderException;

    /**
     * Looks up the key of the folder item with the given name.
     */
    Object getPrimaryKey(String name) throws FolderRemote.FolderException;

    /**
     * Creates an item without a value object and returns its primary key.
     */
    Object createFolderItem() throws FolderRemote.FolderException;

    Object createFolderItem(Object valueObject) throws FolderRemote.FolderException;

    /**
     * Takes a primary key as returned by createFolderItem or found in getNames.
     */
    void removeFolderItem(Object pk) throws FolderRemote.FolderException;

    /**
     * Get a collection of corresponding value objects for the supplied primary
     * keys. The value objects must be of the same type.
     *
     */
    Object[] getValueObjects(Object[] primaryKeys) throws javax.ejb.FinderException;

    /**
     * Get the class of the value object of the entity items.
     *
     */
    java.lang.Class getValueObjectClass();
}
