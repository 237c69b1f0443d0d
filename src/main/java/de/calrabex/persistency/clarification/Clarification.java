/*
 * JPA entity for one clarification of a complaint. It stores state, type, free text fields, the
 * people and dates of creation, assignment and completion, an optional task and the discovered
 * mistakes, and it renders itself as XML and as mail text. The public constructors give a new
 * instance an id, its creator, its complaint, state 1, the TECHNICAL type and an empty mistake
 * list; the copying constructor also takes over the text fields and re-creates the source's
 * mistakes with fresh ids through the given EntityManager. close sets the state to 0 unless it
 * already is, recording who finished it and when, and the preRemove callback builds a
 * tracking-mailer message that the caller fetches afterwards with getRemoveMessage. Mail headers
 * and bodies are built with MessageFormat from patterns looked up in ClarificationResources
 * through the keys in ClarificationResourceConstants, each value passed after a 0/1 flag that
 * picks "unknown" or the value.
 */
package de.calrabex.persistency.clarification;

import de.calrabex.common.AbstractCalrabex5EntityBean;
import de.calrabex.common.NullNotAllowedException;
import de.calrabex.common.util.XMLResult;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.potentialfailure.PotentialFailure;
import de.calrabex.entities.task.Task;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;
import de.calrabex.persistency.messageObjects.RemoveMessageObjectForTrackingMailer;
import de.calrabex.util.xml.XMLUtil;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;

import javax.persistence.CascadeType;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.PostPersist;
import javax.persistence.PreRemove;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Clarification.getMaxId yields the highest id in use, or null on an empty table; the copying
 * constructor runs the same kind of query for DiscoveredMistake ids.
 */
@Entity
@NamedQuery(name = "Clarification.getMaxId", query = "SELECT MAX(o.pk.id) FROM Clarification o")
public class Clarification extends AbstractCalrabex5EntityBean implements ClarificationLocal {
    /**
     * The unique primary key attribute.
     */
    @EmbeddedId
    private ClarificationPK pk;
    /**
     * Persist cascades to the complaint, so a new clarification that refers to an unsaved
     * complaint stores that complaint too; the foreign key column complaintNumber points at the
     * complaint's NUMBER column.
     */
    @ManyToOne(cascade = CascadeType.PERSIST)
    @JoinColumn(name = "complaintNumber", referencedColumnName = "NUMBER")
    private Complaint complaint;
    /**
     * Informationen.
     */
    private String description;
    /**
     * Status der Reklamationsklärung.
     */
    private Short state;
    /**
     * Information über Art der Reklamationsklärung.
     */
    private Short typeOfClarification;
    /**
     * Frei belegbares Infofeld.
     */
    private String info1;
    /**
     * Frei belegbares Infofeld.
     */
    private String info2;
    /**
     * Frei belegbares Infofeld.
     */
    private String info3;
    /**
     * Frei belegbares Infofeld.
     */
    private String info4;
    /**
     * Frei belegbares Infofeld.
     */
    private String info5;
    /**
     * Frei belegbares Infofeld.
     */
    private String info6;
    /**
     * Creator, set by the public constructors; like finishedBy and accomplisher it joins on
     * ID_BENUTZER and has no cascade, so the person is not persisted along with the clarification.
     */
    @ManyToOne
    @JoinColumn(name = "createdBy", referencedColumnName = "ID_BENUTZER")
    private Person createdBy;
    @ManyToOne
    @JoinColumn(name = "finishedBy", referencedColumnName = "ID_BENUTZER")
    private Person finishedBy;
    /**
     * Set to the current time by the public constructors; setCreationDate runs checkNull before
     * assigning.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date creationDate;
    /**
     * Stays null until close stamps it; setFinishingDate can also overwrite it directly.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date finishingDate;
    private String note;
    /**
     * Only records who locked the clarification; nothing in this class checks it before a change.
     */
    private String lockingUser;
    @ManyToOne
    @JoinColumn(name = "accomplisherId", referencedColumnName = "ID_BENUTZER")
    private Person accomplisher;
    private String reasonForLeavingOpen;
    /**
     * Aufgabe, die aus der Begutachtung entsteht.
     * Kann null bleiben, wenn keine Aufgabe benötigt wird.
     */
    @OneToOne(cascade = {CascadeType.PERSIST, CascadeType.REMOVE})
    @JoinColumn(name = "task_id", referencedColumnName = "id")
    private Task task;
    /**
     * Shared with the untilDate accessors, which read and write this same field; toXML emits it as
     * untilDate.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date deadline;
    /**
     * Persist cascades, so an unsaved PotentialFailure set here is stored with the clarification;
     * it joins on ID_FEHLER.
     */
    @ManyToOne(cascade = CascadeType.PERSIST)
    @JoinColumn(name = "customerAssumedCauseId", referencedColumnName = "ID_FEHLER")
    private PotentialFailure customerAssumedCause;
    /**
     * Discovered mistakes are persisted and removed together with their clarification. The
     * public constructors start the collection empty, the setter may replace it, and toXML iterates
     * it without a null check.
     */
    @OneToMany(mappedBy = "clarification", cascade = {CascadeType.PERSIST, CascadeType.REMOVE})
    private Collection<DiscoveredMistake> discoveredMistakes;

