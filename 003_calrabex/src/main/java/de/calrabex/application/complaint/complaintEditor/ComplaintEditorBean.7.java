package de.calrabex.application.complaint.complaintEditor;

import de.calrabex.application.groupware.Groupware;
import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.NullNotAllowedException;
import de.calrabex.common.OwnNoSuchObjectLocalException;
import de.calrabex.persistency.abstractMeasure.AbstractMeasureLocal;
import de.calrabex.persistency.abstractOccuredCost.AbstractOccuredCost;
import de.calrabex.persistency.cause.Cause;
import de.calrabex.persistency.cause.CausePK;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;
import de.calrabex.persistency.occuredCost.OccuredCostPK;
import de.calrabex.persistency.seizedMeasure.SeizedMeasure;
import de.calrabex.persistency.seizedMeasure.SeizedMeasureLocal;
import de.calrabex.persistency.seizedMeasure.SeizedMeasurePK;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateful
@RolesAllowed({"Supervisor", "ComplaintAdmin", "ComplaintChampion", "ComplaintReader", "ComplaintClarificationChampion", "ComplaintMeasureChampion", "ComplaintCostChampion"})
@RemoteHome(de.calrabex.application.complaint.complaintEditor.ComplaintEditorHome.class)
public class ComplaintEditorBean extends AbstractSessionBean implements ComplaintEditor {

    @PersistenceContext
    private EntityManager em;
    @EJB
    private Groupware groupware;

