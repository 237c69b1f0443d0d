package de.calrabex.application.complaint.complaintEditor;

import de.calrabex.application.groupware.Groupware;
import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.NameExistsException;
import de.calrabex.common.NullNotAllowedException;
import de.calrabex.common.OwnNoSuchObjectLocalException;
import de.calrabex.entities.customer.Customer;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.person.PersonPrimaryKey;
import de.calrabex.entities.persongroup.PersonGroup;
import de.calrabex.entities.persongroup.PersonGroupPrimaryKey;
import de.calrabex.entities.potentialaction.PotentialAction;
import de.calrabex.persistency.clarification.Clarification;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.complaintSubject.ComplaintSubject;
import de.calrabex.persistency.complaintSubject.ComplaintSubjectPK;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;
import de.calrabex.persistency.documentLink.DocumentLink;
import de.calrabex.persistency.documentLink.DocumentLinkPK;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasure;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasurePrimaryKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

@Stateful
@RemoteHome(ComplaintEditorHome.class)

@RolesAllowed({"Supervisor", "ComplaintAdmin", "ComplaintChampion", "ComplaintReader", "ComplaintClarificationChampion", "ComplaintMeasureChampion", "ComplaintCostChampion"})
public class ComplaintEditorBean extends AbstractSessionBean implements ComplaintEditor {

    private static final Logger LOGGER = Logger.getLogger(ComplaintEditorBean.class.getName());

    private ComplaintPK complaintPK;

    @PersistenceContext
    private EntityManager em;

    @EJB
    private Groupware groupware;

    @Override
    @Init
    public void create(ComplaintPK complaintPK) {
        this.complaintPK = complaintPK;
    }

    @Init
    public void ejbCreate() {
    }

    public String getDesignationForPotentialAction(String name) {
        try {
            // Returns null when no match exists; more than one match is not caught and propagates.
            return ((PotentialAction) em.createNamedQuery("PotentialAction.findByName").setParameter(1, name).getSingleResult()).getDesignation();
        } catch (NoResultException ex) {
            return null;
        }
    }

    public String getDesignationForCustomer(String name) {
        try {
            // Returns the customer's first name field as its designation.
            return ((Customer) em.createNamedQuery("Customer.findByName").setParameter(1, name).getSingleResult()).getName1();
        } catch (NoResultException ex) {
            return null;
        }
    }

    public String getDesignationForPerson(String name) {
        try {
            return ((Person) em.createNamedQuery("Person.findByName").setParameter(1, name).getSingleResult()).getDesignation();
        } catch (NoResultException ex) {
            return null;
        }
    }

    public Integer getPersonGroupIdFromName(String name) {
        try {
            return ((PersonGroup) em.createNamedQuery("PersonGroup.findByName").setParameter(1, name).getSingleResult()).getId();
        } catch (NoResultException ex) {
            return null;
        }
    }

    public String getPersonGroupNameFromId(Integer id) {
        // A null id fails on intValue; an unknown id returns null.
        final PersonGroup group = (PersonGroup) em.find(PersonGroup.class, new PersonGroupPrimaryKey(id.intValue()));
        return group == null ? null : group.getName();
    }

    // Looks the complaint up again on each call rather than holding the entity.
    public Complaint getComplaint() throws OwnNoSuchObjectLocalException {
        return getComplaint(complaintPK);
    }

    private Complaint getComplaint(final ComplaintPK pk) throws OwnNoSuchObjectLocalException {
        return find(Complaint.class, pk);
    }

    // A missing complaint is ignored silently; no lock message is sent then.
    @Override
    public void unlockComplaint(ComplaintPK pk) {
        try {
            final Complaint complaint = getComplaint(pk);
            complaint.unlock();
            // The message carries the locking user after unlock, as read back from the complaint.
            publishLockChangedMessage(pk, "CO", complaint.getLockingUser());
        } catch (OwnNoSuchObjectLocalException e) {
        }
    }

