/*
 * Base JPA entity for measures, mapped with joined inheritance and the composite key class
 * AbstractMeasurePK. It holds a measure's descriptive fields, the people who created, verified and
 * closed it, their dates, a lock owner and a linked task. Subclasses supply the primary key, the
 * parent, a user description and an int constant for each field. Constructors build the entity by
 * name and then either copy a template through copyContent, which ends in the setAdditionalValues
 * hook, or attach a parent. JPA lifecycle callbacks delegate to inherited processing methods, and
 * close moves the state to code 1 only once.
 */
package de.calrabex.persistency.abstractMeasure;

import de.calrabex.common.AbstractCalrabex5EntityBean;
import de.calrabex.common.NullNotAllowedException;
import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.potentialaction.PotentialAction;
import de.calrabex.entities.task.Task;
import de.calrabex.persistency.abstractOccuredCost.AbstractOccuredCost;

import java.util.Collection;
import java.util.Date;

import javax.ejb.EJBException;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.PostPersist;
import javax.persistence.PreRemove;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.w3c.dom.Document;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@IdClass(AbstractMeasurePK.class)
public abstract class AbstractMeasure extends AbstractCalrabex5EntityBean {

    @Id
    protected int id;
    /**
     * The measure field on AbstractOccuredCost owns the association; persisting or removing this
     * measure cascades to its costs.
     */
    @OneToMany(
    mappedBy = "measure",
    cascade = {CascadeType.PERSIST,
        CascadeType.REMOVE})
    protected Collection<AbstractOccuredCost> occuredCosts;
    private Integer duration;
    /**
     * All four Person links join on the person's ID_BENUTZER column, each through its own foreign
     * key column here.
     */
    @JoinColumn(name = "responsiblePersonId", referencedColumnName = "ID_BENUTZER")
    @ManyToOne
    private Person responsiblePerson;
    /**
     * Exposed through getUntilDate and setUntilDate, and not copied by copyContent.
     */
    @Temporal(value = TemporalType.TIMESTAMP)
    private Date deadline;
    private Double effectiveness;
    private String reasonForLeavingOpen;
    /**
     * Raw state code; getState converts it to a State, so an unknown code is only noticed when it
     * is read.
     */
    private short state;
    private String info1;
    private String info2;
    private String info3;
    private String info4;
    private String info5;
    private String info6;
    @JoinColumn(name = "createdById", referencedColumnName = "ID_BENUTZER")
    @ManyToOne
    protected Person createdBy;
    /**
     * Defaults to the construction time; with field access JPA overwrites it with the stored value
     * when the entity is loaded.
     */
    @Temporal(value = TemporalType.TIMESTAMP)
    private Date creationDate = new Date();
    @JoinColumn(name = "verifiedById", referencedColumnName = "ID_BENUTZER")
    @ManyToOne
    private Person verifiedBy;
    @Column(name="verifiedOn")
    @Temporal(value = TemporalType.TIMESTAMP)
    private Date verificationDate;
    private String verificationNote;
    @JoinColumn(name = "closedById", referencedColumnName = "ID_BENUTZER")
    @ManyToOne
    private Person closedBy;
    @Temporal(value = TemporalType.TIMESTAMP)
    private Date closingDate;
    private String note;
    /**
     * The empty cascade means persisting or removing a measure never touches the potential action;
     * its accessors are getMeasure and setMeasure.
     */
    @JoinColumn(name = "measureId", referencedColumnName = "id_massnahme")
    @ManyToOne(cascade = {})
    private PotentialAction potentialAction;
    private String lockingUser;
    @JoinColumn(name = "task_id", referencedColumnName = "id")
    @OneToOne
    private Task task;

    /**
     * setAdditionalValues is called here with null, before any subclass field initialisers or
     * constructor body run, so overrides must accept null and cannot rely on subclass fields.
     */
    public AbstractMeasure(String name) {
        super(name);
        setAdditionalValues(null);
    }

    /**
     * setAdditionalValues therefore runs twice: once with null from the name constructor and once
     * with the template inside copyContent.
     */
    public AbstractMeasure(String name, AbstractMeasure measure) {
        this(name);
        copyContent(measure);
    }

    protected void setAdditionalValues(AbstractMeasure measure) {
    }

