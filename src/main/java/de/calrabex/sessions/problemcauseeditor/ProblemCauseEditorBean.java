/*
 * Edits one problem cause within a stateful session; create stores its key and starts an empty
 * change set, and every later call looks the entity up again by that key. Setters only record
 * values in the change set, and getters return a pending value before the stored one. save applies
 * the whole set through ProblemCause.edit, publishes a value-changed message for each field whose
 * value really differs, and empties the set. Resolution measures are added, copied or removed
 * directly on the entity and announced with create or remove messages. lock and unlock set the
 * entity's locking user and publish the lock state.
 */
package de.calrabex.sessions.problemcauseeditor;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.potentialfailure.PotentialFailure;
import de.calrabex.entities.problemcause.ProblemCause;
import de.calrabex.entities.problemcause.ProblemCauseDTO;
import de.calrabex.entities.problemcause.ProblemCausePK;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasure;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;
import de.calrabex.persistency.messageObjects.ReadOnlyException;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.SessionContext;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

@RolesAllowed("User")
@Stateful
@RemoteHome(ProblemCauseEditorHome.class)

public class ProblemCauseEditorBean extends AbstractSessionBean {

    /**
     * Supplies the caller's principal name, used for new measures and as locking user.
     */
    @Resource
    private SessionContext ctx;
    @PersistenceContext
    private EntityManager em;    
    /**
     * Key of the edited problem cause, set once by create; every entity access goes through
     * getProblemCause with it.
     */
    private ProblemCausePK problemCausePK;
    /**
     * Pending edits keyed by field name; containsKey, not a non-null value, marks a field as
     * pending, so setting null is still an edit that save applies.
     */
    private Map changeSet;

    /**
     * Must run before any other method, since without it changeSet is null and every getter and
     * setter throws NullPointerException.
     */
    @Init
    public void create(ProblemCausePK problemCausePK) {
        this.problemCausePK = problemCausePK;
        this.changeSet = new HashMap();
    }
    // PRIVATE
    
    private final ProblemCause getProblemCause() {
        // Fetches the entity anew on every call; a key with no row gives null here.
        return em.find(ProblemCause.class, problemCausePK);
    }
    
    public void createResolutionMeasure() {

        // The next id is max plus one, or 0 for an empty table, e.g. max 41 gives 42.
        Integer id = (Integer) IdAllocation.maxId(em.createNamedQuery("ProblemResolutionMeasure.getMaxId"));

        // Besides the id, the caller's principal name and the owning problem cause go into the new
        // measure.
        ProblemResolutionMeasure measure = new ProblemResolutionMeasure(
                                              (id == null) ? 0 : (id.intValue() + 1),
                                              ctx.getCallerPrincipal().getName(),
                                              getProblemCause());                    // findet über problemcausePK die problemcause-Instanz

        // The measure is added to the cause's collection before it is persisted; the create
        // message names this cause's key as parent.
        getProblemCause().getProblemResolutionMeasures().add(measure);
        em.persist(measure);
        publishCreateMessage(measure.getPrimaryKey(), "PRM", this.problemCausePK);
    }

    public void removeResolutionMeasure(ProblemResolutionMeasurePK pk) {

        // Every element is checked and the last one with an equal key wins; a key not in this
        // cause's collection changes nothing and publishes nothing.
        Collection items = getProblemCause().getProblemResolutionMeasures();
        ProblemResolutionMeasure measure = null;

        for (Iterator it = items.iterator(); it.hasNext(); ) {
            ProblemResolutionMeasure o = (ProblemResolutionMeasure) it.next();

            if (o.getPrimaryKey().equals(pk)) {
                measure = o;
            }
        }

        if (measure != null) {
            // The remove message goes out first; then the back-reference is cleared, the measure
            // leaves the collection and is deleted.
            publishRemoveMessage(measure.getPrimaryKey(), "PRM", getProblemCause().getPrimaryKey());
            measure.setProblemCause(null);
            items.remove(measure);
            em.remove(measure);
        }
    }

    /**
     * Works like the no-argument version, but also hands the measure found under
     * resolutionMeasureToCopy to the constructor and returns the new key.
     */
    public ProblemResolutionMeasurePK createResolutionMeasure(ProblemResolutionMeasurePK resolutionMeasureToCopy) {

        // Same max-plus-one numbering as createResolutionMeasure().
        Integer id = (Integer) IdAllocation.maxId(em.createNamedQuery("ProblemResolutionMeasure.getMaxId"));

        ProblemResolutionMeasure m = new ProblemResolutionMeasure(
                                        (id == null) ? 0 : (id.intValue() + 1),
                                        ctx.getCallerPrincipal().getName(),
                                        getProblemCause(),
                                        em.find(ProblemResolutionMeasure.class, resolutionMeasureToCopy));

        getProblemCause().getProblemResolutionMeasures().add(m);
        em.persist(m);
        publishCreateMessage(m.getPrimaryKey(), "PRM", this.problemCausePK);
        return (ProblemResolutionMeasurePK) m.getPrimaryKey();
    }

    public void setNote(String note) {
        // Only buffered; nothing reaches the entity until save.
        changeSet.put("note", note);
    }

