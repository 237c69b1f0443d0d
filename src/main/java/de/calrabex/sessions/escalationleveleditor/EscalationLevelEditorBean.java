/*
 * Edits one EscalationLevel in a stateful session: setters only record pending values in a change
 * set, and getters return a pending value before the stored one. save applies the change set
 * through the entity's edit. It then publishes a value-changed message for each changed field,
 * plus a name-changed message for description, and clears the set. lock and unlock store or clear
 * the caller as locking user and publish a lock message.
 */
package de.calrabex.sessions.escalationleveleditor;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.entities.escalationlevel.EscalationLevel;
import de.calrabex.entities.escalationlevel.EscalationLevelDTO;
import de.calrabex.entities.escalationlevel.EscalationLevelPK;
import de.calrabex.entities.persongroup.PersonGroup;
import de.calrabex.entities.persongroup.PersonGroupPrimaryKey;
import de.calrabex.persistency.messageObjects.ReadOnlyException;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

/**
 * Flag-values:
 * <li>description=description
 * <li>userGroup=group id
 * <li>timeout=timeout
 * <li>timeUnit=timeunit
 *
 */
@RolesAllowed({"User"})
@Stateful
@RemoteHome(EscalationLevelEditorHome.class)
public class EscalationLevelEditorBean extends AbstractSessionBean {

    @PersistenceContext
    private EntityManager em;
    // Set by create; every entity lookup uses it.
    private EscalationLevelPK escalationLevelPK;
    // Pending edits keyed description, userGroup, timeout and timeUnit; allocated in create, so
    // create must run before any setter or getter.
    private Map<String,Object> changeSet;
    
    @Init
    public void create(EscalationLevelPK escalationLevelPK) {
        this.escalationLevelPK = escalationLevelPK;
        changeSet = new HashMap<String,Object>();
    }
    
    // Fetched again on every call, so reads after save see the edited entity.
    private final EscalationLevel getEscalationLevel() {
        return em.find(EscalationLevel.class,escalationLevelPK);
    }
    
    public void setDescription(String description) {
        // Only recorded; the entity changes when save runs.
        changeSet.put("description",description);
    }
    
    public String getDescription() {
        // containsKey rather than a null test, so a pending null description is returned as null
        // instead of falling back to the stored value.
        if (changeSet.containsKey("description")) {
            return (String)changeSet.get("description");
        } else return getEscalationLevel().view().getDescription();
    }
    
    public void setUserGroup(String userGroupName) {
        try {
            // The group name is resolved to its id now; a null name records a pending null group.
            // An unknown name leaves any earlier pending value untouched.
            final PersonGroup group=(userGroupName ==null)?null:(PersonGroup)em.createNamedQuery("PersonGroup.findByName").setParameter(1, userGroupName).getSingleResult();
            changeSet.put("userGroup", (group==null)?null:new Integer(group.getId()));
        } catch (final NoResultException e) {
            // unknown group names are ignored
        }
    }
    
    // Returns a pending group id as text; with no pending change, the stored group's id (null when
    // the level has no group).
    public String getUserGroup() {
        if (changeSet.containsKey("userGroup")) {
            final Integer userGroup=(Integer)changeSet.get("userGroup");
            return (userGroup==null)?null:userGroup.toString();
        } else return java.util.Objects.toString(getEscalationLevel().view().getUserGroup(), null);
    }
    
    // Reads the stored group only, ignoring the change set, so after setUserGroup this still names
    // the old group until save.
    public String getUserGroupName() {
        final Integer idPersonGroup=getEscalationLevel().view().getUserGroup();
        if(idPersonGroup==null) return null;
        final PersonGroup pg=em.find(PersonGroup.class, new PersonGroupPrimaryKey(idPersonGroup));
        return pg.getName();
    }
    // Same stored-group lookup as getUserGroupName, returning the group's description instead.
    public String getUserGroupDescription() {
        final Integer idPersonGroup=getEscalationLevel().view().getUserGroup();
        if(idPersonGroup==null) return null;
        final PersonGroup pg=em.find(PersonGroup.class, new PersonGroupPrimaryKey(idPersonGroup));
        return pg.getDescription();
    }
    