    /**
     * Null on an instance made through the protected constructor until JPA loads its key.
     */
    @Override
    public ClarificationPK getPrimaryKey() {
        return pk;
    }

    public int getId() {
        return pk.getId();
    }

    @Override
    public Complaint getComplaint() {
        return complaint;
    }

    /**
     * Setter fuer die Relation
     */
    @Override
    public void setComplaint(Complaint complaint) {
        this.complaint = complaint;
    }

    /**
     * Returns the field itself, so callers that add to it change this entity's list.
     */
    @Override
    public Collection<DiscoveredMistake> getDiscoveredMistakes() {
        return discoveredMistakes;
    }

    public Task getTask() {
        return task;
    }

    /**
     * Stores the task only. setAccomplisher copies the accomplisher onto a task that is already
     * present, so call this first when both change.
     */
    public void setTask(Task ejbLocalTask) {
        this.task = ejbLocalTask;
    }

    @Override
    public Person getAccomplisher() {
        return accomplisher;
    }

    /**
     * Kann NULL sein.
     * Ist eine Aufgabe vorhanden, wird der Verantwortliche auch an
     * der Aufgabe und ihrem Termin gesetzt.
     */
    @Override
    public void setAccomplisher(final Person accomplisher) {
        this.accomplisher = accomplisher;
        // Without a task there is nothing to pass on, and only the field changes.
        if (task != null) {
            if (this.accomplisher != null) {
                // A null accomplisher leaves the task's responsible person as it was, while the
                // appointment below does get null.
                task.setResponsiblePerson(this.accomplisher);
            }
            // Needs a complaint with a subject whenever a task is present; the subject's champion
            // becomes the appointment's orderer.
            final Person champion = complaint.getComplaintSubject().getChampion();
            if (task.getAppointment() != null) {
                task.getAppointment().setResponsiblePerson(this.accomplisher);
                task.getAppointment().setOrderer(champion);
            }
        }
    }

    /**
     * Deadline.
     */
    public Date getDeadline() {
        return deadline;
    }

    /**
     * Setzt die Deadline.
     */
    public void setDeadline(Date deadline) {
        this.deadline = deadline;
    }

    /**
     * Setzen des Besitzers.
     */
    @Override
    public void setCreatedBy(Person createdBy) throws NullNotAllowedException {
        // Stores the value as given, null included; checkNull is not applied here.
        this.createdBy = createdBy;
    }

    @Override
    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * @throws NullNotAllowedException
     */
    @Override
    public void setCreationDate(Date date) throws NullNotAllowedException {
        // If checkNull throws for a null date, the previous creationDate stays.
        checkNull(date);
        creationDate = date;
    }

    @Override
    public void setFinishedBy(Person user) {
        this.finishedBy = user;
    }

    @Override
    public Date getFinishingDate() {
        return finishingDate;
    }