    /**
     * Copies only duration, responsible person, effectiveness, reason, the six info fields, note,
     * potential action and verification note; id, state, deadline, creator, dates, verifier,
     * closer, lock and task keep their new values. A null template changes nothing. The hook runs
     * before verificationNote is copied, so an override still sees this object's previous note.
     */
    protected final void copyContent(AbstractMeasure measure) {
        if (measure != null) {
            this.duration = measure.duration;
            this.responsiblePerson = measure.responsiblePerson;
            this.effectiveness = measure.effectiveness;
            this.reasonForLeavingOpen = measure.reasonForLeavingOpen;
            this.info1 = measure.info1;
            this.info2 = measure.info2;
            this.info3 = measure.info3;
            this.info4 = measure.info4;
            this.info5 = measure.info5;
            this.info6 = measure.info6;
            this.note = measure.note;
            this.potentialAction = measure.potentialAction;
            setAdditionalValues(measure);
            this.verificationNote = measure.verificationNote;
        }

    }

    /**
     * setParent is abstract and runs before the subclass constructor body, so implementations must
     * not depend on subclass state set there.
     */
    public AbstractMeasure(String name, Object parent) {
        this(name);
        setParent(parent);
    }

    public AbstractMeasure(String name, Object parent, PotentialAction potentialAction) {
        this(name);
        setParent(parent);
        this.potentialAction = potentialAction;
    }

    @PostPersist
    public void ejbPostCreate() {
        processPostCreate();
    }

    /**
     * Runs before JPA deletes the row: processRemove first, then the sendRemoveMessage hook, which
     * does nothing unless overridden.
     */
    @PreRemove
    public void ejbRemove() {
        processRemove();
        sendRemoveMessage();
    }

    protected void sendRemoveMessage() {
    }

    public int getId() {
        return this.id;
    }

    @Override
    public abstract Object getPrimaryKey();