    // Each cause setter follows the same rule: store and publish a change message only when the
    // new value differs from the old one, so repeating the current value causes no message. The
    // number tells listeners which field changed.
    public void setCauseInfo2(CausePK causePk, String info2) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        String oldValue = cause.getInfo2();
        if (notEquals(info2, oldValue)) {
            cause.setInfo2(info2);
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", 808, oldValue, info2);
        }
    }

    public void setCauseInfo3(CausePK causePk, String info3) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        String oldValue = cause.getInfo3();
        if (notEquals(info3, oldValue)) {
            cause.setInfo3(info3);
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", 809, oldValue, info3);
        }
    }

    public void setCauseInfo4(CausePK causePk, String info4) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        String oldValue = cause.getInfo4();
        if (notEquals(info4, oldValue)) {
            cause.setInfo4(info4);
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", 810, oldValue, info4);
        }
    }

    public void setCauseInfo5(CausePK causePk, String info5) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        String oldValue = cause.getInfo5();
        if (notEquals(info5, oldValue)) {
            cause.setInfo5(info5);
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", 811, oldValue, info5);
        }
    }

    public void setCauseInfo6(CausePK causePk, String info6) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        String oldValue = cause.getInfo6();
        if (notEquals(info6, oldValue)) {
            cause.setInfo6(info6);
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", 812, oldValue, info6);
        }
    }

    // The stored id is compared, but the supplier entity looked up by that id is what gets stored.
    public void setCauseCausingSupplierId(CausePK causePk, String causingSupplierId) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        String oldValue = cause.getCausingSupplierId();
        if (notEquals(causingSupplierId, oldValue)) {
            cause.setCausingSupplier(getSupplier(causingSupplierId));
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", 813, oldValue, causingSupplierId);
        }
    }

    public void setCauseCausingPerson(CausePK causePk, String causingPersonId) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        String oldValue = cause.getCausingPersonId();
        if (notEquals(causingPersonId, oldValue)) {
            cause.setCausingPerson(getPerson(causingPersonId));
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", 814, oldValue, causingPersonId);
        }
    }

    public void setCauseCausingDepartment(CausePK causePk, String causingDepartment) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        String oldValue = cause.getCausingDepartmentId();
        if (notEquals(causingDepartment, oldValue)) {
            cause.setCausingDepartment(getCostCentre(causingDepartment));
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", 815, oldValue, causingDepartment);
        }
    }

    public void setCauseNote(CausePK causePk, String note) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        String oldValue = cause.getNote();
        if (notEquals(note, oldValue)) {
            cause.setNote(note);
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", 816, oldValue, note);
        }
    }

    // The cause is set from the potential failure found for causeId.
    public void setCauseCauseId(CausePK causePk, String causeId) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        String oldValue = cause.getCauseId();
        if (notEquals(causeId, oldValue)) {
            cause.setCause(getPotentialFailure(causeId));
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", 817, oldValue, causeId);
        }
    }

    public void setCauseShare(CausePK causePk, Double share) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        Double oldValue = cause.getShare();
        if (notEquals(share, oldValue)) {
            cause.setShare(share);
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", 818, oldValue, share);
        }
    }

    public String getCauseLockingUser(CausePK causePk) throws OwnNoSuchObjectLocalException {
        return getCause(causePk).getLockingUser();
    }

    // Creates an empty seized measure under the given cause, stores it, links it to the cause,
    // announces it and gives it a groupware task.
    @Override
    public SeizedMeasurePK addNewSeizedMeasure(CausePK causePK) throws OwnNoSuchObjectLocalException {
        SeizedMeasure seizedMeasure;
        Cause cause;
        cause = getCause(causePK);
        // Id allocation reads the current maximum and adds one; a null maximum (no rows yet)
        // yields 0. Two callers running this at once can read the same maximum, so the new key is
        // only unique if nothing else inserts between this query and the persist.
        Integer maxId = (Integer) em.createNamedQuery("SeizedMeasure.getMaxId").getSingleResult();
        // Example: if the highest existing id is 41 the new measure gets 42; with an empty table
        // it gets 0.
        seizedMeasure = new SeizedMeasure(maxId == null ? 0 : maxId + 1, getCaller(), cause);
        em.persist(seizedMeasure);
        cause.getSeizedMeasures().add(seizedMeasure);
        publishCreateMessage(seizedMeasure.getPrimaryKey(), "SM", causePK);
        // The task is created after persist and after the create message, so getPrimaryKey()
        // passed to the groupware already names the stored measure; the returned task is then kept
        // on the measure so later updates and deletes can find it.
        seizedMeasure.setTask(groupware.createTaskAndAppointment(
                seizedMeasure.getTaskUserDescription(),
                seizedMeasure.getResponsiblePerson(),
                null,
                seizedMeasure.getUntilDate(),
                0,
                seizedMeasure.getPrimaryKey()));
        return seizedMeasure.getPrimaryKey();
    }

    public SeizedMeasurePK addSeizedMeasure(CausePK causePK, SeizedMeasurePK cloneFrom) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePK);
        SeizedMeasure cloneFromSeizedMeasure = getSeizedMeasure(cloneFrom);
        Integer maxId = (Integer) em.createNamedQuery("SeizedMeasure.getMaxId").getSingleResult();
        // Same id allocation as addNewSeizedMeasure, but the new measure copies its values from
        // cloneFrom; the entity manager is passed in so the copy can be built inside the current
        // persistence context.
        SeizedMeasure seizedMeasure = new SeizedMeasure(em, maxId == null ? 0 : maxId + 1, getCaller(), cause, cloneFromSeizedMeasure);
        em.persist(seizedMeasure);
        cause.getSeizedMeasures().add(seizedMeasure);
        publishCreateMessage(seizedMeasure.getPrimaryKey(), "SM", causePK);
        seizedMeasure.setTask(groupware.createTaskAndAppointment(
                seizedMeasure.getTaskUserDescription(),
                seizedMeasure.getResponsiblePerson(),
                null,
                seizedMeasure.getUntilDate(),
                0,
                seizedMeasure.getPrimaryKey()));
        return seizedMeasure.getPrimaryKey();
    }

    public void removeSeizedMeasure(CausePK causePK, SeizedMeasurePK seizedMeasurePK) throws OwnNoSuchObjectLocalException {
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        Cause cause = getCause(causePK);
        // The remove message is published before the measure is detached from its cause and
        // removed, while the key still refers to an existing measure.
        publishRemoveMessage(seizedMeasurePK, "SM", causePK);
        cause.getSeizedMeasures().remove(seizedMeasure);
        // delete task
        groupware.deleteTaskAndAppointment(seizedMeasure.getTask());
        // remove seized measure
        em.remove(seizedMeasure);
    }

    // A missing measure is ignored here, so unlocking a measure that was already removed does
    // nothing instead of failing.
    public void unlockSeizedMeasure(SeizedMeasurePK seizedMeasurePK) {
        try {
            SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
            seizedMeasure.unlock();
            // Publishes the locking user as it stands after unlock(), so listeners see the lock
            // state as it is now.
            publishLockChangedMessage(seizedMeasure.getPrimaryKey(), "SM", seizedMeasure.getLockingUser());
        } catch (OwnNoSuchObjectLocalException ignored) {
        }
    }

    // The lock belongs to the caller's name; as with unlocking, an unknown key is silently
    // ignored.
    public void lockSeizedMeasure(SeizedMeasurePK seizedMeasurePK) {
        try {
            SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
            seizedMeasure.setLockingUser(getCallerName());
            publishLockChangedMessage(seizedMeasure.getPrimaryKey(), "SM", seizedMeasure.getLockingUser());
        } catch (OwnNoSuchObjectLocalException ignored) {
        }
    }

    // All seized measure lookups go through find, which throws OwnNoSuchObjectLocalException for
    // an unknown key.
    private final SeizedMeasure getSeizedMeasure(SeizedMeasurePK seizedMeasurePK) throws OwnNoSuchObjectLocalException {
        return find(SeizedMeasure.class, seizedMeasurePK);
    }

    public SeizedMeasureMainValues getSeizedMeasureMainValues(SeizedMeasurePK seizedMeasurePK) throws OwnNoSuchObjectLocalException {
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        return new SeizedMeasureMainValues(
                seizedMeasure.getCause().getPrimaryKey(),
                seizedMeasure.getCreatedById(),
                seizedMeasure.getCreationDate(),
                seizedMeasure.getClosedById(),
                seizedMeasure.getClosingDate(),
                seizedMeasure.getDuration(),
                seizedMeasure.getResponsiblePersonId(),
                seizedMeasure.getMeasureId(),
                seizedMeasure.getUntilDate(),
                seizedMeasure.getEffectiveness(),
                seizedMeasure.getReasonForLeavingOpen(),
                (short) seizedMeasure.getState().getValue(),
                seizedMeasure.getDurationType(),
                seizedMeasure.getInfo1(),
                seizedMeasure.getInfo2(),
                seizedMeasure.getInfo3(),
                seizedMeasure.getInfo4(),
                seizedMeasure.getInfo5(),
                seizedMeasure.getInfo6(),
                seizedMeasure.getNote(),
                getDesignationForPerson(seizedMeasure.getCreatedById()),
                getDesignationForPerson(seizedMeasure.getClosedById()),
                getDesignationForPerson(seizedMeasure.getResponsiblePersonId()),
                getDesignationForPotentialAction(seizedMeasure.getMeasureId()),
                seizedMeasure.getVerifiedById(),
                seizedMeasure.getVerificationDate(),
                seizedMeasure.getVerificationNote(),
                getDesignationForPerson(seizedMeasure.getVerifiedById()),
                seizedMeasure.getTerm());
    }

    // Returns the keys of the measure's occurred costs; with no costs the shared immutable empty
    // list is returned, so callers must not add to the result.
    public Collection<OccuredCostPK> getOccuredCostPrimaryKeys(SeizedMeasurePK seizedMeasurePK) throws OwnNoSuchObjectLocalException {
        Collection result;
        Collection occuredCosts = getSeizedMeasure(seizedMeasurePK).getOccuredCosts();
        if (occuredCosts.size() == 0) {
            result = Collections.EMPTY_LIST;
        } else {
            result = new ArrayList(occuredCosts.size());
            for (AbstractOccuredCost occuredCost : (Collection<AbstractOccuredCost>) occuredCosts) {
                result.add((OccuredCostPK) occuredCost.getPrimaryKey());
            }
        }
        return result;
    }

    // Builds the path from complaint down to this measure, in the order complaint, clarification,
    // discovered mistake, cause, seized measure.
    public Object[] getSeizedMeasurePKPath(SeizedMeasurePK seizedMeasurePK) throws OwnNoSuchObjectLocalException {
        DiscoveredMistake discoveredMistake = getSeizedMeasure(seizedMeasurePK).getCause().getDiscoveredMistake();
        return new Object[]{
                    discoveredMistake.getClarification().getComplaint().getPrimaryKey(),
                    discoveredMistake.getClarification().getPrimaryKey(),
                    discoveredMistake.getPrimaryKey(),
                    getSeizedMeasure(seizedMeasurePK).getCause().getPrimaryKey(),
                    seizedMeasurePK};
    }

    // Compares person ids, then stores the person entity found for the new id.
    public void setSeizedMeasureCreatedBy(SeizedMeasurePK seizedMeasurePK, String createdById) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        String oldValue = seizedMeasure.getCreatedById();
        if (notEquals(createdById, oldValue)) {
            seizedMeasure.setCreatedBy(getPerson(createdById));
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", 218, oldValue, createdById);
        }
    }

    public void setSeizedMeasureCreationDate(SeizedMeasurePK seizedMeasurePK, Date creationDate) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        Date oldValue = seizedMeasure.getCreationDate();
        if (notEquals(creationDate, oldValue)) {
            seizedMeasure.setCreationDate(creationDate);
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", 219, oldValue, creationDate);
        }
    }

    public void setSeizedMeasureVerifiedBy(SeizedMeasurePK seizedMeasurePK, String verifiedById) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        String oldValue = seizedMeasure.getVerifiedById();
        if (notEquals(verifiedById, oldValue)) {
            seizedMeasure.setVerifiedBy(getPerson(verifiedById));
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", 224, oldValue, verifiedById);
        }
    }

    public void setSeizedMeasureVerificationDate(SeizedMeasurePK seizedMeasurePK, Date verificationDate) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        Date oldValue = seizedMeasure.getVerificationDate();
        if (notEquals(verificationDate, oldValue)) {
            seizedMeasure.setVerificationDate(verificationDate);
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", 225, oldValue, verificationDate);
        }
    }

    public void setSeizedMeasureVerificationNote(SeizedMeasurePK seizedMeasurePK, String verificationNote) throws OwnNoSuchObjectLocalException {
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        String oldValue = seizedMeasure.getVerificationNote();
        if (notEquals(verificationNote, oldValue)) {
            seizedMeasure.setVerificationNote(verificationNote);
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", 226, oldValue, verificationNote);
        }
    }

    public void setSeizedMeasureFinishedBy(SeizedMeasurePK seizedMeasurePK, String closedById) throws OwnNoSuchObjectLocalException {
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        String oldValue = seizedMeasure.getClosedById();
        if (notEquals(closedById, oldValue)) {
            seizedMeasure.setClosedBy(getPerson(closedById));
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", 220, oldValue, closedById);
        }
    }

    public void setSeizedMeasureFinishingDate(SeizedMeasurePK seizedMeasurePK, Date closingDate) throws OwnNoSuchObjectLocalException {
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        Date oldValue = seizedMeasure.getClosingDate();
        if (notEquals(closingDate, oldValue)) {
            seizedMeasure.setClosingDate(closingDate);
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", 221, oldValue, closingDate);
        }
    }

    public void setSeizedMeasureDuration(SeizedMeasurePK seizedMeasurePK, Integer duration) throws OwnNoSuchObjectLocalException {
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        Integer oldValue = seizedMeasure.getDuration();
        if (notEquals(duration, oldValue)) {
            seizedMeasure.setDuration(duration);
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", 205, oldValue, duration);
        }
    }

    // Changing the responsible person also updates the groupware task, since the task is assigned
    // to that person.
    public void setSeizedMeasureResponsiblePerson(SeizedMeasurePK seizedMeasurePK, String responsiblePersonId) throws OwnNoSuchObjectLocalException {
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        String oldValue = seizedMeasure.getResponsiblePersonId();
        if (notEquals(responsiblePersonId, oldValue)) {
            seizedMeasure.setResponsiblePerson(getPerson(responsiblePersonId));
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", 206, oldValue, responsiblePersonId);
            // task
            groupware.updateTaskAndAppointment(
                    seizedMeasure.getTask(),
                    seizedMeasure.getTaskUserDescription(),
                    seizedMeasure.getResponsiblePerson(),
                    null,
                    seizedMeasure.getUntilDate(),
                    0,
                    seizedMeasure.getPrimaryKey());
        }
    }

    // A null measure id clears the measure instead of looking up a potential action.
    public void setSeizedMeasureMeasureId(SeizedMeasurePK seizedMeasurePK, String measureId) throws OwnNoSuchObjectLocalException {
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        String oldValue = seizedMeasure.getMeasureId();
        if (notEquals(measureId, oldValue)) {
            seizedMeasure.setMeasure(measureId == null ? null : getPotentialAction(measureId));
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", 222, oldValue, measureId);
            // task
            groupware.updateTaskAndAppointment(
                    seizedMeasure.getTask(),
                    seizedMeasure.getTaskUserDescription(),
                    seizedMeasure.getResponsiblePerson(),
                    null,
                    seizedMeasure.getUntilDate(),
                    0,
                    seizedMeasure.getPrimaryKey());
        }
    }

    // The until date is the task's due date, so the task is updated along with it.
    public void setSeizedMeasureUntilDate(SeizedMeasurePK seizedMeasurePK, Date untilDate) throws OwnNoSuchObjectLocalException {
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        Date oldValue = seizedMeasure.getUntilDate();
        if (notEquals(untilDate, oldValue)) {
            seizedMeasure.setUntilDate(untilDate);
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", 207, oldValue, untilDate);
            // task
            groupware.updateTaskAndAppointment(
                    seizedMeasure.getTask(),
                    seizedMeasure.getTaskUserDescription(),
                    seizedMeasure.getResponsiblePerson(),
                    null,
                    seizedMeasure.getUntilDate(),
                    0,
                    seizedMeasure.getPrimaryKey());
        }
    }

    public void setSeizedMeasureEffectiveness(SeizedMeasurePK seizedMeasurePK, Double effectiveness) throws OwnNoSuchObjectLocalException {
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        Double oldValue = seizedMeasure.getEffectiveness();
        if (notEquals(effectiveness, oldValue)) {
            seizedMeasure.setEffectiveness(effectiveness);
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", 208, oldValue, effectiveness);
        }
    }

    // The new state is compared with the stored one as a short, so a call with the current state
    // changes nothing and publishes nothing.
    public void setSeizedMeasureState(SeizedMeasurePK seizedMeasurePK, short state) throws OwnNoSuchObjectLocalException {
        final SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        final Short oldValue = Integer.valueOf(seizedMeasure.getState().getValue()).shortValue();
        if (notEquals(state, oldValue)) {
            seizedMeasure.setState(state);
            // update, create or delete task
            if (seizedMeasure.getTask() != null && !seizedMeasure.getState().equals(AbstractMeasureLocal.State.NEW)) {
                groupware.deleteTaskAndAppointment(seizedMeasure.getTask());
                seizedMeasure.setTask(null);
            } else if (seizedMeasure.getTask() == null && seizedMeasure.getState().equals(AbstractMeasureLocal.State.NEW)) {
                seizedMeasure.setTask(groupware.createTaskAndAppointment(
                        seizedMeasure.getTaskUserDescription(),
                        seizedMeasure.getResponsiblePerson(),
                        null,
                        seizedMeasure.getUntilDate(),
                        0,
                        seizedMeasure.getPrimaryKey()));
            }
            // The change message is sent after the task has been adjusted, unlike most setters
            // here, which publish right after storing the value.
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", 210, oldValue, state);
        }
    }

    public void setSeizedMeasureDurationType(SeizedMeasurePK seizedMeasurePK, SeizedMeasureLocal.DurationType durationType) throws OwnNoSuchObjectLocalException, NullNotAllowedException {
        final SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        final SeizedMeasureLocal.DurationType oldValue = seizedMeasure.getDurationType();
        if (notEquals(durationType, oldValue)) {
            seizedMeasure.setDurationType(durationType);
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", 211, oldValue, durationType);
        }
    }

    public void setSeizedMeasureTerm(SeizedMeasurePK seizedMeasurePK, SeizedMeasureLocal.TermType term) throws OwnNoSuchObjectLocalException, NullNotAllowedException {
        final SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        final SeizedMeasureLocal.TermType oldValue = seizedMeasure.getTerm();
        if (notEquals(term, oldValue)) {
            seizedMeasure.setTerm(term);
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", 227, oldValue, term);
        }
    }
}