    public void lockComplaint(ComplaintPK pk) {
        try {
            final Complaint complaint = getComplaint(pk);
            // The lock is taken by the caller unconditionally, replacing any current holder.
            complaint.setLockingUser(getCallerName());
            publishLockChangedMessage(pk, "CO", complaint.getLockingUser());
        } catch (OwnNoSuchObjectLocalException e) {
        }
    }

    public void setComplaintName(String name) throws OwnNoSuchObjectLocalException, NameExistsException {
        final String oldName = getComplaint().getName();
        // Nothing is checked, changed or published when the name is unchanged.
        if (notEquals(name, oldName)) {
            // Throws if any complaint already has this name, before anything is written.
            complaintNameExists(name);
            getComplaint().setName(name);
            // Two messages are sent for a rename: a value change and a name change, both with
            // field code 602.
            publishValueChangedMessage(complaintPK, "CO", 602, oldName, name);
            publishNameChangedMessage(complaintPK, "CO", 602, oldName, name);
            // Child tasks and appointments carry the complaint name, so they are refreshed after
            // renaming.
            updateComplaintTasksAndAppointmentOfChilds();
        }
    }

    public void complaintNameExists(String name) throws NameExistsException {
        final List result = em.createNamedQuery("Complaint.findByName")
                .setParameter(1, name)
                .getResultList();
        if (!result.isEmpty()) {
            throw new NameExistsException();
        }
    }

    final private Person getPerson(final String id) throws OwnNoSuchObjectLocalException {
        // A null id yields null rather than a lookup, so a person reference can be cleared.
        return id == null ? null : find(Person.class, new PersonPrimaryKey(id));
    }