    public String getNote() {

        // A pending value wins, otherwise the stored value comes from a fresh view of the entity;
        // every getter below follows this pattern.
        if (changeSet.containsKey("note")) {
            return (String) changeSet.get("note");
        } else {
            return getProblemCause().view().getNote();
        }
    }

    public void setCreatedBy(String createdBy) {
        changeSet.put("createdBy", createdBy);
    }

    public String getCreatedBy() {

        if (changeSet.containsKey("createdBy")) {
            return (String) changeSet.get("createdBy");
        } else {
            return getProblemCause().view().getCreatedBy();
        }
    }

    /**
     * Resolves the effective creator, pending or stored, to that person's designation.
     */
    public String getCreatedByDesignation() {
        return getDesignationForPerson(getCreatedBy());
    }

    public void setFailureId(String failureId) {
        changeSet.put("failureId", failureId);
    }

    public String getFailureId() {

        if (changeSet.containsKey("failureId")) {
            return (String) changeSet.get("failureId");
        } else {
            return getProblemCause().view().getFailureId();
        }
    }

    /**
     * Resolves the effective failure id, pending or stored, to that failure's designation.
     */
    public String getFailureDesignation() {
        return getDesignationForPotentialFailure(getFailureId());
    }

    public void setCreatedOn(Date createdOn) {
        changeSet.put("createdOn", createdOn);
    }

    public Date getCreatedOn() {

        if (changeSet.containsKey("createdOn")) {
            return (Date) changeSet.get("createdOn");
        } else {
            return getProblemCause().view().getCreatedOn();
        }
    }

    public void setDescription(String description) {
        changeSet.put("description", description);
    }

    public String getDescription() {

        if (changeSet.containsKey("description")) {
            return (String) changeSet.get("description");
        } else {
            return getProblemCause().view().getDescription();
        }
    }

    public void save() {

        // An empty change set skips both the edit and every message.
        if (changeSet.size() > 0) {
            // The view is taken before edit so that old values can be compared afterwards; for
            // example, changing note "a" to "b" publishes field 1 with old "a" and new "b", while
            // setting "a" again publishes nothing.
            ProblemCauseDTO old = getProblemCause().view();
            getProblemCause().edit(changeSet);

            // field numbers: 1 note, 2 description, 3 createdBy, 4 createdOn, 5 failureId
            if (changeSet.containsKey("note")) {
                sendValueChangedInformation(old.getNote(), changeSet.get("note"), 1);
            }

            if (changeSet.containsKey("description")) {
                sendValueChangedInformation(old.getDescription(), changeSet.get("description"), 2);
            }

            if (changeSet.containsKey("createdBy")) {
                sendValueChangedInformation(old.getCreatedBy(), changeSet.get("createdBy"), 3);
            }

            if (changeSet.containsKey("createdOn")) {
                sendValueChangedInformation(old.getCreatedOn(), changeSet.get("createdOn"), 4);
            }

            if (changeSet.containsKey("failureId")) {
                sendValueChangedInformation(old.getFailureId(), changeSet.get("failureId"), 5);
            }

            // After clearing, getters fall back to the entity's now updated values.
            changeSet.clear();
        }
    }

    private final void sendValueChangedInformation(Object oldVal, Object newVal, int fieldNum) {

        // Publishes under the cause's key with type "PC" only when notEquals reports a difference.
        if (notEquals(newVal, oldVal)) {
            publishValueChangedMessage(problemCausePK, "PC", fieldNum, oldVal, newVal);
        }
    }

    public void lock()
    throws ReadOnlyException {

        // There are three cases: another user holds the lock, which throws ReadOnlyException; the
        // caller already holds it, which returns without a message; no lock yet, so the caller
        // becomes locking user and the new state is published.
        if ((this.getLockingUser() != null) && !this.getLockingUser().
            equals(ctx.getCallerPrincipal().getName())) {
            throw new ReadOnlyException();
        } else if (this.getLockingUser() != null) {
            return;
        }

        getProblemCause().setLockingUser(ctx.getCallerPrincipal().getName());
        publishLockChangedMessage(problemCausePK, "PC", getLockingUser());
    }

    public void unlock() {
        getProblemCause().unlock();
        // The message carries the locking user as read after ProblemCause.unlock has run.
        publishLockChangedMessage(problemCausePK, "PC", getLockingUser());
    }

    public String getLockingUser() {
        return getProblemCause().getLockingUser();
    }

    /**
     * Returns stored state only; pending edits in the change set are not included.
     */
    public ProblemCauseDTO load() {
        return getProblemCause().view();
    }

    private String getDesignationForPerson(String userName) {

        // A null name and a name with no matching person both yield null.
        if (userName == null) {
            return null;
        }

        try {
            Person p = (Person) em.createNamedQuery("Person.findByName").setParameter(1, userName).
                       getSingleResult();
            return p.getDesignation();
        } catch (NoResultException e) {
            return null;
        }
    }

    private String getDesignationForPotentialFailure(String failureId) {

        // Uses the same findByName query as the potential-failure folder and returns null for a
        // null or unknown id.
        if (failureId == null) {
            return null;
        }

        try {
            PotentialFailure  pf = (PotentialFailure) em.createNamedQuery("PotentialFailure.findByName").
                                             setParameter(1,
                                                          failureId).
                                             getSingleResult();
            return pf.getDesignation();
        } catch (NoResultException e) {
            return null;
        }
    }
}
