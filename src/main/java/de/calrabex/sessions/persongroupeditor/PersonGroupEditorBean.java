/*
 * Stateful session bean that edits one person group, fixed by the key given to create, together
 * with the group's group-user entries. create must run first, because it sets the key and the
 * change map that later calls rely on. Each accessor fetches the group again through the entity
 * manager instead of holding it. Setters write straight to the entity and publish change messages,
 * while save applies the change map through edit. Lock methods record the caller's principal name
 * as locking user.
 */
package de.calrabex.sessions.persongroupeditor;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.NameExistsException;
import de.calrabex.common.OwnNoSuchObjectLocalException;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.groupuser.GroupUser;
import de.calrabex.entities.groupuser.GroupUserPK;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.persongroup.PersonGroup;
import de.calrabex.entities.persongroup.PersonGroupDTO;
import de.calrabex.entities.persongroup.PersonGroupPrimaryKey;
import de.calrabex.persistency.messageObjects.ReadOnlyException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.security.RolesAllowed;
import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.RemoveException;
import javax.ejb.Stateful;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

@RolesAllowed(value = {"User"})
@Stateful
@RemoteHome(PersonGroupEditorHome.class)
public class PersonGroupEditorBean extends AbstractSessionBean {

    @PersistenceContext
    private EntityManager em;
    // Key of the edited group. Several methods take a parameter of the same name that hides this
    // field, so removeGroupUser writes this.primaryKey to mean the group.
    private PersonGroupPrimaryKey primaryKey;
    // Raw map passed to PersonGroup.edit by save and emptied afterwards.
    private Map changeSet;

    // em.find returns null when no group has this key, so callers such as getName would then fail
    // with a NullPointerException.
    private final PersonGroup getEntity() {
        return em.find(PersonGroup.class, primaryKey);
    }

    @Init
    public void create(PersonGroupPrimaryKey primaryKey) throws RemoteException, FinderException, NamingException {
        this.primaryKey = primaryKey;
        changeSet = new HashMap();
    }

    public String getName() {
        return getEntity().view().getName();
    }

    public void setName(String name) {
        // The old name is read before the update so both messages carry the old and the new value.
        String oldValue = getEntity().getName();
        getEntity().setName(name);
        // A rename sends a name-changed message and a value-changed message, both with field
        // number 1. A description change uses number 2 and sends only the value message.
        publishNameChangedMessage(primaryKey, "PG", 1, oldValue, name);
        publishValueChangedMessage(primaryKey, "PG", 1, oldValue, name);
    }

    public void groupNameExists(String name) throws NameExistsException {
        // Any group with this name counts, including this group under its current name. An empty
        // result returns normally.
        if (!em.createNamedQuery("PersonGroup.findByName").setParameter(1, name).getResultList().isEmpty()) {
            throw new NameExistsException();
        }
    }

    public String getDescription() {
        return getEntity().view().getDescription();
    }

    public void setDescription(String description) {
        String oldValue = getEntity().getDescription();
        getEntity().setDescription(description);
        publishValueChangedMessage(primaryKey, "PG", 2, oldValue, description);
    }

    public String getLockingUser() {
        return getEntity().getLockingUser();
    }

    public void setLockingUser(String user) {
        // Writes the locking user directly, with no check of the caller and no lock message,
        // unlike lockGroup.
        getEntity().setLockingUser(user);
    }

    public String getGroupUserLockingUser(GroupUserPK primaryKey) throws OwnNoSuchObjectLocalException {
        return getGroupUser(primaryKey).getLockingUser();
    }

    public PersonGroupDTO load() {
        return getEntity().view();
    }

    public void save() {
        getEntity().edit(changeSet);
        changeSet.clear();
    }

    private PersonGroup getGroup(PersonGroupPrimaryKey primaryKey) {

        return em.find(PersonGroup.class, primaryKey);
    }

    // Works on whatever group key is passed, and a missing group is ignored. If the group is
    // unlocked, the caller takes the lock and a message is sent. If the caller already holds it,
    // nothing happens. If another user holds it, ReadOnlyException is thrown.
    public void lockGroup(PersonGroupPrimaryKey primaryKey) throws ReadOnlyException {
        PersonGroup entity = getGroup(primaryKey);
        if (entity == null) {
            return;
        }
        if (entity.getLockingUser() == null) {
            entity.setLockingUser(ctx.getCallerPrincipal().getName());
            publishLockChangedMessage(entity.getPrimaryKey(), "PG", entity.getLockingUser());
        } else if (!entity.getLockingUser().equals(ctx.getCallerPrincipal().getName())) {
            throw new ReadOnlyException();
        }
    }

    public void unlockGroup(PersonGroupPrimaryKey primaryKey) {
        PersonGroup entity = getGroup(primaryKey);
        if (entity == null) {
            return;
        }
        // Unlocks whoever holds the lock, and the message carries the locking user as it stands
        // after unlock.
        entity.unlock();
        publishLockChangedMessage(entity.getPrimaryKey(), "PG", entity.getLockingUser());
    }