    public void setComplaintCreatorId(String id) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        final Person createdBy = getComplaint().getCreatedBy();
        final String oldId = createdBy == null ? null : createdBy.getId();
        if (notEquals(id, oldId)) {
            getComplaint().setCreatedBy(getPerson(id));
            publishValueChangedMessage(complaintPK, "CO", 603, oldId, id);
        }
    }

    public void setComplaintSystemCreationDate(Date date) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        final Date systemCreationDate = getComplaint().getSystemCreationDate();
        if (notEquals(date, systemCreationDate)) {
            getComplaint().setSystemCreationDate(date);
            publishValueChangedMessage(complaintPK, "CO", 604, systemCreationDate, date);
        }
    }

    @Override
    public Date getComplaintSystemFinishingDate() throws OwnNoSuchObjectLocalException {
        return getComplaint().getSystemClosureDate();
    }

    @Override
    public void setComplaintSystemFinishingDate(Date date) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        final Date systemClosureDate = getComplaint().getSystemClosureDate();
        if (notEquals(date, systemClosureDate)) {
            getComplaint().setSystemClosureDate(date);
            publishValueChangedMessage(complaintPK, "CO", 606, systemClosureDate, date);
        }
    }

    public String getComplaintFinisherId() throws OwnNoSuchObjectLocalException {
        // Null when no one closed the complaint.
        return getComplaint().getClosedBy() == null ? null : getComplaint().getClosedBy().getId();
    }

    @Override
    public void setComplaintFinisherId(String id) throws OwnNoSuchObjectLocalException {
        final Person closedBy = getComplaint().getClosedBy();
        final String oldId = closedBy == null ? null : closedBy.getId();
        if (notEquals(id, oldId)) {
            getComplaint().setClosedBy(getPerson(id));
            publishValueChangedMessage(complaintPK, "CO", 605, oldId, id);
        }
    }

    @Override
    public Double calculateComplaintTotalCosts() throws OwnNoSuchObjectLocalException {
        return getComplaint().calculateTotalCosts();
    }

    @Override
    public Double getComplaintTotalCosts() throws OwnNoSuchObjectLocalException {
        return getComplaint().getTotalCosts();
    }

    @Override
    public void setComplaintTotalCosts(Double costs) throws OwnNoSuchObjectLocalException {
        final Double totalCosts = getComplaint().getTotalCosts();
        if (notEquals(costs, totalCosts)) {
            getComplaint().setTotalCosts(costs);
            publishValueChangedMessage(complaintPK, "CO", 608, totalCosts, costs);
        }
    }

    @Override
    public void setComplaintState(ComplaintLocal.State state) throws ComplaintLocal.MissingReasonsForLeavingOpenException, NullNotAllowedException, OwnNoSuchObjectLocalException, ComplaintLocal.State.UnknownStateException {
        final Complaint complaint = getComplaint();
        final ComplaintLocal.State oldState = complaint.getState();
        if (notEquals(state, oldState)) {
            // The entity manager is passed so the complaint can check the new state, which may
            // throw when reasons for leaving open are missing.
            complaint.setState(em, state);
            publishValueChangedMessage(complaintPK, "CO", 607, oldState, state);
            // On entering closed the assigned task is deleted and cleared; on leaving closed
            // without a task, a new one is created for the subject's champion. Other transitions
            // leave the task as it is.
            if (complaint.getAssignedTask() != null && complaint.getState().equals(ComplaintLocal.State.CLOSED)) {
                groupware.deleteTask(complaint.getAssignedTask());
                complaint.setAssignedTask(null);
            } else if (complaint.getAssignedTask() == null && !complaint.getState().equals(ComplaintLocal.State.CLOSED)) {
                complaint.setAssignedTask(groupware.createTask(complaint.getTaskUserDescription(), complaint.getComplaintSubject().getChampion(), null, 0, complaint.getPrimaryKey()));
            }
        }
    }

    public void verifyComplaintState(ComplaintLocal.State state) throws ComplaintLocal.MissingReasonsForLeavingOpenException, NullNotAllowedException, OwnNoSuchObjectLocalException, ComplaintLocal.State.UnknownStateException {
        getComplaint().verifyState(state);
    }

    public void setComplaintStateNote(String note) throws ComplaintLocal.MissingReasonsForLeavingOpenException, NullNotAllowedException, OwnNoSuchObjectLocalException {
        final String stateNote = getComplaint().getStateNote();
        if (notEquals(note, stateNote)) {
            getComplaint().setStateNote(note);
            publishValueChangedMessage(complaintPK, "CO", 609, stateNote, note);
        }
    }

    final private PersonGroup getPersonGroup(int id) throws OwnNoSuchObjectLocalException {
        return find(PersonGroup.class, new PersonGroupPrimaryKey(id));
    }

    public void setComplaintPersonGroupId(String id) throws OwnNoSuchObjectLocalException {
        PersonGroup distributionList = getComplaint().getDistributionList();
        // The distribution list id is compared as a string; a non-numeric id makes Integer.valueOf
        // throw.
        final String oldId = distributionList == null ? null : Integer.toString(distributionList.getId());
        if (notEquals(id, oldId)) {
            // A null id clears the distribution list.
            getComplaint().setDistributionList(id == null ? null : getPersonGroup(Integer.valueOf(id)));
            publishValueChangedMessage(complaintPK, "CO", 610, oldId, id);
        }
    }

    public void setComplaintTeamId(Integer teamId) throws OwnNoSuchObjectLocalException {
        final PersonGroup team = getComplaint().getTeam();
        final Integer oldTeamId = team == null ? null : team.getId();
        if (notEquals(teamId, oldTeamId)) {
            // A null team id clears the team.
            getComplaint().setTeam(teamId == null ? null : getPersonGroup(teamId));
            publishValueChangedMessage(complaintPK, "CO", 611, oldTeamId, teamId);
        }
    }

    public String getComplaintLockingUser() throws OwnNoSuchObjectLocalException {
        return getComplaint().getLockingUser();
    }

    public DocumentLinkPK addNewDocumentLink() throws OwnNoSuchObjectLocalException {
        final Integer maxId = (Integer) em.createNamedQuery("DocumentLink.getMaxId").getSingleResult();
        // New ids are the current maximum plus one, or 0 when the table is empty (max returns
        // null); two callers reading the same maximum before either persists would pick the same
        // id.
        final DocumentLink link = new DocumentLink(maxId == null ? 0 : maxId + 1, getComplaint()); //first key value
        em.persist(link);
        getComplaint().getDocumentLinks().add(link);
        publishCreateMessage(link.getPrimaryKey(), "DL", complaintPK);
        return link.getPrimaryKey();
    }

    public DocumentLinkPK addDocumentLink(final DocumentLinkPK pk) throws OwnNoSuchObjectLocalException {
        final Integer maxId = (Integer) em.createNamedQuery("DocumentLink.getMaxId").getSingleResult();
        // Same id rule as addNewDocumentLink; the new link is built from the link found by pk, so
        // pk must name an existing link.
        final DocumentLink link = new DocumentLink(maxId == null ? 0 : maxId + 1, getComplaint(), getDocumentLink(pk)); //first key value
        em.persist(link);
        getComplaint().getDocumentLinks().add(link);
        publishCreateMessage(link.getPrimaryKey(), "DL", complaintPK);
        return link.getPrimaryKey();
    }

    public void removeDocumentLink(final DocumentLinkPK pk) throws OwnNoSuchObjectLocalException {
        final DocumentLink documentLink = getDocumentLink(pk);
        getComplaint().getDocumentLinks().remove(documentLink);
        // A null link gives a remove message with a null key, but em.remove is still called with
        // it.
        publishRemoveMessage(documentLink == null ? null : documentLink.getPrimaryKey(), "DL", complaintPK);
        em.remove(documentLink);
    }

    @Override
    public ImmediateMeasurePrimaryKey addNewImmediateMeasure() throws OwnNoSuchObjectLocalException {
        final Integer maxId = (Integer) em.createNamedQuery("ImmediateMeasure.getMaxId").getSingleResult();
        // Id is max plus one, or 0 on an empty table; the caller, looked up by principal name,
        // becomes the creating person and may be null if no Person has that id.
        final ImmediateMeasure measure = new ImmediateMeasure(maxId == null ? 0 : maxId + 1, getCaller(), getComplaint());
        em.persist(measure);
        getComplaint().getImmediateMeasures().add(measure);
        publishCreateMessage(measure.getPrimaryKey(), "IM", complaintPK);
        // The groupware task is created only after persist and the create message, so the task is
        // handed the measure's final primary key.
        measure.setTask(groupware.createTaskAndAppointment(measure.getTaskUserDescription(), measure.getResponsiblePerson(), null, measure.getUntilDate(), 0, measure.getPrimaryKey()));
        return measure.getPrimaryKey();
    }

    public ImmediateMeasurePrimaryKey addImmediateMeasure(final ImmediateMeasurePrimaryKey key) throws OwnNoSuchObjectLocalException {
        final Integer maxId = (Integer) em.createNamedQuery("ImmediateMeasure.getMaxId").getSingleResult();
        // Copies from the measure found by key; the entity manager is passed so the constructor
        // can work with related entities.
        final ImmediateMeasure measure = new ImmediateMeasure(em, maxId == null ? 0 : maxId + 1, getCaller(), getComplaint(), getImmediateMeasure(key));
        em.persist(measure);
        getComplaint().getImmediateMeasures().add(measure);
        publishCreateMessage(measure.getPrimaryKey(), "IM", complaintPK);
        measure.setTask(groupware.createTaskAndAppointment(measure.getTaskUserDescription(), measure.getResponsiblePerson(), null, measure.getUntilDate(), 0, measure.getPrimaryKey()));
        return measure.getPrimaryKey();
    }

    public void removeImmediateMeasure(final ImmediateMeasurePrimaryKey key) throws OwnNoSuchObjectLocalException {
        final ImmediateMeasure immediateMeasure = getImmediateMeasure(key);
        // The remove message goes out while the measure still exists; the task is deleted before
        // the entity, and the complaint's collection is updated last.
        publishRemoveMessage(immediateMeasure.getPrimaryKey(), "IM", complaintPK);
        groupware.deleteTaskAndAppointment(immediateMeasure.getTask());
        em.remove(immediateMeasure);
        getComplaint().getImmediateMeasures().remove(immediateMeasure);
    }

    final private String getCallerName() {
        return ctx.getCallerPrincipal().getName();
    }

    final private Person getCaller() throws OwnNoSuchObjectLocalException {
        return getPerson(getCallerName());
    }

    @Override
    public ClarificationPK addNewClarification() throws OwnNoSuchObjectLocalException {
        final Integer maxId = (Integer) em.createNamedQuery("Clarification.getMaxId").getSingleResult();
        // The clarification is added to the complaint's collection before persist, unlike document
        // links and measures, which persist first.
        final Clarification clarification = new Clarification(maxId == null ? 0 : maxId + 1, getCaller(), getComplaint());
        getComplaint().getClarifications().add(clarification);
        em.persist(clarification);
        // Creating a clarification on a closed complaint moves it back to in progress.
        updateComplaintStateAfterCreatingClarification();
        publishCreateMessage(clarification.getPrimaryKey(), "CL", complaintPK);
        // Task creation comes last so it can use the persisted primary key.
        clarification.setTask(groupware.createTaskAndAppointment(clarification.getTaskUserDescription(), clarification.getAccomplisher(), null, clarification.getUntilDate(), 0, clarification.getPrimaryKey()));
        return clarification.getPrimaryKey();
    }

    public ClarificationPK addClarification(ClarificationPK pk) throws OwnNoSuchObjectLocalException {
        final Integer maxId = (Integer) em.createNamedQuery("Clarification.getMaxId").getSingleResult();
        // Copies from the clarification found by pk; same id rule as addNewClarification.
        final Clarification clarification = new Clarification(em, maxId == null ? 0 : maxId + 1, getCaller(), getComplaint(), getClarification(pk));
        getComplaint().getClarifications().add(clarification);
        em.persist(clarification);
        updateComplaintStateAfterCreatingClarification();
        publishCreateMessage(clarification.getPrimaryKey(), "CL", complaintPK);
        clarification.setTask(groupware.createTaskAndAppointment(clarification.getTaskUserDescription(), clarification.getAccomplisher(), null, clarification.getUntilDate(), 0, clarification.getPrimaryKey()));
        return clarification.getPrimaryKey();
    }

    // Only acts when the complaint is closed; a refused transition is logged and swallowed, so the
    // clarification is still created and the complaint stays closed.
    final private void updateComplaintStateAfterCreatingClarification() throws OwnNoSuchObjectLocalException {
        if (getComplaint().getState().equals(ComplaintLocal.State.CLOSED)) {
            try {
                getComplaint().setState(em, ComplaintLocal.State.IN_PROGRESS);
            } catch (NullNotAllowedException e) {
                LOGGER.info(e.toString());
            } catch (ComplaintLocal.MissingReasonsForLeavingOpenException e) {
                LOGGER.info(e.toString());
            } catch (ComplaintLocal.State.UnknownStateException e) {
                LOGGER.info(e.toString());
            }
        }
    }

    public void removeClarification(ClarificationPK pk) throws OwnNoSuchObjectLocalException {
        final Clarification clarification = getClarification(pk);
        // Tasks of the clarification and, recursively, of its discovered mistakes are deleted
        // before the entity is removed, since afterwards they could no longer be reached from it.
        deleteSubordinateTasksAndAppointments(clarification);
        publishRemoveMessage(clarification.getPrimaryKey(), "CL", complaintPK);
        getComplaint().getClarifications().remove(clarification);
        em.remove(clarification);
    }

    // Deletes only groupware tasks, not appointments; the clarification itself is left for the
    // caller to remove.
    final private void deleteSubordinateTasksAndAppointments(final Clarification clarification) {
        if (clarification.getTask() != null) {
            groupware.deleteTask(clarification.getTask());
        }
        for (DiscoveredMistake mistake : clarification.getDiscoveredMistakes()) {
            deleteSubordinateTasksAndAppointments(mistake);
        }
    }

    public ComplaintMainValues getComplaintMainValues(ComplaintPK pk) throws OwnNoSuchObjectLocalException {
        final Complaint complaint = getComplaint(pk);
        return new ComplaintMainValues(complaint.getPrimaryKey(),
                complaint.getName(),
                complaint.getCreatedBy() == null ? null : complaint.getCreatedBy().getId(),
                complaint.getSystemCreationDate(),
                complaint.getClosedBy() == null ? null : complaint.getClosedBy().getId(),
                complaint.getSystemClosureDate(),
                complaint.getTotalCosts(),
                complaint.getState(),
                complaint.getStateNote(),
                complaint.getCreatedBy() == null ? null : complaint.getCreatedBy().getDesignation(),
                complaint.getClosedBy() == null ? null : complaint.getClosedBy().getDesignation(),
                complaint.getDistributionList() == null ? null : Integer.toString(complaint.getDistributionList().getId()),
                complaint.getTeam() == null ? null : Integer.valueOf(complaint.getTeam().getId()));
    }

    public ComplaintSubjectPK getComplaintSubjectPK(ComplaintPK pk) throws OwnNoSuchObjectLocalException {
        return getComplaint(pk).getComplaintSubject().getPrimaryKey();
    }

    public Collection<ClarificationPK> getClarificationPrimaryKeys(ComplaintPK pk) throws OwnNoSuchObjectLocalException {
        final Collection clarifications = getComplaint(pk).getClarifications();
        // Returns an immutable empty list when there is nothing; otherwise a new list of keys in
        // the collection's order.
        if (clarifications.isEmpty()) {
            return Collections.emptyList();
        } else {
            Collection<ClarificationPK> collection = new ArrayList<ClarificationPK>(clarifications.size());
            for (Clarification clarification : (Collection<Clarification>) clarifications) {
                collection.add(clarification.getPrimaryKey());
            }
            return collection;
        }
    }

    public Collection<DocumentLinkPK> getDocumentLinkPrimaryKeys(ComplaintPK pk) throws OwnNoSuchObjectLocalException {
        final Collection documentLinks = getComplaint(pk).getDocumentLinks();
        if (documentLinks.isEmpty()) {
            return Collections.emptyList();
        } else {
            Collection<DocumentLinkPK> collection = new ArrayList<DocumentLinkPK>(documentLinks.size());
            for (DocumentLink documentLink : (Collection<DocumentLink>) documentLinks) {
                collection.add(documentLink.getPrimaryKey());
            }
            return collection;
        }
    }

    public Collection<ImmediateMeasurePrimaryKey> getImmediateMeasurePrimaryKeys(ComplaintPK pk) throws OwnNoSuchObjectLocalException {
        final Collection immediateMeasures = getComplaint(pk).getImmediateMeasures();
        if (immediateMeasures.isEmpty()) {
            return Collections.emptyList();
        } else {
            Collection<ImmediateMeasurePrimaryKey> collection = new ArrayList<ImmediateMeasurePrimaryKey>(immediateMeasures.size());
            for (ImmediateMeasure immediateMeasure : (Collection<ImmediateMeasure>) immediateMeasures) {
                collection.add(immediateMeasure.getPrimaryKey());
            }
            return collection;
        }
    }

    // A missing subject is ignored; nothing is published.
    public void unlockComplaintSubject(ComplaintSubjectPK pk) {
        try {
            final ComplaintSubject complaintSubject = getComplaintSubject(pk);
            complaintSubject.unlock();
            publishLockChangedMessage(pk, "CS", complaintSubject.getLockingUser());
        } catch (OwnNoSuchObjectLocalException e) {
        }
    }
}
