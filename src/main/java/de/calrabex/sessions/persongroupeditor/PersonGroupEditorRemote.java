/*
 * Remote editor for one person group and its group users. The group's name, description and
 * locking user are read and set here; load returns a PersonGroupDTO and save writes the edits.
 * Group users are addressed by GroupUserPK: keys come from getGroupUserPrimaryKeys or
 * addNewGroupUser, and through that key each user can be locked, unlocked, read, changed or
 * removed.
 */
package de.calrabex.sessions.persongroupeditor;

import de.calrabex.common.NameExistsException;
import de.calrabex.common.OwnNoSuchObjectLocalException;
import de.calrabex.entities.groupuser.GroupUserPK;
import de.calrabex.entities.persongroup.PersonGroupDTO;
import de.calrabex.entities.persongroup.PersonGroupPrimaryKey;
import de.calrabex.persistency.messageObjects.ReadOnlyException;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.naming.NamingException;

public interface PersonGroupEditorRemote extends javax.ejb.EJBObject {

    /**
     * Declares ReadOnlyException, so a lock request can be refused. The setters for description,
     * locking user and group user id declare the same exception.
     */
    void lockGroup(PersonGroupPrimaryKey key) throws ReadOnlyException, RemoteException;
    void unlockGroup(PersonGroupPrimaryKey key) throws RemoteException;
    String getName() throws RemoteException;
    void setName(String name) throws RemoteException;
    /**
     * Reports an existing name by throwing NameExistsException rather than by returning a flag.
     */
    void groupNameExists(String groupName) throws RemoteException, NameExistsException, OwnNoSuchObjectLocalException;
    String getDescription() throws java.rmi.RemoteException;
    void setDescription(String description) throws java.rmi.RemoteException, ReadOnlyException;
    void setLockingUser(String lockingUser) throws RemoteException, ReadOnlyException;
    
    String getLockingUser() throws RemoteException;
    String getGroupUserLockingUser(GroupUserPK primaryKey) throws RemoteException, de.calrabex.common.OwnNoSuchObjectLocalException;

    PersonGroupDTO load() throws java.rmi.RemoteException;
    void save() throws java.rmi.RemoteException;
    
    void unlockGroupUser(GroupUserPK primaryKey) throws RemoteException;
    void lockGroupUser(GroupUserPK primaryKey) throws ReadOnlyException, RemoteException;
    /**
     * Takes a parent group key as a parameter, separate from the key passed to the home's create.
     */
    Collection<GroupUserPK> getGroupUserPrimaryKeys(final PersonGroupPrimaryKey parentPK) throws java.rmi.RemoteException, de.calrabex.common.OwnNoSuchObjectLocalException;
    String getDesignationForUser(final String userId) throws java.rmi.RemoteException, de.calrabex.common.OwnNoSuchObjectLocalException;
    String getGroupUserId(GroupUserPK primaryKey) throws RemoteException, OwnNoSuchObjectLocalException;
    void setGroupUserId(GroupUserPK primaryKey, String userId) throws RemoteException, ReadOnlyException, OwnNoSuchObjectLocalException;
    
    /**
     * Returns the key of the new group user, which the per-user methods then take.
     */
    GroupUserPK addNewGroupUser() throws CreateException, de.calrabex.common.OwnNoSuchObjectLocalException, NamingException, RemoteException;
    void removeGroupUser(GroupUserPK primaryKey) throws java.rmi.RemoteException, javax.ejb.RemoveException, javax.ejb.FinderException, de.calrabex.common.OwnNoSuchObjectLocalException, javax.naming.NamingException;
}
