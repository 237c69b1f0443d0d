/*
 * Edits one escalation plan for a client session and holds pending changes until they are saved.
 * create must run first: it fixes the plan key and starts an empty change set, and every other
 * method looks the plan up again by that key. setDescription only records a value, getDescription
 * prefers that pending value over the stored one, and save applies the set and publishes change
 * messages. Locking stores the calling user on the plan.
 */
package de.calrabex.sessions.escalationplaneditor;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.NameExistsException;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.escalationlevel.EscalationLevel;
import de.calrabex.entities.escalationplan.EscalationPlan;
import de.calrabex.entities.escalationplan.EscalationPlanDTO;
import de.calrabex.entities.escalationplan.EscalationPlanPK;
import de.calrabex.persistency.messageObjects.ReadOnlyException;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateful
@RolesAllowed("User")
@RemoteHome(EscalationPlanEditorHome.class)
public class EscalationPlanEditorBean extends AbstractSessionBean {

    @PersistenceContext
    private EntityManager em;

    private EscalationPlanPK escalationPlanPK;
    /**
     * Pending edits keyed by attribute name; only "description" is written here, and the map is
     * emptied after save applies it.
     */
    private Map changeSet;

    @Init
    public void create(final EscalationPlanPK escalationPlanPK) {
        this.escalationPlanPK = escalationPlanPK;
        changeSet = new HashMap();
    }

    private EscalationPlan getEscalationPlan() {
        return em.find(EscalationPlan.class, escalationPlanPK);
    }
    
    public void setDescription(final String description) {
        changeSet.put("description", description);
    }

    public String getDescription() {
        return changeSet.containsKey("description") ? (String) changeSet.get("description")
                : getEscalationPlan().view().getDescription();
    }

    public void createLevel() {

        Integer maxLevelId = (Integer) IdAllocation.maxId(em.createNamedQuery("EscalationLevel.getMaxId"));
        // The new level id is one past the highest existing level id, or 0 when the query yields
        // null; a maximum of 41 gives 42.
        EscalationLevel level = new EscalationLevel(maxLevelId == null ? 0 : maxLevelId + 1, getEscalationPlan());
        getEscalationPlan().getEscalationLevels().add(level);

        publishCreateMessage(level.getPrimaryKey(), "EL",
                getEscalationPlan().getPrimaryKey());
        
        // Flushing sends the pending changes to the database within this call, so database errors
        // surface here rather than at commit.
        em.flush();
    }

    public EscalationPlanDTO load() {

        return getEscalationPlan().view();
    }

    public void save() throws NameExistsException {
        if (changeSet.size() > 0) {
            // The view is taken before edit so the old description is still available for both
            // messages.
            final EscalationPlanDTO original = getEscalationPlan().view();
            getEscalationPlan().edit(changeSet);

            if (changeSet.containsKey("description")) {
                // The name-changed message goes out whenever a description was set, while the
                // value-changed one is sent only when notEquals reports a difference.
                publishNameChangedMessage(getEscalationPlan().getPrimaryKey(), "EP",
                        1, original.getDescription(),
                        changeSet.get("description"));
                sendValueChangedInformation(original.getDescription(), changeSet.get("description"),
                        1);
            }
            // If edit throws NameExistsException this line is not reached and the pending changes
            // remain.
            changeSet.clear();
        }
    }

    private void sendValueChangedInformation(Object oldValue, Object newValue, int code) {
        if (notEquals(newValue, oldValue)) {
            publishValueChangedMessage(getEscalationPlan().getPrimaryKey(), "EP", code,
                    oldValue, newValue);
        }
    }

    public void lock() throws ReadOnlyException {
        // Another user's lock makes the plan read-only for the caller; a caller who already holds
        // it returns at the next check without a new message.
        if ((getLockingUser() != null) && !getLockingUser().equals(ctx.getCallerPrincipal().getName())) {
            throw new ReadOnlyException();
        }

        if (getLockingUser() != null) {
            return;
        }

        getEscalationPlan().setLockingUser(ctx.getCallerPrincipal().getName());
        // Read after setLockingUser, so the message carries the caller's name.
        publishLockChangedMessage(getEscalationPlan().getPrimaryKey(), "EP",
                getLockingUser());

    }

    public void unlock() {
        getEscalationPlan().unlock();
        publishLockChangedMessage(getEscalationPlan().getPrimaryKey(), "EP",
                getLockingUser());

    }

    public String getLockingUser() {
        return getEscalationPlan().getLockingUser();
    }
}