    private GroupUser getGroupUser(GroupUserPK primaryKey) {
        return em.find(GroupUser.class, primaryKey);
    }

    // Same three cases as lockGroup, applied to a group-user entry and tagged "GU".
    public void lockGroupUser(GroupUserPK primaryKey) throws ReadOnlyException {
        GroupUser entity = getGroupUser(primaryKey);
        if (entity == null) {
            return;
        }
        if (entity.getLockingUser() == null) {
            entity.setLockingUser(ctx.getCallerPrincipal().getName());
            publishLockChangedMessage(entity.getPrimaryKey(), "GU", entity.getLockingUser());
        } else if (!entity.getLockingUser().equals(ctx.getCallerPrincipal().getName())) {
            throw new ReadOnlyException();
        }
    }

    public void unlockGroupUser(GroupUserPK primaryKey) {
        GroupUser entity = getGroupUser(primaryKey);
        if (entity == null) {
            return;
        }
        entity.unlock();
        publishLockChangedMessage(entity.getPrimaryKey(), "GU", entity.getLockingUser());
    }

    // Unlike the lock methods, a missing group raises an exception here. A group with no users
    // yields the immutable shared empty list.
    public Collection<GroupUserPK> getGroupUserPrimaryKeys(PersonGroupPrimaryKey primaryKey) throws OwnNoSuchObjectLocalException {
        PersonGroup entity = getGroup(primaryKey);
        if (entity == null) {
            throw new OwnNoSuchObjectLocalException();
        }
        Collection entities = entity.getGroupUsers();
        if (entities.size() == 0) {
            return Collections.emptyList();
        }
        Collection<GroupUserPK> pks = new ArrayList<GroupUserPK>(entities.size());
        Iterator e = entities.iterator();
        while (e.hasNext()) {
            GroupUser groupUser = (GroupUser) e.next();
            pks.add(groupUser.getPrimaryKey());
        }
        return pks;
    }

    public String getGroupUserId(GroupUserPK primaryKey) throws OwnNoSuchObjectLocalException {
        GroupUser entity = getGroupUser(primaryKey);
        if (entity == null) {
            throw new OwnNoSuchObjectLocalException();
        }
        // Returns null when no person is assigned to the entry.
        Person p = entity.getUser();
        if (null != p) {
            return p.getId();
        }
        return null;
    }

    public void setGroupUserId(GroupUserPK primaryKey, String id) throws ReadOnlyException, OwnNoSuchObjectLocalException {
        GroupUser entity = getGroupUser(primaryKey);
        if (entity == null) {
            return;
        }
        // The old value is the person's name, and the new id is looked up as a name too, so the
        // message pairs two names. A null id clears the user. An unknown name makes
        // getSingleResult throw NoResultException.
        final String oldId = entity.getUser() == null ? null : entity.getUser().getName();
        entity.setUser(
                id == null
                ? null
                : (Person) em.createNamedQuery("Person.findByName").setParameter(1, id).getSingleResult());
        // Field number 3 marks the user of a group-user entry.
        publishValueChangedMessage(primaryKey, "GU", 3, oldId, id);
    }

    public String getDesignationForUser(String name) {
        if (name == null) {
            return null;
        }
        // A null name or no matching person gives null.
        try {
            return ((Person) em.createNamedQuery("Person.findByName").setParameter(1, name).getSingleResult()).getDesignation();
        } catch (NoResultException e) {
            return null;
        }
    }

    public GroupUserPK addNewGroupUser() throws CreateException, NamingException, OwnNoSuchObjectLocalException {
        // The new id is the current maximum plus one, for example 7 gives 8, or 0 when the query
        // yields null.
        final Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("GroupUser.getMaxId"));
        GroupUser entity = new GroupUser(maxId == null ? 0 : maxId.intValue() + 1, getEntity());
        em.persist(entity);
        // Adding the entry to the group's collection keeps both sides of the relation consistent
        // in this persistence context.
        getEntity().getGroupUsers().add(entity);
        publishCreateMessage(entity.getPrimaryKey(), "GU", primaryKey);
        return entity.getPrimaryKey();
    }

    public void removeGroupUser(GroupUserPK primaryKey) throws RemoveException, FinderException, NamingException, OwnNoSuchObjectLocalException {
        GroupUser entity = getGroupUser(primaryKey);
        if (entity == null) {
            return;
        }
        // The remove message goes out while the entry still exists, and the entry leaves the
        // group's collection before em.remove deletes it.
        publishRemoveMessage(entity.getPrimaryKey(), "GU", this.primaryKey);
        getEntity().getGroupUsers().remove(entity);
        em.remove(entity);
    }
}
