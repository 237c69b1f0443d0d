/*
 * Edits one complaint and the tree of records under it: the complaint subject, document links,
 * immediate measures and their costs, clarifications, discovered mistakes with their causes and
 * document links, and seized measures with their costs. A stateful session bean holds the
 * complaint key given to create and reads or changes entities through the container's
 * EntityManager. Setters load the target with find, which throws OwnNoSuchObjectLocalException
 * when no row exists, compare old and new with notEquals, write only on a difference and then
 * publish a value-changed message tagged with a short type code. Add methods take the highest id
 * plus one, persist the entity, attach it to its parent's collection, publish a create message
 * and, for measures and clarifications, open a groupware task. The Map-based edit methods call
 * those setters for each key present and then empty the map, and the notification methods send
 * mail-style messages to the responsible person.
 */
package de.calrabex.application.complaint.complaintEditor;

import de.calrabex.application.groupware.Groupware;
import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.NameExistsException;
import de.calrabex.common.NullNotAllowedException;
import de.calrabex.common.OwnNoSuchObjectLocalException;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.causegroup.CauseGroup;
import de.calrabex.entities.causegroup.CauseGroupPrimaryKey;
import de.calrabex.entities.costcentre.CostCentre;
import de.calrabex.entities.costcentre.CostCentrePrimaryKey;
import de.calrabex.entities.costdescription.CostDescription;
import de.calrabex.entities.customer.Customer;
import de.calrabex.entities.customer.CustomerPrimaryKey;
import de.calrabex.entities.failureclass.FailureClass;
import de.calrabex.entities.failureclass.FailureClassPrimaryKey;
import de.calrabex.entities.inspectionorder.Order;
import de.calrabex.entities.machine.Machine;
import de.calrabex.entities.machine.MachinePrimaryKey;
import de.calrabex.entities.part.Part;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.person.PersonPrimaryKey;
import de.calrabex.entities.persongroup.PersonGroup;
import de.calrabex.entities.persongroup.PersonGroupPrimaryKey;
import de.calrabex.entities.potentialaction.PotentialAction;
import de.calrabex.entities.potentialaction.PotentialActionPrimaryKey;
import de.calrabex.entities.potentialfailure.PotentialFailure;
import de.calrabex.entities.potentialfailure.PotentialFailurePrimaryKey;
import de.calrabex.entities.supplier.Supplier;
import de.calrabex.entities.supplier.SupplierPrimaryKey;
import de.calrabex.entities.tool.Tool;
import de.calrabex.entities.tool.ToolPrimaryKey;
import de.calrabex.persistency.abstractMeasure.AbstractMeasureLocal;
import de.calrabex.persistency.abstractOccuredCost.AbstractOccuredCost;
import de.calrabex.persistency.cause.Cause;
import de.calrabex.persistency.cause.CausePK;
import de.calrabex.persistency.clarification.Clarification;
import de.calrabex.persistency.clarification.ClarificationLocal;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.complaintSubject.ComplaintSubject;
import de.calrabex.persistency.complaintSubject.ComplaintSubjectPK;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistakePK;
import de.calrabex.persistency.discoveredmistakedocumentlink.DiscoveredMistakeDocumentLink;
import de.calrabex.persistency.discoveredmistakedocumentlink.DiscoveredMistakeDocumentLinkPK;
import de.calrabex.persistency.documentLink.DocumentLink;
import de.calrabex.persistency.documentLink.DocumentLinkPK;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasure;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasurePrimaryKey;
import de.calrabex.persistency.immediateMeasureOccuredCost.ImmediateMeasureOccuredCost;
import de.calrabex.persistency.immediateMeasureOccuredCost.ImmediateMeasureOccuredCostPrimaryKey;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethod;
import de.calrabex.persistency.messageConstants.FieldnameConstants;
import de.calrabex.persistency.occuredCost.OccuredCost;
import de.calrabex.persistency.occuredCost.OccuredCostPK;
import de.calrabex.persistency.seizedMeasure.SeizedMeasure;
import de.calrabex.persistency.seizedMeasure.SeizedMeasureLocal;
import de.calrabex.persistency.seizedMeasure.SeizedMeasurePK;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

/**
 * Every business method is open to any of these roles; the bean is stateful, so one instance
 * serves one client session.
 * <p>
 * Der Bean für den {@link de.calrabex.application.complaint.complaintEditor.ComplaintEditor}
 * <p>
 * These roles apply to every business method of the bean, since no method narrows them.
 */
@Stateful
@RemoteHome(ComplaintEditorHome.class)

@RolesAllowed({"Supervisor", "ComplaintAdmin", "ComplaintChampion", "ComplaintReader", "ComplaintClarificationChampion", "ComplaintMeasureChampion", "ComplaintCostChampion"})
public class ComplaintEditorBean extends AbstractSessionBean implements ComplaintEditor {

    // Records exceptions that are caught and not rethrown: state changes refused while a
    // clarification reopens a closed complaint (logged at info), and unknown clarification states
    // in setClarificationState (logged as severe).
    private static final Logger LOGGER = Logger.getLogger(ComplaintEditorBean.class.getName());

    // Key of the complaint this session works on. create sets it, and getComplaint(), the
    // complaint-level setters, editComplaint and complaintNotification read it. Create and remove
    // messages also use it as the parent key for document links and immediate measures. Until
    // create runs it is null, and getComplaint() passes that null on to EntityManager.find, which
    // does not accept a null key.
    private ComplaintPK complaintPK;

    // Container-injected persistence context. Every lookup, persist, remove and max-id query in
    // this bean goes through it. Entities returned by find or a query stay managed, so setters
    // change them in place and call neither merge nor flush.
    @PersistenceContext
    private EntityManager em;

    // Groupware service that keeps tasks and appointments in step with the complaint, its
    // clarifications and its measures. The handle returned by createTask or
    // createTaskAndAppointment is stored on the entity through setAssignedTask or setTask, and the
    // update and delete calls pass that same handle back.
    @EJB
    private Groupware groupware;

    // Binds the session to one complaint. It only stores the key and does not check that the
    // complaint exists, so an unknown key shows up later as OwnNoSuchObjectLocalException from the
    // first method that calls getComplaint().
    @Override
    @Init
    public void create(ComplaintPK complaintPK) {
        this.complaintPK = complaintPK;
    }

    // No-argument initialiser. It sets nothing, so complaintPK stays null and every method that
    // works on the bound complaint has no key to look up.
    @Init
    public void ejbCreate() {
    }

    // Runs the named query with the name as positional parameter 1 and returns the designation of
    // the single match. When nothing matches, the NoResultException is caught and null is
    // returned. The main-value builders call this with measure ids, so an id without a matching
    // potential action yields null rather than an error.
    public String getDesignationForPotentialAction(String name) {
        try {
            return ((PotentialAction) em.createNamedQuery("PotentialAction.findByName").setParameter(1, name).getSingleResult()).getDesignation();
        } catch (NoResultException ex) {
            return null;
        }
    }

    // Looks the customer up by name and returns its getName1 value as the designation, or null
    // when no customer matches. getSubjectMainValues calls it with the sender customer's id.
    public String getDesignationForCustomer(String name) {
        try {
            return ((Customer) em.createNamedQuery("Customer.findByName").setParameter(1, name).getSingleResult()).getName1();
        } catch (NoResultException ex) {
            return null;
        }
    }

    // Looks the person up through the name query and returns the designation, or null when no row
    // matches. The immediate-measure, seized-measure, cause and subject value builders call it
    // with person ids such as the creator, closer, verifier and responsible person.
    public String getDesignationForPerson(String name) {
        try {
            return ((Person) em.createNamedQuery("Person.findByName").setParameter(1, name).getSingleResult()).getDesignation();
        } catch (NoResultException ex) {
            return null;
        }
    }

    // Maps a group name to its numeric id through the PersonGroup name query, and returns null
    // when the name is unknown.
    public Integer getPersonGroupIdFromName(String name) {
        try {
            return ((PersonGroup) em.createNamedQuery("PersonGroup.findByName").setParameter(1, name).getSingleResult()).getId();
        } catch (NoResultException ex) {
            return null;
        }
    }

    // Loads the group directly by primary key, so a missing group gives null rather than the
    // OwnNoSuchObjectLocalException that the private find helper throws. The id is unboxed with
    // intValue, so it must not be null.
    public String getPersonGroupNameFromId(Integer id) {
        final PersonGroup group = em.find(PersonGroup.class, new PersonGroupPrimaryKey(id.intValue()));
        return group == null ? null : group.getName();
    }

    // Loads the bound complaint on each call. Within one persistence context em.find hands back
    // the same managed instance, so several getComplaint() calls inside one method read and write
    // the same object.
    public Complaint getComplaint() throws OwnNoSuchObjectLocalException {
        return getComplaint(complaintPK);
    }

    // Shared by the methods that take an explicit complaint key, such as lock, unlock and the
    // value snapshots, and by getComplaint() for the bound key.
    private Complaint getComplaint(final ComplaintPK pk) throws OwnNoSuchObjectLocalException {
        return find(Complaint.class, pk);
    }

    // Releases the lock on the given complaint, which need not be the bound one. The lock-changed
    // message carries the locking user read back after unlock. A complaint that no longer exists
    // is ignored: the lookup exception is caught and nothing is published.
    @Override
    public void unlockComplaint(ComplaintPK pk) {
        try {
            final Complaint complaint = getComplaint(pk);
            complaint.unlock();
            publishLockChangedMessage(pk, "CO", complaint.getLockingUser());
        } catch (OwnNoSuchObjectLocalException e) {
        }
    }

    // Records the caller's principal name as locking user, then publishes a lock-changed message
    // with the value read back from the entity. A missing complaint is swallowed, so the caller
    // gets no sign that nothing was locked.
    public void lockComplaint(ComplaintPK pk) {
        try {
            final Complaint complaint = getComplaint(pk);
            complaint.setLockingUser(getCallerName());
            publishLockChangedMessage(pk, "CO", complaint.getLockingUser());
        } catch (OwnNoSuchObjectLocalException e) {
        }
    }

    // Renames the bound complaint. The uniqueness check runs before the write, so a name already
    // used by any complaint throws NameExistsException and leaves the old name, with no messages
    // published. After a successful rename it publishes both a value-changed and a name-changed
    // message and then refreshes every groupware task and appointment in the complaint tree.
    public void setComplaintName(String name) throws OwnNoSuchObjectLocalException, NameExistsException {
        final String oldName = getComplaint().getName();
        if (notEquals(name, oldName)) {
            // Runs only when the name differs from the current one, so setting a complaint's own
            // name again never reaches this check and cannot fail on the complaint itself.
            complaintNameExists(name);
            getComplaint().setName(name);
            publishValueChangedMessage(complaintPK, "CO", FieldnameConstants.COMPLAINT_NAME, oldName, name);
            publishNameChangedMessage(complaintPK, "CO", FieldnameConstants.COMPLAINT_NAME, oldName, name);
            updateComplaintTasksAndAppointmentOfChilds();
        }
    }

    // Throws when the name query returns at least one row; zero rows means the name is free. Rows
    // are not filtered by key, so the bound complaint's own name counts as taken as well.
    public void complaintNameExists(String name) throws NameExistsException {
        final List result = em.createNamedQuery("Complaint.findByName")
                .setParameter(1, name)
                .getResultList();
        if (!result.isEmpty()) {
            throw new NameExistsException();
        }
    }

    // A null id resolves to null, which the setters pass on to clear a person reference. A
    // non-null id with no Person row throws OwnNoSuchObjectLocalException before the caller writes
    // anything.
    final private Person getPerson(final String id) throws OwnNoSuchObjectLocalException {
        return id == null ? null : find(Person.class, new PersonPrimaryKey(id));
    }