    public void setTimeout(int timeout) {
        // Stored boxed because the change set maps to Object; getTimeout unboxes it.
        changeSet.put("timeout",new Integer(timeout));
    }
    
    public int getTimeout() {
        if (changeSet.containsKey("timeout")) {
            return ((Integer)changeSet.get("timeout")).intValue();
        } else return getEscalationLevel().view().getTimeout();
    }
    
    public void setTimeUnit(int timeUnit) {
        changeSet.put("timeUnit",new Integer(timeUnit));
    }
    
    public int getTimeUnit() {
        if (changeSet.containsKey("timeUnit")) {
            return ((Integer)changeSet.get("timeUnit")).intValue();
        } else return getEscalationLevel().view().getTimeUnit();
    }
    
    public EscalationLevelDTO load() {
        return getEscalationLevel().view();
    }
    
    // Does nothing without pending changes; the snapshot is taken before edit so old values are
    // kept for the messages.
    public void save() {
        if (changeSet.size() > 0) {
            EscalationLevelDTO reference=getEscalationLevel().view();
            getEscalationLevel().edit(changeSet);
            if (changeSet.containsKey("description")) {
                // Field code 4; the name-changed message below is sent whenever description is
                // pending, even if equal to the old value.
                sendValueChangedInformation(reference.getDescription(),changeSet.get("description"),4);
                // Informationen versenden
                publishNameChangedMessage(escalationLevelPK,"EL",4,reference.getDescription(),changeSet.get("description"));
            }
            if (changeSet.containsKey("userGroup")) {
                // Compares the stored group id with the pending Integer id, or null when the group
                // is cleared.
                sendValueChangedInformation(reference.getUserGroup(),changeSet.get("userGroup"),5);
            }
            if (changeSet.containsKey("timeout")) {
                // The int timeout is boxed here, so an unchanged value such as 5 against a pending
                // 5 counts as equal under notEquals.
                sendValueChangedInformation(reference.getTimeout(),changeSet.get("timeout"),2);
            }
            if (changeSet.containsKey("timeUnit")) {
                sendValueChangedInformation(reference.getTimeUnit(),changeSet.get("timeUnit"),3);
            }
            // Cleared only after all messages are sent; getters then fall back to the stored
            // values.
            changeSet.clear();
        }
    }
    
    // Same check as the measure wizard, tagged "EL" with this level's key.
    private final void sendValueChangedInformation(final Object oldValue,final Object newValue,final int whatChanged) {
        if (notEquals(newValue, oldValue)) {
            publishValueChangedMessage(escalationLevelPK,"EL",whatChanged,oldValue,newValue);
        }
    }
    
    // Throws ReadOnlyException when another user holds the lock; a repeat lock by the holder
    // returns without publishing again.
    public void lock() throws ReadOnlyException {
        // if I (the same user) have already locked this dataset allow re-locking
        if ((getLockingUser() != null) && (!getLockingUser().equals(ctx.getCallerPrincipal().getName()))) throw new ReadOnlyException();
        // already locked by the caller
        if (getLockingUser() != null) return;
        // The published value is read back from the entity after it is set.
        getEscalationLevel().setLockingUser(ctx.getCallerPrincipal().getName());
        //Send message
        publishLockChangedMessage(escalationLevelPK,"EL",getLockingUser());
    }
    
    // Clears the lock whichever user holds it, then publishes the locking user as read after
    // unlocking.
    public void unlock() {
        getEscalationLevel().unlock();
        //Send message
        publishLockChangedMessage(escalationLevelPK,"EL",getLockingUser());
    }
    
    // Null when unlocked; lock relies on this to tell a free level from a held one.
    public String getLockingUser() {
        return getEscalationLevel().getLockingUser();
    }
}