    public Integer getDuration() {
        return this.duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    protected abstract int getDurationConstant();

    public String getResponsiblePersonId() {
        // Returns null when no responsible person is set; the creator, verifier, closer and
        // potential action ids follow the same pattern.
        return this.responsiblePerson == null ? (String) null : (String) this.responsiblePerson.getId();
    }

    public Person getResponsiblePerson() {
        return this.responsiblePerson;
    }

    public void setResponsiblePerson(Person responsiblePerson) {
        this.responsiblePerson = responsiblePerson;
    }

    protected abstract int getResponsiblePersonConstant();

    public Date getUntilDate() {
        return this.deadline;
    }

    public void setUntilDate(Date deadline) {
        this.deadline = deadline;
    }

    protected abstract int getUntilDateConstant();

    public Double getEffectiveness() {
        return this.effectiveness;
    }

    public void setEffectiveness(Double effectiveness) {
        this.effectiveness = effectiveness;
    }

    protected abstract int getEffectivenessConstant();

    public String getReasonForLeavingOpen() {
        return this.reasonForLeavingOpen;
    }

    public void setReasonForLeavingOpen(String reasonForLeavingOpen) {
        this.reasonForLeavingOpen = reasonForLeavingOpen;
    }

    protected abstract int getReasonForLeavingOpenConstant();

    /**
     * An unknown stored code raises UnknownStateException, wrapped in the unchecked EJBException
     * so callers need no catch.
     */
    public AbstractMeasureLocal.State getState() {
        try {
            return AbstractMeasureLocal.State.getInstance(state);
        } catch (AbstractMeasureLocal.State.UnknownStateException ex) {
            throw new EJBException(ex);
        }
    }

    /**
     * Stores any short without validation; an invalid code is only rejected by a later getState or
     * close.
     */
    public void setState(short state) {
        if (state != this.state) {
            this.state = state;
        }
    }

    protected abstract int getStateConstant();

    public String getInfo1() {
        return this.info1;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    protected abstract int getInfo1Constant();

    public String getInfo2() {
        return this.info2;
    }

    public void setInfo2(String info2) {
        this.info2 = info2;
    }

    protected abstract int getInfo2Constant();

    public String getInfo3() {
        return this.info3;
    }

    public void setInfo3(String info3) {
        this.info3 = info3;
    }

    protected abstract int getInfo3Constant();

    public String getInfo4() {
        return this.info4;
    }

    public void setInfo4(String info4) {
        this.info4 = info4;
    }

    protected abstract int getInfo4Constant();

    public String getInfo5() {
        return this.info5;
    }

    public void setInfo5(String info5) {
        this.info5 = info5;
    }

    protected abstract int getInfo5Constant();

    public String getInfo6() {
        return this.info6;
    }

    public void setInfo6(String info6) {
        this.info6 = info6;
    }

    protected abstract int getInfo6Constant();

    public String getCreatedById() {
        return this.createdBy == null ? (String) null : (String) this.createdBy.getId();
    }

    public final Person getCreator() {
        return this.createdBy;
    }

    /**
     * checkNull gets the person's id, or null when the person itself is null, so a missing person
     * and a person without an id go through the same check.
     */
    public void setCreatedBy(Person createdBy) throws NullNotAllowedException {
        checkNull(createdBy == null ? null : createdBy.getId());
        this.createdBy = createdBy;
    }

    protected abstract int getCreatedByConstant();

    public Date getCreationDate() {
        return this.creationDate;
    }

    public void setCreationDate(Date creationDate) throws NullNotAllowedException {
        checkNull(creationDate);
        this.creationDate = creationDate;
    }

    protected abstract int getCreationDateConstant();

    public String getVerifiedById() {
        return this.verifiedBy == null ? (String) null : (String) this.verifiedBy.getId();
    }

    public Person getVerifiedBy() {
        return this.verifiedBy;
    }

    public void setVerifiedBy(Person verifiedBy) {
        this.verifiedBy = verifiedBy;
    }

    protected abstract int getVerifiedByConstant();

    public Date getVerificationDate() {
        return this.verificationDate;
    }

    public void setVerificationDate(Date verificationDate) {
        this.verificationDate = verificationDate;
    }

    protected abstract int getVerificationDateConstant();

    public String getVerificationNote() {
        return this.verificationNote;
    }

    public void setVerificationNote(String verificationNote) {
        this.verificationNote = verificationNote;
    }

    protected abstract int getVerificationNoteConstant();

    public String getClosedById() {
        return this.closedBy == null ? (String) null : (String) this.closedBy.getId();
    }

    public Person getClosedBy() {
        return this.closedBy;
    }

    public void setClosedBy(Person closedBy) {
        this.closedBy = closedBy;
    }

    protected abstract int getFinishedByConstant();

    public Date getClosingDate() {
        return this.closingDate;
    }

    public void setClosingDate(Date closingDate) {
        this.closingDate = closingDate;
    }

    protected abstract int getFinishingDateConstant();

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    protected abstract int getNoteConstant();

    public String getMeasureId() {
        return this.potentialAction == null ? (String) null : (String) this.potentialAction.getId();
    }

    public PotentialAction getMeasure() {
        return this.potentialAction;
    }

    public void setMeasure(PotentialAction potentialAction) {
        this.potentialAction = potentialAction;
    }

    protected abstract int getMeasureIdConstant();

    /**
     * Implements the lock accessors of the base class with a plain column; copyContent does not
     * copy the lock.
     */
    @Override
    public void setLockingUser(String lockingUser) {
        this.lockingUser = lockingUser;
    }

    @Override
    public String getLockingUser() {
        return this.lockingUser;
    }

    public abstract Object getParent();

    public abstract void setParent(Object parent);

    public Task getTask() {
        return this.task;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public void close(Person closedBy) {
        // validates the stored state code, throws on an unknown one
        getState();
        // Code 1 is the state close sets; if it is already set nothing changes, so closing twice
        // keeps the first closer and date. Example: with state 0, close(p) sets closedBy to p,
        // closingDate to now and state to 1; a later close(q) leaves all three as they are.
        if (this.state != 1) {
            // No null check here, so close(null) closes the measure with no closer recorded.
            setClosedBy(closedBy);
            setClosingDate(new Date());
            setState((short) 1);
        }
    }

    /**
     * Public final entry point to the subclass's protected getUserDescription.
     */
    public final String getTaskUserDescription() {
        return getUserDescription();
    }

    protected abstract String getUserDescription();

    protected abstract Person getAccomplisher();

    /**
     * Returns null for a null person instead of an element; the assert on doc only fires when
     * assertions are enabled, and getMeasureXML follows the same rule.
     */
    protected final XMLResult getPersonXML(Document doc, int context, Person person) {
        assert doc != null;

        return person == null ? null : person.toXML(doc, context);
    }

    protected final XMLResult getMeasureXML(Document doc, int context, PotentialAction potentialAction) {
        assert doc != null;

        return potentialAction == null ? null : potentialAction.toXML(doc, context);
    }
}