    // Compares person ids rather than Person objects, and an absent creator counts as a null id.
    // Passing null clears the creator. An unknown id throws from getPerson before the complaint
    // changes.
    public void setComplaintCreatorId(String id) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        final Person createdBy = getComplaint().getCreatedBy();
        final String oldId = createdBy == null ? null : createdBy.getId();
        if (notEquals(id, oldId)) {
            getComplaint().setCreatedBy(getPerson(id));
            publishValueChangedMessage(complaintPK, "CO", FieldnameConstants.COMPLAINT_CREATED_BY_ID, oldId, id);
        }
    }

    // Stores the given date as the system creation date when it differs from the current one, and
    // publishes the old and new dates.
    public void setComplaintSystemCreationDate(Date date) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        final Date systemCreationDate = getComplaint().getSystemCreationDate();
        if (notEquals(date, systemCreationDate)) {
            getComplaint().setSystemCreationDate(date);
            publishValueChangedMessage(complaintPK, "CO", FieldnameConstants.COMPLAINT_SYSTEM_CREATION_DATE, systemCreationDate, date);
        }
    }

    // Returns the stored system closure date; the name says finishing, the entity field is called
    // closure.
    @Override
    public Date getComplaintSystemFinishingDate() throws OwnNoSuchObjectLocalException {
        return getComplaint().getSystemClosureDate();
    }

    // Writes the closure date and publishes under COMPLAINT_SYSTEM_CLOSURE_DATE; nothing else,
    // such as the complaint state, is touched.
    @Override
    public void setComplaintSystemFinishingDate(Date date) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        final Date systemClosureDate = getComplaint().getSystemClosureDate();
        if (notEquals(date, systemClosureDate)) {
            getComplaint().setSystemClosureDate(date);
            publishValueChangedMessage(complaintPK, "CO", FieldnameConstants.COMPLAINT_SYSTEM_CLOSURE_DATE, systemClosureDate, date);
        }
    }

    // Returns the closing person's id, or null when the complaint has no closer.
    public String getComplaintFinisherId() throws OwnNoSuchObjectLocalException {
        return getComplaint().getClosedBy() == null ? null : getComplaint().getClosedBy().getId();
    }

    // Resolves the id to a Person before writing, so an unknown id throws and the closer stays as
    // it was. A null id removes the closer.
    @Override
    public void setComplaintFinisherId(String id) throws OwnNoSuchObjectLocalException {
        final Person closedBy = getComplaint().getClosedBy();
        final String oldId = closedBy == null ? null : closedBy.getId();
        if (notEquals(id, oldId)) {
            getComplaint().setClosedBy(getPerson(id));
            publishValueChangedMessage(complaintPK, "CO", FieldnameConstants.COMPLAINT_CLOSED_BY_ID, oldId, id);
        }
    }

    // Asks the complaint to compute its total cost and returns the result. Nothing is stored or
    // published, so getComplaintTotalCosts keeps returning the previously stored value until
    // setComplaintTotalCosts is called.
    @Override
    public Double calculateComplaintTotalCosts() throws OwnNoSuchObjectLocalException {
        return getComplaint().calculateTotalCosts();
    }

    // Returns the stored total, which can differ from what calculateComplaintTotalCosts would
    // compute right now.
    @Override
    public Double getComplaintTotalCosts() throws OwnNoSuchObjectLocalException {
        return getComplaint().getTotalCosts();
    }

    // Stores the total as given and publishes the old and new totals; the figure is not recomputed
    // or checked.
    @Override
    public void setComplaintTotalCosts(Double costs) throws OwnNoSuchObjectLocalException {
        final Double totalCosts = getComplaint().getTotalCosts();
        if (notEquals(costs, totalCosts)) {
            getComplaint().setTotalCosts(costs);
            publishValueChangedMessage(complaintPK, "CO", FieldnameConstants.COMPLAINT_TOTAL_COSTS, totalCosts, costs);
        }
    }

    // Changes the complaint state and keeps the complaint's groupware task in step with it.
    // setState receives the EntityManager and may refuse the new state with one of the declared
    // exceptions; in that case nothing is published and the task is left alone. Example: moving
    // from CLOSED to IN_PROGRESS on a complaint without a task creates one for the subject's
    // champion, and closing a complaint that has a task deletes it.
    @Override
    public void setComplaintState(ComplaintLocal.State state) throws ComplaintLocal.MissingReasonsForLeavingOpenException, NullNotAllowedException, OwnNoSuchObjectLocalException, ComplaintLocal.State.UnknownStateException {
        final Complaint complaint = getComplaint();
        final ComplaintLocal.State oldState = complaint.getState();
        if (notEquals(state, oldState)) {
            // If setState throws, the message and task handling below are skipped.
            complaint.setState(em, state);
            publishValueChangedMessage(complaintPK, "CO", FieldnameConstants.COMPLAINT_STATE, oldState, state);
            // Both checks read the state back from the entity after setState, so they act on what
            // the complaint actually stored. A closed complaint keeps no task.
            if (complaint.getAssignedTask() != null && complaint.getState().equals(ComplaintLocal.State.CLOSED)) {
                groupware.deleteTask(complaint.getAssignedTask());
                complaint.setAssignedTask(null);
            } else if (complaint.getAssignedTask() == null && !complaint.getState().equals(ComplaintLocal.State.CLOSED)) {
                // Creating the task reads the champion from the complaint subject, so the
                // complaint must have a subject at this point. The returned handle is stored so
                // that later updates and deletes can find the task.
                complaint.setAssignedTask(groupware.createTask(complaint.getTaskUserDescription(), complaint.getComplaintSubject().getChampion(), null, 0, complaint.getPrimaryKey()));
            }
        }
    }

    // Passes the state to verifyState and returns. The state is not written, no message is
    // published and tasks are not touched, which lets a caller test a transition before calling
    // setComplaintState.
    public void verifyComplaintState(ComplaintLocal.State state) throws ComplaintLocal.MissingReasonsForLeavingOpenException, NullNotAllowedException, OwnNoSuchObjectLocalException, ComplaintLocal.State.UnknownStateException {
        getComplaint().verifyState(state);
    }

    // Writes the state note on change. This setter does not trigger the task refresh that a name
    // or headword change does.
    public void setComplaintStateNote(String note) throws ComplaintLocal.MissingReasonsForLeavingOpenException, NullNotAllowedException, OwnNoSuchObjectLocalException {
        final String stateNote = getComplaint().getStateNote();
        if (notEquals(note, stateNote)) {
            getComplaint().setStateNote(note);
            publishValueChangedMessage(complaintPK, "CO", FieldnameConstants.COMPLAINT_STATE_NOTE, stateNote, note);
        }
    }

    // Takes a primitive int, so callers with a nullable id must handle null themselves before
    // calling, as setComplaintPersonGroupId and setComplaintTeamId do.
    final private PersonGroup getPersonGroup(int id) throws OwnNoSuchObjectLocalException {
        return find(PersonGroup.class, new PersonGroupPrimaryKey(id));
    }

    // The distribution list id arrives as a decimal string and is compared with Integer.toString
    // of the current group id. For example, "07" differs from "7" and so causes a write, although
    // Integer.valueOf parses both to group 7. A non-numeric string throws NumberFormatException.
    // Null clears the list.
    public void setComplaintPersonGroupId(String id) throws OwnNoSuchObjectLocalException {
        PersonGroup distributionList = getComplaint().getDistributionList();
        // Converts the stored numeric id to text so that both sides of the comparison are strings.
        final String oldId = distributionList == null ? null : Integer.toString(distributionList.getId());
        if (notEquals(id, oldId)) {
            getComplaint().setDistributionList(id == null ? null : getPersonGroup(Integer.valueOf(id)));
            publishValueChangedMessage(complaintPK, "CO", FieldnameConstants.COMPLAINT_PERSONGROUP_ID, oldId, id);
        }
    }

    // Same pattern as the distribution list, but the team id is already an Integer, so no parsing
    // is involved. Null clears the team.
    public void setComplaintTeamId(Integer teamId) throws OwnNoSuchObjectLocalException {
        final PersonGroup team = getComplaint().getTeam();
        final Integer oldTeamId = team == null ? null : team.getId();
        if (notEquals(teamId, oldTeamId)) {
            getComplaint().setTeam(teamId == null ? null : getPersonGroup(teamId));
            publishValueChangedMessage(complaintPK, "CO", FieldnameConstants.COMPLAINT_TEAM_ID, oldTeamId, teamId);
        }
    }

    // Returns the complaint's locking user, which lockComplaint sets and unlockComplaint clears.
    public String getComplaintLockingUser() throws OwnNoSuchObjectLocalException {
        return getComplaint().getLockingUser();
    }

    // Creates an empty document link on the bound complaint. The entity is persisted first, then
    // added to the complaint's collection so the in-memory list matches, and then announced with
    // the complaint key as parent.
    public DocumentLinkPK addNewDocumentLink() throws OwnNoSuchObjectLocalException {
        final Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("DocumentLink.getMaxId"));
        // New ids are the current maximum plus one, or 0 when the table is empty (max returns
        // null).
        final DocumentLink link = new DocumentLink(maxId == null ? 0 : maxId + 1, getComplaint()); //first key value
        em.persist(link);
        getComplaint().getDocumentLinks().add(link);
        publishCreateMessage(link.getPrimaryKey(), "DL", complaintPK);
        return link.getPrimaryKey();
    }

    // Copies an existing link into a new one with a fresh id. The id query runs first and the
    // source is resolved while the constructor arguments are evaluated, so a missing source throws
    // before anything is persisted.
    public DocumentLinkPK addDocumentLink(final DocumentLinkPK pk) throws OwnNoSuchObjectLocalException {
        final Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("DocumentLink.getMaxId"));
        final DocumentLink link = new DocumentLink(maxId == null ? 0 : maxId + 1, getComplaint(), getDocumentLink(pk)); //first key value
        em.persist(link);
        getComplaint().getDocumentLinks().add(link);
        publishCreateMessage(link.getPrimaryKey(), "DL", complaintPK);
        return link.getPrimaryKey();
    }

    // Detaches the link from the complaint, publishes the removal and only then deletes the row.
    // getDocumentLink throws for an unknown key, so a missing link stops the method before the
    // complaint is changed.
    public void removeDocumentLink(final DocumentLinkPK pk) throws OwnNoSuchObjectLocalException {
        final DocumentLink documentLink = getDocumentLink(pk);
        getComplaint().getDocumentLinks().remove(documentLink);
        publishRemoveMessage(documentLink == null ? null : documentLink.getPrimaryKey(), "DL", complaintPK);
        em.remove(documentLink);
    }

    // Creates an immediate measure whose creator is the caller's Person. getCaller throws when the
    // login name has no Person row, and then no id is used. The groupware task and appointment are
    // created after persisting and announcing the measure, because they need its key, responsible
    // person and until date.
    @Override
    public ImmediateMeasurePrimaryKey addNewImmediateMeasure() throws OwnNoSuchObjectLocalException {
        final Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("ImmediateMeasure.getMaxId"));
        final ImmediateMeasure measure = new ImmediateMeasure(maxId == null ? 0 : maxId + 1, getCaller(), getComplaint());
        em.persist(measure);
        getComplaint().getImmediateMeasures().add(measure);
        publishCreateMessage(measure.getPrimaryKey(), "IM", complaintPK);
        // Stores the task handle on the measure. setImmediateMeasureState and
        // removeImmediateMeasure later use it to delete the task.
        measure.setTask(groupware.createTaskAndAppointment(measure.getTaskUserDescription(), measure.getResponsiblePerson(), null, measure.getUntilDate(), 0, measure.getPrimaryKey()));
        return measure.getPrimaryKey();
    }

    // Clones an existing measure into a new one for the caller. The constructor gets the
    // EntityManager as well, and the copy gets its own task built from its copied fields.
    public ImmediateMeasurePrimaryKey addImmediateMeasure(final ImmediateMeasurePrimaryKey key) throws OwnNoSuchObjectLocalException {
        final Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("ImmediateMeasure.getMaxId"));
        final ImmediateMeasure measure = new ImmediateMeasure(em, maxId == null ? 0 : maxId + 1, getCaller(), getComplaint(), getImmediateMeasure(key));
        em.persist(measure);
        getComplaint().getImmediateMeasures().add(measure);
        publishCreateMessage(measure.getPrimaryKey(), "IM", complaintPK);
        measure.setTask(groupware.createTaskAndAppointment(measure.getTaskUserDescription(), measure.getResponsiblePerson(), null, measure.getUntilDate(), 0, measure.getPrimaryKey()));
        return measure.getPrimaryKey();
    }

    // Publishes the removal while the measure is still loaded, deletes its task and appointment,
    // removes the row, and then takes it out of the complaint's collection. The occured costs
    // under the measure are not handled here.
    public void removeImmediateMeasure(final ImmediateMeasurePrimaryKey key) throws OwnNoSuchObjectLocalException {
        final ImmediateMeasure immediateMeasure = getImmediateMeasure(key);
        publishRemoveMessage(immediateMeasure.getPrimaryKey(), "IM", complaintPK);
        groupware.deleteTaskAndAppointment(immediateMeasure.getTask());
        em.remove(immediateMeasure);
        getComplaint().getImmediateMeasures().remove(immediateMeasure);
    }

    // Principal name from the session context held by the base class. It is used as the lock
    // owner, as the id for getCaller, and for the self-check in the notification methods.
    final private String getCallerName() {
        return ctx.getCallerPrincipal().getName();
    }

    // Treats the login name as a Person id. A login without a matching Person row makes the add
    // methods that call this throw before they persist anything.
    final private Person getCaller() throws OwnNoSuchObjectLocalException {
        return getPerson(getCallerName());
    }

    // Creates a clarification by the caller on the bound complaint. Unlike most add methods, it
    // adds the clarification to the complaint's collection before persisting it. A closed
    // complaint is then moved back to IN_PROGRESS, and only after that are the create message and
    // the groupware task produced.
    @Override
    public ClarificationPK addNewClarification() throws OwnNoSuchObjectLocalException {
        final Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("Clarification.getMaxId"));
        final Clarification clarification = new Clarification(maxId == null ? 0 : maxId + 1, getCaller(), getComplaint());
        getComplaint().getClarifications().add(clarification);
        em.persist(clarification);
        // Runs before the create message, so listeners see the complaint's state change first and
        // the new clarification second.
        updateComplaintStateAfterCreatingClarification();
        publishCreateMessage(clarification.getPrimaryKey(), "CL", complaintPK);
        clarification.setTask(groupware.createTaskAndAppointment(clarification.getTaskUserDescription(), clarification.getAccomplisher(), null, clarification.getUntilDate(), 0, clarification.getPrimaryKey()));
        return clarification.getPrimaryKey();
    }

    // Copies an existing clarification, passing the EntityManager to the constructor, and follows
    // the same steps as addNewClarification, including reopening a closed complaint.
    public ClarificationPK addClarification(ClarificationPK pk) throws OwnNoSuchObjectLocalException {
        final Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("Clarification.getMaxId"));
        final Clarification clarification = new Clarification(em, maxId == null ? 0 : maxId + 1, getCaller(), getComplaint(), getClarification(pk));
        getComplaint().getClarifications().add(clarification);
        em.persist(clarification);
        updateComplaintStateAfterCreatingClarification();
        publishCreateMessage(clarification.getPrimaryKey(), "CL", complaintPK);
        clarification.setTask(groupware.createTaskAndAppointment(clarification.getTaskUserDescription(), clarification.getAccomplisher(), null, clarification.getUntilDate(), 0, clarification.getPrimaryKey()));
        return clarification.getPrimaryKey();
    }

    // Only acts when the complaint is closed and reopens it as setComplaintState does (its task and
    // its state change message); a refused transition is logged and swallowed, so the
    // clarification is still created and the complaint stays closed.
    final private void updateComplaintStateAfterCreatingClarification() throws OwnNoSuchObjectLocalException {
        if (getComplaint().getState().equals(ComplaintLocal.State.CLOSED)) {
            try {
                setComplaintState(ComplaintLocal.State.IN_PROGRESS);
            } catch (NullNotAllowedException e) {
                LOGGER.info(e.toString());
            } catch (ComplaintLocal.MissingReasonsForLeavingOpenException e) {
                LOGGER.info(e.toString());
            } catch (ComplaintLocal.State.UnknownStateException e) {
                LOGGER.info(e.toString());
            }
        }
    }

    // Deletes the groupware tasks of the clarification and of everything under it before the
    // entities go away, because the tasks are found through those entities. Then it detaches and
    // removes the clarification.
    public void removeClarification(ClarificationPK pk) throws OwnNoSuchObjectLocalException {
        final Clarification clarification = getClarification(pk);
        deleteSubordinateTasksAndAppointments(clarification);
        getComplaint().getClarifications().remove(clarification);
        em.remove(clarification);
        // The remove message is the one the clarification built on removal.
        publishRemoveMessage(clarification.getRemoveMessage(), "CL");
    }

    // Walks the clarification's subtree. The clarification's own task is deleted with deleteTask,
    // and each discovered mistake passes on to its causes and their seized measures. The task
    // references are not cleared, because the entities are removed right after.
    final private void deleteSubordinateTasksAndAppointments(final Clarification clarification) {
        if (clarification.getTask() != null) {
            groupware.deleteTask(clarification.getTask());
        }
        for (DiscoveredMistake mistake : clarification.getDiscoveredMistakes()) {
            deleteSubordinateTasksAndAppointments(mistake);
        }
    }

    // Builds a flat snapshot of the complaint with the given key, which need not be the bound one.
    // Absent people, lists or teams become null. The distribution list id is returned as a string
    // and the team id as an Integer, the same types their setters accept.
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

    // Returns the subject key of the given complaint; the complaint must have a subject or the
    // chained call fails.
    public ComplaintSubjectPK getComplaintSubjectPK(ComplaintPK pk) throws OwnNoSuchObjectLocalException {
        return getComplaint(pk).getComplaintSubject().getPrimaryKey();
    }

    // Copies the clarification keys into a new list sized to match, in the collection's iteration
    // order. An empty collection returns the shared immutable empty list, so callers must not add
    // to the result.
    public Collection<ClarificationPK> getClarificationPrimaryKeys(ComplaintPK pk) throws OwnNoSuchObjectLocalException {
        final Collection clarifications = getComplaint(pk).getClarifications();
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

    // Same key extraction for document links, with the immutable empty list when there are none.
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

    // Same key extraction for immediate measures; the shared immutable empty list when there are
    // none.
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

    // Releases the lock on a complaint subject and publishes it under type code "CS". A missing
    // subject is ignored.
    public void unlockComplaintSubject(ComplaintSubjectPK pk) {
        try {
            final ComplaintSubject complaintSubject = getComplaintSubject(pk);
            complaintSubject.unlock();
            publishLockChangedMessage(pk, "CS", complaintSubject.getLockingUser());
        } catch (OwnNoSuchObjectLocalException e) {
        }
    }

    // Records the caller as locking user of the subject; a subject that cannot be found is ignored
    // without a message.
    public void lockComplaintSubject(ComplaintSubjectPK id) {
        try {
            final ComplaintSubject complaintSubject = getComplaintSubject(id);
            complaintSubject.setLockingUser(getCallerName());
            publishLockChangedMessage(id, "CS", complaintSubject.getLockingUser());
        } catch (OwnNoSuchObjectLocalException e) {}
    }

    // Resolves a subject by key and throws OwnNoSuchObjectLocalException when it does not exist.
    // Every subject setter calls it first, so an unknown key never changes anything.
    private final ComplaintSubject getComplaintSubject(ComplaintSubjectPK complaintSubjectId) throws OwnNoSuchObjectLocalException {
        return find(ComplaintSubject.class, complaintSubjectId);
    }

    // Looks the order up by name with the named query. A missing order becomes
    // OwnNoSuchObjectLocalException carrying the query exception's message, so callers see one
    // exception type for unknown references.
    private final Order getOrder(String orderId) throws OwnNoSuchObjectLocalException {
        try {
            return (Order)em.createNamedQuery("Order.findByName").setParameter(1, orderId).getSingleResult();
        } catch (NoResultException e) {
            throw new OwnNoSuchObjectLocalException(e.getMessage());
        }
    }

    // Compares order names, resolves a non-null value to an Order entity and stores that
    // reference. Null clears it. An unknown name throws before the subject changes and before any
    // message is sent.
    public void setSubjectAffectedOrder(ComplaintSubjectPK subjectId, String value) throws NumberFormatException, OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = (complaintSubject.getAffectedOrder() == null ? null : complaintSubject.getAffectedOrder().getName());

        if (notEquals(value, oldValue)) {
            complaintSubject.setAffectedOrder(value == null ? null : getOrder(value));
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_AFFECTED_ORDER_ID, oldValue, value);
        }
    }

    // Stores the sender's complaint number as free text, without any lookup.
    public void setSubjectSenderComplaintNumber(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getSenderComplaintNumber();

        if (notEquals(value, oldValue)) {
            complaintSubject.setSenderComplaintNumber(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_SENDER_COMPLAINT_NUMBER, oldValue, value);
        }
    }

    // A null id passes through as null to clear a cost centre reference. A non-null unknown id
    // throws. It serves sender, receiver, occured-cost and cause fields alike.
    private final CostCentre getCostCentre(String costCentreId) throws OwnNoSuchObjectLocalException {
        return (costCentreId == null ? null : find(CostCentre.class, new CostCentrePrimaryKey(costCentreId)));
    }

    // Compares cost centre ids and stores the resolved entity, so an unknown id leaves the sender
    // cost centre unchanged.
    public void setSubjectSenderCostCentreId(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = (complaintSubject.getSenderCostCentre() == null ? null : complaintSubject.getSenderCostCentre().getId());

        if (notEquals(value, oldValue)) {
            complaintSubject.setSenderCostCentre(getCostCentre(value));
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_SENDER_COST_CENTRE_ID, oldValue, value);
        }
    }

    // Null-tolerant customer lookup by primary key; an unknown non-null id throws.
    private final Customer getCustomer(String customerId) throws OwnNoSuchObjectLocalException {
        return (customerId == null ? null : find(Customer.class, new CustomerPrimaryKey(customerId)));
    }

    // Null-tolerant supplier lookup by primary key; used for the subject's receiver and the
    // cause's causing supplier.
    private final Supplier getSupplier(String supplierId) throws OwnNoSuchObjectLocalException {
        return (supplierId == null ? null : find(Supplier.class, new SupplierPrimaryKey(supplierId)));
    }

    // Generic lookup used by almost every accessor. em.find returns null when no row has the key,
    // and that null is turned into OwnNoSuchObjectLocalException, so callers never receive null
    // from it. The cast matches because em.find returns an instance of entityClass.
    private final <T> T find(Class<T> entityClass, Object id) throws OwnNoSuchObjectLocalException {
        final Object entity = em.find(entityClass, id);
        if (entity == null) {
            throw new OwnNoSuchObjectLocalException();
        }
        return (T)entity;
    }

    // Resolves the customer id before writing, so an unknown id throws and the subject keeps its
    // previous sender customer.
    public void setSubjectSenderCustomerId(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = (complaintSubject.getSenderCustomer() == null ? null : complaintSubject.getSenderCustomer().getId());

        if (notEquals(value, oldValue)) {
            complaintSubject.setSenderCustomer(getCustomer(value));
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_SENDER_CUSTOMER_ID, oldValue, value);
        }
    }

    // Stores the contact's first name as plain text; the contact person id set by
    // setSubjectContactPerson is a separate field.
    public void setSubjectFirstNameOfContactPerson(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getKeyContactFirstName();

        if (notEquals(value, oldValue)) {
            complaintSubject.setKeyContactFirstName(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_KEY_CONTACT_FIRST_NAME, oldValue, value);
        }
    }

    // Stores the contact's last name as plain text under COMPLAINTSUBJECT_KEY_CONTACT_LAST_NAME.
    public void setSubjectLastNameOfContactPerson(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getKeyContactLastName();

        if (notEquals(value, oldValue)) {
            complaintSubject.setKeyContactLastName(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_KEY_CONTACT_LAST_NAME, oldValue, value);
        }
    }

    // Stores the contact phone number as given; its format is not checked here.
    public void setSubjectPhoneNoOfContactPerson(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getKeyContactPhoneNumber();

        if (notEquals(value, oldValue)) {
            complaintSubject.setKeyContactPhoneNumber(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_KEY_CONTACT_PHONE_NUMBER, oldValue, value);
        }
    }

    // Resolves the supplier id before writing; null clears the receiving supplier.
    public void setSubjectReceiverSupplierId(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = (complaintSubject.getReceiverSupplier() == null ? null : complaintSubject.getReceiverSupplier().getId());

        if (notEquals(value, oldValue)) {
            complaintSubject.setReceiverSupplier(getSupplier(value));
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_RECEIVER_SUPPLIER_ID, oldValue, value);
        }
    }

    // Receiver cost centre; same resolution and null handling as the sender cost centre.
    public void setSubjectReceiverCostCentreId(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = (complaintSubject.getReceiverCostCentre() == null ? null : complaintSubject.getReceiverCostCentre().getId());

        if (notEquals(value, oldValue)) {
            complaintSubject.setReceiverCostCentre(getCostCentre(value));
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_RECEIVER_COST_CENTRE_ID, oldValue, value);
        }
    }

    // Compares by the subject's champion id and resolves the new id to a Person. After the
    // message, the bound complaint's task is moved to the new champion if it has one. That task
    // refresh goes through getComplaint(), not through the subject key that was passed in.
    public void setSubjectChampionId(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getChampionId();

        if (notEquals(value, oldValue)) {
            complaintSubject.setChampion(getPerson(value));
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_CHAMPION_ID, oldValue, value);

            // Wenn es einen Task gibt, muss der auch aktualisiert werden
            final Complaint complaint = getComplaint();
            // A complaint without a task, for example a closed one, is left without one; this only
            // updates a task that already exists.
            if (complaint.getAssignedTask() != null) {
                groupware.updateTask(complaint.getAssignedTask(),
                                     complaint.getTaskUserDescription(),
                                     complaint.getComplaintSubject().getChampion(),
                                     null,
                                     0,
                                     complaint.getPrimaryKey());
            }
        }
    }

    // Finds a part by name through the named query; null gives null. An unknown name makes
    // getSingleResult throw NoResultException, which this helper does not turn into
    // OwnNoSuchObjectLocalException.
    private final Part getPart(String partName) throws OwnNoSuchObjectLocalException {
        return (partName == null ? null : (Part)em.createNamedQuery("Part.findByName").setParameter(1, partName).getSingleResult());
    }

    // Reads the old value from the current part's getId, then resolves the new value through the
    // part name query, so the value must be a name that the query can find.
    public void setSubjectArticleId(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = (complaintSubject.getPart() == null ? null : complaintSubject.getPart().getId());

        if (notEquals(value, oldValue)) {
            complaintSubject.setPart(getPart(value));
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_PART_ID, oldValue, value);
        }
    }

    // A headword change also refreshes every groupware task in the complaint tree, as a rename
    // does.
    public void setSubjectHeadword(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getHeadword();

        if (notEquals(value, oldValue)) {
            complaintSubject.setHeadword(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_HEADWORD, oldValue, value);
            updateComplaintTasksAndAppointmentOfChilds();
        }
    }

    // Stores the subject's reason text and publishes the change; no tasks are touched.
    public void setSubjectReason(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getReason();

        if (notEquals(value, oldValue)) {
            complaintSubject.setReason(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_REASON, oldValue, value);
        }
    }

    // Boolean flag. Null is a distinct value, so moving from false to null counts as a change.
    public void setSubjectEntitled(ComplaintSubjectPK subjectId, Boolean value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final Boolean oldValue = complaintSubject.getEntitled();

        if (notEquals(value, oldValue)) {
            complaintSubject.setEntitled(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_ENTITLED, oldValue, value);
        }
    }

    // Writes the invoice id; the method name says bill, the entity field is invoiceId.
    public void setSubjectBill(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInvoiceId();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInvoiceId(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_INVOICE_ID, oldValue, value);
        }
    }

    // Stores the delivery note id as plain text under COMPLAINTSUBJECT_DELIVERY_NOTE_ID.
    public void setSubjectDeliveryNote(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getDeliveryNoteId();

        if (notEquals(value, oldValue)) {
            complaintSubject.setDeliveryNoteId(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_DELIVERY_NOTE_ID, oldValue, value);
        }
    }

    // Stores the complained quantity as given; its value is not checked against the other
    // quantities.
    public void setSubjectComplainedQuantity(ComplaintSubjectPK subjectId, Double value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final Double oldValue = complaintSubject.getComplainedQuantity();

        if (notEquals(value, oldValue)) {
            complaintSubject.setComplainedQuantity(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_COMPLAINED_QUANTITY, oldValue, value);
        }
    }

    // Unit for the subject's quantities, stored as text; getSubjectQuantityValues returns it
    // alongside the quantity fields.
    public void setSubjectUnit(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getUnit();

        if (notEquals(value, oldValue)) {
            complaintSubject.setUnit(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_UNIT, oldValue, value);
        }
    }

    // Stores the number of defective parts under the entity field QuantityOfDefectiveParts.
    public void setSubjectQuantityOfDefectParts(ComplaintSubjectPK subjectId, Double value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final Double oldValue = complaintSubject.getQuantityOfDefectiveParts();

        if (notEquals(value, oldValue)) {
            complaintSubject.setQuantityOfDefectiveParts(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_QUANTITY_OF_DEFECT_PARTS, oldValue, value);
        }
    }

    // Stores the ordered quantity and publishes under COMPLAINTSUBJECT_QUANTITY_ORDERED.
    public void setSubjectQuantityOrdered(ComplaintSubjectPK subjectId, Double value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final Double oldValue = complaintSubject.getQuantityOrdered();

        if (notEquals(value, oldValue)) {
            complaintSubject.setQuantityOrdered(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_QUANTITY_ORDERED, oldValue, value);
        }
    }

    // Writes the entity's quantitySupplied field; editComplaint reaches this setter through the
    // "quantitySupplied" key.
    public void setSubjectQuantityDelivered(ComplaintSubjectPK subjectId, Double value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final Double oldValue = complaintSubject.getQuantitySupplied();

        if (notEquals(value, oldValue)) {
            complaintSubject.setQuantitySupplied(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_QUANTITY_DELIVERED, oldValue, value);
        }
    }

    // Stores the announced redelivery quantity, which the method name calls return quantity.
    public void setSubjectAnnouncedReturnQuantity(ComplaintSubjectPK subjectId, Double value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final Double oldValue = complaintSubject.getAnnouncedRedeliveryQuantity();

        if (notEquals(value, oldValue)) {
            complaintSubject.setAnnouncedRedeliveryQuantity(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_ANNOUNCED_REDELIVERY_QUANTITY, oldValue, value);
        }
    }

    // Stores the quantity actually redelivered, independent of the announced one.
    public void setSubjectActualReturnQuantity(ComplaintSubjectPK subjectId, Double value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final Double oldValue = complaintSubject.getActualRedeliveredQuantity();

        if (notEquals(value, oldValue)) {
            complaintSubject.setActualRedeliveredQuantity(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_ACTUAL_REDELIVERED_QUANTITY, oldValue, value);
        }
    }

    // freie Tags

    public void setSubjectInfo1(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        // Free text field 1 of the subject. Fields 1 to 10 are read back through
        // getSubjectMainValues, fields 11 to 20 through getSubjectInfoValues.
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo1();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo1(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_INFO_1, oldValue, value);
        }
    }

    public void setSubjectInfo2(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        // Free text field 2, returned with the main values.
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo2();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo2(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_INFO_2, oldValue, value);
        }
    }

    public void setSubjectInfo3(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        // Free text field 3, returned with the main values.
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo3();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo3(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_INFO_3, oldValue, value);
        }
    }

    public void setSubjectInfo4(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        // Free text field 4, returned with the main values.
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo4();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo4(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_INFO_4, oldValue, value);
        }
    }

    public void setSubjectInfo5(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        // Free text field 5, returned with the main values.
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo5();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo5(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_INFO_5, oldValue, value);
        }
    }

    public void setSubjectInfo6(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        // Free text field 6, returned with the main values.
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo6();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo6(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_INFO_6, oldValue, value);
        }
    }

    public void setSubjectInfo7(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        // Free text field 7, returned with the main values.
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo7();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo7(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_INFO_7, oldValue, value);
        }
    }

    public void setSubjectInfo8(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        // Free text field 8, returned with the main values.
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo8();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo8(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_INFO_8, oldValue, value);
        }
    }

    public void setSubjectInfo9(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        // Free text field 9, returned with the main values.
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo9();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo9(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_INFO_9, oldValue, value);
        }
    }

    public void setSubjectInfo10(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        // Free text field 10, the last free field that getSubjectMainValues returns.
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo10();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo10(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_INFO_10, oldValue, value);
        }
    }
    
    public void setSubjectInfo11(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        // Free text field 11, the first one that getSubjectInfoValues returns rather than the main
        // values.
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo11();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo11(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_INFO_11, oldValue, value);
        }
    }

    public void setSubjectInfo12(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        // Free text field 12, read back through getSubjectInfoValues.
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo12();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo12(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_INFO_12, oldValue, value);
        }
    }
    
    public void setSubjectInfo13(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        // Free text field 13, read back through getSubjectInfoValues.
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo13();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo13(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_INFO_13, oldValue, value);
        }
    }
    
    public void setSubjectInfo14(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        // Free text field 14, read back through getSubjectInfoValues.
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo14();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo14(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_INFO_14, oldValue, value);
        }
    }
    
    public void setSubjectInfo15(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        // Free text field 15, read back through getSubjectInfoValues.
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo15();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo15(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_INFO_15, oldValue, value);
        }
    }
    
    public void setSubjectInfo16(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        // Free text field 16, read back through getSubjectInfoValues.
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo16();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo16(value);
            publishValueChangedMessage(subjectId, "CS", FieldnameConstants.COMPLAINTSUBJECT_INFO_16, oldValue, value);
        }
    }

    public void setSubjectInfo17(ComplaintSubjectPK complaintSubjectPK,String value) throws OwnNoSuchObjectLocalException {
        // Free text field 17, read back through getSubjectInfoValues.
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        final String oldValue = complaintSubject.getInfo17();
        
        if (notEquals(value,oldValue)) {
            complaintSubject.setInfo17(value);
           
            publishValueChangedMessage(complaintSubjectPK,"CS",FieldnameConstants.COMPLAINTSUBJECT_INFO_17,oldValue,value);
        }
    
    }

    public void setSubjectInfo18(ComplaintSubjectPK complaintSubjectPK,String value) throws OwnNoSuchObjectLocalException {
        // Free text field 18, read back through getSubjectInfoValues.
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        final String oldValue = complaintSubject.getInfo18();
        
        if (notEquals(value,oldValue)) {
            complaintSubject.setInfo18(value);
           
            publishValueChangedMessage(complaintSubjectPK,"CS",FieldnameConstants.COMPLAINTSUBJECT_INFO_18,oldValue,value);
        }
    
    }

    public void setSubjectInfo19(ComplaintSubjectPK complaintSubjectPK,String value) throws OwnNoSuchObjectLocalException {
        // Free text field 19, read back through getSubjectInfoValues.
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        final String oldValue = complaintSubject.getInfo19();
        
        if (notEquals(value,oldValue)) {
            complaintSubject.setInfo19(value);
           
            publishValueChangedMessage(complaintSubjectPK,"CS",FieldnameConstants.COMPLAINTSUBJECT_INFO_19,oldValue,value);
        }
    
    }

    public void setSubjectInfo20(ComplaintSubjectPK complaintSubjectPK,String value) throws OwnNoSuchObjectLocalException {
        // Free text field 20, the last of the info values; editComplaint reaches it through the
        // "info20" key.
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        final String oldValue = complaintSubject.getInfo20();
        
        if (notEquals(value,oldValue)) {
            complaintSubject.setInfo20(value);
           
            publishValueChangedMessage(complaintSubjectPK,"CS",FieldnameConstants.COMPLAINTSUBJECT_INFO_20,oldValue,value);
        }
    
    }

    public void setSubjectNote(ComplaintSubjectPK complaintSubjectPK,String value) throws OwnNoSuchObjectLocalException {
        // Subject note; getSubjectNoteValues returns it on its own, not with the main values.
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        final String oldValue = complaintSubject.getNote();
        
        if (notEquals(value,oldValue)) {
            complaintSubject.setNote(value);
           
            publishValueChangedMessage(complaintSubjectPK,"CS",FieldnameConstants.COMPLAINTSUBJECT_NOTE,oldValue,value);
        }
    
    }

    public void setSubjectCustomerComplaintNumber(ComplaintSubjectPK complaintSubjectPK,String value) throws OwnNoSuchObjectLocalException {
        // Stores the customer's own complaint number as plain text.
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        final String oldValue = complaintSubject.getCustomerComplaintNumber();
        
        if (notEquals(value,oldValue)) {
            complaintSubject.setCustomerComplaintNumber(value);
           
            publishValueChangedMessage(complaintSubjectPK,"CS",FieldnameConstants.COMPLAINTSUBJECT_CUSTOMER_COMPLAINT_NUMBER,oldValue,value);
        }
    
    }

    public void setSubjectCustomerArticleNumber(ComplaintSubjectPK complaintSubjectPK,String value) throws OwnNoSuchObjectLocalException {
        // Stores the customer's part number; the method name says article, the field is
        // CustomerPartNumber.
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        final String oldValue = complaintSubject.getCustomerPartNumber();
        
        if (notEquals(value,oldValue)) {
            complaintSubject.setCustomerPartNumber(value);
           
            publishValueChangedMessage(complaintSubjectPK,"CS",FieldnameConstants.COMPLAINTSUBJECT_CUSTOMER_PART_NUMBER,oldValue,value);
        }
    
    }

    public void setSubjectContactPerson(ComplaintSubjectPK complaintSubjectPK,String personId) throws OwnNoSuchObjectLocalException {
        // Stores the contact person id as a raw string without resolving it to a Person, so an
        // unknown id is accepted as it is.
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        final String oldValue = complaintSubject.getKeyContactId();
        
        if (notEquals(personId,oldValue)) {
            complaintSubject.setKeyContactId(personId);
           
            publishValueChangedMessage(complaintSubjectPK,"CS",FieldnameConstants.COMPLAINTSUBJECT_KEY_CONTACT_ID,oldValue,personId);
        }
    }

    // Returns who currently holds the subject's lock, as set by lockComplaintSubject.
    public String getSubjectLockingUser(ComplaintSubjectPK complaintSubjectPK) throws OwnNoSuchObjectLocalException {
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        final String lockingUser = complaintSubject.getLockingUser();
        return lockingUser;
    }

    public void setSubjectOrder(ComplaintSubjectPK complaintSubjectPK,String value) throws OwnNoSuchObjectLocalException {
        // Stores the order id as plain text, unlike setSubjectAffectedOrder, which resolves the
        // value to an Order entity.
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        final String oldValue = complaintSubject.getOrderId();
        
        if (notEquals(value,oldValue)) {
            complaintSubject.setOrderId(value);
           
            publishValueChangedMessage(complaintSubjectPK,"CS",FieldnameConstants.COMPLAINTSUBJECT_ORDER_ID,oldValue,value);
        }
    
    }

    public ComplaintSubjectMainValues getSubjectMainValues(ComplaintSubjectPK complaintSubjectPK) throws OwnNoSuchObjectLocalException {
        // Flattens the subject into one value object. Absent references become null, and their
        // designations are looked up only when the reference exists. The part and the affected
        // order are given by name, and the customer's designation comes from getName1. Only info 1
        // to 10 appear here; the quantities, info 11 to 20 and the note have their own getters.
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        
        return new ComplaintSubjectMainValues(

            complaintSubject.getAffectedOrder() == null ? null : complaintSubject.getAffectedOrder().getName(),
            complaintSubject.getSenderComplaintNumber(),
            complaintSubject.getSenderCostCentre() == null ? null : complaintSubject.getSenderCostCentre().getId(),
            complaintSubject.getSenderCustomer() == null ? null : complaintSubject.getSenderCustomer().getId(),
            complaintSubject.getKeyContactFirstName(),
            complaintSubject.getKeyContactLastName(),
            complaintSubject.getKeyContactPhoneNumber(),
            complaintSubject.getReceiverSupplier() == null ? null : complaintSubject.getReceiverSupplier().getId(),
            complaintSubject.getReceiverCostCentre() == null ? null : complaintSubject.getReceiverCostCentre().getId(),
            complaintSubject.getChampion() == null ? null : complaintSubject.getChampion().getId(),
            complaintSubject.getPart() == null ? null : complaintSubject.getPart().getName(),
            complaintSubject.getHeadword(),
            complaintSubject.getReason(),
            complaintSubject.getEntitled(),
            complaintSubject.getInvoiceId(),
            complaintSubject.getDeliveryNoteId(),
            complaintSubject.getUnit(),
            complaintSubject.getInfo1(),
            complaintSubject.getInfo2(),
            complaintSubject.getInfo3(),
            complaintSubject.getInfo4(),
            complaintSubject.getInfo5(),
            complaintSubject.getInfo6(),
            complaintSubject.getInfo7(),
            complaintSubject.getInfo8(),
            complaintSubject.getInfo9(),
            complaintSubject.getInfo10(),
            complaintSubject.getCustomerComplaintNumber(),
            complaintSubject.getCustomerPartNumber(),
            complaintSubject.getComplainedQuantity(),
            complaintSubject.getKeyContactId(),
            
            complaintSubject.getChampion() == null ? null : getDesignationForPerson(complaintSubject.getChampion().getId()),
            complaintSubject.getPart() == null ? null : getDesignationForPart(complaintSubject.getPart() == null ? null : complaintSubject.getPart().getName()),
            complaintSubject.getReceiverCostCentre() == null ? null : getDesignationForCostCentre(complaintSubject.getReceiverCostCentre().getId()),
            complaintSubject.getSenderCostCentre() == null ? null : getDesignationForCostCentre(complaintSubject.getSenderCostCentre().getId()),
            complaintSubject.getSenderCustomer() == null ? null : getDesignationForCustomer(complaintSubject.getSenderCustomer().getId()),
            complaintSubject.getReceiverSupplier() == null ? null : getDesignationForSupplier(complaintSubject.getReceiverSupplier().getId()),
            complaintSubject.getOrderId()
        );
    }

    public ComplaintSubjectQuantityValues getSubjectQuantityValues(ComplaintSubjectPK complaintSubjectPK) throws OwnNoSuchObjectLocalException {
        // Returns the six quantity fields together with their unit.
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        return new ComplaintSubjectQuantityValues(
            complaintSubject.getComplainedQuantity(),
            complaintSubject.getQuantityOfDefectiveParts(),
            complaintSubject.getQuantityOrdered(),
            complaintSubject.getQuantitySupplied(),
            complaintSubject.getAnnouncedRedeliveryQuantity(),
            complaintSubject.getActualRedeliveredQuantity(),
            complaintSubject.getUnit()
        );
    }

    public ComplaintSubjectInfoValues getSubjectInfoValues(ComplaintSubjectPK complaintSubjectPK) throws OwnNoSuchObjectLocalException {
        // Returns free text fields 11 to 20, the ones getSubjectMainValues leaves out.
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        return new ComplaintSubjectInfoValues(        
            complaintSubject.getInfo11(),
            complaintSubject.getInfo12(),
            complaintSubject.getInfo13(),
            complaintSubject.getInfo14(),
            complaintSubject.getInfo15(),
            complaintSubject.getInfo16(),
            complaintSubject.getInfo17(),
            complaintSubject.getInfo18(),
            complaintSubject.getInfo19(),
            complaintSubject.getInfo20()
        );
    }

    public ComplaintSubjectNoteValues getSubjectNoteValues(ComplaintSubjectPK complaintSubjectPK) throws OwnNoSuchObjectLocalException {
        // Returns the subject note wrapped in its own value object.
        ComplaintSubject complaintSubject = getComplaintSubject(complaintSubjectPK);
        return new ComplaintSubjectNoteValues(
            complaintSubject.getNote()
        );
    }

    public void unlockDocumentLink(DocumentLinkPK documentLinkPK) {
        // Clears the document link's lock and publishes it under "DL". A missing link is ignored.
        try {
            DocumentLink documentLink = getDocumentLink(documentLinkPK);
            documentLink.unlock();
            publishLockChangedMessage(documentLink.getPrimaryKey(), "DL", documentLink.getLockingUser());
        } catch (OwnNoSuchObjectLocalException ex) {
        }

    }

    public void lockDocumentLink(DocumentLinkPK documentLinkPK) {
        // Records the caller as locking user of the document link; an unknown key is ignored, so
        // nothing is published.
        try {
            DocumentLink documentLink = getDocumentLink(documentLinkPK);
            documentLink.setLockingUser(getCallerName());
            publishLockChangedMessage(documentLink.getPrimaryKey(), "DL", documentLink.getLockingUser());
        } catch (OwnNoSuchObjectLocalException ex) {
        }

    }
    
    private DocumentLink getDocumentLink(DocumentLinkPK documentLinkPK) throws OwnNoSuchObjectLocalException {       
            // Lookup for document links that throws for unknown keys; the add-by-copy, remove,
            // lock and setter methods rely on it.
            return find(DocumentLink.class, documentLinkPK);
    }

    public void setDocumentLinkDescription(DocumentLinkPK documentLinkPK,String value) throws OwnNoSuchObjectLocalException {
        // Writes the link description on change and publishes it under type "DL".
        DocumentLink documentLink = getDocumentLink(documentLinkPK);
        final String oldValue = documentLink.getDescription();
        
        if (notEquals(value,oldValue)) {
            documentLink.setDescription(value);
           
            publishValueChangedMessage(documentLinkPK,"DL", FieldnameConstants.DOCUMENTLINK_DESCRIPTION,oldValue,value);
        }
    
    }

    public void setDocumentLinkNote(DocumentLinkPK documentLinkPK,String value) throws OwnNoSuchObjectLocalException {
        // Writes the link note on change and publishes it under type "DL".
        DocumentLink documentLink = getDocumentLink(documentLinkPK);
        final String oldValue = documentLink.getNote();
        
        if (notEquals(value,oldValue)) {
            documentLink.setNote(value);
           
            publishValueChangedMessage(documentLinkPK,"DL", FieldnameConstants.DOCUMENTLINK_NOTE,oldValue,value);
        }
    
    }

    public void setDocumentLinkURI(DocumentLinkPK documentLinkPK,URI value) throws OwnNoSuchObjectLocalException {
        // Compares URI objects and publishes the old and new URIs; null clears the link target.
        DocumentLink documentLink = getDocumentLink(documentLinkPK);
        final URI oldValue = documentLink.getDocumentURI();
        
        if (notEquals(value,oldValue)) {
            documentLink.setDocumentURI(value);
           
            publishValueChangedMessage(documentLinkPK,"DL", FieldnameConstants.DOCUMENTLINK_DOCUMENT_URI,oldValue,value);
        }
    
    }

    public String getDocumentLinkLockingUser(DocumentLinkPK documentLinkPK) throws OwnNoSuchObjectLocalException {
        // Returns the document link's current locking user.
        DocumentLink documentLink = getDocumentLink(documentLinkPK);
        final String lockingUser = documentLink.getLockingUser();
        return lockingUser;
    }

    public DocumentLinkMainValues getDocumentLinkMainValues(DocumentLinkPK documentLinkPK) throws OwnNoSuchObjectLocalException {
        // Returns description, note and URI of one document link.
        DocumentLink documentLink = getDocumentLink(documentLinkPK);
        
        return new DocumentLinkMainValues(
            documentLink.getDescription(),
            documentLink.getNote(),
            documentLink.getDocumentURI()
        );
    }

    public void unlockImmediateMeasure(ImmediateMeasurePrimaryKey immediateMeasurePK) {
        // Clears the immediate measure's lock and publishes it under "IM"; a missing measure is
        // ignored.
        try {
            ImmediateMeasure immediateMeasure = getImmediateMeasure(immediateMeasurePK);
            immediateMeasure.unlock();
            publishLockChangedMessage(immediateMeasure.getPrimaryKey(), "IM", immediateMeasure.getLockingUser());
        } catch (OwnNoSuchObjectLocalException ex) {
        }

    }

    public void lockImmediateMeasure(ImmediateMeasurePrimaryKey immediateMeasurePK) {
        // Records the caller as locking user of the immediate measure; lookup failures are
        // swallowed.
        try {
            ImmediateMeasure immediateMeasure = getImmediateMeasure(immediateMeasurePK);
            immediateMeasure.setLockingUser(getCallerName());
            publishLockChangedMessage(immediateMeasure.getPrimaryKey(), "IM", immediateMeasure.getLockingUser());
        } catch (OwnNoSuchObjectLocalException ex) {
        }

    }
    
    private ImmediateMeasure getImmediateMeasure(ImmediateMeasurePrimaryKey immediateMeasurePK) throws OwnNoSuchObjectLocalException {       
            // Immediate-measure lookup used by every IM accessor; unknown keys throw
            // OwnNoSuchObjectLocalException.
            return find(ImmediateMeasure.class, immediateMeasurePK);
    }


    @Override
    public ImmediateMeasureOccuredCostPrimaryKey addNewImmediateMeasureOccuredCost(ImmediateMeasurePrimaryKey parent) throws OwnNoSuchObjectLocalException {
        // The parent is resolved first, so an unknown measure throws before an id is used.
        ImmediateMeasure parentEntity = getImmediateMeasure(parent);
        // new id is one above the highest id in use, or 0 if there is none yet
        Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("ImmediateMeasureOccuredCost.getMaxId"));
        ImmediateMeasureOccuredCost result = new ImmediateMeasureOccuredCost(maxId == null ? 0 : maxId + 1,
                                                                                parentEntity);
        
        // Persisted before it is added to the parent's collection, and the create message names
        // the parent measure key, not the complaint. No groupware task is created for costs.
        em.persist(result);
        parentEntity.getImmediateMeasureOccuredCosts().add(result);
        publishCreateMessage(result.getPrimaryKey(), "IMOC", parent);
        return result.getPrimaryKey();
    }

    public ImmediateMeasureOccuredCostPrimaryKey addImmediateMeasureOccuredCost(ImmediateMeasurePrimaryKey parent, ImmediateMeasureOccuredCostPrimaryKey srcPK) throws OwnNoSuchObjectLocalException {
        // Resolves both the parent measure and the source cost before allocating an id, so either
        // being missing stops the copy with nothing persisted.
        ImmediateMeasure parentEntity = getImmediateMeasure(parent);
        final ImmediateMeasureOccuredCost source = getImmediateMeasureOccuredCost(srcPK);
        Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("ImmediateMeasureOccuredCost.getMaxId"));
        ImmediateMeasureOccuredCost result = new ImmediateMeasureOccuredCost(maxId == null ? 0 : maxId + 1,
                                                                                parentEntity,
                                                                                source);
        
        em.persist(result);
        parentEntity.getImmediateMeasureOccuredCosts().add(result);
        publishCreateMessage(result.getPrimaryKey(), "IMOC", parent);
        return result.getPrimaryKey();
    }

    public void removeImmediateMeasureOccuredCost(ImmediateMeasurePrimaryKey parent,ImmediateMeasureOccuredCostPrimaryKey callerPrimaryKey) throws OwnNoSuchObjectLocalException {
        // Publishes the removal first, then detaches the cost from the measure and deletes it.
        // Both keys must resolve, or nothing changes.
        ImmediateMeasure parentEntity = getImmediateMeasure(parent);
        ImmediateMeasureOccuredCost entity = getImmediateMeasureOccuredCost(callerPrimaryKey);
        publishRemoveMessage(callerPrimaryKey, "IMOC", parent);
        parentEntity.getImmediateMeasureOccuredCosts().remove(entity);
        em.remove(entity);
    }

    public Collection<ImmediateMeasureOccuredCostPrimaryKey> getImmediateMeasureOccuredCostPrimaryKeys(ImmediateMeasurePrimaryKey parent) throws OwnNoSuchObjectLocalException {
        // Reads the measure's occured costs and casts each key to
        // ImmediateMeasureOccuredCostPrimaryKey. Every element must be an AbstractOccuredCost with
        // that key type, or the casts throw ClassCastException. An empty collection returns the
        // shared immutable empty list.
        final ImmediateMeasure immediateMeasure = getImmediateMeasure(parent);
        final Collection<?> occuredCosts = immediateMeasure.getOccuredCosts();
        if (occuredCosts.isEmpty()) {
            return Collections.emptyList();
        }
        final Collection<ImmediateMeasureOccuredCostPrimaryKey> primaryKeys = new ArrayList<ImmediateMeasureOccuredCostPrimaryKey>(occuredCosts.size());
        for (Object occuredCost : occuredCosts) {
            primaryKeys.add((ImmediateMeasureOccuredCostPrimaryKey) ((AbstractOccuredCost) occuredCost).getPrimaryKey());
        }
        return primaryKeys;
    }

    public void setImmediateMeasureCreatedBy(ImmediateMeasurePrimaryKey immediateMeasurePK, String personId) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        // Compares creator ids and resolves a non-null id to a Person; null clears the creator.
        ImmediateMeasure immediateMeasure = getImmediateMeasure(immediateMeasurePK);
        final String oldValue = immediateMeasure.getCreatedById();
        
        if (notEquals(personId,oldValue)) {
            immediateMeasure.setCreatedBy(getPerson(personId));
           
            publishValueChangedMessage(immediateMeasure.getPrimaryKey(),"IM", FieldnameConstants.IMMEDIATEMEASURE_CREATED_BY,oldValue,personId);
        }
    }

    public void setImmediateMeasureCreationDate(ImmediateMeasurePrimaryKey immediateMeasurePK, Date creationDate) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        // Stores the measure's creation date on change and publishes the old and new dates.
        ImmediateMeasure immediateMeasure = getImmediateMeasure(immediateMeasurePK);
        final Date oldValue = immediateMeasure.getCreationDate();
        
        if (notEquals(creationDate,oldValue)) {
            immediateMeasure.setCreationDate(creationDate);
           
            publishValueChangedMessage(immediateMeasure.getPrimaryKey(),"IM", FieldnameConstants.IMMEDIATEMEASURE_CREATION_DATE,oldValue,creationDate);
        }
    }

    public void setImmediateMeasureVerifiedBy(ImmediateMeasurePrimaryKey immediateMeasurePK,String value) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        // Resolves the verifier through getPerson, so an unknown id throws before the measure
        // changes.
        ImmediateMeasure immediateMeasure = getImmediateMeasure(immediateMeasurePK);
        final String oldValue = immediateMeasure.getVerifiedById();
        
        if (notEquals(value,oldValue)) {
            immediateMeasure.setVerifiedBy(getPerson(value));
           
            publishValueChangedMessage(immediateMeasure.getPrimaryKey(),"IM", FieldnameConstants.IMMEDIATEMEASURE_VERIFIED_BY,oldValue,value);
        }
    }

    public void setImmediateMeasureVerificationDate(ImmediateMeasurePrimaryKey immediateMeasurePK,Date value) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        // Stores the verification date as given; it is not checked against the verifier or the
        // closing date.
        ImmediateMeasure immediateMeasure = getImmediateMeasure(immediateMeasurePK);
        final Date oldValue = immediateMeasure.getVerificationDate();
        
        if (notEquals(value,oldValue)) {
            immediateMeasure.setVerificationDate(value);
           
            publishValueChangedMessage(immediateMeasure.getPrimaryKey(),"IM", FieldnameConstants.IMMEDIATEMEASURE_VERIFICATION_DATE,oldValue,value);
        }
    }

    public void setImmediateMeasureVerificationNote(ImmediateMeasurePrimaryKey immediateMeasurePK,String value) throws OwnNoSuchObjectLocalException {
        // Stores the free verification note and publishes it under
        // IMMEDIATEMEASURE_VERIFICATION_NOTE.
        ImmediateMeasure immediateMeasure = getImmediateMeasure(immediateMeasurePK);
        final String oldValue = immediateMeasure.getVerificationNote();
        
        if (notEquals(value,oldValue)) {
            immediateMeasure.setVerificationNote(value);
           
            publishValueChangedMessage(immediateMeasure.getPrimaryKey(),"IM", FieldnameConstants.IMMEDIATEMEASURE_VERIFICATION_NOTE,oldValue,value);
        }
    }

    public void setImmediateMeasureFinishedBy(ImmediateMeasurePrimaryKey immediateMeasurePK,String value) throws OwnNoSuchObjectLocalException {
        // The method name says finished, the entity field is closedBy. A null id clears the
        // closer.
        ImmediateMeasure immediateMeasure = getImmediateMeasure(immediateMeasurePK);
        final String oldValue = immediateMeasure.getClosedById();
        
        if (notEquals(value,oldValue)) {
            immediateMeasure.setClosedBy(getPerson(value));
           
            publishValueChangedMessage(immediateMeasure.getPrimaryKey(),"IM", FieldnameConstants.IMMEDIATEMEASURE_FINISHED_BY,oldValue,value);
        }
    }

    public void setImmediateMeasureFinishingDate(ImmediateMeasurePrimaryKey immediateMeasurePK,Date value) throws OwnNoSuchObjectLocalException {
        // Writes the measure's closing date; the method name calls it the finishing date.
        ImmediateMeasure immediateMeasure = getImmediateMeasure(immediateMeasurePK);
        final Date oldValue = immediateMeasure.getClosingDate();
        
        if (notEquals(value,oldValue)) {
            immediateMeasure.setClosingDate(value);
           
            publishValueChangedMessage(immediateMeasure.getPrimaryKey(),"IM", FieldnameConstants.IMMEDIATEMEASURE_FINISHING_DATE,oldValue,value);
        }
    }

    public void setImmediateMeasureDuration(ImmediateMeasurePrimaryKey immediateMeasurePK,Integer value) throws OwnNoSuchObjectLocalException {
        // Integer duration stored as given; its unit is not defined in this bean.
        ImmediateMeasure immediateMeasure = getImmediateMeasure(immediateMeasurePK);
        final Integer oldValue = immediateMeasure.getDuration();
        
        if (notEquals(value,oldValue)) {
            immediateMeasure.setDuration(value);
           
            publishValueChangedMessage(immediateMeasure.getPrimaryKey(),"IM", FieldnameConstants.IMMEDIATEMEASURE_DURATION,oldValue,value);
        }
    }

  // ---------------------------------
  // Immediate Measure
  // ---------------------------------

  /**
   * Sets the responsible person of the defined immediate measure.<br>
   * If the specified user is equal to the already set user, the user will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param personId the new responsible person
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureResponsiblePerson(ImmediateMeasurePrimaryKey pk, String personId) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    String oldPersonId = immediateMeasure.getResponsiblePersonId();
    if (notEquals(personId, oldPersonId)) {
      // Resolves the person before writing, so an unknown id throws and both the task and the
      // measure keep the old assignee.
      immediateMeasure.setResponsiblePerson(getPerson(personId));
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", FieldnameConstants.IMMEDIATEMEASURE_RESPONSIBLE_PERSON, oldPersonId, personId);
      // Moves the groupware task and appointment to the new responsible person, with the measure's
      // current description and until date.
      groupware.updateTaskAndAppointment(immediateMeasure.getTask(), immediateMeasure.getTaskUserDescription(), immediateMeasure.getResponsiblePerson(), null, immediateMeasure.getUntilDate(),
        0, immediateMeasure.getPrimaryKey());
    }
  }

  // There is no null guard here, unlike the other lookup helpers, so callers check for null before
  // calling and pass null straight to setMeasure.
  private final PotentialAction getPotentialAction(String potentialActionId) throws OwnNoSuchObjectLocalException {
    return this.find(PotentialAction.class, new PotentialActionPrimaryKey(potentialActionId));
  }

  /**
   * Sets the belonging potential action of the defined immediate measure.<br>
   * If the specified potential action is equal to the already set potential action, the potential action will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param potentialActionId the new potential action
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureMeasureId(ImmediateMeasurePrimaryKey pk, String potentialActionId) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    String oldPotentialActionId = immediateMeasure.getMeasureId();
    if (notEquals(potentialActionId, oldPotentialActionId)) {
      // A null id clears the measure reference without a lookup. A non-null unknown id throws from
      // find before anything changes.
      immediateMeasure.setMeasure(potentialActionId == null ? null : getPotentialAction(potentialActionId));
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", FieldnameConstants.IMMEDIATEMEASURE_MEASURE_ID, oldPotentialActionId, potentialActionId);
      // The task description can depend on the chosen potential action, so the task and
      // appointment are rebuilt from the measure after the change.
      groupware.updateTaskAndAppointment(immediateMeasure.getTask(), immediateMeasure.getTaskUserDescription(), immediateMeasure.getResponsiblePerson(), null, immediateMeasure.getUntilDate(),
        0, immediateMeasure.getPrimaryKey());
    }
  }

  /**
   * Sets the until date of the defined immediate measure.<br>
   * If the specified date is equal to the already set date, the date will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param untilDate the new until date
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureUntilDate(ImmediateMeasurePrimaryKey pk, Date untilDate) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    Date oldUntilDate = immediateMeasure.getUntilDate();
    if (notEquals(untilDate, oldUntilDate)) {
      // The new until date is also pushed into the task and appointment, so the groupware due date
      // follows the measure.
      immediateMeasure.setUntilDate(untilDate);
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", FieldnameConstants.IMMEDIATEMEASURE_UNTIL_DATE, oldUntilDate, untilDate);
      groupware.updateTaskAndAppointment(immediateMeasure.getTask(), immediateMeasure.getTaskUserDescription(), immediateMeasure.getResponsiblePerson(), null, immediateMeasure.getUntilDate(),
        0, immediateMeasure.getPrimaryKey());
    }
  }

  /**
   * Sets the effectiveness of the defined immediate measure.<br>
   * If the specified effectiveness is equal to the already set effectiveness, the effectiveness will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param effectiveness the new effectiveness
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureEffectiveness(ImmediateMeasurePrimaryKey pk, Double effectiveness) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    Double oldEffectiveness = immediateMeasure.getEffectiveness();
    if (notEquals(effectiveness, oldEffectiveness)) {
      // Effectiveness is a Double stored without a range check, and it does not touch the task.
      immediateMeasure.setEffectiveness(effectiveness);
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", FieldnameConstants.IMMEDIATEMEASURE_EFFECTIVENESS, oldEffectiveness, effectiveness);
    }
  }

  /**
   * Sets the state of the defined immediate measure.<br>
   * If the specified state is equal to the already set state, the state will not be set again.
   * A groupware task is removed when the measure leaves the state NEW and created when it returns to it.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param state the new state of the immediate measure
   * @throws OwnNoSuchObjectLocalException
   * @see AbstractMeasureLocal.State
   */
  public void setImmediateMeasureState(ImmediateMeasurePrimaryKey pk, short state) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    // The stored state enum's numeric value is narrowed to a short so it can be compared with the
    // incoming short. For example, value 3 becomes (short) 3.
    Short oldImmediateMeasureState = Integer.valueOf(immediateMeasure.getState().getValue()).shortValue();
    if (notEquals(state, oldImmediateMeasureState)) {
      // setState receives the raw short; the task check below then reads the resulting state enum
      // back from the entity.
      immediateMeasure.setState(state);
      // Only two transitions touch groupware. A measure that has a task and is no longer NEW loses
      // it, and the handle is cleared. A NEW measure without a task gets one. Every other change
      // leaves the task as it is.
      if (immediateMeasure.getTask() != null && !immediateMeasure.getState().equals(AbstractMeasureLocal.State.NEW)) {
        groupware.deleteTaskAndAppointment(immediateMeasure.getTask());
        immediateMeasure.setTask(null);
      } else {
        if (immediateMeasure.getTask() == null && immediateMeasure.getState().equals(AbstractMeasureLocal.State.NEW)) {
          immediateMeasure.setTask(groupware.createTaskAndAppointment(immediateMeasure.getTaskUserDescription(), immediateMeasure.getResponsiblePerson(), null, immediateMeasure.getUntilDate(),
                  0, immediateMeasure.getPrimaryKey()));
        }
      }
      // The state message is sent after the task handling and carries the old and new values as
      // shorts.
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", FieldnameConstants.IMMEDIATEMEASURE_STATE, oldImmediateMeasureState, state);
    }
  }

  /**
   * Sets the user Information 1 of the defined immediate measure.<br>
   * If the specified info 1 is equal to the already set info 1, the info 1 will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param info1 the new information 1
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureInfo1(ImmediateMeasurePrimaryKey pk, String info1) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    String oldInfo1 = immediateMeasure.getInfo1();
    if (notEquals(info1, oldInfo1)) {
      // Writes info field 1; the info fields are not part of the groupware task, so it is not
      // refreshed.
      immediateMeasure.setInfo1(info1);
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", FieldnameConstants.IMMEDIATEMEASURE_INFO_1, oldInfo1, info1);
    }
  }

  /**
   * Sets the user Information 2 of the defined immediate measure.<br>
   * If the specified info 2 is equal to the already set info 2, the info 2 will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param info2 the new information 2
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureInfo2(ImmediateMeasurePrimaryKey pk, String info2) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    String oldInfo2 = immediateMeasure.getInfo2();
    if (notEquals(info2, oldInfo2)) {
      // Writes info field 2 without a task refresh.
      immediateMeasure.setInfo2(info2);
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", FieldnameConstants.IMMEDIATEMEASURE_INFO_2, oldInfo2, info2);
    }
  }

  /**
   * Sets the user Information 3 of the defined immediate measure.<br>
   * If the specified info 3 is equal to the already set info 3, the info 3 will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param info3 the new information 3
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureInfo3(ImmediateMeasurePrimaryKey pk, String info3) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    String oldInfo3 = immediateMeasure.getInfo3();
    if (notEquals(info3, oldInfo3)) {
      // Writes info field 3 without a task refresh.
      immediateMeasure.setInfo3(info3);
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", FieldnameConstants.IMMEDIATEMEASURE_INFO_3, oldInfo3, info3);
    }
  }

  /**
   * Sets the user Information 4 of the defined immediate measure.<br>
   * If the specified info 4 is equal to the already set info 4, the info 4 will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param info4 the new information 4
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureInfo4(ImmediateMeasurePrimaryKey pk, String info4) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    String oldInfo4 = immediateMeasure.getInfo4();
    if (notEquals(info4, oldInfo4)) {
      // Writes info field 4 without a task refresh.
      immediateMeasure.setInfo4(info4);
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", FieldnameConstants.IMMEDIATEMEASURE_INFO_4, oldInfo4, info4);
    }
  }

  /**
   * Sets the user Information 5 of the defined immediate measure.<br>
   * If the specified info 5 is equal to the already set info 5, the info 5 will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param info5 the new information 5
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureInfo5(ImmediateMeasurePrimaryKey pk, String info5) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    String oldInfo5 = immediateMeasure.getInfo5();
    if (notEquals(info5, oldInfo5)) {
      // Writes info field 5 without a task refresh.
      immediateMeasure.setInfo5(info5);
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", FieldnameConstants.IMMEDIATEMEASURE_INFO_5, oldInfo5, info5);
    }
  }

  /**
   * Sets the user Information 6 of the defined immediate measure.<br>
   * If the specified info 6 is equal to the already set info 6, the info 6 will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param info6 the new information 6
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureInfo6(ImmediateMeasurePrimaryKey pk, String info6) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    String oldInfo6 = immediateMeasure.getInfo6();
    if (notEquals(info6, oldInfo6)) {
      // Writes info field 6 without a task refresh.
      immediateMeasure.setInfo6(info6);
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", FieldnameConstants.IMMEDIATEMEASURE_INFO_6, oldInfo6, info6);
    }
  }

  /**
   * Sets the note of the defined immediate measure.<br>
   * If the specified text is equal to the already set text, the text will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param note the additional comment of the user for the immediate measure
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureNote(ImmediateMeasurePrimaryKey pk, String note) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    String oldNote = immediateMeasure.getNote();
    if (notEquals(note, oldNote)) {
      immediateMeasure.setNote(note);
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", FieldnameConstants.IMMEDIATEMEASURE_NOTE, oldNote, note);
      // Unlike the info fields, a note change also refreshes the task and appointment, using the
      // measure's current description, assignee and until date.
      groupware.updateTaskAndAppointment(immediateMeasure.getTask(), immediateMeasure.getTaskUserDescription(), immediateMeasure.getResponsiblePerson(), null, immediateMeasure.getUntilDate(),
        0, immediateMeasure.getPrimaryKey());
    }
  }

  /**
   * Sets the reason for leaving the defined immediate measure open.<br>
   * If the specified text is equal to the already set text, the text will not be set again.
   * @param pk the primary key of the defined ImmediateMeasure
   * @param reason the reason why the immediate measure is not finished yet
   * @throws OwnNoSuchObjectLocalException
   * @see ImmediateMeasure
   */
  @Override
  public void setImmediateMeasureReasonForLeavingOpen(ImmediateMeasurePrimaryKey pk, String reason) throws OwnNoSuchObjectLocalException {
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);
    String oldReason = immediateMeasure.getReasonForLeavingOpen();
    if (notEquals(reason, oldReason)) {
      // The reason for leaving open is stored as text only; it does not change the state or the
      // task.
      immediateMeasure.setReasonForLeavingOpen(reason);
      this.publishValueChangedMessage(immediateMeasure.getPrimaryKey(), "IM", FieldnameConstants.IMMEDIATEMEASURE_REASON_FOR_LEAVING_OPEN, oldReason, reason);
    }
  }

  public Object[] getImmediateMeasurePKPath(ImmediateMeasurePrimaryKey immediateMeasurePk) throws OwnNoSuchObjectLocalException {
    // Returns the navigation path from the root: [complaint key, measure key]. The complaint is
    // reached through the measure, so the measure must exist.
    Complaint complaint = getImmediateMeasure(immediateMeasurePk).getComplaint();
    return new Object[]{complaint.getPrimaryKey(), immediateMeasurePk};
  }

  public String getImmediateMeasureLockingUser(ImmediateMeasurePrimaryKey pk) throws OwnNoSuchObjectLocalException {
    // Returns the immediate measure's current locking user.
    return getImmediateMeasure(pk).getLockingUser();
  }

  public boolean getImmediateMeasureIsComplaintClosed(ImmediateMeasurePrimaryKey pk) throws OwnNoSuchObjectLocalException {
    // Asks the measure whether its complaint is closed, so callers can make the measure read-only.
    return getImmediateMeasure(pk).isComplaintClosed();
  }

  // main values

  public ImmediateMeasureMainValues getImmediateMeasureMainValues(ImmediateMeasurePrimaryKey pk) throws OwnNoSuchObjectLocalException {
    // Flattens an immediate measure. The state is narrowed to a short, and creator, closer,
    // responsible person and verifier get person designations looked up by id. The measure id gets
    // a potential-action designation, and any lookup that finds nothing yields null.
    ImmediateMeasure immediateMeasure = getImmediateMeasure(pk);

    return new ImmediateMeasureMainValues(immediateMeasure.getComplaint().getPrimaryKey(), immediateMeasure.getCreatedById(), immediateMeasure.getCreationDate(),
      immediateMeasure.getClosedById(), immediateMeasure.getClosingDate(), immediateMeasure.getDuration(), immediateMeasure.getResponsiblePersonId(),
      immediateMeasure.getMeasureId(), immediateMeasure.getUntilDate(),
      immediateMeasure.getEffectiveness(), immediateMeasure.getReasonForLeavingOpen(), (short) immediateMeasure.getState().getValue(),
      immediateMeasure.getInfo1(), immediateMeasure.getInfo2(), immediateMeasure.getInfo3(), immediateMeasure.getInfo4(),
      immediateMeasure.getInfo5(), immediateMeasure.getInfo6(), immediateMeasure.getNote(), getDesignationForPerson(immediateMeasure.getCreatedById()),
      getDesignationForPerson(immediateMeasure.getClosedById()), getDesignationForPerson(immediateMeasure.getResponsiblePersonId()),
      getDesignationForPotentialAction(immediateMeasure.getMeasureId()), immediateMeasure.getVerifiedById(), immediateMeasure.getVerificationDate(),
      immediateMeasure.getVerificationNote(), getDesignationForPerson(immediateMeasure.getVerifiedById()));
  }

  // ---------------------------------
  // ImmediateMeasureOccuredCost
  // ---------------------------------
  /**
   * Unlocks the requested immediate measure occured cost.
   * @param pk the primary-key of the immediate measure occured cost
   */
  public void unlockImmediateMeasureOccuredCost(ImmediateMeasureOccuredCostPrimaryKey pk) {
    try {
      // Clears the cost's lock and publishes under "IMOC"; unknown keys are ignored.
      ImmediateMeasureOccuredCost imoc = getImmediateMeasureOccuredCost(pk);
      imoc.unlock();
      this.publishLockChangedMessage(imoc.getPrimaryKey(), "IMOC", imoc.getLockingUser());
    } catch (OwnNoSuchObjectLocalException ex) {
    }
  }

  /**
   * Locks the defined immediate measure occured cost for the current user to prevent simultaneous editing by different users.
   * @param pk the primary-key of the immediate measure occured cost to edit
   */
  public void lockImmediateMeasureOccuredCost(ImmediateMeasureOccuredCostPrimaryKey pk) {
    try {
      // Records the caller as locking user of the cost; an unknown key is swallowed and nothing is
      // published.
      ImmediateMeasureOccuredCost imoc = getImmediateMeasureOccuredCost(pk);
      imoc.setLockingUser(this.getCallerName());
      this.publishLockChangedMessage(imoc.getPrimaryKey(), "IMOC", imoc.getLockingUser());
    } catch (OwnNoSuchObjectLocalException ex) {
    }
  }

  private ImmediateMeasureOccuredCost getImmediateMeasureOccuredCost(ImmediateMeasureOccuredCostPrimaryKey pk) throws OwnNoSuchObjectLocalException {
    // Occured-cost lookup for immediate measures; throws for unknown keys.
    return this.find(ImmediateMeasureOccuredCost.class, pk);
  }

  public String getImmediateMeasureOccuredCostLockingUser(ImmediateMeasureOccuredCostPrimaryKey pk) throws OwnNoSuchObjectLocalException {
    // Returns the cost's current locking user.
    return getImmediateMeasureOccuredCost(pk).getLockingUser();
  }

  public ImmediateMeasureOccuredCostMainValues getImmediateMeasureOccuredCostMainValues(ImmediateMeasureOccuredCostPrimaryKey pk) throws OwnNoSuchObjectLocalException {
    // Returns amount, subject description and cost centre id, plus the cost centre designation
    // found by name query. A null cost centre id gives a null designation.
    ImmediateMeasureOccuredCost imoc = getImmediateMeasureOccuredCost(pk);
    return new ImmediateMeasureOccuredCostMainValues(imoc.getAmount(), imoc.getSubjectDescription(), imoc.getCostCentreId(), getDesignationForCostCentre(imoc.getCostCentreId()));
  }

  /**
   * Sets the subject (cost description) of the immediate measure occured cost.<br>
   * Sets <i>null</i> to remove the subject from the object.<br>
   * If the specified subject is equal to the already set subject, the subject will not be set again.
   * @param pk the primary key of the defined ImmediateMeasureOccuredCost
   * @param subjectId the name of the cost description
   * @throws OwnNoSuchObjectLocalException
   * @see de.calrabex.entities.costdescription.CostDescription
   */
  public void setImmediateMeasureOccuredCostSubject(ImmediateMeasureOccuredCostPrimaryKey pk, String subjectId) throws OwnNoSuchObjectLocalException {
    ImmediateMeasureOccuredCost imoc = getImmediateMeasureOccuredCost(pk);
    String oldSubjectId = imoc.getSubjectId();
    if (notEquals(subjectId, oldSubjectId)) {
      // A null id clears the subject. Otherwise the CostDescription is found by name, and an
      // unknown name makes getSingleResult throw NoResultException before the cost changes.
      imoc.setSubject(subjectId == null ? null : (CostDescription) em.createNamedQuery("CostDescription.findByName").setParameter(1, subjectId).getSingleResult());
      this.publishValueChangedMessage(imoc.getPrimaryKey(), "IMOC", FieldnameConstants.IMMEDIATEMEASUREOCCUREDCOST_SUBJECT, oldSubjectId, subjectId);
    }
  }

  /**
   * Sets the cost centre receiving the immediate measure occured cost.<br>
   * If the specified cost centre is equal to the already set cost centre, the cost centre will not be set again.
   * @param pk the primary key of the defined ImmediateMeasureOccuredCost
   * @param costCentreId the cost centre of ImmediateMeasureOccuredCost
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureOccuredCostReceiverOfCost(ImmediateMeasureOccuredCostPrimaryKey pk, String costCentreId) throws OwnNoSuchObjectLocalException {
    ImmediateMeasureOccuredCost immediateMeasureOccuredCost = getImmediateMeasureOccuredCost(pk);
    String oldCostCentreId = immediateMeasureOccuredCost.getCostCentreId();
    if (notEquals(costCentreId, oldCostCentreId)) {
      // Resolves the cost centre through the null-tolerant helper, so null detaches the cost from
      // any cost centre.
      immediateMeasureOccuredCost.setCostCentre(getCostCentre(costCentreId));
      this.publishValueChangedMessage(immediateMeasureOccuredCost.getPrimaryKey(), "IMOC", FieldnameConstants.IMMEDIATEMEASUREOCCUREDCOST_RECEIVER_OF_COST, oldCostCentreId, costCentreId);
    }
  }

  /**
   * Sets the amount of the immediate measure occured cost to the value of <i>cost</i>.<br>
   * If the specified amount is equal to the already set amount of costs, the amount will not be set again.
   * @param pk the primary key of the defined ImmediateMeasureOccuredCost
   * @param cost the new amount of cost the immediate measure occured cost has
   * @throws OwnNoSuchObjectLocalException
   */
  public void setImmediateMeasureOccuredCostAmount(ImmediateMeasureOccuredCostPrimaryKey pk, Double cost) throws OwnNoSuchObjectLocalException {
    ImmediateMeasureOccuredCost immediateMeasureOccuredCost = getImmediateMeasureOccuredCost(pk);
    Double oldCost = immediateMeasureOccuredCost.getAmount();
    if (notEquals(cost, oldCost)) {
      // Stores the new amount without a range check; it does not recompute the complaint total.
      immediateMeasureOccuredCost.setAmount(cost);
      this.publishValueChangedMessage(immediateMeasureOccuredCost.getPrimaryKey(), "IMOC", FieldnameConstants.IMMEDIATEMEASUREOCCUREDCOST_AMOUNT, oldCost, cost);
    }
  }

  // ---------------------------------
  // Clarification
  // ---------------------------------
  public void unlockClarification(ClarificationPK pk) {
    try {
      // Clears the clarification's lock and publishes under "CL"; a missing clarification is
      // ignored.
      Clarification clarification = getClarification(pk);
      clarification.unlock();
      this.publishLockChangedMessage(pk, "CL", clarification.getLockingUser());
    } catch (OwnNoSuchObjectLocalException ex) {
    }
  }

  public void lockClarification(ClarificationPK pk) throws OwnNoSuchObjectLocalException {
    // Unlike the other lock methods, this one lets OwnNoSuchObjectLocalException reach the caller
    // when the clarification is missing.
    Clarification clarification = getClarification(pk);
    clarification.setLockingUser(getCallerName());
    this.publishLockChangedMessage(clarification.getPrimaryKey(), "CL", clarification.getLockingUser());
  }

  private final Clarification getClarification(ClarificationPK pk) throws OwnNoSuchObjectLocalException {
    // Clarification lookup that throws for unknown keys.
    return this.find(Clarification.class, pk);
  }

  /**
   * Sets the creator of the defined clarification.
   * @param pk the primary key of the clarification
   * @param personId the id of the creator
   * @throws NullNotAllowedException
   * @throws OwnNoSuchObjectLocalException
   */
  public void setClarificationCreatedBy(ClarificationPK pk, String personId) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
    Clarification clarification = getClarification(pk);
    // Compares creator ids; an absent creator counts as null.
    String oldPersonId = clarification.getCreatedBy() == null ? null : clarification.getCreatedBy().getId();
    if (notEquals(personId, oldPersonId)) {
      // getClarification(pk) returns the same managed instance as the one read above, so the write
      // lands on the object whose old value was compared.
      getClarification(pk).setCreatedBy(getPerson(personId));
      this.publishValueChangedMessage(clarification.getPrimaryKey(), "CL", FieldnameConstants.CLARIFICATION_CREATED_BY, oldPersonId, personId);
    }
  }

  /**
   * Sets the creation-date of the defined clarification.
   * @param pk the primary key of the clarification
   * @param creationDate the new creation date
   * @throws NullNotAllowedException
   * @throws OwnNoSuchObjectLocalException
   */
  public void setClarificationCreationDate(ClarificationPK pk, Date creationDate) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
    Clarification clarification = getClarification(pk);
    // Stores the clarification's creation date on change.
    Date oldCreationDate = clarification.getCreationDate();
    if (notEquals(creationDate, oldCreationDate)) {
      getClarification(pk).setCreationDate(creationDate);
      this.publishValueChangedMessage(clarification.getPrimaryKey(), "CL", FieldnameConstants.CLARIFICATION_CREATION_DATE, oldCreationDate, creationDate);
    }
  }

  /**
   * Sets the person who finished the defined clarification.
   * @param pk the primary key of the clarification
   * @param finisherId the id of the finishing person
   * @throws OwnNoSuchObjectLocalException
   */
  public void setClarificationFinishedBy(ClarificationPK pk, String finisherId) throws OwnNoSuchObjectLocalException {
    Clarification clarification = getClarification(pk);
    // Compares finisher ids and resolves the new id through getPerson; null clears the finisher.
    String oldFinisherId = clarification.getFinishedBy() == null ? null : clarification.getFinishedBy().getId();
    if (notEquals(finisherId, oldFinisherId)) {
      getClarification(pk).setFinishedBy(getPerson(finisherId));
      this.publishValueChangedMessage(clarification.getPrimaryKey(), "CL", FieldnameConstants.CLARIFICATION_FINISHED_BY, oldFinisherId, finisherId);
    }
  }

  /**
   * Sets the finishing-date of the defined clarification.
   * @param pk the primary key of the clarification
   * @param finishingDate the new finishing date
   * @throws NullNotAllowedException
   * @throws OwnNoSuchObjectLocalException
   */
  public void setClarificationFinishingDate(ClarificationPK pk, Date finishingDate) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
    Clarification clarification = getClarification(pk);
    // Writes the finishing date on change; the state is not affected.
    Date oldFinishingDate = clarification.getFinishingDate();
    if (notEquals(finishingDate, oldFinishingDate)) {
      getClarification(pk).setFinishingDate(finishingDate);
      this.publishValueChangedMessage(clarification.getPrimaryKey(), "CL", FieldnameConstants.CLARIFICATION_FINISHING_DATE, oldFinishingDate, finishingDate);
    }
  }

  /**
   * Sets the responsible person of the defined clarification.
   * @param pk the primary key of the clarification
   * @param accomplisherId the id of the responsible person
   * @throws OwnNoSuchObjectLocalException
   */
  public void setClarificationAccomplisherId(ClarificationPK pk, String accomplisherId) throws OwnNoSuchObjectLocalException {
    Clarification clarification = getClarification(pk);
    String oldAccomplisherId = clarification.getAccomplisher() == null ? null : clarification.getAccomplisher().getId();
    if (notEquals(accomplisherId, oldAccomplisherId)) {
      // Resolves the accomplisher before writing; an unknown id throws and leaves both the
      // clarification and its task unchanged.
      clarification.setAccomplisher(getPerson(accomplisherId));
      this.publishValueChangedMessage(clarification.getPrimaryKey(), "CL", FieldnameConstants.CLARIFICATION_ACCOMPLISHER_ID, oldAccomplisherId, accomplisherId);
      // The accomplisher is the person the clarification's task belongs to, so the task and
      // appointment are reassigned together with the field.
      groupware.updateTaskAndAppointment(clarification.getTask(), clarification.getTaskUserDescription(), clarification.getAccomplisher(), null, clarification.getUntilDate(),
        0, clarification.getPrimaryKey());
    }
  }

  /**
   * Sets the description of the defined clarification.
   * @param pk the primary key of the clarification
   * @param description for clarification.getDescription()
   * @throws OwnNoSuchObjectLocalException
   */
  public void setClarificationDescription(ClarificationPK pk, String description) throws OwnNoSuchObjectLocalException {
    Clarification clarification = getClarification(pk);
    String oldDescription = clarification.getDescription();
    if (notEquals(description, oldDescription)) {
      // The description feeds the task text, so the task and appointment are refreshed after the
      // write.
      getClarification(pk).setDescription(description);
      this.publishValueChangedMessage(clarification.getPrimaryKey(), "CL", FieldnameConstants.CLARIFICATION_DESCRIPTION, oldDescription, description);
      groupware.updateTaskAndAppointment(clarification.getTask(), clarification.getTaskUserDescription(), clarification.getAccomplisher(), null, clarification.getUntilDate(),
        0, clarification.getPrimaryKey());
    }
  }

  /**
   * Sets the planned finishing date (until date) of the defined clarification.
   * @param pk the primary key of the clarification
   * @param untilDate for clarification.getUntilDate()
   * @throws OwnNoSuchObjectLocalException
   */
  public void setClarificationUntilDate(ClarificationPK pk, Date untilDate) throws OwnNoSuchObjectLocalException {
    Clarification clarification = getClarification(pk);
    Date oldUntilDate = clarification.getUntilDate();
    if (notEquals(untilDate, oldUntilDate)) {
      // The until date also sets the appointment date, which is updated right after the message.
      getClarification(pk).setUntilDate(untilDate);
      this.publishValueChangedMessage(clarification.getPrimaryKey(), "CL", FieldnameConstants.CLARIFICATION_UNTIL_DATE, oldUntilDate, untilDate);
      groupware.updateTaskAndAppointment(clarification.getTask(), clarification.getTaskUserDescription(), clarification.getAccomplisher(), null, clarification.getUntilDate(),
        0, clarification.getPrimaryKey());
    }
  }

  //--------------------------- Clarification ----------------------------------


  public void setClarificationState(final ClarificationPK PK, final short newState) throws
          NullNotAllowedException,
          OwnNoSuchObjectLocalException {
    // The whole state handling sits inside a try block, so an UnknownStateException from reading
    // or writing the state is logged as severe and not rethrown. The clarification then keeps
    // whatever the failed step left behind.
    final Clarification clarification = getClarification(PK);
    try {
      // Narrows the current state's numeric value to a short for the comparison, as the measure
      // state setters do.
      final Short oldState = Integer.valueOf(clarification.getState().getValue()).shortValue();
      if (notEquals(newState, oldState)) {
        clarification.setState(newState);
        publishValueChangedMessage(clarification.getPrimaryKey(), "CL", FieldnameConstants.CLARIFICATION_STATE, oldState, newState);
        // The clarification keeps a task only while its state value is not 0. For example, going
        // from 0 to 2 without a task creates one, and going back from 2 to 0 deletes it and clears
        // the handle.
        if (clarification.getTask() != null && clarification.getState().getValue() == 0) {
          groupware.deleteTaskAndAppointment(clarification.getTask());
          clarification.setTask(null);
        } else if (clarification.getTask() == null && clarification.getState().getValue() != 0) {
          clarification.setTask(groupware.createTaskAndAppointment(
                  clarification.getTaskUserDescription(),
                  clarification.getAccomplisher(),
                  null,
                  clarification.getUntilDate(),
                  0,
                  clarification.getPrimaryKey()));
        }
      }
    } catch (ComplaintLocal.State.UnknownStateException ex) {
      LOGGER.severe(ex.getMessage());
    }
  }

  public void setClarificationTypeOfClarification(final ClarificationPK PK, final ClarificationLocal.Type newType) throws
          OwnNoSuchObjectLocalException,
          ClarificationLocal.Type.UnknownTypeException {
    final Clarification clarification = getClarification(PK);
    // The new type arrives as an enum and is compared with the current one. Converting a raw short
    // happens in editClarification through Type.getInstance.
    final ClarificationLocal.Type oldType = clarification.getTypeOfClarification();
    if (notEquals(newType, oldType)) {
      getClarification(PK).setTypeOfClarification(newType);
      publishValueChangedMessage(clarification.getPrimaryKey(), "CL", FieldnameConstants.CLARIFICATION_TYPE_OF_CLARIFICATION, oldType, newType);
    }
  } //setClarificationTypeOfClarification

  public void setClarificationInfo1(final ClarificationPK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final Clarification clarification = getClarification(PK);
    final String oldValue = clarification.getInfo1();
    if (notEquals(newValue, oldValue)) {
      // Writes clarification info field 1; info fields never refresh the task.
      getClarification(PK).setInfo1(newValue);
      publishValueChangedMessage(clarification.getPrimaryKey(), "CL", FieldnameConstants.CLARIFICATION_INFO_1, oldValue, newValue);
    }
  } //setClarificationInfo1

  public void setClarificationInfo2(final ClarificationPK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final Clarification clarification = getClarification(PK);
    final String oldValue = clarification.getInfo2();
    if (notEquals(newValue, oldValue)) {
      // Writes clarification info field 2.
      getClarification(PK).setInfo2(newValue);
      publishValueChangedMessage(clarification.getPrimaryKey(), "CL", FieldnameConstants.CLARIFICATION_INFO_2, oldValue, newValue);
    }
  } //setClarificationInfo2

  public void setClarificationInfo3(final ClarificationPK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final Clarification clarification = getClarification(PK);
    final String oldValue = clarification.getInfo3();
    if (notEquals(newValue, oldValue)) {
      // Writes clarification info field 3.
      getClarification(PK).setInfo3(newValue);
      publishValueChangedMessage(clarification.getPrimaryKey(), "CL", FieldnameConstants.CLARIFICATION_INFO_3, oldValue, newValue);
    }
  } //setClarificationInfo3

  public void setClarificationInfo4(final ClarificationPK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final Clarification clarification = getClarification(PK);
    final String oldValue = clarification.getInfo4();
    if (notEquals(newValue, oldValue)) {
      // Writes clarification info field 4.
      getClarification(PK).setInfo4(newValue);
      publishValueChangedMessage(clarification.getPrimaryKey(), "CL", FieldnameConstants.CLARIFICATION_INFO_4, oldValue, newValue);
    }
  } //setClarificationInfo4

  public void setClarificationInfo5(final ClarificationPK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final Clarification clarification = getClarification(PK);
    final String oldValue = clarification.getInfo5();
    if (notEquals(newValue, oldValue)) {
      // Writes clarification info field 5.
      getClarification(PK).setInfo5(newValue);
      publishValueChangedMessage(clarification.getPrimaryKey(), "CL", FieldnameConstants.CLARIFICATION_INFO_5, oldValue, newValue);
    }
  } //setClarificationInfo5

  public void setClarificationInfo6(final ClarificationPK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final Clarification clarification = getClarification(PK);
    final String oldValue = clarification.getInfo6();
    if (notEquals(newValue, oldValue)) {
      // Writes clarification info field 6.
      getClarification(PK).setInfo6(newValue);
      publishValueChangedMessage(clarification.getPrimaryKey(), "CL", FieldnameConstants.CLARIFICATION_INFO_6, oldValue, newValue);
    }
  } //setClarificationInfo6

  public void setClarificationNote(final ClarificationPK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final Clarification clarification = getClarification(PK);
    final String oldValue = clarification.getNote();
    if (notEquals(newValue, oldValue)) {
      // The clarification note does not touch the task, unlike the measure notes, which refresh
      // it.
      getClarification(PK).setNote(newValue);
      publishValueChangedMessage(clarification.getPrimaryKey(), "CL", FieldnameConstants.CLARIFICATION_NOTE, oldValue, newValue);
    }
  } //setClarificationNote

  @Override
  public void setClarificationReasonForLeavingOpen(final ClarificationPK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final Clarification clarification = getClarification(PK);
    final String oldValue = clarification.getReasonForLeavingOpen();
    if (notEquals(newValue, oldValue)) {
      // Stores the reason text only; the state is not checked or changed.
      getClarification(PK).setReasonForLeavingOpen(newValue);
      publishValueChangedMessage(clarification.getPrimaryKey(), "CL", FieldnameConstants.CLARIFICATION_REASON_FOR_LEAVING_OPEN, oldValue, newValue);
    }
  } //setClarificationReasonForLeavingOpen


  private final PotentialFailure getPotentialFailure(final String potentialFailureID) throws OwnNoSuchObjectLocalException {
    // A null id clears the reference; a non-null id must exist or find throws. Discovered
    // mistakes, causes and clarifications all use it.
    return potentialFailureID == null ? null : find(PotentialFailure.class, new PotentialFailurePrimaryKey(potentialFailureID));
  }


  public void setClarificationCustomerAssumedCauseId(final ClarificationPK PK, final String potentialFailureID) throws OwnNoSuchObjectLocalException {
    final Clarification clarification = getClarification(PK);
    // An absent cause counts as a null id in the comparison.
    final String oldPotentialFailureID = (clarification.getCustomerAssumedCause() == null)
            ? null
            : clarification.getCustomerAssumedCause().getId();
    if (notEquals(potentialFailureID, oldPotentialFailureID)) {
      // Stores the resolved PotentialFailure, or null when the id is null.
      getClarification(PK).setCustomerAssumedCause(getPotentialFailure(potentialFailureID));
      publishValueChangedMessage(clarification.getPrimaryKey(), "CL", FieldnameConstants.CLARIFICATION_CUSTOMER_ASSUMED_CAUSE_ID, oldPotentialFailureID, potentialFailureID);
    }
  } //setClarificationCustomerAssumedCauseId


  public String getClarificationLockingUser(final ClarificationPK PK) throws OwnNoSuchObjectLocalException {
    // Returns the clarification's current locking user.
    return getClarification(PK).getLockingUser();
  } //getClarificationLockingUser



  //--------------------------- DiscoveredMistake ------------------------------


  @Override
  public DiscoveredMistakePK addNewDiscoveredMistake(final ClarificationPK clarificationPK) throws OwnNoSuchObjectLocalException {
    // Creates an empty discovered mistake under the clarification and announces it with the
    // clarification key as parent. No groupware task is created, because the mistake has none of
    // its own.
    final Clarification clarification = getClarification(clarificationPK);
    final Query maxIdQuery = em.createNamedQuery("DiscoveredMistake.getMaxId");
    final Integer maxId = (Integer) IdAllocation.maxId(maxIdQuery);
    // New ids are the highest existing id plus one, or 0 when none exist (for example, a max of 41
    // gives 42).
    final DiscoveredMistake discoveredMistake = new DiscoveredMistake(maxId == null ? 0 : (maxId + 1), clarification);
    em.persist(discoveredMistake);
    clarification.getDiscoveredMistakes().add(discoveredMistake);
    publishCreateMessage(discoveredMistake.getPrimaryKey(), "DM", clarificationPK);
    return discoveredMistake.getPrimaryKey();
  }


  public DiscoveredMistakePK addDiscoveredMistake(final ClarificationPK clarificationPK, final DiscoveredMistakePK orderedFromDiscoveredMistakePK) throws OwnNoSuchObjectLocalException {
    // The copy is credited to the complaint's creator rather than the caller, and that may be null
    // if the complaint has none.
    final Person creator = getComplaint().getCreatedBy();
    final Clarification clarification = getClarification(clarificationPK);
    final DiscoveredMistake orderedFromDiscoveredMistake = getDiscoveredMistake(orderedFromDiscoveredMistakePK);
    final Query maxIdQuery = em.createNamedQuery("DiscoveredMistake.getMaxId");
    final Integer maxId = (Integer) IdAllocation.maxId(maxIdQuery);
    // Builds the copy from the source mistake; the constructor also receives the EntityManager.
    final DiscoveredMistake discoveredMistake = new DiscoveredMistake(em, creator, maxId == null ? 0 : (maxId + 1), clarification, orderedFromDiscoveredMistake);
    em.persist(discoveredMistake);
    clarification.getDiscoveredMistakes().add(discoveredMistake);
    final DiscoveredMistakePK discoveredMistakePK = discoveredMistake.getPrimaryKey();
    publishCreateMessage(discoveredMistakePK, "DM", clarificationPK);
    return discoveredMistakePK;
  } //addDiscoveredMistake

  public void removeDiscoveredMistake(final ClarificationPK clarificationPK, final DiscoveredMistakePK discoveredMistakePK) throws OwnNoSuchObjectLocalException {
    // Deletes the seized-measure tasks under the mistake first, then publishes, detaches and
    // removes it. Both keys must resolve before anything happens.
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(discoveredMistakePK);
    final Clarification clarification = getClarification(clarificationPK);
    deleteSubordinateTasksAndAppointments(discoveredMistake);
    publishRemoveMessage(discoveredMistakePK, "DM", clarificationPK);
    clarification.getDiscoveredMistakes().remove(discoveredMistake);
    em.remove(discoveredMistake);
  } //removeDiscoveredMistake

  private final void deleteSubordinateTasksAndAppointments(final DiscoveredMistake discoveredMistake) {
    // Only causes are visited; each cause then deletes its seized measures' tasks. The causes
    // collection is raw, hence the cast.
    for (Cause cause : (Collection<Cause>) discoveredMistake.getCauses()) {
      deleteSubordinateTasksAndAppointments(cause);
    }
  }



  //--------------------------- Clarification ----------------------------------


  public ComplaintEditor.ClarificationMainValues getClarificationMainValues(final ClarificationPK PK) throws
          OwnNoSuchObjectLocalException,
          ComplaintLocal.State.UnknownStateException,
          ClarificationLocal.Type.UnknownTypeException {
    // Snapshot of a clarification with its complaint key, the ids and designations of the people
    // involved, and the customer-assumed cause. The state is narrowed to a short. Reading the
    // state or the type can throw the declared unknown-value exceptions.
    final Clarification c = getClarification(PK);
    return new ComplaintEditor.ClarificationMainValues(
            PK,
            c.getComplaint().getPrimaryKey(),
            c.getAccomplisher() == null ? null : c.getAccomplisher().getId(),
            c.getCreatedBy() == null ? null : c.getCreatedBy().getId(),
            c.getCreationDate(),
            c.getFinishedBy() == null ? null : c.getFinishedBy().getId(),
            c.getFinishingDate(),
            c.getDescription(),
            c.getUntilDate(),
            (short) c.getState().getValue(),
            c.getTypeOfClarification(),
            c.getInfo1(),
            c.getInfo2(),
            c.getInfo3(),
            c.getInfo4(),
            c.getInfo5(),
            c.getInfo6(),
            c.getNote(),
            c.getReasonForLeavingOpen(),
            c.getCreatedBy() == null ? null : c.getCreatedBy().getDesignation(),
            c.getFinishedBy() == null ? null : c.getFinishedBy().getDesignation(),
            c.getAccomplisher() == null ? null : c.getAccomplisher().getDesignation(),
            c.getCustomerAssumedCause() == null ? null : c.getCustomerAssumedCause().getId(),
            c.getCustomerAssumedCause() == null ? null : c.getCustomerAssumedCause().getDesignation()
            );
  }


  public Collection<DiscoveredMistakePK> getDiscoveredMistakePKs(final ClarificationPK PK) throws OwnNoSuchObjectLocalException {
    // Copies the discovered-mistake keys into a sized list; none gives the immutable empty list.
    final Collection<DiscoveredMistake> discoveredMistakes = getClarification(PK).getDiscoveredMistakes();
    if (discoveredMistakes.size() == 0) {
      return Collections.emptyList();
    } else {
      final Collection<DiscoveredMistakePK> discoveredMistakePKs = new ArrayList(discoveredMistakes.size());
      for (DiscoveredMistake dm : discoveredMistakes) {
        discoveredMistakePKs.add(dm.getPrimaryKey());
      } //for
      return discoveredMistakePKs;
    }
  } //getDiscoveredMistakePKs

  public Object[] getClarificationPKPath(final ClarificationPK PK) throws OwnNoSuchObjectLocalException {
    // Returns the path [complaint key, clarification key] for navigation.
    return new Object[]{getClarification(PK).getComplaint().getPrimaryKey(), PK};
  }



  //--------------------------- DiscoveredMistake ------------------------------


  public void unlockDiscoveredMistake(final DiscoveredMistakePK PK) {
    try {
      // Clears the mistake's lock and publishes under "DM"; unknown keys are ignored.
      final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
      discoveredMistake.unlock();
      publishLockChangedMessage(discoveredMistake.getPrimaryKey(), "DM", discoveredMistake.getLockingUser());
    } catch (OwnNoSuchObjectLocalException ex) {
    }
  } //unlockDiscoveredMistake


  public void lockDiscoveredMistake(final DiscoveredMistakePK PK) {
    // Records the caller as locking user; a missing mistake is swallowed and nothing is published.
    try {
      final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
      discoveredMistake.setLockingUser(getCallerName());
      publishLockChangedMessage(discoveredMistake.getPrimaryKey(), "DM", discoveredMistake.getLockingUser());
    } catch (OwnNoSuchObjectLocalException ex) {
    }
  } //lockDiscoveredMistake


  private final DiscoveredMistake getDiscoveredMistake(final DiscoveredMistakePK PK) throws OwnNoSuchObjectLocalException {
    // Discovered-mistake lookup that throws for unknown keys.
    return find(DiscoveredMistake.class, PK);
  }


  public void setDiscoveredMistakeMistakeId(final DiscoveredMistakePK PK, final String newID) throws OwnNoSuchObjectLocalException {
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    // The mistake id is the id of a PotentialFailure, and an absent failure counts as null.
    final String oldID = discoveredMistake.getPotentialFailure() == null ? null : discoveredMistake.getPotentialFailure().getId();
    if (notEquals(newID, oldID)) {
      discoveredMistake.setPotentialFailure(getPotentialFailure(newID));
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", FieldnameConstants.DISCOVEREDMISTAKE_MISTAKE_ID, oldID, newID);
    }
  } //setDiscoveredMistakeMistakeId


  private final FailureClass getFailureClass(final String failureClassID) throws OwnNoSuchObjectLocalException {
    // Null-tolerant failure class lookup; an unknown non-null id throws.
    return failureClassID == null ? null : find(FailureClass.class, new FailureClassPrimaryKey(failureClassID));
  }


  public void setDiscoveredMistakeClassOfMistake(final DiscoveredMistakePK discoveredMistakePK, final String newClassOfMistakeID) throws OwnNoSuchObjectLocalException {
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(discoveredMistakePK);
    // Compares failure class ids; a null new id clears the class without a lookup.
    final String oldClassOfMistakeID = discoveredMistake.getFailureClass() == null ? null : discoveredMistake.getFailureClass().getId();
    if (notEquals(newClassOfMistakeID, oldClassOfMistakeID)) {
      discoveredMistake.setFailureClass(getFailureClass(newClassOfMistakeID));
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", FieldnameConstants.DISCOVEREDMISTAKE_MISTAKE_CLASS_ID, oldClassOfMistakeID, newClassOfMistakeID);
    }
  } //setDiscoveredMistakeClassOfMistake


  public void setDiscoveredMistakeActualIncorrectArticleId(final DiscoveredMistakePK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final DiscoveredMistake dmInDb = getDiscoveredMistake(PK);
    // The old value is the defective part's getId, while the new one goes through the part name
    // query in getPart.
    final String oldValue = dmInDb.getActualDefectivePart() == null ? null : dmInDb.getActualDefectivePart().getId();
    if (notEquals(newValue, oldValue)) {
      // An unknown part name makes getSingleResult throw NoResultException here, and the mistake
      // is left unchanged.
      dmInDb.setActualDefectivePart(getPart(newValue));
      publishValueChangedMessage(dmInDb.getPrimaryKey(), "DM", FieldnameConstants.DISCOVEREDMISTAKE_ACTUAL_DEFECTIVE_PART_ID, oldValue, newValue);
    }
  } //setDiscoveredMistakeActualIncorrectArticleId


  public void setDiscoveredMistakeManufacturingMethod(final DiscoveredMistakePK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    // The current method is represented by its numeric id, boxed to an Integer.
    final Integer oldValue = discoveredMistake.getManufacturingMethod() == null ? null : Integer.valueOf(discoveredMistake.getManufacturingMethod().getManufacturingMethodId());
    if (notEquals(newValue, oldValue)) {
      // A name with no matching designation gives null, which clears the mistake's manufacturing
      // method instead of raising an error.
      final ManufacturingMethod manufacturingMethod = (newValue == null) ? null : findManufacturingMethodByName(newValue);
      discoveredMistake.setManufacturingMethod(manufacturingMethod);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", FieldnameConstants.DISCOVEREDMISTAKE_MANUFACTURING_METHOD_ID, oldValue, newValue);
    }
  } //setDiscoveredMistakeManufacturingMethod

  @SuppressWarnings("unchecked")
  private ManufacturingMethod findManufacturingMethodByName(String designation) {
    final Query findAll = em.createNamedQuery("ManufacturingMethod.findAll");
    final List<ManufacturingMethod> allManufacturingMethods = findAll.getResultList();
    for (ManufacturingMethod manufacturingMethod : allManufacturingMethods) {
      if ((manufacturingMethod.getDesignation() != null) && manufacturingMethod.getDesignation().equals(designation)) {
        return manufacturingMethod;
      }
    }
    return null;
  } //findManufacturingMethodByName

  public void setDiscoveredMistakeQuantity(final DiscoveredMistakePK PK, final Integer newQuantity) throws OwnNoSuchObjectLocalException {
    // Integer quantity stored as given, without a range check.
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    final Integer oldQuantity = discoveredMistake.getQuantity();
    if (notEquals(newQuantity, oldQuantity)) {
      discoveredMistake.setQuantity(newQuantity);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", FieldnameConstants.DISCOVEREDMISTAKE_QUANTITY, oldQuantity, newQuantity);
    }
  } //setDiscoveredMistakeQuantity

  public void setDiscoveredMistakeUnit(final DiscoveredMistakePK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    // Unit of the mistake's quantity, stored as text.
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    final String oldValue = discoveredMistake.getUnit();
    if (notEquals(newValue, oldValue)) {
      discoveredMistake.setUnit(newValue);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", FieldnameConstants.DISCOVEREDMISTAKE_UNIT, oldValue, newValue);
    }
  } //setDiscoveredMistakeUnit

  public void setDiscoveredMistakeShare(final DiscoveredMistakePK PK, final Double newValue) throws OwnNoSuchObjectLocalException {
    // Double share stored as given; it is not checked against the other mistakes under the same
    // clarification.
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    final Double oldValue = discoveredMistake.getShare();
    if (notEquals(newValue, oldValue)) {
      discoveredMistake.setShare(newValue);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", FieldnameConstants.DISCOVEREDMISTAKE_SHARE, oldValue, newValue);
    }
  } //setDiscoveredMistakeShare

  public void setDiscoveredMistakeInfo1(final DiscoveredMistakePK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    // Writes discovered-mistake info field 1.
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    final String oldValue = discoveredMistake.getInfo1();
    if (notEquals(newValue, oldValue)) {
      discoveredMistake.setInfo1(newValue);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", FieldnameConstants.DISCOVEREDMISTAKE_INFO_1, oldValue, newValue);
    }
  } //setDiscoveredMistakeInfo1

  public void setDiscoveredMistakeInfo2(final DiscoveredMistakePK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    // Writes discovered-mistake info field 2.
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    final String oldValue = discoveredMistake.getInfo2();
    if (notEquals(newValue, oldValue)) {
      discoveredMistake.setInfo2(newValue);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", FieldnameConstants.DISCOVEREDMISTAKE_INFO_2, oldValue, newValue);
    }
  } //setDiscoveredMistakeInfo2

  public void setDiscoveredMistakeInfo3(final DiscoveredMistakePK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    // Writes discovered-mistake info field 3.
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    final String oldValue = discoveredMistake.getInfo3();
    if (notEquals(newValue, oldValue)) {
      discoveredMistake.setInfo3(newValue);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", FieldnameConstants.DISCOVEREDMISTAKE_INFO_3, oldValue, newValue);
    }
  } //setDiscoveredMistakeInfo3

  public void setDiscoveredMistakeInfo4(final DiscoveredMistakePK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    // Writes discovered-mistake info field 4.
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    final String oldValue = discoveredMistake.getInfo4();
    if (notEquals(newValue, oldValue)) {
      discoveredMistake.setInfo4(newValue);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", FieldnameConstants.DISCOVEREDMISTAKE_INFO_4, oldValue, newValue);
    }
  } //setDiscoveredMistakeInfo4

  public void setDiscoveredMistakeInfo5(final DiscoveredMistakePK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    // Writes discovered-mistake info field 5.
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    final String oldValue = discoveredMistake.getInfo5();
    if (notEquals(newValue, oldValue)) {
      discoveredMistake.setInfo5(newValue);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", FieldnameConstants.DISCOVEREDMISTAKE_INFO_5, oldValue, newValue);
    }
  } //setDiscoveredMistakeInfo5

  public void setDiscoveredMistakeInfo6(final DiscoveredMistakePK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    // Writes discovered-mistake info field 6.
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    final String oldValue = discoveredMistake.getInfo6();
    if (notEquals(newValue, oldValue)) {
      discoveredMistake.setInfo6(newValue);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", FieldnameConstants.DISCOVEREDMISTAKE_INFO_6, oldValue, newValue);
    }
  } //setDiscoveredMistakeInfo6

  public void setDiscoveredMistakeNote(final DiscoveredMistakePK PK, final String newValue) throws OwnNoSuchObjectLocalException {
    // Writes the mistake's note; there is no task to refresh.
    final DiscoveredMistake discoveredMistake = getDiscoveredMistake(PK);
    final String oldValue = discoveredMistake.getNote();
    if (notEquals(newValue, oldValue)) {
      discoveredMistake.setNote(newValue);
      publishValueChangedMessage(discoveredMistake.getPrimaryKey(), "DM", FieldnameConstants.DISCOVEREDMISTAKE_NOTE, oldValue, newValue);
    }
  } //setDiscoveredMistakeNote

    /**
     * Entitaetstyp eines DiscoveredMistakes in den veroeffentlichten Nachrichten
     */
    private static final String DISCOVERED_MISTAKE = "DM";

    public void setDiscoveredMistakePictureURI(final DiscoveredMistakePK pDiscoveredMistakePK, final URI pPictureURI) throws OwnNoSuchObjectLocalException {

        // Ermittle Entitaet
        final DiscoveredMistake discoveredMistake = getDiscoveredMistake(pDiscoveredMistakePK);

        // Compares URI objects; null clears the picture.
        final URI alterWert = discoveredMistake.getPictureURI();

        if (notEquals(pPictureURI, alterWert)) {
            // Setze neuen Wert
            discoveredMistake.setPictureURI(pPictureURI);
            // Publishes under the DISCOVERED_MISTAKE constant, which holds the same "DM" that the
            // other mistake methods write out.
            publishValueChangedMessage(discoveredMistake.getPrimaryKey(), DISCOVERED_MISTAKE, FieldnameConstants.DISCOVEREDMISTAKE_PICTURE_URI, alterWert, pPictureURI);
        }
    }

    public void setDiscoveredMistakeMultiplyRecurringFailure(final DiscoveredMistakePK pDiscoveredMistakePK, final Boolean pMultiplyRecurringFailure) throws OwnNoSuchObjectLocalException {

        // Ermittle Entitaet
        final DiscoveredMistake discoveredMistake = getDiscoveredMistake(pDiscoveredMistakePK);

        // A Boolean where null is its own value, so moving from null to false is published as a
        // change.
        final Boolean alterWert = discoveredMistake.getMultiplyRecurringFailure();

        if (notEquals(pMultiplyRecurringFailure, alterWert)) {
            // Setze neuen Wert
            discoveredMistake.setMultiplyRecurringFailure(pMultiplyRecurringFailure);
            publishValueChangedMessage(discoveredMistake.getPrimaryKey(), DISCOVERED_MISTAKE, FieldnameConstants.DISCOVEREDMISTAKE_MULTIPLY_RECURRING_FAILURE, alterWert, pMultiplyRecurringFailure);
        }
    }

    public String getDiscoveredMistakeLockingUser(final DiscoveredMistakePK pDiscoveredMistakePK) throws OwnNoSuchObjectLocalException {

        // Returns the discovered mistake's current locking user.
        return getDiscoveredMistake(pDiscoveredMistakePK).getLockingUser();
    }

    // -------------------------------------------------------------------------------------------
    // Jetzt die Methoden, mit denen die Ursachen eines DiscoveredMistakes bearbeitet werden.
    // -------------------------------------------------------------------------------------------
    @Override
    public CausePK addNewCause(final DiscoveredMistakePK pDiscoveredMistakePK) throws OwnNoSuchObjectLocalException {

        // Holds the new cause's key until it is returned.
        CausePK result;

        final DiscoveredMistake discoveredMistake = getDiscoveredMistake(pDiscoveredMistakePK);

        // Erzeuge neue Ursache
        final Integer n = (Integer) IdAllocation.maxId(em.createNamedQuery("Cause.getMaxId"));
        // The id is the current maximum plus one, or 0 when there are no causes yet.
        final Cause cause = new Cause(n == null ? 0 : n + 1, discoveredMistake);

        em.persist(cause);

        // The cause is persisted first and then added to the mistake's collection, so the key
        // lists read afterwards include it. No groupware task is created for a cause.
        discoveredMistake.getCauses().add(cause);

        publishCreateMessage(cause.getPrimaryKey(), "CA", pDiscoveredMistakePK);

        result = cause.getPrimaryKey();

        return result;
    }

    public CausePK addCause(final DiscoveredMistakePK pDiscoveredMistakePK, final CausePK pCausePK) throws OwnNoSuchObjectLocalException {

        CausePK result;

        // As in addDiscoveredMistake, the copy is attributed to the complaint's creator, not to
        // the caller.
        final Person caller = getComplaint().getCreatedBy();
        final DiscoveredMistake discoveredMistake = getDiscoveredMistake(pDiscoveredMistakePK);
        final Cause cause = getCause(pCausePK);

        // Erzeuge neue Ursache
        final Integer n = (Integer) IdAllocation.maxId(em.createNamedQuery("Cause.getMaxId"));

        // Clones the source cause into a new id under the given mistake, with the EntityManager
        // passed in.
        final Cause newCause = new Cause(em, caller, n == null ? 0 : n + 1, discoveredMistake, cause);

        em.persist(newCause);

        discoveredMistake.getCauses().add(newCause);

        publishCreateMessage(newCause.getPrimaryKey(), "CA", pDiscoveredMistakePK);

        result = newCause.getPrimaryKey();

        return result;
    }

    public void removeCause(final DiscoveredMistakePK pDiscoveredMistakePK, final CausePK pCausePK) throws OwnNoSuchObjectLocalException {

        // Both the mistake and the cause are resolved first, so an unknown key stops the removal
        // before any task is deleted.
        final DiscoveredMistake discoveredMistake = getDiscoveredMistake(pDiscoveredMistakePK);

        final Cause cause = getCause(pCausePK);

        // Haengen noch Aufgaben an den Massnahmen der Ursache, werden diese geloescht.
        deleteSubordinateTasksAndAppointments(cause);

        // Publishes after the tasks are deleted and before the cause leaves the collection and the
        // database.
        publishRemoveMessage(pCausePK, "CA", pDiscoveredMistakePK);

        discoveredMistake.getCauses().remove(cause);

        em.remove(cause);
    }

    /**
     * Entfernt die Aufgaben aller Massnahmen, die pCause zugeordnet sind
     */
    private final void deleteSubordinateTasksAndAppointments(final Cause pCause) {

        // Visits every seized measure of the cause and deletes each existing task with deleteTask;
        // measures without a task are skipped. Task handles are not cleared, because the measures
        // are removed together with the cause.
        final Collection<SeizedMeasure> seizedMeasures = pCause.getSeizedMeasures();

        for (SeizedMeasure seizedMeasure : seizedMeasures) {

            if (seizedMeasure.getTask() != null) {
                groupware.deleteTask(seizedMeasure.getTask());
            }
        }
    }

    // ---------------------------------------------------------------------------------------------------------
    // Jetzt die Methoden mit denen die DiscoveredMistakeDocumentLinks eines DiscoveredMistakes geaendert werden.
    // ---------------------------------------------------------------------------------------------------------
    /**
     * Legt einen neuen, noch leeren Document Link an. Entsprechend muss der Link noch befuellt werden.
     */
    public DiscoveredMistakeDocumentLinkPK addNewDiscoveredMistakeDocumentLink(final DiscoveredMistakePK pDiscoveredMistakePK) throws OwnNoSuchObjectLocalException {

        DiscoveredMistakeDocumentLinkPK result;

        // The parent mistake must exist; its key becomes the parent in the create message.
        final DiscoveredMistake discoveredMistake = getDiscoveredMistake(pDiscoveredMistakePK);

        // Erzeuge neuen DiscoveredMistakeDocumentLink
        final Integer n = (Integer) IdAllocation.maxId(em.createNamedQuery("DiscoveredMistakeDocumentLink.getMaxId"));
        // The id is one above the highest document-link id of this kind, or 0 when the table is
        // empty.
        final DiscoveredMistakeDocumentLink discoveredMistakeDocumentLink = new DiscoveredMistakeDocumentLink(n == null ? 0 : n + 1, discoveredMistake);

        em.persist(discoveredMistakeDocumentLink);

        // Attached to the mistake after persisting, so getDiscoveredMistakeDocumentLinkPKs returns
        // it in the same transaction.
        discoveredMistake.getDiscoveredMistakeDocumentLinks().add(discoveredMistakeDocumentLink);

        publishCreateMessage(discoveredMistakeDocumentLink.getPrimaryKey(), "DMDL", pDiscoveredMistakePK);
        result = discoveredMistakeDocumentLink.getPrimaryKey();
        return result;
    }

    public DiscoveredMistakeDocumentLinkPK addDiscoveredMistakeDocumentLink(final DiscoveredMistakePK pDiscoveredMistakePK, final DiscoveredMistakeDocumentLinkPK pDiscoveredMistakeDocumentLinkPK) throws OwnNoSuchObjectLocalException {

        DiscoveredMistakeDocumentLinkPK result;

        // Resolves the parent, then the source link, and only then allocates the id; either lookup
        // failing leaves nothing persisted.
        final DiscoveredMistake discoveredMistake = getDiscoveredMistake(pDiscoveredMistakePK);

        final DiscoveredMistakeDocumentLink discoveredMistakeDocumentLink = getDiscoveredMistakeDocumentLink(pDiscoveredMistakeDocumentLinkPK);

        // Erzeuge neuen DiscoveredMistakeDocumentLink
        final Integer n = (Integer) IdAllocation.maxId(em.createNamedQuery("DiscoveredMistakeDocumentLink.getMaxId"));
        // Copies the source link's content into a new entity with a fresh id under the given
        // mistake.
        final DiscoveredMistakeDocumentLink newDiscoveredMistakeDocumentLink = new DiscoveredMistakeDocumentLink(n == null ? 0 : n + 1, discoveredMistake, discoveredMistakeDocumentLink);

        em.persist(newDiscoveredMistakeDocumentLink);

        discoveredMistake.getDiscoveredMistakeDocumentLinks().add(newDiscoveredMistakeDocumentLink);

        publishCreateMessage(newDiscoveredMistakeDocumentLink.getPrimaryKey(), "DMDL", pDiscoveredMistakePK);

        result = newDiscoveredMistakeDocumentLink.getPrimaryKey();

        return result;
    }

    public void removeDiscoveredMistakeDocumentLink(final DiscoveredMistakePK pDiscoveredMistakePK, final DiscoveredMistakeDocumentLinkPK pDiscoveredMistakeDocumentLinkPK)
            throws
            OwnNoSuchObjectLocalException {
        // Both keys are resolved before the removal message is published.
        final DiscoveredMistake discoveredMistake = getDiscoveredMistake(pDiscoveredMistakePK);

        final DiscoveredMistakeDocumentLink discoveredMistakeDocumentLink = getDiscoveredMistakeDocumentLink(pDiscoveredMistakeDocumentLinkPK);

        // Publishes first, then detaches the link from the mistake, then deletes the row.
        publishRemoveMessage(pDiscoveredMistakeDocumentLinkPK, "DMDL", pDiscoveredMistakePK);

        discoveredMistake.getDiscoveredMistakeDocumentLinks().remove(discoveredMistakeDocumentLink);

        em.remove(discoveredMistakeDocumentLink);
    }


    public DiscoveredMistakeMainValues getDiscoveredMistakeMainValues(final DiscoveredMistakePK pDiscoveredMistakePK) throws OwnNoSuchObjectLocalException {

        // Flattens one mistake. The failure and failure class are given as ids, the defective part
        // as a name and the manufacturing method as its text. Designations come from the
        // name-query helpers, which throw NoResultException when the referenced row's name is not
        // found, and a null reference gives null.
        final DiscoveredMistake dm = getDiscoveredMistake(pDiscoveredMistakePK);

        return new DiscoveredMistakeMainValues(dm.getClarification().getPrimaryKey(),
                dm.getPotentialFailure() == null ? null : dm.getPotentialFailure().getId(),
                dm.getFailureClass() == null ? null : dm.getFailureClass().getId(),
                dm.getActualDefectivePart() == null ? null : dm.getActualDefectivePart().getName(),
                dm.getManufacturingMethod() == null ? null : dm.getManufacturingMethod().getText(),
                dm.getQuantity(),
                dm.getUnit(),
                dm.getShare(),
                dm.getInfo1(), dm.getInfo2(), dm.getInfo3(), dm.getInfo4(), dm.getInfo5(), dm.getInfo6(),
                dm.getNote(),
                dm.getPictureURI(),
                dm.getMultiplyRecurringFailure(),
                getDesignationForPotentialFailure(dm.getPotentialFailure() == null ? null : dm.getPotentialFailure().getId()),
                getDesignationForFailureClass(dm.getFailureClass() == null ? null : dm.getFailureClass().getId()),
                getDesignationForPart(dm.getActualDefectivePart() == null ? null : dm.getActualDefectivePart().getName()));
    }

    public Collection<DiscoveredMistakeDocumentLinkPK> getDiscoveredMistakeDocumentLinkPKs(final DiscoveredMistakePK pDiscoveredMistakePK) throws OwnNoSuchObjectLocalException {

        // Lists the keys of the mistake's document links; no links gives the immutable empty list.
        final DiscoveredMistake dm = getDiscoveredMistake(pDiscoveredMistakePK);

        final Collection<DiscoveredMistakeDocumentLink> discoveredMistakeDocumentLinks = dm.getDiscoveredMistakeDocumentLinks();

        if (discoveredMistakeDocumentLinks.size() == 0) {
            return Collections.emptyList();
        }

        final Collection<DiscoveredMistakeDocumentLinkPK> result = new ArrayList<DiscoveredMistakeDocumentLinkPK>(discoveredMistakeDocumentLinks.size());

        for (DiscoveredMistakeDocumentLink discoveredMistakeDocumentLink : discoveredMistakeDocumentLinks) {
            result.add(discoveredMistakeDocumentLink.getPrimaryKey());
        }
        return result;
    }


    public Collection<CausePK> getCausePKs(final DiscoveredMistakePK pDiscoveredMistakePK) throws OwnNoSuchObjectLocalException {

        // Lists the cause keys of the mistake; no causes gives the immutable empty list.
        final DiscoveredMistake dm = getDiscoveredMistake(pDiscoveredMistakePK);

        final Collection<Cause> causes = dm.getCauses();

        if (causes.size() == 0) {
            return Collections.emptyList();
        }

        final Collection<CausePK> result = new ArrayList<CausePK>(causes.size());

        for (Cause cause : causes) {
            result.add(cause.getPrimaryKey());
        }
        return result;
    }

    /**
     * Falls pName gleich null, so wird null zurueckgegeben.
     */
    public String getDesignationForPotentialFailure(final String pName) {

        if (pName == null) {
            return null;
        }

        // An unknown non-null name is not caught here, so NoResultException reaches the caller,
        // unlike getDesignationForPotentialAction, which returns null.
        return ((PotentialFailure) em.createNamedQuery("PotentialFailure.findByName").setParameter(1, pName).getSingleResult()).getDesignation();
    }

    /**
     * Falls pName gleich null, so wird null zurueckgegeben.
     */
    public String getDesignationForCauseGroup(final String pName) {

        if (pName == null) {
            return null;
        }

        // Non-null names must match one cause group, or getSingleResult throws.
        return ((CauseGroup) em.createNamedQuery("CauseGroup.findByName").setParameter(1, pName).getSingleResult()).getDesignation();
    }

    /**
     * Falls pName gleich null, so wird null zurueckgegeben.
     */
    public String getDesignationForFailureClass(final String pName) {

        if (pName == null) {
            return null;
        }

        // Non-null names must match one failure class, or getSingleResult throws.
        return ((FailureClass) em.createNamedQuery("FailureClass.findByName").setParameter(1, pName).getSingleResult()).getDesignation();
    }


    /**
     * Falls pName gleich null, so wird null zurueckgegeben.
     */
    public String getDesignationForPart(final String pName) throws OwnNoSuchObjectLocalException {

        if (pName == null) {
            return null;
        }

        // Goes through getPart, so a non-null name without a matching part throws
        // NoResultException rather than returning null.
        final Part part = getPart(pName);

        return part == null ? null : part.getDesignation();
    }

    public void unlockDiscoveredMistakeDocumentLink(final DiscoveredMistakeDocumentLinkPK pDiscoveredMistakeDocumentLinkPK) {

        try {

            final DiscoveredMistakeDocumentLink discoveredMistakeDocumentLink = getDiscoveredMistakeDocumentLink(pDiscoveredMistakeDocumentLinkPK);

            // Clears the link's lock and publishes under "DMDL".
            discoveredMistakeDocumentLink.unlock();

            publishLockChangedMessage(discoveredMistakeDocumentLink.getPrimaryKey(), "DMDL", discoveredMistakeDocumentLink.getLockingUser());

        } catch (OwnNoSuchObjectLocalException e) {
            // Ignoriere Exception, falls die Entity nicht mehr gefunden wird.
        }
    }

    public void lockDiscoveredMistakeDocumentLink(final DiscoveredMistakeDocumentLinkPK pDiscoveredMistakeDocumentLinkPK) {

        try {
            final DiscoveredMistakeDocumentLink discoveredMistakeDocumentLink = getDiscoveredMistakeDocumentLink(pDiscoveredMistakeDocumentLinkPK);

            // Reads the principal name once and uses it as the new lock owner.
            final String callerName = getCallerName();

            discoveredMistakeDocumentLink.setLockingUser(callerName);

            publishLockChangedMessage(discoveredMistakeDocumentLink.getPrimaryKey(), "DMDL", discoveredMistakeDocumentLink.getLockingUser());

        } catch (OwnNoSuchObjectLocalException e) {
            // Ignoriere Exception, falls die Entity nicht mehr gefunden wird.
        }
    }

    private final DiscoveredMistakeDocumentLink getDiscoveredMistakeDocumentLink(final DiscoveredMistakeDocumentLinkPK pDiscoveredMistakeDocumentLinkPK) throws OwnNoSuchObjectLocalException {

        // Document-link lookup for discovered mistakes; throws for unknown keys.
        return find(DiscoveredMistakeDocumentLink.class, pDiscoveredMistakeDocumentLinkPK);
    }

    public DiscoveredMistakeDocumentLinkMainValues getDiscoveredMistakeDocumentLinkMainValues(final DiscoveredMistakeDocumentLinkPK pDiscoveredMistakeDocumentLinkPK) throws OwnNoSuchObjectLocalException {
        // Returns description, note and URI of the mistake's document link.
        final DiscoveredMistakeDocumentLink dof = getDiscoveredMistakeDocumentLink(pDiscoveredMistakeDocumentLinkPK);

        return new DiscoveredMistakeDocumentLinkMainValues(dof.getDescription(),
                dof.getNote(),
                dof.getDocumentURI());
    }


    public void setDiscoveredMistakeDocumentLinkDescription(final DiscoveredMistakeDocumentLinkPK pDiscoveredMistakeDocumentLinkPK, final String pDescription) throws
            OwnNoSuchObjectLocalException {
        final DiscoveredMistakeDocumentLink dof = getDiscoveredMistakeDocumentLink(pDiscoveredMistakeDocumentLinkPK);

        // Old description, compared with the new one before any write.
        final String alterWert = dof.getDescription();

        if (notEquals(pDescription, alterWert)) {
            dof.setDescription(pDescription);

            publishValueChangedMessage(pDiscoveredMistakeDocumentLinkPK, "DMDL", FieldnameConstants.DISCOVEREDMISTAKE_DOCUMENTLINK_DESCRIPTION, alterWert, pDescription);
        }
    }


    public void setDiscoveredMistakeDocumentLinkNote(final DiscoveredMistakeDocumentLinkPK pDiscoveredMistakeDocumentLinkPK, final String pNote) throws OwnNoSuchObjectLocalException {
        final DiscoveredMistakeDocumentLink dof = getDiscoveredMistakeDocumentLink(pDiscoveredMistakeDocumentLinkPK);

        // Old note, compared before writing.
        final String alterWert = dof.getNote();

        if (notEquals(pNote, alterWert)) {
            dof.setNote(pNote);

            publishValueChangedMessage(pDiscoveredMistakeDocumentLinkPK, "DMDL", FieldnameConstants.DISCOVEREDMISTAKE_DOCUMENTLINK_NOTE, alterWert, pNote);
        }
    }

    public void setDiscoveredMistakeDocumentLinkURI(final DiscoveredMistakeDocumentLinkPK pDiscoveredMistakeDocumentLinkPK, final URI pDocumentURI) throws
            OwnNoSuchObjectLocalException {
        final DiscoveredMistakeDocumentLink discoveredMistakeDocumentLink = getDiscoveredMistakeDocumentLink(pDiscoveredMistakeDocumentLinkPK);

        // Compares URI objects and publishes the change under
        // DISCOVEREDMISTAKE_DOCUMENTLINK_URI_STRING.
        final URI alterWert = discoveredMistakeDocumentLink.getDocumentURI();

        if (notEquals(pDocumentURI, alterWert)) {
            discoveredMistakeDocumentLink.setDocumentURI(pDocumentURI);

            publishValueChangedMessage(pDiscoveredMistakeDocumentLinkPK, "DMDL", FieldnameConstants.DISCOVEREDMISTAKE_DOCUMENTLINK_URI_STRING, alterWert, pDocumentURI);
        }
    }

    public String getDiscoveredMistakeDocumentLinkLockingUser(final DiscoveredMistakeDocumentLinkPK pDiscoveredMistakeDocumentLinkPK) throws OwnNoSuchObjectLocalException {

        // Returns the link's current locking user.
        return getDiscoveredMistakeDocumentLink(pDiscoveredMistakeDocumentLinkPK).getLockingUser();
    }

    // --------------------------------------------------------------------------------------------------
    // Jetzt die Methoden, mit denen die Ursachen eines DiscoveredMistake geaendert werden.
    // --------------------------------------------------------------------------------------------------
    public void unlockCause(final CausePK pCausePK) {

        try {

            // Resolves the cause; a missing cause ends the unlock silently.
            final Cause cause = getCause(pCausePK);

            cause.unlock();

            // Publishes with the key passed in rather than the one read from the entity; the two
            // refer to the same cause.
            publishLockChangedMessage(pCausePK, "CA", cause.getLockingUser());

        } catch (OwnNoSuchObjectLocalException e) {
            // Ignoriere Exception, falls die Entity nicht mehr gefunden wird.
        }
    }

    public void lockCause(final CausePK pCausePK) {

        try {
            final Cause cause = getCause(pCausePK);

            // The caller's principal name becomes the cause's lock owner.
            final String callerName = getCallerName();

            cause.setLockingUser(callerName);

            publishLockChangedMessage(cause.getPrimaryKey(), "CA", cause.getLockingUser());

        } catch (OwnNoSuchObjectLocalException e) {
            // Ignoriere Exception, falls die Entity nicht mehr gefunden wird.
        }
    }

    private final Cause getCause(final CausePK pCausePK) throws OwnNoSuchObjectLocalException {

        // Cause lookup that throws for unknown keys.
        return find(Cause.class, pCausePK);
    }

    public CauseMainValues getCauseMainValues(final CausePK pCausePK) throws OwnNoSuchObjectLocalException {
        // Snapshot of a cause: its mistake key (null if it has none), the ids of its references
        // and the designations found by name. The causing department is looked up as a cost
        // centre. Non-null ids that match no row make the designation helpers throw.
        final Cause cause = getCause(pCausePK);

        return new CauseMainValues(cause.getDiscoveredMistake() == null ? null : cause.getDiscoveredMistake().getPrimaryKey(),
                cause.getMachineId(),
                cause.getToolId(),
                cause.getCausingCostCentreId(),
                cause.getCauseGroupId(),
                cause.getInfo1(), cause.getInfo2(), cause.getInfo3(), cause.getInfo4(), cause.getInfo5(),
                cause.getInfo6(),
                cause.getCausingSupplierId(),
                cause.getCausingPersonId(),
                cause.getCausingDepartmentId(),
                cause.getNote(),
                cause.getCauseId(),
                cause.getShare(),
                getDesignationForPotentialFailure(cause.getCauseId()),
                getDesignationForCostCentre(cause.getCausingCostCentreId()),
                getDesignationForSupplier(cause.getCausingSupplierId()),
                getDesignationForCostCentre(cause.getCausingDepartmentId()),
                getDesignationForPerson(cause.getCausingPersonId()),
                getDesignationForCauseGroup(cause.getCauseGroupId()));
    }

    public Collection<SeizedMeasurePK> getSeizedMeasurePrimaryKeys(final CausePK pCausePK) throws OwnNoSuchObjectLocalException {
        // Lists the seized-measure keys of the cause; none gives the immutable empty list.
        final Cause cause = getCause(pCausePK);

        final Collection<SeizedMeasure> seizedMeasures = cause.getSeizedMeasures();

        if (seizedMeasures.size() == 0) {
            return Collections.emptyList();
        }

        final Collection<SeizedMeasurePK> result = new ArrayList<SeizedMeasurePK>(seizedMeasures.size());

        for (SeizedMeasure seizedMeasure : seizedMeasures) {
            result.add(seizedMeasure.getPrimaryKey());
        }
        return result;
    }

    /**
     * Falls pName gleich null, so wird null zurueckgegeben.
     */
    public String getDesignationForCostCentre(final String pName) {

        if (pName == null) {
            return null;
        }

        // Non-null names must match one cost centre, or NoResultException propagates.
        return ((CostCentre) em.createNamedQuery("CostCentre.findByName").setParameter(1, pName).getSingleResult()).getDesignation();
    }

    /**
     * Falls pName gleich null, so wird null zurueckgegeben.
     */
    public String getDesignationForSupplier(final String pName) {

        if (pName == null) {
            return null;
        }

        // Non-null names must match one supplier, or getSingleResult throws.
        return ((Supplier) em.createNamedQuery("Supplier.findByName").setParameter(1, pName).getSingleResult()).getDesignation();
    }

    private final Machine getMachine(final String pName) throws OwnNoSuchObjectLocalException {

        // Null-tolerant machine lookup by primary key.
        return (pName == null ? null : find(Machine.class, new MachinePrimaryKey(pName)));

    }

    public void setCauseEngine(final CausePK pCausePK, final String pMachineId) throws OwnNoSuchObjectLocalException {
        final Cause cause = getCause(pCausePK);

        // Old machine id, compared with the new one before any lookup.
        final String alterWert = cause.getMachineId();

        if (notEquals(pMachineId, alterWert)) {

            // Resolves the machine first; an unknown id throws and the cause keeps its machine.
            cause.setMachine(getMachine(pMachineId));

            publishValueChangedMessage(cause.getPrimaryKey(), "CA", FieldnameConstants.CAUSE_ENGINE, alterWert, pMachineId);
        }
    }

    private final Tool getTool(final String pName) throws OwnNoSuchObjectLocalException {

        // Null-tolerant tool lookup by primary key.
        return (pName == null ? null : find(Tool.class, new ToolPrimaryKey(pName)));

    }

    public void setCauseTool(final CausePK pCausePK, final String pToolId) throws OwnNoSuchObjectLocalException {
        final Cause cause = getCause(pCausePK);

        // Old tool id for the comparison and the message.
        final String alterWert = cause.getToolId();

        if (notEquals(pToolId, alterWert)) {

            // Null clears the tool; an unknown id throws before the cause changes.
            cause.setTool(getTool(pToolId));

            publishValueChangedMessage(cause.getPrimaryKey(), "CA", FieldnameConstants.CAUSE_TOOL, alterWert, pToolId);
        }
    }

    public void setCauseCausingCostCentre(final CausePK pCausePK, final String pCausingCostCentreId) throws OwnNoSuchObjectLocalException {
        final Cause cause = getCause(pCausePK);

        // Old causing cost centre id.
        final String alterWert = cause.getCausingCostCentreId();

        if (notEquals(pCausingCostCentreId, alterWert)) {

            // Resolved through the null-tolerant cost centre helper shared with the subject and
            // cost setters.
            cause.setCausingCostCentre(getCostCentre(pCausingCostCentreId));

            publishValueChangedMessage(cause.getPrimaryKey(), "CA", FieldnameConstants.CAUSE_CAUSING_COST_CENTER, alterWert, pCausingCostCentreId);
        }
    }

    private final CauseGroup getCauseGroup(final String pName) throws OwnNoSuchObjectLocalException {

        // Null-tolerant cause group lookup by primary key.
        return (pName == null ? null : find(CauseGroup.class, new CauseGroupPrimaryKey(pName)));

    }

    public void setCauseCauseGroupId(final CausePK pCausePK, final String pCauseGroupId) throws OwnNoSuchObjectLocalException {
        final Cause cause = getCause(pCausePK);

        // Old cause group id.
        final String alterWert = cause.getCauseGroupId();

        if (notEquals(pCauseGroupId, alterWert)) {

            // Stores the resolved group, or null when the id is null.
            cause.setCauseGroup(getCauseGroup(pCauseGroupId));

            publishValueChangedMessage(cause.getPrimaryKey(), "CA", FieldnameConstants.CAUSE_GROUP_OF_CAUSE, alterWert, pCauseGroupId);
        }
    }

    public void setCauseInfo1(final CausePK pCausePK, final String pInfo1) throws OwnNoSuchObjectLocalException {
        final Cause cause = getCause(pCausePK);

        // Old value of cause info field 1.
        final String alterWert = cause.getInfo1();

        if (notEquals(pInfo1, alterWert)) {

            // Writes cause info field 1 on change.
            cause.setInfo1(pInfo1);

            publishValueChangedMessage(cause.getPrimaryKey(), "CA", FieldnameConstants.CAUSE_INFO_1, alterWert, pInfo1);
        }
    }

    public void setCauseInfo2(CausePK causePk, String info2) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        // Writes cause info field 2 on change.
        String oldValue = cause.getInfo2();
        if (notEquals(info2, oldValue)) {
            cause.setInfo2(info2);
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", FieldnameConstants.CAUSE_INFO_2, oldValue, info2);
        }
    }

    public void setCauseInfo3(CausePK causePk, String info3) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        // Writes cause info field 3 on change.
        String oldValue = cause.getInfo3();
        if (notEquals(info3, oldValue)) {
            cause.setInfo3(info3);
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", FieldnameConstants.CAUSE_INFO_3, oldValue, info3);
        }
    }

    public void setCauseInfo4(CausePK causePk, String info4) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        // Writes cause info field 4 on change.
        String oldValue = cause.getInfo4();
        if (notEquals(info4, oldValue)) {
            cause.setInfo4(info4);
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", FieldnameConstants.CAUSE_INFO_4, oldValue, info4);
        }
    }

    public void setCauseInfo5(CausePK causePk, String info5) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        // Writes cause info field 5 on change.
        String oldValue = cause.getInfo5();
        if (notEquals(info5, oldValue)) {
            cause.setInfo5(info5);
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", FieldnameConstants.CAUSE_INFO_5, oldValue, info5);
        }
    }

    public void setCauseInfo6(CausePK causePk, String info6) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        // Writes cause info field 6 on change.
        String oldValue = cause.getInfo6();
        if (notEquals(info6, oldValue)) {
            cause.setInfo6(info6);
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", FieldnameConstants.CAUSE_INFO_6, oldValue, info6);
        }
    }

    public void setCauseCausingSupplierId(CausePK causePk, String causingSupplierId) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        // Resolves the supplier before writing; null clears it.
        String oldValue = cause.getCausingSupplierId();
        if (notEquals(causingSupplierId, oldValue)) {
            cause.setCausingSupplier(getSupplier(causingSupplierId));
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", FieldnameConstants.CAUSE_CAUSING_SUPPLIER_ID, oldValue, causingSupplierId);
        }
    }

    public void setCauseCausingPerson(CausePK causePk, String causingPersonId) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        // Resolves the causing person through getPerson; an unknown id throws.
        String oldValue = cause.getCausingPersonId();
        if (notEquals(causingPersonId, oldValue)) {
            cause.setCausingPerson(getPerson(causingPersonId));
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", FieldnameConstants.CAUSE_CAUSING_PERSON_ID, oldValue, causingPersonId);
        }
    }

    public void setCauseCausingDepartment(CausePK causePk, String causingDepartment) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        // The causing department is a cost centre reference and goes through the same
        // null-tolerant helper.
        String oldValue = cause.getCausingDepartmentId();
        if (notEquals(causingDepartment, oldValue)) {
            cause.setCausingDepartment(getCostCentre(causingDepartment));
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", FieldnameConstants.CAUSE_CAUSING_DEPARTMENT_ID, oldValue, causingDepartment);
        }
    }

    public void setCauseNote(CausePK causePk, String note) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        // Writes the cause note on change.
        String oldValue = cause.getNote();
        if (notEquals(note, oldValue)) {
            cause.setNote(note);
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", FieldnameConstants.CAUSE_NOTE, oldValue, note);
        }
    }

    public void setCauseCauseId(CausePK causePk, String causeId) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        // The cause id names a PotentialFailure, the same kind of entity as the mistake id.
        String oldValue = cause.getCauseId();
        if (notEquals(causeId, oldValue)) {
            cause.setCause(getPotentialFailure(causeId));
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", FieldnameConstants.CAUSE_CAUSE_ID, oldValue, causeId);
        }
    }

    public void setCauseShare(CausePK causePk, Double share) throws OwnNoSuchObjectLocalException {
        Cause cause = getCause(causePk);
        // Stores the share as a Double without a range check.
        Double oldValue = cause.getShare();
        if (notEquals(share, oldValue)) {
            cause.setShare(share);
            publishValueChangedMessage(cause.getPrimaryKey(), "CA", FieldnameConstants.CAUSE_SHARE, oldValue, share);
        }
    }

    public String getCauseLockingUser(CausePK causePk) throws OwnNoSuchObjectLocalException {
        // Returns the cause's current locking user.
        return getCause(causePk).getLockingUser();
    }

    @Override
    public SeizedMeasurePK addNewSeizedMeasure(CausePK causePK) throws OwnNoSuchObjectLocalException {
        SeizedMeasure seizedMeasure;
        Cause cause;
        // An unknown cause throws before an id is used or a task is created.
        cause = getCause(causePK);
        // Id allocation reads the current maximum and adds one; a null maximum (no rows yet)
        // yields 0.
        Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("SeizedMeasure.getMaxId"));
        // The caller's Person becomes the creator; a login without a Person row throws here.
        seizedMeasure = new SeizedMeasure(maxId == null ? 0 : maxId + 1, getCaller(), cause);
        em.persist(seizedMeasure);
        // Attached to the cause after persisting; the create message names the cause as parent.
        cause.getSeizedMeasures().add(seizedMeasure);
        publishCreateMessage(seizedMeasure.getPrimaryKey(), "SM", causePK);
        // A new seized measure gets a task and appointment right away, built from its description,
        // responsible person and until date.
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
        // Resolves the parent cause and the source measure before the id query, so either missing
        // stops the copy.
        Cause cause = getCause(causePK);
        SeizedMeasure cloneFromSeizedMeasure = getSeizedMeasure(cloneFrom);
        Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("SeizedMeasure.getMaxId"));
        // Clones the source measure for the caller under a fresh id, passing the EntityManager to
        // the constructor.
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
        // Both keys resolve first; then the removal is published while the measure still exists.
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        Cause cause = getCause(causePK);
        publishRemoveMessage(seizedMeasurePK, "SM", causePK);
        // Detaches before deleting the task and the row, so the in-memory cause no longer lists
        // it.
        cause.getSeizedMeasures().remove(seizedMeasure);
        // delete task
        groupware.deleteTaskAndAppointment(seizedMeasure.getTask());
        // remove seized measure
        em.remove(seizedMeasure);
    }

    public void unlockSeizedMeasure(SeizedMeasurePK seizedMeasurePK) {
        // Clears the seized measure's lock and publishes under "SM"; a missing measure is ignored.
        try {
            SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
            seizedMeasure.unlock();
            publishLockChangedMessage(seizedMeasure.getPrimaryKey(), "SM", seizedMeasure.getLockingUser());
        } catch (OwnNoSuchObjectLocalException ignored) {
        }
    }

    public void lockSeizedMeasure(SeizedMeasurePK seizedMeasurePK) {
        // Records the caller as lock owner; lookup failures are swallowed.
        try {
            SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
            seizedMeasure.setLockingUser(getCallerName());
            publishLockChangedMessage(seizedMeasure.getPrimaryKey(), "SM", seizedMeasure.getLockingUser());
        } catch (OwnNoSuchObjectLocalException ignored) {
        }
    }

    private final SeizedMeasure getSeizedMeasure(SeizedMeasurePK seizedMeasurePK) throws OwnNoSuchObjectLocalException {
        // Seized-measure lookup that throws for unknown keys.
        return find(SeizedMeasure.class, seizedMeasurePK);
    }

    public SeizedMeasureMainValues getSeizedMeasureMainValues(SeizedMeasurePK seizedMeasurePK) throws OwnNoSuchObjectLocalException {
        // Flattens a seized measure, adding its duration type and term to the fields the
        // immediate-measure snapshot has. Person designations are looked up by id, and the
        // potential action's designation comes from the measure id.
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

    public Collection<OccuredCostPK> getOccuredCostPrimaryKeys(SeizedMeasurePK seizedMeasurePK) throws OwnNoSuchObjectLocalException {
        // The raw typed result lets Collections.EMPTY_LIST and the filled list share one variable.
        Collection result;
        Collection occuredCosts = getSeizedMeasure(seizedMeasurePK).getOccuredCosts();
        // No costs returns the shared immutable empty list; otherwise each cost's key is cast to
        // OccuredCostPK.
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

    public Object[] getSeizedMeasurePKPath(SeizedMeasurePK seizedMeasurePK) throws OwnNoSuchObjectLocalException {
        // Walks up from the measure to its mistake. The result lists the keys from the root down:
        // complaint, clarification, mistake, cause, measure. Each step must exist or the chained
        // calls fail.
        DiscoveredMistake discoveredMistake = getSeizedMeasure(seizedMeasurePK).getCause().getDiscoveredMistake();
        return new Object[]{
                    discoveredMistake.getClarification().getComplaint().getPrimaryKey(),
                    discoveredMistake.getClarification().getPrimaryKey(),
                    discoveredMistake.getPrimaryKey(),
                    getSeizedMeasure(seizedMeasurePK).getCause().getPrimaryKey(),
                    seizedMeasurePK};
    }

    public void setSeizedMeasureCreatedBy(SeizedMeasurePK seizedMeasurePK, String createdById) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        // Compares creator ids and resolves a non-null id to a Person.
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        String oldValue = seizedMeasure.getCreatedById();
        if (notEquals(createdById, oldValue)) {
            seizedMeasure.setCreatedBy(getPerson(createdById));
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_CREATED_BY, oldValue, createdById);
        }
    }

    public void setSeizedMeasureCreationDate(SeizedMeasurePK seizedMeasurePK, Date creationDate) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        // Stores the seized measure's creation date on change.
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        Date oldValue = seizedMeasure.getCreationDate();
        if (notEquals(creationDate, oldValue)) {
            seizedMeasure.setCreationDate(creationDate);
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_CREATION_DATE, oldValue, creationDate);
        }
    }

    public void setSeizedMeasureVerifiedBy(SeizedMeasurePK seizedMeasurePK, String verifiedById) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        // Resolves the verifier through getPerson; null clears it.
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        String oldValue = seizedMeasure.getVerifiedById();
        if (notEquals(verifiedById, oldValue)) {
            seizedMeasure.setVerifiedBy(getPerson(verifiedById));
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_VERIFIED_BY, oldValue, verifiedById);
        }
    }

    public void setSeizedMeasureVerificationDate(SeizedMeasurePK seizedMeasurePK, Date verificationDate) throws NullNotAllowedException, OwnNoSuchObjectLocalException {
        // Stores the verification date as given.
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        Date oldValue = seizedMeasure.getVerificationDate();
        if (notEquals(verificationDate, oldValue)) {
            seizedMeasure.setVerificationDate(verificationDate);
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_VERIFICATION_DATE, oldValue, verificationDate);
        }
    }

    public void setSeizedMeasureVerificationNote(SeizedMeasurePK seizedMeasurePK, String verificationNote) throws OwnNoSuchObjectLocalException {
        // Stores the verification note text.
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        String oldValue = seizedMeasure.getVerificationNote();
        if (notEquals(verificationNote, oldValue)) {
            seizedMeasure.setVerificationNote(verificationNote);
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_VERIFICATION_NOTE, oldValue, verificationNote);
        }
    }

    public void setSeizedMeasureFinishedBy(SeizedMeasurePK seizedMeasurePK, String closedById) throws OwnNoSuchObjectLocalException {
        // Sets closedBy; the method name calls it finished.
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        String oldValue = seizedMeasure.getClosedById();
        if (notEquals(closedById, oldValue)) {
            seizedMeasure.setClosedBy(getPerson(closedById));
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_FINISHED_BY, oldValue, closedById);
        }
    }

    public void setSeizedMeasureFinishingDate(SeizedMeasurePK seizedMeasurePK, Date closingDate) throws OwnNoSuchObjectLocalException {
        // Stores the closing date; the state is not changed.
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        Date oldValue = seizedMeasure.getClosingDate();
        if (notEquals(closingDate, oldValue)) {
            seizedMeasure.setClosingDate(closingDate);
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_FINISHING_DATE, oldValue, closingDate);
        }
    }

    public void setSeizedMeasureDuration(SeizedMeasurePK seizedMeasurePK, Integer duration) throws OwnNoSuchObjectLocalException {
        // Integer duration stored as given; its unit goes with the duration type set by
        // setSeizedMeasureDurationType.
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        Integer oldValue = seizedMeasure.getDuration();
        if (notEquals(duration, oldValue)) {
            seizedMeasure.setDuration(duration);
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_DURATION, oldValue, duration);
        }
    }

    public void setSeizedMeasureResponsiblePerson(SeizedMeasurePK seizedMeasurePK, String responsiblePersonId) throws OwnNoSuchObjectLocalException {
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        String oldValue = seizedMeasure.getResponsiblePersonId();
        if (notEquals(responsiblePersonId, oldValue)) {
            // Resolving the person can throw, in which case neither the measure nor its task
            // changes.
            seizedMeasure.setResponsiblePerson(getPerson(responsiblePersonId));
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_RESPONSIBLE_PERSON, oldValue, responsiblePersonId);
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

    // Setting the potential action refreshes the task, because the description shown in groupware
    // can change with it.
    public void setSeizedMeasureMeasureId(SeizedMeasurePK seizedMeasurePK, String measureId) throws OwnNoSuchObjectLocalException {
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        String oldValue = seizedMeasure.getMeasureId();
        if (notEquals(measureId, oldValue)) {
            // A null id clears the action without a lookup; an unknown id throws.
            seizedMeasure.setMeasure(measureId == null ? null : getPotentialAction(measureId));
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_MEASURE_ID, oldValue, measureId);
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

    public void setSeizedMeasureUntilDate(SeizedMeasurePK seizedMeasurePK, Date untilDate) throws OwnNoSuchObjectLocalException {
        SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        Date oldValue = seizedMeasure.getUntilDate();
        if (notEquals(untilDate, oldValue)) {
            // The until date also becomes the appointment date in the update below.
            seizedMeasure.setUntilDate(untilDate);
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_UNTIL_DATE, oldValue, untilDate);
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
        // Effectiveness is stored without a range check and does not touch the task.
        if (notEquals(effectiveness, oldValue)) {
            seizedMeasure.setEffectiveness(effectiveness);
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_EFFECTIVENESS, oldValue, effectiveness);
        }
    }

    public void setSeizedMeasureState(SeizedMeasurePK seizedMeasurePK, short state) throws OwnNoSuchObjectLocalException {
        final SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        // Narrows the stored state's value to a short for the comparison with the incoming short.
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
            // The state message follows the task handling and carries shorts.
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_STATE, oldValue, state);
        }
    }

    public void setSeizedMeasureDurationType(SeizedMeasurePK seizedMeasurePK, SeizedMeasureLocal.DurationType durationType) throws OwnNoSuchObjectLocalException, NullNotAllowedException {
        // Stores the duration type enum; editSeizedMeasure converts raw shorts through
        // DurationType.getInstance.
        final SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        final SeizedMeasureLocal.DurationType oldValue = seizedMeasure.getDurationType();
        if (notEquals(durationType, oldValue)) {
            seizedMeasure.setDurationType(durationType);
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_DURATIONTYPE, oldValue, durationType);
        }
    }

    public void setSeizedMeasureTerm(SeizedMeasurePK seizedMeasurePK, SeizedMeasureLocal.TermType term) throws OwnNoSuchObjectLocalException, NullNotAllowedException {
        // Stores the term enum; the conversion from a short happens in editSeizedMeasure.
        final SeizedMeasure seizedMeasure = getSeizedMeasure(seizedMeasurePK);
        final SeizedMeasureLocal.TermType oldValue = seizedMeasure.getTerm();
        if (notEquals(term, oldValue)) {
            seizedMeasure.setTerm(term);
            publishValueChangedMessage(seizedMeasure.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_TERM, oldValue, term);
        }
    }

    public void setSeizedMeasureInfo1(final SeizedMeasurePK key, final String value) throws OwnNoSuchObjectLocalException {
        // Writes seized-measure info field 1 without a task refresh.
        SeizedMeasure m = getSeizedMeasure(key);
        String old = m.getInfo1();
        
        if(notEquals(value, old)) {
            m.setInfo1(value);
            publishValueChangedMessage(m.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_INFO_1, old, value);
        }
    }
    
    public void setSeizedMeasureInfo2(final SeizedMeasurePK key, final String value) throws OwnNoSuchObjectLocalException {
        // Writes seized-measure info field 2.
        SeizedMeasure m = getSeizedMeasure(key);
        String old = m.getInfo2();
        
        if(notEquals(value, old)) {
            m.setInfo2(value);
            publishValueChangedMessage(m.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_INFO_2, old, value);
        }
    }
    
    public void setSeizedMeasureInfo3(final SeizedMeasurePK key, final String value) throws OwnNoSuchObjectLocalException {
        // Writes seized-measure info field 3.
        SeizedMeasure m = getSeizedMeasure(key);
        String old = m.getInfo3();
        
        if(notEquals(value, old)) {
            m.setInfo3(value);
            publishValueChangedMessage(m.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_INFO_3, old, value);
        }
    }
    
    public void setSeizedMeasureInfo4(final SeizedMeasurePK key, final String value) throws OwnNoSuchObjectLocalException {
        // Writes seized-measure info field 4.
        SeizedMeasure m = getSeizedMeasure(key);
        String old = m.getInfo4();
        
        if(notEquals(value, old)) {
            m.setInfo4(value);
            publishValueChangedMessage(m.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_INFO_4, old, value);
        }
    }
    
    public void setSeizedMeasureInfo5(final SeizedMeasurePK key, final String value) throws OwnNoSuchObjectLocalException {
        // Writes seized-measure info field 5.
        SeizedMeasure m = getSeizedMeasure(key);
        String old = m.getInfo5();
        
        if(notEquals(value, old)) {
            m.setInfo5(value);
            publishValueChangedMessage(m.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_INFO_5, old, value);
        }
    }
    
    public void setSeizedMeasureInfo6(final SeizedMeasurePK key, final String value) throws OwnNoSuchObjectLocalException {
        // Writes seized-measure info field 6.
        SeizedMeasure m = getSeizedMeasure(key);
        String old = m.getInfo6();
        
        if(notEquals(value, old)) {
            m.setInfo6(value);
            publishValueChangedMessage(m.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_INFO_6, old, value);
        }
    }
    
    public void setSeizedMeasureNote(final SeizedMeasurePK key, final String value) throws OwnNoSuchObjectLocalException {
        SeizedMeasure m = getSeizedMeasure(key);
        String old = m.getNote();
        
        if(notEquals(value, old)) {
            m.setNote(value);
            publishValueChangedMessage(m.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_NOTE, old, value);
            // A note change pushes the measure's current description, assignee and until date to
            // the task and appointment.
            groupware.updateTaskAndAppointment(m.getTask(), m.getTaskUserDescription(), m.getResponsiblePerson(), null, m.getUntilDate(), 0, m.getPrimaryKey());
        }
    }
    
    @Override
    public void setSeizedMeasureReasonForLeavingOpen(final SeizedMeasurePK key, final String value) throws OwnNoSuchObjectLocalException {
        // Stores the reason text only; the state and the task stay as they are.
        SeizedMeasure m = getSeizedMeasure(key);
        String old = m.getReasonForLeavingOpen();
        
        if(notEquals(value, old)) {
            m.setReasonForLeavingOpen(value);
            publishValueChangedMessage(m.getPrimaryKey(), "SM", FieldnameConstants.SEIZEDMEASURE_REASON_FOR_LEAVING_OPEN, old, value);
        }
    }
    
    public String getSeizedMeasureLockingUser(final SeizedMeasurePK key) throws OwnNoSuchObjectLocalException {
        // Returns the seized measure's current locking user.
        return getSeizedMeasure(key).getLockingUser();
    }
    
    public boolean getSeizedMeasureIsComplaintClosed(final SeizedMeasurePK key) throws OwnNoSuchObjectLocalException {
        // Walks measure, cause, mistake, clarification and complaint to ask whether the complaint
        // is closed; every link must be present.
        return getSeizedMeasure(key).getCause().getDiscoveredMistake().getClarification().getComplaint().isComplaintClosed();
    }

    @Override
    public OccuredCostPK addNewOccuredCost(final SeizedMeasurePK smKey) throws OwnNoSuchObjectLocalException {
        // An unknown seized measure throws before an id is used.
        SeizedMeasure sm = getSeizedMeasure(smKey);
        
        // The next id is the current maximum plus one, or 0 when the table is empty (the query
        // yields null); with maximum 41 the new cost gets 42.
        Integer id = (Integer)IdAllocation.maxId(em.createNamedQuery("OccuredCost.getMaxId"));
        OccuredCost oc = new OccuredCost(id == null ? 0 : id+1, sm);
        em.persist(oc);
        // Attached after persisting; the create message uses the seized measure key as parent.
        sm.getOccuredCosts().add(oc);
        
        publishCreateMessage(oc.getPrimaryKey(), "OC", smKey);
        return oc.getPrimaryKey();
    }
    
    public OccuredCostPK addOccuredCost(final SeizedMeasurePK smKey, final OccuredCostPK ocKey) throws OwnNoSuchObjectLocalException {
        // Resolves the parent measure and the source cost before allocating an id.
        SeizedMeasure sm = getSeizedMeasure(smKey);
        OccuredCost o = getOccuredCost(ocKey);
        
        Integer id = (Integer)IdAllocation.maxId(em.createNamedQuery("OccuredCost.getMaxId"));
        // Copies the source cost's values into a new cost under the given measure.
        OccuredCost oc = new OccuredCost(id == null ? 0 : id+1, sm, o);
        em.persist(oc);
        sm.getOccuredCosts().add(oc);
        
        publishCreateMessage(oc.getPrimaryKey(), "OC", smKey);
        return oc.getPrimaryKey();
    }
    
    public void removeOccuredCost(final SeizedMeasurePK smKey, final OccuredCostPK ocKey) throws OwnNoSuchObjectLocalException {
        // Both keys resolve first, then the removal is published, the cost detached and the row
        // deleted.
        OccuredCost oc = getOccuredCost(ocKey);
        SeizedMeasure sm = getSeizedMeasure(smKey);
        publishRemoveMessage(ocKey, "OC", smKey);
        sm.getOccuredCosts().remove(oc);
        em.remove(oc);
    }
    
    public void unlockOccuredCost(final OccuredCostPK pk) {
        // Clears the cost's lock and publishes under "OC"; a missing cost is ignored.
        try {
            OccuredCost m = getOccuredCost(pk);
            m.unlock();
            publishLockChangedMessage(m.getPrimaryKey(), "OC", m.getLockingUser());
        } catch (OwnNoSuchObjectLocalException e) {
            
        }
    }
    
    public void lockOccuredCost(final OccuredCostPK pk) {
        // Records the caller as lock owner of the cost; a missing cost is ignored.
        try {
            OccuredCost m = getOccuredCost(pk);
            m.setLockingUser(getCallerName());
            publishLockChangedMessage(m.getPrimaryKey(), "OC", m.getLockingUser());
        } catch (OwnNoSuchObjectLocalException e) {
            
        }
    }
    
    private final OccuredCost getOccuredCost(final OccuredCostPK id) throws OwnNoSuchObjectLocalException {
        // Seized-measure cost lookup that throws for unknown keys.
        return find(OccuredCost.class, id);
    }
    
    public OccuredCostMainValues getOccuredCostMainValues(final OccuredCostPK pk) throws OwnNoSuchObjectLocalException {
        // Returns amount, subject description, cost centre id and that cost centre's designation,
        // which is null when there is no cost centre.
        OccuredCost oc = getOccuredCost(pk);
        return new OccuredCostMainValues(oc.getAmount(), oc.getSubjectDescription(), oc.getCostCentreId(), getDesignationForCostCentre(oc.getCostCentreId()));
    }
    
    public void setOccuredCostSubject(final OccuredCostPK key, final String value) throws OwnNoSuchObjectLocalException {
        OccuredCost oc = getOccuredCost(key);
        String old = oc.getSubjectId();
        
        if(notEquals(value, old)) {
            // A null value clears the subject; otherwise the CostDescription is found by name, and
            // an unknown name throws NoResultException.
            oc.setSubject(value == null ? null : (CostDescription)em.createNamedQuery("CostDescription.findByName").setParameter(1, value).getSingleResult());
            publishValueChangedMessage(oc.getPrimaryKey(), "OC", FieldnameConstants.OCCUREDCOST_SUBJECT, old, value);
        }
    }
    
    public void setOccuredCostReceiverOfCost(final OccuredCostPK key, final String value) throws OwnNoSuchObjectLocalException {
        OccuredCost oc = getOccuredCost(key);
        String old = oc.getCostCentreId();
        
        if(notEquals(value, old)) {
            // Null detaches the cost centre; an unknown id throws before the change.
            oc.setCostCentre(getCostCentre(value));
            publishValueChangedMessage(oc.getPrimaryKey(), "OC", FieldnameConstants.OCCUREDCOST_RECEIVER_OF_COST, old, value);
        }
    }
    
    public void setOccuredCostAmount(final OccuredCostPK key, final Double value) throws OwnNoSuchObjectLocalException {
        OccuredCost oc = getOccuredCost(key);
        Double old = oc.getAmount();
        
        if(notEquals(value, old)) {
            // Stores the amount as given without recomputing any totals.
            oc.setAmount(value);
            publishValueChangedMessage(oc.getPrimaryKey(), "OC", FieldnameConstants.OCCUREDCOST_AMOUNT, old, value);
        }
    }
    
    public String getOccuredCostLockingUser(final OccuredCostPK pk) throws OwnNoSuchObjectLocalException {
        // Returns the cost's current locking user.
        return getOccuredCost(pk).getLockingUser();
    }
    
    // Refreshes the groupware tasks of the complaint and of all its measures and clarifications.
    private final void updateComplaintTasksAndAppointmentOfChilds() throws OwnNoSuchObjectLocalException {
        // The complaint's own task is refreshed with updateTask, which takes no date, while every
        // child goes through updateTaskAndAppointment with its until date. Entries without a task
        // are skipped, and the causes collection is raw, hence the cast per element.
        Complaint c = getComplaint();
        if(c.getAssignedTask() != null)
            groupware.updateTask(c.getAssignedTask(), c.getTaskUserDescription(), c.getComplaintSubject().getChampion(), null, 0, c.getPrimaryKey());
        
        for(ImmediateMeasure im : c.getImmediateMeasures()) {
            if(im.getTask() != null)
                groupware.updateTaskAndAppointment(im.getTask(), im.getTaskUserDescription(), im.getResponsiblePerson(), null, im.getUntilDate(), 0, im.getPrimaryKey());
        }
        
        for(Clarification cl : c.getClarifications()) {
            if(cl.getTask() != null)
                groupware.updateTaskAndAppointment(cl.getTask(), cl.getTaskUserDescription(), cl.getAccomplisher(), null, cl.getUntilDate(), 0, cl.getPrimaryKey());
        
            for(DiscoveredMistake dm : cl.getDiscoveredMistakes()) {
                for(Object cause : dm.getCauses()) {
                    for(SeizedMeasure sm : ((Cause) cause).getSeizedMeasures()) {
                        if(sm.getTask() != null)
                            groupware.updateTaskAndAppointment(sm.getTask(), sm.getTaskUserDescription(), sm.getResponsiblePerson(), null, sm.getUntilDate(), 0, sm.getPrimaryKey());
                    }
                }
            }
        }
    }

    @Override
    public void editComplaint(Map<String, Object> params) throws OwnNoSuchObjectLocalException, NameExistsException, ComplaintLocal.MissingReasonsForLeavingOpenException, NullNotAllowedException, ComplaintLocal.State.UnknownStateException {
        // A null or empty map does nothing and is left as it is.
        if(params != null && !params.isEmpty()) {
            if(params.containsKey("complaintName")) {
                // Complaint fields come first. The rename can throw NameExistsException; the
                // setters already called keep their changes and published messages, and the map is
                // then not cleared.
                setComplaintName((String)params.get("complaintName"));
            }
            
            if(params.containsKey("createdById")) {
                setComplaintCreatorId((String)params.get("createdById"));
            }
            
            if(params.containsKey("creationDate")) {
                setComplaintSystemCreationDate((Date)params.get("creationDate"));
            }
            
            if(params.containsKey("closedById")) {
                setComplaintFinisherId((String)params.get("closedById"));
            }
            
            if(params.containsKey("closureDate")) {
                setComplaintSystemFinishingDate((Date)params.get("closureDate"));
            }
            
            if(params.containsKey("stateNote")) {
                setComplaintStateNote((String)params.get("stateNote"));
            }
            
            if(params.containsKey("totalCost")) {
                setComplaintTotalCosts((Double)params.get("totalCost"));
            }
            
            if(params.containsKey("personGroupId")) {
                setComplaintPersonGroupId((String)params.get("personGroupId"));
            }
            
            if(params.containsKey("teamId")) {
                setComplaintTeamId((Integer)params.get("teamId"));
            }
            
            // The subject keys below all go to the bound complaint's subject, so the complaint
            // must have one.
            ComplaintSubjectPK pk = getComplaint().getComplaintSubject().getPrimaryKey();
            
            if(params.containsKey("senderComplaintNumber")) {
                setSubjectSenderComplaintNumber(pk, (String)params.get("senderComplaintNumber"));
            }
            
            if(params.containsKey("senderCostCentreId")) {
                setSubjectSenderCostCentreId(pk, (String)params.get("senderCostCentreId"));
            }
            
            if(params.containsKey("senderCustomerId")) {
                setSubjectSenderCustomerId(pk, (String)params.get("senderCustomerId"));
            }
            
            if(params.containsKey("receiverSupplierId")) {
                setSubjectReceiverSupplierId(pk, (String)params.get("receiverSupplierId"));
            }
            
            if(params.containsKey("receiverCostCentreId")) {
                setSubjectReceiverCostCentreId(pk, (String)params.get("receiverCostCentreId"));
            }
            
            if(params.containsKey("championId")) {
                setSubjectChampionId(pk, (String)params.get("championId"));
            }
            
            if(params.containsKey("partId")) {
                setSubjectArticleId(pk, (String)params.get("partId"));
            }
            
            if(params.containsKey("headword")) {
                setSubjectHeadword(pk, (String)params.get("headword"));
            }
            
            if(params.containsKey("reason")) {
                setSubjectReason(pk, (String)params.get("reason"));
            }
            
            if(params.containsKey("entitled")) {
                setSubjectEntitled(pk, (Boolean)params.get("entitled"));
            }
            
            if(params.containsKey("invoiceId")) {
                setSubjectBill(pk, (String)params.get("invoiceId"));
            }
            
            if(params.containsKey("deliveryNote")) {
                setSubjectDeliveryNote(pk, (String)params.get("deliveryNote"));
            }
            
            if(params.containsKey("complainedQuantity")) {
                setSubjectComplainedQuantity(pk, (Double)params.get("complainedQuantity"));
            }
            
            if(params.containsKey("unit")) {
                setSubjectUnit(pk, (String)params.get("unit"));
            }
            
            if(params.containsKey("quantityOfDefectParts")) {
                setSubjectQuantityOfDefectParts(pk, (Double)params.get("quantityOfDefectParts"));
            }
            
            if(params.containsKey("quantityOrdered")) {
                setSubjectQuantityOrdered(pk, (Double)params.get("quantityOrdered"));
            }
            
            if(params.containsKey("quantitySupplied")) {
                setSubjectQuantityDelivered(pk, (Double)params.get("quantitySupplied"));
            }
            
            // The key is spelled "announcedRediliveryQuantity", and a sender must use that exact
            // spelling.
            if(params.containsKey("announcedRediliveryQuantity")) {
                setSubjectAnnouncedReturnQuantity(pk, (Double)params.get("announcedRediliveryQuantity"));
            }
            
            // Same spelling, "actualRediliveryQuantity", for the actual return quantity.
            if(params.containsKey("actualRediliveryQuantity")) {
                setSubjectActualReturnQuantity(pk, (Double)params.get("actualRediliveryQuantity"));
            }
            
            if(params.containsKey("info1")) {
                setSubjectInfo1(pk, (String)params.get("info1"));
            }
            
            if(params.containsKey("info2")) {
                setSubjectInfo2(pk, (String)params.get("info2"));
            }
            
            if(params.containsKey("info3")) {
                setSubjectInfo3(pk, (String)params.get("info3"));
            }
            
            if(params.containsKey("info4")) {
                setSubjectInfo4(pk, (String)params.get("info4"));
            }
            
            if(params.containsKey("info5")) {
                setSubjectInfo5(pk, (String)params.get("info5"));
            }
            
            if(params.containsKey("info6")) {
                setSubjectInfo6(pk, (String)params.get("info6"));
            }
            
            if(params.containsKey("info7")) {
                setSubjectInfo7(pk, (String)params.get("info7"));
            }
            
            if(params.containsKey("info8")) {
                setSubjectInfo8(pk, (String)params.get("info8"));
            }
            
            if(params.containsKey("info9")) {
                setSubjectInfo9(pk, (String)params.get("info9"));
            }
            
            if(params.containsKey("info10")) {
                setSubjectInfo10(pk, (String)params.get("info10"));
            }
            
            if(params.containsKey("info11")) {
                setSubjectInfo11(pk, (String)params.get("info11"));
            }
            
            if(params.containsKey("info12")) {
                setSubjectInfo12(pk, (String)params.get("info12"));
            }
            
            if(params.containsKey("info13")) {
                setSubjectInfo13(pk, (String)params.get("info13"));
            }
            
            if(params.containsKey("info14")) {
                setSubjectInfo14(pk, (String)params.get("info14"));
            }
            
            if(params.containsKey("info15")) {
                setSubjectInfo15(pk, (String)params.get("info15"));
            }
            
            if(params.containsKey("info16")) {
                setSubjectInfo16(pk, (String)params.get("info16"));
            }
            
            if(params.containsKey("info17")) {
                setSubjectInfo17(pk, (String)params.get("info17"));
            }
            
            if(params.containsKey("info18")) {
                setSubjectInfo18(pk, (String)params.get("info18"));
            }
            
            if(params.containsKey("info19")) {
                setSubjectInfo19(pk, (String)params.get("info19"));
            }
            
            if(params.containsKey("info20")) {
                setSubjectInfo20(pk, (String)params.get("info20"));
            }
            
            if(params.containsKey("note")) {
                setSubjectNote(pk, (String)params.get("note"));
            }
            
            if(params.containsKey("customerPartNumber")) {
                setSubjectCustomerArticleNumber(pk, (String)params.get("customerPartNumber"));
            }
            
            if(params.containsKey("customerComplaintNumber")) {
                setSubjectCustomerComplaintNumber(pk, (String)params.get("customerComplaintNumber"));
            }
            
            if(params.containsKey("orderId")) {
                setSubjectOrder(pk, (String)params.get("orderId"));
            }
            
            if(params.containsKey("affectedOrderId")) {
                setSubjectAffectedOrder(pk, (String)params.get("affectedOrderId"));
            }
            
            if(params.containsKey("firstNameOfContactPerson")) {
                setSubjectFirstNameOfContactPerson(pk, (String)params.get("firstNameOfContactPerson"));
            }
            
            if(params.containsKey("lastNameOfContactPerson")) {
                setSubjectLastNameOfContactPerson(pk, (String)params.get("lastNameOfContactPerson"));
            }
            
            if(params.containsKey("phoneNoOfContactPerson")) {
                setSubjectPhoneNoOfContactPerson(pk, (String)params.get("phoneNoOfContactPerson"));
            }
            
            // The state comes last, so setComplaintState and its checks see the note and the other
            // fields from the same map.
            if(params.containsKey("state")) {
                // The map value must be a non-null Short. getInstance turns it into a state and
                // throws UnknownStateException for a value it does not know.
                setComplaintState(ComplaintLocal.State.getInstance(((Short)params.get("state")).shortValue()));
            }
            
            // Empties the caller's map, so callers must not reuse it after the call.
            params.clear();
        }
    }

  @Override
  public void editImmediateMeasure(ImmediateMeasurePrimaryKey pk,
      Map<String, Object> data) throws OwnNoSuchObjectLocalException,
      NullNotAllowedException {
    // A null map returns at once and is not cleared.
    if (data == null) {
      return;
    }
    // An empty map returns at once.
    if (data.isEmpty()) {
      return;
    }

    // Only update the fields present in the map.
    if (data.containsKey("measureId")) {
      // The measure id goes first, so the task refreshes that follow already use the new potential
      // action.
      setImmediateMeasureMeasureId(pk,
          (String) data.get("measureId"));
    }
    if (data.containsKey("createdById")) {
      setImmediateMeasureCreatedBy(pk,
          (String) data.get("createdById"));
    }
    if (data.containsKey("creationDate")) {
      setImmediateMeasureCreationDate(pk,
          (Date) data.get("creationDate"));
    }
    if (data.containsKey("closedById")) {
      setImmediateMeasureFinishedBy(pk,
          (String) data.get("closedById"));
    }
    if (data.containsKey("closingDate")) {
      setImmediateMeasureFinishingDate(pk,
          (Date) data.get("closingDate"));
    }
    if (data.containsKey("responsiblePersonId")) {
      setImmediateMeasureResponsiblePerson(pk,
          (String) data.get("responsiblePersonId"));
    }
    if (data.containsKey("duration")) {
      setImmediateMeasureDuration(pk,
          (Integer) data.get("duration"));
    }
    if (data.containsKey("effectiveness")) {
      setImmediateMeasureEffectiveness(pk,
          (Double) data.get("effectiveness"));
    }
    if (data.containsKey("reasonForLeavingOpen")) {
      setImmediateMeasureReasonForLeavingOpen(pk,
          (String) data.get("reasonForLeavingOpen"));
    }
    if (data.containsKey("info1")) {
      setImmediateMeasureInfo1(pk,
          (String) data.get("info1"));
    }
    if (data.containsKey("info2")) {
      setImmediateMeasureInfo2(pk,
          (String) data.get("info2"));
    }
    if (data.containsKey("info3")) {
      setImmediateMeasureInfo3(pk,
          (String) data.get("info3"));
    }
    if (data.containsKey("info4")) {
      setImmediateMeasureInfo4(pk,
          (String) data.get("info4"));
    }
    if (data.containsKey("info5")) {
      setImmediateMeasureInfo5(pk,
          (String) data.get("info5"));
    }
    if (data.containsKey("info6")) {
      setImmediateMeasureInfo6(pk,
          (String) data.get("info6"));
    }
    if (data.containsKey("note")) {
      setImmediateMeasureNote(pk,
          (String) data.get("note"));
    }
    if (data.containsKey("verifiedById")) {
      setImmediateMeasureVerifiedBy(pk,
          (String) data.get("verifiedById"));
    }
    // The verification date arrives under the key "verifiedOn".
    if (data.containsKey("verifiedOn")) {
      setImmediateMeasureVerificationDate(pk,
          (Date) data.get("verifiedOn"));
    }
    if (data.containsKey("verificationNote")) {
      setImmediateMeasureVerificationNote(pk,
          (String) data.get("verificationNote"));
    }
    // The until date arrives under the key "deadline".
    if (data.containsKey("deadline")) {
      setImmediateMeasureUntilDate(pk,
          (Date) data.get("deadline"));
    }
    // The state is applied last. The value must be a non-null Short, because it is unboxed to
    // short for setImmediateMeasureState.
    if (data.containsKey("state")) {
      setImmediateMeasureState(pk,
          (Short) data.get("state"));
    }

    // Clean map once its values are applied.
    data.clear();
  }

  @Override
  public void editImmediateMeasureOccuredCost(ImmediateMeasureOccuredCostPrimaryKey pk,
      Map<String, Object> data) throws
      OwnNoSuchObjectLocalException {

    // A null map returns without touching the cost.
    if (data == null) {
      return;
    }
    if (data.isEmpty()) {
      return;
    }

    // Only update the fields present in the map.
    if (data.containsKey("amount")) {
      // Each present key is cast to its setter's type; a wrong value type throws
      // ClassCastException and leaves the map uncleared.
      setImmediateMeasureOccuredCostAmount(pk,
          (Double) data.get("amount"));
    }
    if (data.containsKey("costCentreId")) {
      setImmediateMeasureOccuredCostReceiverOfCost(pk,
          (String) data.get("costCentreId"));
    }
    if (data.containsKey("subjectId")) {
      setImmediateMeasureOccuredCostSubject(pk,
          (String) data.get("subjectId"));
    }

    // Clean map once its values are applied.
    data.clear();
  }

  @Override
  public void editClarification(ClarificationPK pk,
      Map<String, Object> data) throws OwnNoSuchObjectLocalException,
      NullNotAllowedException, ClarificationLocal.Type.UnknownTypeException {
    // A null map is ignored.
    if (data == null) {
      return;
    }
    if (data.isEmpty()) {
      return;
    }

    if (data.containsKey("createdBy")) {
      setClarificationCreatedBy(pk,
          (String) data.get("createdBy"));
    }
    if (data.containsKey("creationDate")) {
      setClarificationCreationDate(pk,
          (Date) data.get("creationDate"));
    }
    // The finisher key is spelled "finnishedBy".
    if (data.containsKey("finnishedBy")) {
      setClarificationFinishedBy(pk,
          (String) data.get("finnishedBy"));
    }
    if (data.containsKey("finishingDate")) {
      setClarificationFinishingDate(pk,
          (Date) data.get("finishingDate"));
    }
    if (data.containsKey("description")) {
      setClarificationDescription(pk,
          (String) data.get("description"));
    }
    // The type value must be a Short; Type.getInstance maps it and throws UnknownTypeException for
    // unknown values.
    if (data.containsKey("typeOfClarification")) {
      setClarificationTypeOfClarification(pk,
          ClarificationLocal.Type.getInstance(
              (Short) data.get("typeOfClarification")));
    }
    if (data.containsKey("info1")) {
      setClarificationInfo1(pk,
          (String) data.get("info1"));
    }
    if (data.containsKey("info2")) {
      setClarificationInfo2(pk,
          (String) data.get("info2"));
    }
    if (data.containsKey("info3")) {
      setClarificationInfo3(pk,
          (String) data.get("info3"));
    }
    if (data.containsKey("info4")) {
      setClarificationInfo4(pk,
          (String) data.get("info4"));
    }
    if (data.containsKey("info5")) {
      setClarificationInfo5(pk,
          (String) data.get("info5"));
    }
    if (data.containsKey("info6")) {
      setClarificationInfo6(pk,
          (String) data.get("info6"));
    }
    if (data.containsKey("note")) {
      setClarificationNote(pk,
          (String) data.get("note"));
    }
    // The accomplisher comes under "accomplisher" and also moves the clarification's task.
    if (data.containsKey("accomplisher")) {
      setClarificationAccomplisherId(pk,
          (String) data.get("accomplisher"));
    }
    if (data.containsKey("reasonForLeavingOpen")) {
      setClarificationReasonForLeavingOpen(pk,
          (String) data.get("reasonForLeavingOpen"));
    }
    if (data.containsKey("deadline")) {
      setClarificationUntilDate(pk,
          (Date) data.get("deadline"));
    }
    if (data.containsKey("customerAssumedCauseId")) {
      setClarificationCustomerAssumedCauseId(pk,
          (String) data.get(
              "customerAssumedCauseId"));
    }
    // The state is last; the Short is unboxed, so a null value throws NullPointerException.
    if (data.containsKey("state")) {
      setClarificationState(pk,
          (Short) data.get("state"));
    }

    // Clean map once its values are applied.
    data.clear();
  }

  @Override
  public void editDiscoveredMistage(DiscoveredMistakePK pk,
      Map<String, Object> data) throws OwnNoSuchObjectLocalException {
    // A null map is ignored; there is no picture URI key here, so setDiscoveredMistakePictureURI
    // is reached only directly.
    if (data == null) {
      return;
    }
    if (data.isEmpty()) {
      return;
    }

    // Only update the fields present in the map.
    if (data.containsKey("failureClassId")) {
      setDiscoveredMistakeClassOfMistake(pk,
          (String) data.get("failureClassId"));
    }
    // The part key is spelled "actualDefectivPartId".
    if (data.containsKey("actualDefectivPartId")) {
      setDiscoveredMistakeActualIncorrectArticleId(pk,
          (String) data.get(
              "actualDefectivPartId"));
    }
    if (data.containsKey("quantity")) {
      setDiscoveredMistakeQuantity(pk,
          (Integer) data.get("quantity"));
    }
    if (data.containsKey("unit")) {
      setDiscoveredMistakeUnit(pk,
          (String) data.get("unit"));
    }
    if (data.containsKey("share")) {
      setDiscoveredMistakeShare(pk,
          (Double) data.get("share"));
    }
    if (data.containsKey("info1")) {
      setDiscoveredMistakeInfo1(pk,
          (String) data.get("info1"));
    }
    if (data.containsKey("info2")) {
      setDiscoveredMistakeInfo2(pk,
          (String) data.get("info2"));
    }
    if (data.containsKey("info3")) {
      setDiscoveredMistakeInfo3(pk,
          (String) data.get("info3"));
    }
    if (data.containsKey("info4")) {
      setDiscoveredMistakeInfo4(pk,
          (String) data.get("info4"));
    }
    if (data.containsKey("info5")) {
      setDiscoveredMistakeInfo5(pk,
          (String) data.get("info5"));
    }
    if (data.containsKey("info6")) {
      setDiscoveredMistakeInfo6(pk,
          (String) data.get("info6"));
    }
    // The value is a manufacturing method designation, looked up by a scan over all methods.
    if (data.containsKey("manufacturingMethodId")) {
      setDiscoveredMistakeManufacturingMethod(pk,
          (String) data.get(
              "manufacturingMethodId"));
    }
    if (data.containsKey("mistakeId")) {
      setDiscoveredMistakeMistakeId(pk,
          (String) data.get("mistakeId"));

    }
    if (data.containsKey("note")) {
      setDiscoveredMistakeNote(pk,
          (String) data.get("note"));
    }
    if (data.containsKey("multiplyRecurringFailure")) {
      setDiscoveredMistakeMultiplyRecurringFailure(pk,
          (Boolean) data.get(
              "multiplyRecurringFailure"));
    }

    // Clean map once its values are applied.
    data.clear();
  }

  @Override
  public void editCause(CausePK pk,
      Map<String, Object> data) throws OwnNoSuchObjectLocalException {
    // A null map does nothing.
    if (data == null) {
      return;
    }
    if (data.isEmpty()) {
      return;
    }

    // Only update the fields present in the map.
    if (data.containsKey("causeId")) {
      setCauseCauseId(pk,
          (String) data.get("causeId"));
    }
    // The machine comes under "machineId" and goes to setCauseEngine.
    if (data.containsKey("machineId")) {
      setCauseEngine(pk,
          (String) data.get("machineId"));
    }
    if (data.containsKey("toolId")) {
      setCauseTool(pk,
          (String) data.get("toolId"));
    }
    if (data.containsKey("causingCostCentreId")) {
      setCauseCausingCostCentre(pk,
          (String) data.get(
              "causingCostCentreId"));

    }
    // The cause group comes under "causingGroupId".
    if (data.containsKey("causingGroupId")) {
      setCauseCauseGroupId(pk,
          (String) data.get("causingGroupId"));
    }
    if (data.containsKey("info1")) {
      setCauseInfo1(pk,
          (String) data.get("info1"));
    }
    if (data.containsKey("info2")) {
      setCauseInfo2(pk,
          (String) data.get("info2"));
    }
    if (data.containsKey("info3")) {
      setCauseInfo3(pk,
          (String) data.get("info3"));
    }
    if (data.containsKey("info4")) {
      setCauseInfo4(pk,
          (String) data.get("info4"));
    }
    if (data.containsKey("info5")) {
      setCauseInfo5(pk,
          (String) data.get("info5"));
    }
    if (data.containsKey("info6")) {
      setCauseInfo6(pk,
          (String) data.get("info6"));
    }
    if (data.containsKey("causingSupplierId")) {
      setCauseCausingSupplierId(pk,
          (String) data.get(
              "causingSupplierId"));
    }
    if (data.containsKey("causingPersonId")) {
      setCauseCausingPerson(pk,
          (String) data.get("causingPersonId"));
    }
    if (data.containsKey("causingDepartmentId")) {
      setCauseCausingDepartment(pk,
          (String) data.get(
              "causingDepartmentId"));
    }
    if (data.containsKey("note")) {
      setCauseNote(pk,
          (String) data.get("note"));
    }
    if (data.containsKey("share")) {
      setCauseShare(pk,
          (Double) data.get("share"));
    }

    // Clean map once its values are applied.
    data.clear();
  }

  @Override
  public void editSeizedMeasure(SeizedMeasurePK pk,
      Map<String, Object> data) throws OwnNoSuchObjectLocalException,
      NullNotAllowedException, SeizedMeasureLocal.DurationType.UnknownDurationTypeException,
      SeizedMeasureLocal.UnknownTermTypeException {
    // A null map does nothing.
    if (data == null) {
      return;
    }
    if (data.isEmpty()) {
      return;
    }

    // Only update the fields present in the map.
    if (data.containsKey("measureId")) {
      setSeizedMeasureMeasureId(pk,
          (String) data.get("measureId"));
    }
    if (data.containsKey("createdById")) {
      setSeizedMeasureCreatedBy(pk,
          (String) data.get("createdById"));
    }
    if (data.containsKey("creationDate")) {
      setSeizedMeasureCreationDate(pk,
          (Date) data.get("creationDate"));
    }
    if (data.containsKey("closedById")) {
      setSeizedMeasureFinishedBy(pk,
          (String) data.get("closedById"));
    }
    if (data.containsKey("closingDate")) {
      setSeizedMeasureFinishingDate(pk,
          (Date) data.get("closingDate"));
    }
    if (data.containsKey("responsiblePersonId")) {
      setSeizedMeasureResponsiblePerson(pk,
          (String) data.get("responsiblePersonId"));
    }
    if (data.containsKey("duration")) {
      setSeizedMeasureDuration(pk,
          (Integer) data.get("duration"));
    }
    if (data.containsKey("effectiveness")) {
      setSeizedMeasureEffectiveness(pk,
          (Double) data.get("effectiveness"));
    }
    if (data.containsKey("reasonForLeavingOpen")) {
      setSeizedMeasureReasonForLeavingOpen(pk,
          (String) data.get("reasonForLeavingOpen"));
    }
    if (data.containsKey("info1")) {
      setSeizedMeasureInfo1(pk,
          (String) data.get("info1"));
    }
    if (data.containsKey("info2")) {
      setSeizedMeasureInfo2(pk,
          (String) data.get("info2"));
    }
    if (data.containsKey("info3")) {
      setSeizedMeasureInfo3(pk,
          (String) data.get("info3"));
    }
    if (data.containsKey("info4")) {
      setSeizedMeasureInfo4(pk,
          (String) data.get("info4"));
    }
    if (data.containsKey("info5")) {
      setSeizedMeasureInfo5(pk,
          (String) data.get("info5"));
    }
    if (data.containsKey("info6")) {
      setSeizedMeasureInfo6(pk,
          (String) data.get("info6"));
    }
    if (data.containsKey("note")) {
      setSeizedMeasureNote(pk,
          (String) data.get("note"));
    }
    if (data.containsKey("verifiedById")) {
      setSeizedMeasureVerifiedBy(pk,
          (String) data.get("verifiedById"));
    }
    if (data.containsKey("verifiedOn")) {
      setSeizedMeasureVerificationDate(pk,
          (Date) data.get("verifiedOn"));
    }
    if (data.containsKey("verificationNote")) {
      setSeizedMeasureVerificationNote(pk,
          (String) data.get("verificationNote"));
    }
    if (data.containsKey("deadline")) {
      setSeizedMeasureUntilDate(pk,
          (Date) data.get("deadline"));
    }
    // Converted through DurationType.getInstance; an unknown short throws the declared
    // UnknownDurationTypeException.
    if (data.containsKey("durationType")) {
      setSeizedMeasureDurationType(pk,
          SeizedMeasureLocal.DurationType.getInstance(
              (Short) data.get("durationType")));
    }
    // Converted through TermType.getInstance; an unknown short throws UnknownTermTypeException.
    if (data.containsKey("term")) {
      setSeizedMeasureTerm(pk,
          SeizedMeasureLocal.TermType.getInstance(
              (Short) data.get("term")));
    }
    // The state is last so the task decision sees the other new values; the Short must not be
    // null.
    if (data.containsKey("state")) {
      setSeizedMeasureState(pk,
          (Short) data.get("state"));
    }

    // Clean map once its values are applied.
    data.clear();
  }

  @Override
  public void editSeizedMeasureCost(OccuredCostPK pk,
      Map<String, Object> data) throws OwnNoSuchObjectLocalException {
    // A null map does nothing.
    if (data == null) {
      return;
    }
    if (data.isEmpty()) {
      return;
    }

    // Same keys as editImmediateMeasureOccuredCost, applied to a seized measure's cost.
    if (data.containsKey("amount")) {
      setOccuredCostAmount(pk,
          (Double) data.get("amount"));
    }
    if (data.containsKey("costCentreId")) {
      setOccuredCostReceiverOfCost(pk,
          (String) data.get("costCentreId"));
    }
    if (data.containsKey("subjectId")) {
      setOccuredCostSubject(pk,
          (String) data.get("subjectId"));
    }

    // Clean map once its values are applied.
    data.clear();
  }

  // Send notification.
  public void complaintNotification(boolean notifyResponsiblePerson,
      String changes, String addedObjects,
      String deletedObjects) {

    // Uses em.find directly, so a missing complaint returns quietly rather than throwing.
    Complaint complaint = em.find(Complaint.class, complaintPK);
    if (complaint == null) {
      return;
    }

    // Don't send the message to the author himself ...
    if (complaint.getComplaintSubject().getChampion() != null) {
      // No mail is sent when the subject has no champion, or when the champion's id equals the
      // caller's login name, compared ignoring case.
      if (!complaint.getComplaintSubject().getChampion().getId().
          equalsIgnoreCase(getCallerName())) {
        // A change of responsible person takes precedence over the changed-data message. For
        // example, notify=true together with changes="x" sends only the responsible-person
        // message.
        if (notifyResponsiblePerson) {
          publishNotificationMessage(complaint.getPrimaryKey(),
              complaint.getComplaintSubject().getChampionId(),
              complaint.getMailHeaderForResponsiblePersonChanged(),
              complaint.getMailTextForResponsiblePersonChanged(getCallerName()),
              getCallerName());
        } else if (changes != null) {
          // An empty changes string sends nothing.
          if (changes.length() > 0) {
            publishNotificationMessage(complaint.getPrimaryKey(),
                complaint.getComplaintSubject().getChampionId(),
                complaint.getMailHeaderForChangedData(),
                complaint.getMailTextForChangedData(getCallerName(), changes),
                getCallerName());
          }

        }
        // Added and deleted objects each get their own message, independent of the branch above.
        // For example, notify=false, changes="" and addedObjects="A" send only the added-objects
        // mail.
        if (addedObjects != null) {
          if (addedObjects.length() > 0) {
            publishNotificationMessage(complaint.getPrimaryKey(),
                complaint.getComplaintSubject().getChampionId(),
                complaint.getMailHeaderForAddedObjects(),
                complaint.getMailTextForAddedObjects(getCallerName(),
                    addedObjects),
                getCallerName());
          }
        }
        if (deletedObjects != null) {
          if (deletedObjects.length() > 0) {
            publishNotificationMessage(complaint.getPrimaryKey(),
                complaint.getComplaintSubject().getChampionId(),
                complaint.getMailHeaderForDeletedObjects(),
                complaint.getMailTextForDeletedObjects(getCallerName(),
                    deletedObjects),
                getCallerName());
          }
        }
      }
    }
  }

  public void clarificationNotification(ClarificationPK clarificationPk,
      boolean notifyResponsiblePerson,
      boolean dataChanged) {

    // A missing clarification ends the method without an error.
    Clarification clarification = em.find(Clarification.class, clarificationPk);
    if (clarification == null) {
      return;
    }
    // Only an accomplisher who is not the caller, compared ignoring case, is notified; a
    // responsible-person change wins over a data change.
    if (clarification.getAccomplisher() != null) {
      if (!clarification.getAccomplisher().getId().
          equalsIgnoreCase(getCallerName())) {
        if (notifyResponsiblePerson) {
          publishNotificationMessage(clarification.getPrimaryKey(),
              clarification.getAccomplisher().getId(),
              clarification.getMailHeaderForResponsiblePersonChanged(),
              clarification.getMailTextForResponsiblePersonChanged(
              getCallerName()),
              getCallerName());
        } else if (dataChanged) {
          publishNotificationMessage(clarification.getPrimaryKey(),
              clarification.getAccomplisher().getId(),
              clarification.getMailHeaderForChangedData(),
              clarification.getMailTextForChangedData(getCallerName()),
              getCallerName());
        }
      }
    }
  }

  public void immediateMeasureNotification(
      ImmediateMeasurePrimaryKey measurePk,
      boolean notifyResponsiblePerson,
      boolean dataChanged) {

    // A missing immediate measure ends the method quietly.
    ImmediateMeasure measure = em.find(ImmediateMeasure.class,
        measurePk);
    if (measure == null) {
      return;
    }
    // Notifies the responsible person unless there is none or it is the caller. If both flags are
    // false, no message is sent.
    if (measure.getResponsiblePerson() != null) {
      if (!measure.getResponsiblePerson().getId().equalsIgnoreCase(
          getCallerName())) {
        if (notifyResponsiblePerson) {
          publishNotificationMessage(measure.getPrimaryKey(),
              measure.getResponsiblePersonId(),
              measure.getMailHeaderForResponsiblePersonChanged(),
              measure.getMailTextForResponsiblePersonChanged(getCallerName()),
              getCallerName());
        } else if (dataChanged) {
          publishNotificationMessage(measure.getPrimaryKey(),
              measure.getResponsiblePersonId(),
              measure.getMailHeaderForChangedData(),
              measure.getMailTextForChangedData(getCallerName()),
              getCallerName());
        }
      }
    }
  }

  public void seizedMeasureNotification(SeizedMeasurePK measurePk,
      boolean notifyResponsiblePerson,
      boolean dataChanged) {

    // A missing seized measure ends the method quietly.
    SeizedMeasure measure = em.find(SeizedMeasure.class,
        measurePk);
    if (measure == null) {
      return;
    }

    // Same rule as for immediate measures: no responsible person, or one equal to the caller
    // ignoring case, means no message.
    if (measure.getResponsiblePerson() != null) {
      if (!measure.getResponsiblePerson().getId().equalsIgnoreCase(
          getCallerName())) {
        if (notifyResponsiblePerson) {
          publishNotificationMessage(measure.getPrimaryKey(),
              measure.getResponsiblePersonId(),
              measure.getMailHeaderForResponsiblePersonChanged(),
              measure.getMailTextForResponsiblePersonChanged(getCallerName()),
              getCallerName());
        } else if (dataChanged) {
          publishNotificationMessage(measure.getPrimaryKey(),
              measure.getResponsiblePersonId(),
              measure.getMailHeaderForChangedData(),
              measure.getMailTextForChangedData(getCallerName()),
              getCallerName());
        }
      }
    }
  }
}