    @Override
    public void setFinishingDate(Date date) {
        finishingDate = date;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public ComplaintLocal.State getState() throws ComplaintLocal.State.UnknownStateException {
        // Unboxes state, so it must be set; the public constructors start it at 1, and a code that
        // State does not know raises UnknownStateException.
        return ComplaintLocal.State.getInstance(state.shortValue());
    }

    @Override
    public void setState(final short newState)
            throws NullNotAllowedException {
        // Unboxes the current state, so it must be non-null; passing the current value changes
        // nothing.
        if (newState != state.shortValue()) {
            switch (newState) {
                case 0:
                    state = newState;
                    break;
                default:
                    state = newState;
                    break;
            } // switch

        }
    }

    /**
     * Stores the raw code without checking it against Type; the Type overload further down maps a
     * Type to its value.
     */
    public void setTypeOfClarification(final Short type) {
        typeOfClarification = type;
    }

    @Override
    public String getInfo1() {
        return info1;
    }

    @Override
    public String getInfo2() {
        return info2;
    }

    @Override
    public String getInfo3() {
        return info3;
    }

    @Override
    public String getInfo4() {
        return info4;
    }

    @Override
    public String getInfo5() {
        return info5;
    }

    @Override
    public String getInfo6() {
        return info6;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public String getReasonForLeavingOpen() {
        return reasonForLeavingOpen;
    }

    @Override
    public PotentialFailure getCustomerAssumedCause() {
        return customerAssumedCause;
    }

    /**
     * For JPA; leaves pk, state and discoveredMistakes null until the provider fills them from the
     * row.
     */
    protected Clarification() {
        super("CL");
    }

    /**
     * Starts an open clarification: state 1 (close treats 0 as finished), creation time now and
     * type TECHNICAL.
     */
    public Clarification(final int id, final Person createdBy, final Complaint complaint) {
        this();
        pk = new ClarificationPK();
        pk.setId(id);
        this.createdBy = createdBy;
        this.creationDate = new Date();
        this.complaint = complaint;
        state = (short) 1;
        typeOfClarification = Type.TECHNICAL.getValue();
        // An empty list rather than null, since toXML and the copying constructor iterate it
        // without a check.
        discoveredMistakes = new LinkedList<>();
    }

    /**
     * Builds a new clarification for the given complaint, optionally seeded from another one; the
     * manager is only used when a source is given.
     */
    public Clarification(EntityManager manager, final int id, final Person createdBy, final Complaint complaint,
            final Clarification clarification) {
        this(id, createdBy, complaint);
        if (clarification != null) {
            // Copies the accomplisher, the texts, the type and the assumed cause. State, dates,
            // finisher, deadline, task, lock and reason for leaving open keep the values of a
            // fresh clarification.
            accomplisher = clarification.accomplisher;
            description = clarification.description;
            typeOfClarification = clarification.typeOfClarification;
            info1 = clarification.info1;
            info2 = clarification.info2;
            info3 = clarification.info3;
            info4 = clarification.info4;
            info5 = clarification.info5;
            info6 = clarification.info6;
            note = clarification.note;
            // Entity references are shared with the source, not cloned.
            customerAssumedCause = clarification.customerAssumedCause;
            // The copy gets fresh DiscoveredMistake entities rather than sharing the source's
            // ones, because each mistake points back to one clarification.
            // Ids continue after the current maximum. With a maximum of 7 and two source mistakes,
            // the copies get 8 and 9. An empty table starts at 1.
            Integer maxId = (Integer) IdAllocation.maxId(manager.createNamedQuery("DiscoveredMistake.getMaxId"));
            int counterDefects = maxId == null ? 0 : maxId;
            DiscoveredMistake defect;
            // Iterates the source's list, so it must not be null; each copy is created with this
            // clarification as its parent.
            for (DiscoveredMistake tmp : clarification.discoveredMistakes) {
                defect = new DiscoveredMistake(manager, createdBy, ++counterDefects, this, tmp);
                discoveredMistakes.add(defect);
                // Each copy is also in this instance's list, so it is visible here at once without
                // a reload.
                manager.persist(defect);
            }
        }
    }

    /**
     * Runs after the insert and hands over to the base class's processPostCreate.
     */
    @PostPersist
    public void postPersist() {
        processPostCreate();
    }

    /**
     * The remove message built when this clarification is removed, for the remover to publish.
     */
    private transient RemoveMessageObjectForTrackingMailer removeMessage;

    @PreRemove
    public void preRemove() {
        // processRemove runs before the message is built; the complaint must still be set because
        // its key and name go into the message.
        processRemove();
        // The recipient is the accomplisher's id, or null when there is none; the text parameters
        // are the description and the complaint name.
        removeMessage = new RemoveMessageObjectForTrackingMailer(pk, complaint.getPrimaryKey(), null,
                accomplisher == null ? null : accomplisher.getId(), //ID des Empfaengers
                new String[]{description, complaint.getName()}//Parameter für den Textgenerator
                );
    }

    /**
     * Null until preRemove has run on this instance, so read it after EntityManager.remove; being
     * transient, it is never stored.
     */
    public RemoveMessageObjectForTrackingMailer getRemoveMessage() {
        return removeMessage;
    }

    /**
     * @see ClarificationLocal#setUntilDate(java.util.Date)
     */
    @Override
    public void setUntilDate(Date date) {
        // Alias of setDeadline; both write deadline.
        deadline = date;
    }

    /**
     * @see ClarificationLocal#getUntilDate()
     */
    @Override
    public Date getUntilDate() {
        return deadline;
    }

    /**
     * Schließt die Klärung ab, sofern sie noch nicht abgeschlossen ist.
     *
     * @see ClarificationLocal#close(Person)
     */
    @Override
    public void close(Person finishedById) throws NullNotAllowedException {
        // Only the first close counts. From state 1 it records finishedBy, stamps the time and
        // sets state 0; a second call finds 0 and keeps the first finisher and date.
        if (state.shortValue() != 0) {
            finishedBy = finishedById;
            finishingDate = new Date();
            state = (short) 0;
        }
    }

    /**
     * @see ClarificationLocal#setTypeOfClarification(Type)
     */
    @Override
    public void setTypeOfClarification(final ClarificationLocal.Type type)
            throws ClarificationLocal.Type.UnknownTypeException {
        // A null type stores null, and getTypeOfClarification then returns null instead of a Type.
        typeOfClarification = type == null ? null : type.getValue();
    }

    /**
     * @see ClarificationLocal#getTypeOfClarification()
     */
    @Override
    public ClarificationLocal.Type getTypeOfClarification()
            throws ClarificationLocal.Type.UnknownTypeException {
        return typeOfClarification == null ? null
                : ClarificationLocal.Type.getInstance(typeOfClarification.shortValue());
    }

    /**
     * @see ClarificationLocal#setInfo1(String)
     */
    @Override
    public void setInfo1(final String info1) {
        this.info1 = info1;
    }

    /**
     * @see ClarificationLocal#setInfo2(String)
     */
    @Override
    public void setInfo2(final String info2) {
        this.info2 = info2;
    }

    /**
     * @see ClarificationLocal#setInfo3(String)
     */
    @Override
    public void setInfo3(final String info3) {
        this.info3 = info3;
    }

    /**
     * @see ClarificationLocal#setInfo4(String)
     */
    @Override
    public void setInfo4(final String info4) {
        this.info4 = info4;
    }

    /**
     * @see ClarificationLocal#setInfo5(String)
     */
    @Override
    public void setInfo5(final String info5) {
        this.info5 = info5;
    }

    /**
     * @see ClarificationLocal#setInfo6(String)
     */
    @Override
    public void setInfo6(final String info6) {
        this.info6 = info6;
    }

    /**
     * @see ClarificationLocal#setNote(String)
     */
    @Override
    public void setNote(final String note) {
        this.note = note;
    }

    /**
     * @see ClarificationLocal#setReasonForLeavingOpen(String)
     */
    @Override
    public void setReasonForLeavingOpen(final String reasonForLeavingOpen) {
        this.reasonForLeavingOpen = reasonForLeavingOpen;
    }

    /**
     * @see ClarificationLocal#setCustomerAssumedCause(PotentialFailure)
     */
    @Override
    public void setCustomerAssumedCause(PotentialFailure customerAssumedCause) {
        this.customerAssumedCause = customerAssumedCause;
    }

    /**
     * Builds a text from the complaint name, the subject headword and the description; each value
     * goes in after a 0/1 flag that the pattern's choice uses to print "unknown" or the value.
     */
    private final String getUserDescription() {
        final String text = ClarificationResourceConstants.getResourceBundle().getString(
                ClarificationResourceConstants.USER_DESCRIPTION_TEXTFORMAT);
        // These select the 0# and 1# branches of each choice. A null name gives 0 and prints
        // "unknown"; a name R-12 gives 1 and prints "R-12".
        final Integer NULL = new Integer(0);
        final Integer NOT_NULL = new Integer(1);
        Collection<Object> params = new LinkedList<Object>();
        params.add(complaint.getName() == null ? NULL : NOT_NULL);
        params.add(complaint.getName());
        // Needs a complaint with a subject; the headword pair lands at arguments 2 and 3.
        params.add(complaint.getComplaintSubject().getHeadword() == null ? NULL
                : NOT_NULL);
        params.add(complaint.getComplaintSubject().getHeadword());
        params.add(getDescription() == null ? NULL : NOT_NULL);
        params.add(getDescription());
        // MessageFormat takes the list's order as argument indices 0, 1, 2 and so on.
        return MessageFormat.format(text, params.toArray());
    }

    /**
     * Public entry to getUserDescription, with the same needs on complaint and subject.
     */
    public final String getTaskUserDescription() {
        return getUserDescription();
    }

    @Override
    protected final Object getParentPK() {
        return getComplaint().getPrimaryKey();
    }

    @Override
    public final XMLResult toXML(final Document document, final int deep) {
        // Starts from the base class's result and adds one Clarification element; related persons
        // and the assumed cause appear as id attributes only when they are set.
        XMLResult result = super.toXML(document, deep);
        Element element = result.addElement("Clarification");
        XMLUtil.setAttribute(element, "id", pk.getId());
        XMLUtil.setAttribute(element, "description", description);
        if (accomplisher != null) {
            XMLUtil.setAttribute(element, "accomplisherId", accomplisher.getId());
        }
        if (createdBy != null) {
            XMLUtil.setAttribute(element, "createdById", createdBy.getId());
        }
        XMLUtil.setAttribute(element, "creationDate", creationDate);
        if (finishedBy != null) {
            XMLUtil.setAttribute(element, "finishedById", finishedBy.getId());
        }
        XMLUtil.setAttribute(element, "finishingDate", finishingDate);
        XMLUtil.setAttribute(element, "info1", info1);
        XMLUtil.setAttribute(element, "info2", info2);
        XMLUtil.setAttribute(element, "info3", info3);
        XMLUtil.setAttribute(element, "info4", info4);
        XMLUtil.setAttribute(element, "info5", info5);
        XMLUtil.setAttribute(element, "info6", info6);
        XMLUtil.setAttribute(element, "note", note);
        XMLUtil.setAttribute(element, "reasonForLeavingOpen", reasonForLeavingOpen);
        XMLUtil.setAttribute(element, "state", state);
        XMLUtil.setAttribute(element, "typeOfClarification", typeOfClarification);
        XMLUtil.setAttribute(element, "untilDate", deadline);
        if (customerAssumedCause != null) {
            XMLUtil.setAttribute(element, "customerAssumedCauseId", customerAssumedCause.getId());
        }

        // Referenced persons and the assumed cause are merged as references one level shallower:
        // with deep 2 they are rendered at 1, and with deep 0 only their ids appear.
        if (deep > 0) {
            int newDeep = deep - 1;
            if (accomplisher != null) {
                result.mergeAsRefs(accomplisher.toXML(document, newDeep));
            }
            if (createdBy != null) {
                result.mergeAsRefs(createdBy.toXML(document, newDeep));
            }
            if (finishedBy != null) {
                result.mergeAsRefs(finishedBy.toXML(document, newDeep));
            }
            if (customerAssumedCause != null) {
                result.mergeAsRefs(customerAssumedCause.toXML(document, newDeep));
            }
        }
        // Mistakes are merged as children at any deep, with deep passed on unchanged; the
        // collection must not be null.
        for (DiscoveredMistake defect : discoveredMistakes) {
            result.mergeAsChildren(defect.toXML(document, deep));
        }

        return result;
    }

    /**
     * @return lockingUser Gibt wieder, von wem die Reklamationsklärung gesperrt wurde
     */
    @Override
    public String getLockingUser() {
        return lockingUser;
    }

    /**
     * @param lockingUser Mit diesem String wird vermerkt, von wem die Reklamationsklärung gesperrt wurde
     */
    @Override
    public void setLockingUser(final String lockingUser) {
        this.lockingUser = lockingUser;
    }

    /**
     * Setter fuer die Relation
     *
     * @param discoveredMistakes the discoveredMistakes to set
     */
    @Override
    public void setDiscoveredMistakes(final Collection<DiscoveredMistake> discoveredMistakes) {
        // Replaces the reference only. The link is owned by each mistake's clarification field
        // (mappedBy), so changing this collection alone does not change the stored links.
        this.discoveredMistakes = discoveredMistakes;
    }

    @Override
    public Person getCreatedBy() {
        return createdBy;
    }

    @Override
    public Person getFinishedBy() {
        return finishedBy;
    }

    /**
     * Header with the complaint name pair at arguments 0 and 1.
     */
    public final String getMailHeaderForChangedData() {
        return createMailHeader(ClarificationResourceConstants.getResourceBundle().getString(
                ClarificationResourceConstants.USER_MAIL_DATA_CHANGED_MAILHEADER));

    }

    /**
     * Appends the newValue pair and the description pair after the complaint's default mail
     * parameters; the pattern reads them as the user at 18/19 and the clarification at 20/21.
     */
    public final String getMailTextForChangedData(String newValue) {
        final String text = ClarificationResourceConstants.getResourceBundle().getString(
                ClarificationResourceConstants.USER_MAIL_DATA_CHANGED_MAILCONTENT);
        final Integer NULL = new Integer(0);
        final Integer NOT_NULL = new Integer(1);
        Collection<Object> params = getComplaint().createDefaultComplaintMailParameterList();
        params.add(newValue == null ? NULL : NOT_NULL);
        params.add(newValue);
        params.add(getDescription() == null ? NULL : NOT_NULL);
        params.add(getDescription());
        return MessageFormat.format(text, params.toArray());
    }

    public final String getMailHeaderForResponsiblePersonChanged() {
        return createMailHeader(ClarificationResourceConstants.getResourceBundle().getString(
                ClarificationResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILHEADER));
    }

    /**
     * Same layout as the data-changed text, with the pattern for a changed responsible person.
     */
    public final String getMailTextForResponsiblePersonChanged(String newValue) {
        final String text = ClarificationResourceConstants.getResourceBundle().getString(
                ClarificationResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILCONTENT);
        final Integer NULL = new Integer(0);
        final Integer NOT_NULL = new Integer(1);
        Collection<Object> params = getComplaint().createDefaultComplaintMailParameterList();
        params.add(newValue == null ? NULL : NOT_NULL);
        params.add(newValue);
        params.add(getDescription() == null ? NULL : NOT_NULL);
        params.add(getDescription());
        return MessageFormat.format(text, params.toArray());
    }

    public final String getMailHeaderForDeadlineTimeout() {
        return createMailHeader(ClarificationResourceConstants.getResourceBundle().getString(
                ClarificationResourceConstants.USER_MAIL_DEADLINE_TIMEOUT_MAILHEADER));
    }

    /**
     * Only the description pair is appended; the pattern prints it first, reading arguments 18 and
     * 19.
     */
    public final String getMailTextForDeadlineTimeout() {
        final String text = ClarificationResourceConstants.getResourceBundle().getString(
                ClarificationResourceConstants.USER_MAIL_DEADLINE_TIMEOUT_MAILCONTENT);
        final Integer NULL = new Integer(0);
        final Integer NOT_NULL = new Integer(1);
        Collection<Object> params = getComplaint().createDefaultComplaintMailParameterList();
        params.add(getDescription() == null ? NULL : NOT_NULL);
        params.add(getDescription());
        return MessageFormat.format(text, params.toArray());
    }

    /**
     * Formats a header pattern with just the complaint name pair, flag at 0 and name at 1.
     */
    private final String createMailHeader(final String formatHeader) {
        final Integer NULL = new Integer(0);
        final Integer NOT_NULL = new Integer(1);
        Collection<Object> params = new LinkedList<Object>();
        params.add(getComplaint().getName() == null ? NULL : NOT_NULL);
        params.add(getComplaint().getName());
        return MessageFormat.format(formatHeader, params.toArray());
    }
}
