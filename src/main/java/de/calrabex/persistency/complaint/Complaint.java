/*
 * Persists a complaint as a JPA entity at the root of a tree of child records: one subject, plus
 * clarifications, document links and immediate measures, with clarifications leading on to
 * discovered mistakes, causes, seized measures and their cost entries. The constructors build
 * either a fresh complaint in state NEW or a deep copy, which allocates new ids from each child
 * table's current maximum and persists the copies at once. Closing goes through verifyState or
 * setState; both walk the child tree and refuse the change while open items lack a reason for
 * leaving open, and calculateTotalCosts walks the same tree. The remaining methods export the
 * complaint to XML and fill resource-bundle message patterns for task descriptions and
 * notification mails, and all of them read the subject, so it must be set first.
 */
package de.calrabex.persistency.complaint;

import de.calrabex.common.AbstractCalrabex5EntityBean;
import de.calrabex.common.NameExistsException;
import de.calrabex.common.NullNotAllowedException;
import de.calrabex.common.util.XMLResult;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.persongroup.PersonGroup;
import de.calrabex.entities.task.Task;
import de.calrabex.persistency.abstractMeasure.AbstractMeasureLocal;
import de.calrabex.persistency.abstractOccuredCost.AbstractOccuredCost;
import de.calrabex.persistency.cause.Cause;
import de.calrabex.persistency.clarification.Clarification;
import de.calrabex.persistency.complaintSubject.ComplaintSubject;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;
import de.calrabex.persistency.documentLink.DocumentLink;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasure;
import de.calrabex.persistency.seizedMeasure.SeizedMeasure;
import de.calrabex.util.xml.XMLUtil;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

import javax.ejb.EJBException;
import javax.persistence.CascadeType;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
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
 * Implementierung der Beschwerde.
 *
 */
@Entity
@NamedQueries(value = {
    @NamedQuery(name = "Complaint.listBindings", query = "SELECT DISTINCT o.name, NEW de.calrabex.persistency.complaint.ComplaintPK(o.pk.number) FROM Complaint o"),
    @NamedQuery(name = "Complaint.findAll", query = "SELECT DISTINCT o FROM Complaint o"),
    @NamedQuery(name = "Complaint.findByName", query = "SELECT DISTINCT o FROM Complaint o WHERE o.name = ?1"),
    @NamedQuery(name = "Complaint.ejbSelectFiltered", query = "SELECT DISTINCT co FROM Complaint co "
            + "JOIN co.complaintSubject cs "
            + "LEFT JOIN co.immediateMeasures im "
            + "LEFT JOIN co.clarifications cl "
            + "Left JOIN cl.discoveredMistakes dm "
            + "LEFT JOIN dm.causes ca "
            + "LEFT JOIN ca.seizedMeasures sm "
            + "LEFT JOIN sm.occuredCosts oc "
            + "LEFT JOIN cs.senderCustomer customer "
            + "LEFT JOIN co.createdBy createdBy  "
            + "LEFT JOIN co.closedBy closedBy "
            + "LEFT JOIN cs.champion champion "
            + "LEFT JOIN cs.part part "
            + "LEFT JOIN cs.senderCostCentre senderCostCentre "
            + "LEFT JOIN cs.receiverCostCentre receiverCostCentre "
            + "LEFT JOIN cs.receiverSupplier receiverSupplier "
            + "LEFT JOIN cl.accomplisher clAccomplisher "
            + "LEFT JOIN cl.createdBy clCreatedBy "
            + "LEFT JOIN cl.finishedBy clFinishedBy "
            + "LEFT JOIN cl.customerAssumedCause clCustomerAssumedCause "
            + "LEFT JOIN dm.mistake dmMistake "
            + "LEFT JOIN dm.actualDefectivePart dmActualDefectivePart "
            + "LEFT JOIN dm.failureClass dmFailureClass "
            + "LEFT JOIN dm.manufacturingMethod dmManufacturingMethod "
            + "LEFT JOIN ca.potentialFailure caPotentialFailure "
            + "LEFT JOIN ca.causingSupplier caCausingSupplier "
            + "LEFT JOIN ca.causingDepartment caCausingDepartment "
            + "LEFT JOIN ca.causingPerson caCausingPerson "
            + "LEFT JOIN ca.causeGroup caCauseGroup "
            + "LEFT JOIN ca.machine caMachine "
            + "LEFT JOIN ca.causingCostCentre caCausingCostCentre "
            + "LEFT JOIN ca.tool caTool "
            + "LEFT JOIN sm.potentialAction smPotentialAction "
            + "LEFT JOIN sm.responsiblePerson smResponsiblePerson "
            + "LEFT JOIN sm.createdBy smCreatedBy "
            + "LEFT JOIN sm.closedBy smClosedBy "
            + "LEFT JOIN sm.verifiedBy smVerifiedBy "
            + "LEFT JOIN oc.costCentre ocCostCentre "
            + "LEFT JOIN oc.subject ocSubject "
            + "LEFT JOIN im.occuredCosts imoc "
            + "LEFT JOIN imoc.costCentre imocCostCentre "
            + "LEFT JOIN imoc.subject imocSubject "
            + "WHERE (?1 IS NULL OR co.name LIKE ?1) "
            + "AND (?2 IS NULL OR cs.headword LIKE ?2) "
            + "AND (?3 IS NULL OR co.state = ?3) "
            + "AND (?4 IS NULL OR customer.pk.id LIKE ?4) "
            + "AND (?5 IS NULL OR part.pk.id LIKE ?5) "
            + "AND (?6 IS NULL OR cs.customerPartNumber LIKE ?6) "
            + "AND (?7 IS NULL OR createdBy.pk.id LIKE ?7) "
            + "AND (?8 IS NULL OR closedBy.pk.id LIKE ?8) "
            + "AND (?9 IS NULL OR co.systemCreationDate >= ?9) "
            + "AND (?10 IS NULL OR co.systemCreationDate <= ?10) "
            + "AND (?11 IS NULL OR co.systemClosureDate >= ?11) "
            + "AND (?12 IS NULL OR co.systemClosureDate <= ?12) "
            + "AND (?13 IS NULL OR champion.pk.id LIKE ?13) "
            + "AND (?14 IS NULL OR cs.info1 LIKE ?14) "
            + "AND (?15 IS NULL OR cs.info2 LIKE ?15) "
            + "AND (?16 IS NULL OR cs.info3 LIKE ?16) "
            + "AND (?17 IS NULL OR cs.info4 LIKE ?17) "
            + "AND (?18 IS NULL OR cs.info5 LIKE ?18) "
            + "AND (?19 IS NULL OR cs.info6 LIKE ?19) "
            + "AND (?20 IS NULL OR cs.info7 LIKE ?20) "
            + "AND (?21 IS NULL OR cs.info8 LIKE ?21) "
            + "AND (?22 IS NULL OR cs.info9 LIKE ?22) "
            + "AND (?23 IS NULL OR cs.info10 LIKE ?23) "
            + "AND (?24 IS NULL OR cs.customerComplaintNumber LIKE ?24) "
            + "AND (?25 IS NULL OR senderCostCentre.pk.id LIKE ?25) "
            + "AND (?26 IS NULL OR receiverCostCentre.pk.id LIKE ?26) "
            + "AND (?27 IS NULL OR receiverSupplier.pk.id LIKE ?27) "
            
            + "AND (?32 IS NULL OR cl.description LIKE ?32) "
            + "AND (?33 IS NULL OR clAccomplisher.pk.id LIKE ?33) "
            + "AND (?34 IS NULL OR cl.state = ?34) "
            + "AND (?35 IS NULL OR cl.typeOfClarification = ?35) "
            + "AND (?36 IS NULL OR clCreatedBy.pk.id LIKE ?36) "
            + "AND (?37 IS NULL OR cl.creationDate >= ?37) "
            + "AND (?38 IS NULL OR cl.creationDate <= ?38) "
            + "AND (?39 IS NULL OR clFinishedBy.pk.id LIKE ?39)  "
            + "AND (?40 IS NULL OR cl.finishingDate >= ?40) "
            + "AND (?41 IS NULL OR cl.finishingDate <= ?41) "
            + "AND (?42 IS NULL OR cl.reasonForLeavingOpen LIKE ?42) "
            + "AND (?43 IS NULL OR cl.deadline >= ?43) "
            + "AND (?44 IS NULL OR cl.deadline <= ?44) "
            + "AND (?45 IS NULL OR clCustomerAssumedCause.pk.id LIKE ?45) "
            + "AND (?46 IS NULL OR cl.note LIKE ?46) "
            + "AND (?47 IS NULL OR cl.info1 LIKE ?47) "
            + "AND (?48 IS NULL OR cl.info2 LIKE ?48) "
            + "AND (?49 IS NULL OR cl.info3 LIKE ?49) "
            + "AND (?50 IS NULL OR cl.info4 LIKE ?50) "
            + "AND (?51 IS NULL OR cl.info5 LIKE ?51) "
            + "AND (?52 IS NULL OR cl.info6 LIKE ?52) "
            
            + "AND (?53 IS NULL OR dmMistake.pk.id LIKE ?53) "
            + "AND (?54 IS NULL OR dmActualDefectivePart.pk.id LIKE ?54) "
            + "AND (?55 IS NULL OR dmFailureClass.pk.id LIKE ?55) "
            + "AND (?56 IS NULL OR dm.quantity = ?56) "
            + "AND (?57 IS NULL OR dmManufacturingMethod.designation LIKE ?57) "
            + "AND (?58 IS NULL OR dm.share = ?58) "            
            + "AND (?59 IS NULL OR dm.unit = ?59) "
            + "AND (?60 IS NULL OR dm.multiplyRecurringFailure = ?60) "
            + "AND (?61 IS NULL OR dm.note LIKE ?61) "
            + "AND (?62 IS NULL OR dm.info1 LIKE ?62) "
            + "AND (?63 IS NULL OR dm.info2 LIKE ?63) "
            + "AND (?64 IS NULL OR dm.info3 LIKE ?64) "
            + "AND (?65 IS NULL OR dm.info4 LIKE ?65) "
            + "AND (?66 IS NULL OR dm.info5 LIKE ?66) "
            + "AND (?67 IS NULL OR dm.info6 LIKE ?67) "
            
            + "AND (?68 IS NULL OR caPotentialFailure.pk.id LIKE ?68) "
            + "AND (?69 IS NULL OR caCausingSupplier.pk.id LIKE ?69) "
            + "AND (?70 IS NULL OR caCausingDepartment.pk.id LIKE ?70) "
            + "AND (?71 IS NULL OR caCausingPerson.pk.id LIKE ?71) "
            + "AND (?72 IS NULL OR caCauseGroup.pk.id LIKE ?72) "
            + "AND (?73 IS NULL OR caMachine.pk.id LIKE ?73) "
            + "AND (?74 IS NULL OR caCausingCostCentre.pk.id LIKE ?74) "
            + "AND (?75 IS NULL OR caTool.pk.id LIKE ?75) "
            + "AND (?76 IS NULL OR ca.share LIKE ?76) "
            + "AND (?77 IS NULL OR ca.note LIKE ?77) "
            + "AND (?78 IS NULL OR ca.info1 LIKE ?78) "
            + "AND (?79 IS NULL OR ca.info2 LIKE ?79) "
            + "AND (?80 IS NULL OR ca.info3 LIKE ?80) "
            + "AND (?81 IS NULL OR ca.info4 LIKE ?81) "
            + "AND (?82 IS NULL OR ca.info5 LIKE ?82) "
            + "AND (?83 IS NULL OR ca.info6 LIKE ?83) "
            
            + "AND (?84 IS NULL OR smPotentialAction.pk.id LIKE ?84) "
            + "AND (?85 IS NULL OR sm.state = ?1085) "
            + "AND (?86 IS NULL OR smResponsiblePerson.pk.id LIKE ?86) "
            + "AND (?87 IS NULL OR sm.deadline >= ?87) "
            + "AND (?88 IS NULL OR sm.deadline <= ?88) "
            + "AND (?89 IS NULL OR sm.durationType = ?1089) "
            + "AND (?90 IS NULL OR sm.term = ?90) "
            + "AND (?91 IS NULL OR sm.effectiveness = ?91) "
            + "AND (?92 IS NULL OR sm.reasonForLeavingOpen LIKE ?92) "
            + "AND (?93 IS NULL OR smCreatedBy.pk.id LIKE ?93) "
            + "AND (?94 IS NULL OR sm.creationDate >= ?94) "
            + "AND (?95 IS NULL OR sm.creationDate <= ?95) "
            + "AND (?96 IS NULL OR smClosedBy.pk.id LIKE ?96) "
            + "AND (?97 IS NULL OR sm.closingDate >= ?97) "
            + "AND (?98 IS NULL OR sm.closingDate <= ?98) "
            + "AND (?99 IS NULL OR smVerifiedBy.pk.id LIKE ?99) "
            + "AND (?100 IS NULL OR sm.verificationDate >= ?100) "
            + "AND (?101 IS NULL OR sm.verificationDate <= ?101) "
            + "AND (?102 IS NULL OR sm.verificationNote LIKE ?102) "
            + "AND (?103 IS NULL OR sm.note LIKE ?103) "
            + "AND (?104 IS NULL OR sm.info1 LIKE ?104) "
            + "AND (?105 IS NULL OR sm.info2 LIKE ?105) "
            + "AND (?106 IS NULL OR sm.info3 LIKE ?106) "
            + "AND (?107 IS NULL OR sm.info4 LIKE ?107) "
            + "AND (?108 IS NULL OR sm.info5 LIKE ?108) "
            + "AND (?109 IS NULL OR sm.info6 LIKE ?109) "
            
            + "AND (?110 IS NULL OR ocCostCentre.pk.id LIKE ?110 OR imocCostCentre.pk.id LIKE ?110) "
            + "AND (?111 IS NULL OR ocSubject.description LIKE ?111 OR imocSubject.description LIKE ?111)"
    ),
    @NamedQuery(name = "Complaint.ejbSelectExternalList", query = "SELECT DISTINCT complaint FROM Complaint complaint "
            + "JOIN complaint.complaintSubject subject, "
            + "IN (complaint.clarifications) AS clarification, "
            + "IN (clarification.discoveredMistakes) AS failure "
            + "WHERE (complaint.pk.number <> ?1) AND (failure.mistake.pk.id = ?2) AND (failure.actualDefectivePart.pk.id = SUBSTRING(?3, 1, LOCATE(' / ', ?3) - 1) AND failure.actualDefectivePart.pk.version = SUBSTRING(?3, LOCATE(' / ', ?3) + 3, LENGTH(?3))) "
            + "AND (subject.entitled = 1) AND (subject.senderCustomer IS NOT NULL) AND (subject.senderCustomer.pk.id <> ?4)"),
    @NamedQuery(name = "Complaint.ejbSelectInternalList", query = "SELECT DISTINCT complaint FROM Complaint complaint "
            + "JOIN complaint.complaintSubject subject, "
            + "IN (complaint.clarifications) AS clarification, "
            + "IN (clarification.discoveredMistakes) AS failure "
            + "WHERE (complaint.pk.number <> ?1) AND (failure.mistake.pk.id = ?2) AND (failure.actualDefectivePart.pk.id = SUBSTRING(?3, 1, LOCATE(' / ', ?3) - 1) AND failure.actualDefectivePart.pk.version = SUBSTRING(?3, LOCATE(' / ', ?3) + 3, LENGTH(?3))) "
            + "AND (subject.entitled = 1) "
            + "AND (subject.senderCostCentre IS NOT NULL) "
            + "AND (subject.receiverCostCentre.pk.id IS NOT NULL)"),
    @NamedQuery(name = "Complaint.ejbSelectCustomerList", query = "SELECT DISTINCT complaint FROM Complaint complaint "
            + "JOIN complaint.complaintSubject subject, "
            + "IN (complaint.clarifications) AS clarification, "
            + "IN (clarification.discoveredMistakes) AS failure "
            + "WHERE (complaint.pk.number <> ?1) AND (failure.mistake.pk.id = ?2) AND (failure.actualDefectivePart.pk.id = SUBSTRING(?3, 1, LOCATE(' / ', ?3) - 1) AND failure.actualDefectivePart.pk.version = SUBSTRING(?3, LOCATE(' / ', ?3) + 3, LENGTH(?3))) "
            + "AND (subject.entitled = 1) "
            + "AND (subject.senderCustomer IS NOT NULL) AND (subject.senderCustomer.pk.id = ?4)"),
    @NamedQuery(name = "Complaint.getMaxId", query = "SELECT MAX(o.pk.number) FROM Complaint o"),
    @NamedQuery(name = "Complaint.getCount", query = "SELECT COUNT(o) FROM Complaint o")
})
public class Complaint extends AbstractCalrabex5EntityBean implements ComplaintLocal {

    // Embedded key that holds only the complaint number. The named queries read it as o.pk.number:
    // getMaxId returns the highest number in use, or null when the table is empty, and
    // listBindings pairs each name with a new key built from that number. getNumber and toXML
    // dereference this field, so an instance from the protected constructor needs a key before
    // either is used.
    @EmbeddedId
    private ComplaintPK pk;
    // Creator, joined through createdById to the ID_BENUTZER column of Person. The public
    // constructor sets it and its setter rejects null, but the copy constructor gives the copy the
    // new creator, not the original's. The filtered query matches it by LIKE on createdBy.pk.id
    // (parameter 7).
    @ManyToOne
    @JoinColumn(name = "createdById", referencedColumnName = "ID_BENUTZER")
    private Person createdBy;
    // Stored as a timestamp and set to the current time at construction, including for copies. The
    // reminder, overdue and open mail texts subtract it from the current time, so those methods
    // need it to be non-null.
    @Temporal(value = TemporalType.TIMESTAMP)
    private Date systemCreationDate;
    // Closing person. Unlike the creator it has no null check, so it can be cleared, and the copy
    // constructor carries it over from the original.
    @ManyToOne
    @JoinColumn(name = "closedById", referencedColumnName = "ID_BENUTZER")
    private Person closedBy;
    // Closure timestamp with no null check. The filtered query bounds it from below with parameter
    // 11 and from above with parameter 12.
    @Temporal(value = TemporalType.TIMESTAMP)
    private Date systemClosureDate;
    // Holds the integer value of a State rather than the State itself. getState and verifyState
    // map it back through State.getInstance, and it starts at State.NEW's value. The filtered
    // query compares it with = against parameter 3.
    private Integer state;
    // Display name, matched exactly by findByName and by LIKE in the filtered query (parameter 1).
    // Every mail header and task description uses it, with a flag of 0 when it is null.
    private String name;
    // Plain string with a getter and a setter; nothing else in this class reads or changes it.
    private String lockingUser;
    // Cached total, changed only by setTotalCosts or by copying. calculateTotalCosts does not
    // write it, so a caller has to pass that result to setTotalCosts for toXML to export the new
    // figure.
    private Double totalCosts;

    // Cascades PERSIST and REMOVE, so a new task set here is inserted together with the complaint
    // and deleted together with it. Neither constructor sets it, and a copy starts without a task.
    @OneToOne(cascade = {CascadeType.PERSIST, CascadeType.REMOVE})
    @JoinColumn(name = "task_id", referencedColumnName = "id")
    private Task assignedTask;
    // Free text stored next to the state; it is copied from the original and exported as
    // stateNote.
    private String stateNote;

    // Group joined through distributionListId. toXML writes its id under two attribute names, and
    // the copy constructor shares the same group object with the original.
    @ManyToOne
    @JoinColumn(name = "distributionListId", referencedColumnName = "ID")
    private PersonGroup distributionList;

    // Group joined through teamId; the copy shares it with the original, and toXML exports its id
    // as teamId.
    @ManyToOne
    @JoinColumn(name = "teamId", referencedColumnName = "ID")
    private PersonGroup team;

    // Inverse side of the one-to-one, owned by ComplaintSubject's complaint field, which is why
    // every construction path passes this into the subject. It cascades ALL operations. The three
    // similarity queries join it and require entitled = 1; they skip complaint ?1, match mistake
    // id ?2, and split ?3 at " / ", so "P100 / 02" gives part id "P100" and version "02". External
    // lists need a sender customer other than ?4, customer lists need the same customer ?4, and
    // internal lists need both cost centres.
    @OneToOne(mappedBy = "complaint", cascade = CascadeType.ALL)
    private ComplaintSubject complaintSubject;

    // Inverse side owned by Clarification.complaint, cascading PERSIST and REMOVE.
    // calculateTotalCosts, verifyState, setState and toXML iterate it without a null check. The
    // filtered query left-joins down from here through mistakes, causes, seized measures and
    // costs; each criterion has the form "?n IS NULL OR ...", so a null parameter switches that
    // filter off.
    @OneToMany(mappedBy = "complaint", cascade = {CascadeType.PERSIST, CascadeType.REMOVE})
    private Collection<Clarification> clarifications;

    // Inverse side owned by DocumentLink.complaint. toXML iterates it without a null check, and
    // the copy constructor fills it with freshly numbered copies.
    @OneToMany(mappedBy = "complaint", cascade = {CascadeType.PERSIST, CascadeType.REMOVE})
    private Collection<DocumentLink> documentLinks;

    // Inverse side owned by ImmediateMeasure.complaint. Their cost entries count towards the
    // total, and the filtered query matches them through the imoc joins (parameters 110 and 111).
    @OneToMany(mappedBy = "complaint", cascade = {CascadeType.PERSIST, CascadeType.REMOVE})
    private Collection<ImmediateMeasure> immediateMeasures;

    // No-argument constructor that the persistence provider can use; it only passes "CO" to the
    // base class. The key, the subject and the collections stay null until they are loaded or set.
    protected Complaint() {
        super("CO");
    }

    // Creates a complaint with a caller-chosen number. It does not check whether that number is
    // free; callers can obtain the current maximum from getMaxId. The three child collections are
    // not assigned here and stay null until a setter or the copy constructor fills them.
    public Complaint(int id, Person createdBy, String name) {
        this();
        pk = new ComplaintPK();
        pk.setNumber(id);
        // The subject receives this complaint as its owner, because the subject's side holds the
        // foreign key for the one-to-one.
        complaintSubject = new ComplaintSubject(this);
        this.createdBy = createdBy;
        systemCreationDate = new Date();
        // A new complaint always starts in NEW, whatever state the caller later intends.
        state = State.NEW.getValue();

        this.name = name;
    }

    /* Copy-Konstruktor... */
    public Complaint(EntityManager em, int id, Person createdBy, String name, Complaint original) {
        // Sets the key, creator, name, creation date and a fresh subject; the next line replaces
        // that fresh subject with a copy of the original's.
        this(id, createdBy, name);

        complaintSubject = new ComplaintSubject(this, original.complaintSubject);

        // The closure data, state, cached total, note and groups are taken from the original as
        // is, so copying a closed complaint gives a closed copy.
        closedBy = original.closedBy;
        systemClosureDate = original.systemClosureDate;
        state = original.state;
        totalCosts = original.totalCosts;
        stateNote = original.stateNote;
        distributionList = original.distributionList;
        team = original.team;

        //Anlegen von Kopien der Originalkinderobjekte
        immediateMeasures = new LinkedList<ImmediateMeasure>();
        // Reads the highest existing immediate-measure id once and then counts up locally. With a
        // maximum of 41 and two originals, the copies get 42 and 43; with an empty table (null)
        // they start at 1. The ids are reserved only by the persist calls that follow in the same
        // pass.
        Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("ImmediateMeasure.getMaxId"));
        int currentId = maxId == null ? 0 : maxId.intValue();
        for (ImmediateMeasure org : original.immediateMeasures) {
            // Each copy is linked to this complaint and to the new creator, and is persisted at
            // once through the passed EntityManager.
            ImmediateMeasure copy = new ImmediateMeasure(em, ++currentId, createdBy, this, org);
            immediateMeasures.add(copy);
            em.persist(copy);
        }

        documentLinks = new LinkedList<DocumentLink>();
        // Same numbering scheme applied to the document-link table. DocumentLink copies take
        // neither the EntityManager nor the creator.
        maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("DocumentLink.getMaxId"));
        currentId = maxId == null ? 0 : maxId.intValue();
        for (DocumentLink org : original.documentLinks) {
            DocumentLink copy = new DocumentLink(++currentId, this, org);
            documentLinks.add(copy);
            em.persist(copy);
        }

        clarifications = new LinkedList<Clarification>();
        // Same numbering scheme applied to the clarification table. Clarification copies receive
        // the EntityManager and the creator, like immediate measures do.
        maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("Clarification.getMaxId"));
        currentId = maxId == null ? 0 : maxId.intValue();
        for (Clarification org : original.clarifications) {
            Clarification copy = new Clarification(em, ++currentId, createdBy, this, org);
            clarifications.add(copy);
            em.persist(copy);
        }
    }

    // JPA callback that runs after the insert and hands off to the base class's processPostCreate.
    @PostPersist
    public void ejbPostCreate() {
        processPostCreate();
    }

    // Returns the embedded key object itself, so changing it changes this entity's key.
    public ComplaintPK getPrimaryKey() {
        return pk;
    }

    public String getName() {
        return name;
    }

    // A null name is ignored and the current name is kept. The body never throws the declared
    // NameExistsException, but callers still have to handle it because of the signature.
    public void setName(String n) throws NameExistsException {
        if (n == null) {
            return;
        }
        this.name = n;
    }

    public int getNumber() {
        return pk.getNumber();
    }

    public Person getCreatedBy() {
        return createdBy;
    }

    // Rejects null through the base-class checkNull, which declares NullNotAllowedException,
    // before assigning.
    public void setCreatedBy(Person createdBy) throws NullNotAllowedException {
        checkNull(createdBy);
        this.createdBy = createdBy;
    }

    public Date getSystemCreationDate() {
        return systemCreationDate;
    }

    // Same null rule as setCreatedBy; the mail duration methods depend on this date being present.
    public void setSystemCreationDate(Date systemCreationDate) throws NullNotAllowedException {
        checkNull(systemCreationDate);
        this.systemCreationDate = systemCreationDate;
    }

    public Person getClosedBy() {
        return closedBy;
    }

    // Accepts null, so the closing person can be removed again.
    public void setClosedBy(Person closedBy) {
        this.closedBy = closedBy;
    }

    public Date getSystemClosureDate() {
        return systemClosureDate;
    }

    public void setSystemClosureDate(Date systemClosureDate) {
        this.systemClosureDate = systemClosureDate;
    }

    public Task getAssignedTask() {
        return assignedTask;
    }

    public void setAssignedTask(Task assignedTask) {
        this.assignedTask = assignedTask;
    }

    public ComplaintSubject getComplaintSubject() {
        return complaintSubject;
    }

    public void setComplaintSubject(ComplaintSubject complaintSubject) {
        this.complaintSubject = complaintSubject;
    }

    public Collection<Clarification> getClarifications() {
        return clarifications;
    }

    // Replaces the whole collection reference. Because the mapping is mappedBy, only each child's
    // complaint field decides the stored link, so adding a child here without setting that field
    // is not saved.
    public void setClarifications(Collection<Clarification> clarifications) {
        this.clarifications = clarifications;
    }

    public Collection<DocumentLink> getDocumentLinks() {
        return documentLinks;
    }

    public void setDocumentLinks(Collection<DocumentLink> documentLinks) {
        this.documentLinks = documentLinks;
    }

    public Collection<ImmediateMeasure> getImmediateMeasures() {
        return immediateMeasures;
    }

    public void setImmediateMeasures(Collection<ImmediateMeasure> immediateMeasures) {
        this.immediateMeasures = immediateMeasures;
    }

    // Overrides the base-class hook. It ignores the user and replaces any existing subject with a
    // new empty one linked to this complaint, and it is final so subclasses keep this behaviour.
    @Override
    public final void autocreateChildren(Person user) {
        complaintSubject = new ComplaintSubject(this);
    }

    // JPA callback that runs before the delete and calls the base class's processRemove. The
    // REMOVE cascades on the subject, the children and the task then delete those rows as well.
    @PreRemove
    public void preRemove() {
        processRemove();
    }

    // Sums every non-null cost amount reachable along two paths: directly under immediate
    // measures, and under clarification, discovered mistake, cause and seized measure. For
    // example, immediate-measure costs of 100.0 and null plus one seized-measure cost of 25.5 give
    // 125.5. With no costs the result is 0.0, and it is returned without being stored.
    public Double calculateTotalCosts() {
        double totalCosts = 0.0;

        for (ImmediateMeasure immediateMeasure : immediateMeasures) {
            Collection<? extends AbstractOccuredCost> occuredCosts = immediateMeasure.getOccuredCosts();
            for (AbstractOccuredCost occuredCost : occuredCosts) {
                if (occuredCost.getAmount() != null) {
                    totalCosts += occuredCost.getAmount();
                }
            }
        }

        for (Clarification clarification : clarifications) {
            for (DiscoveredMistake discoveredMistake : clarification.getDiscoveredMistakes()) {
                for (Cause Cause : discoveredMistake.getCauses()) {
                    for (SeizedMeasure seizedMeasure : Cause.getSeizedMeasures()) {
                        Collection<? extends AbstractOccuredCost> occuredCosts = seizedMeasure.getOccuredCosts();
                        for (AbstractOccuredCost occuredCost : occuredCosts) {
                            if (occuredCost.getAmount() != null) {
                                totalCosts += occuredCost.getAmount();
                            }
                        }
                    }
                }
            }
        }

        return totalCosts;
    }

    public void setTotalCosts(Double totalCosts) {
        this.totalCosts = totalCosts;
    }

    // Checks whether a change to newState would be accepted without changing anything. It applies
    // the same closing rules as setState, but it does not update clarifications and does not store
    // the state.
    public void verifyState(State newState) throws
            NullNotAllowedException,
            MissingReasonsForLeavingOpenException,
            State.UnknownStateException {
        // Maps the stored integer to a State and declares UnknownStateException for a value that
        // has no mapping.
        State oldState = State.getInstance(state);

        // True when exactly one of the two states is null, or both are set and differ. When the
        // states are equal, no check runs and the method returns normally.
        if (newState != null && oldState == null
                ||
                newState == null && oldState != null
                ||
                newState != null && oldState != null && !newState.equals(oldState)) {
            // A null target state is rejected here whenever the stored state is non-null.
            checkNull(newState);
            assert oldState != null;
            // Only a real move into CLOSED triggers the counting; any other transition passes.
            if (newState.getValue() != oldState.getValue() && newState.equals(State.CLOSED)) {
                int missingImmediateMeasures = 0;
                int missingSeizedMeasures = 0;
                int missingClarifications = 0;

                // An immediate measure counts as missing a reason when it is still NEW and has no
                // reason for leaving open; measures in any other state pass.
                for (ImmediateMeasure immediateMeasure : immediateMeasures) {
                    if (immediateMeasure.getState() == AbstractMeasureLocal.State.NEW
                            && immediateMeasure.getReasonForLeavingOpen() == null) {
                        missingImmediateMeasures++;
                    }
                }

                for (Clarification clarification : clarifications) {
                    // A clarification passes only with state value 0 or with a reason for leaving
                    // open; otherwise it is counted.
                    if (clarification.getState().getValue() != 0
                            && clarification.getReasonForLeavingOpen() == null) {
                        missingClarifications++;
                    }

                    // Seized measures are counted by the same NEW-and-no-reason rule, but deep
                    // inside each clarification's mistakes and causes.
                    for (DiscoveredMistake discoveredMistake : clarification.getDiscoveredMistakes()) {
                        for (Cause Cause : discoveredMistake.getCauses()) {
                            for (SeizedMeasure seizedMeasure : Cause.getSeizedMeasures()) {
                                if (seizedMeasure.getState() == AbstractMeasureLocal.State.NEW
                                        && seizedMeasure.getReasonForLeavingOpen() == null) {
                                    missingSeizedMeasures++;
                                }
                            }
                        }
                    }
                }

                // The exception carries all three counts. For example, one open immediate measure
                // and two unreasoned clarifications produce (1, 0, 2).
                if (missingImmediateMeasures != 0 || missingSeizedMeasures != 0 || missingClarifications != 0) {
                    throw new MissingReasonsForLeavingOpenException(missingImmediateMeasures, missingSeizedMeasures, missingClarifications);
                }
            }
        }
    }

    // Applies a state change and enforces the closing rules. Setting the same value does nothing;
    // a null target is rejected through checkNull. The EntityManager parameter is not used in the
    // body.
    public void setState(EntityManager em,
            State newState) throws
            NullNotAllowedException,
            MissingReasonsForLeavingOpenException,
            State.UnknownStateException {
        // Unlike verifyState, there is no branch for a null stored state; the value comparison
        // below dereferences oldState directly.
        State oldState = State.getInstance(state);

        checkNull(newState);
        assert oldState != null;
        if (newState.getValue() != oldState.getValue()) {
            // Moving into CLOSED requires every open item to carry a reason for leaving open; all
            // other transitions are stored without checks.
            if (newState.equals(State.CLOSED)) {
                int missingImmediateMeasures = 0;
                int missingSeizedMeasures = 0;
                int missingClarifications = 0;
                for (ImmediateMeasure immediateMeasure : immediateMeasures) {
                    if (immediateMeasure.getState() == AbstractMeasureLocal.State.NEW
                            && immediateMeasure.getReasonForLeavingOpen() == null) {
                        missingImmediateMeasures++;
                    }
                }

                for (Clarification clarification : clarifications) {
                    if (clarification.getState().getValue() != 0
                            && clarification.getReasonForLeavingOpen() == null) {
                        missingClarifications++;
                    } else {
                        // Every clarification that passes is set to state 0 during the loop. These
                        // updates are already made when the exception below is thrown, so a
                        // refused close can still leave clarifications changed.
                        clarification.setState((short) 0);
                    }

                    for (DiscoveredMistake discoveredMistake : clarification.getDiscoveredMistakes()) {
                        for (Cause Cause : discoveredMistake.getCauses()) {
                            for (SeizedMeasure seizedMeasure : Cause.getSeizedMeasures()) {
                                if (seizedMeasure.getState() == AbstractMeasureLocal.State.NEW
                                        && seizedMeasure.getReasonForLeavingOpen() == null) {
                                    missingSeizedMeasures++;
                                }
                            }
                        }
                    }
                }

                if (missingImmediateMeasures != 0 || missingSeizedMeasures != 0 || missingClarifications != 0) {
                    throw new MissingReasonsForLeavingOpenException(missingImmediateMeasures, missingSeizedMeasures, missingClarifications);
                }
                // The new state is stored only after all three counts are zero.
                state = newState.getValue();
            } else {
                // A non-closing transition is stored without checks, including a move from CLOSED
                // back to another state.
                state = newState.getValue();
            }
        }
    }

    // Wraps UnknownStateException in an EJBException so callers get an unchecked exception for a
    // stored value that has no mapping.
    public State getState() {
        assert state != null;
        try {
            return State.getInstance(state);
        } catch (State.UnknownStateException ex) {
            throw new EJBException(ex);
        }
    }

    public void setStateNote(String stateNote) {
        this.stateNote = stateNote;
    }

    public String getStateNote() {
        return stateNote;
    }

    public void setDistributionList(PersonGroup distributionList) {
        this.distributionList = distributionList;
    }

    public PersonGroup getDistributionList() {
        return distributionList;
    }

    public void setTeam(PersonGroup team) {
        this.team = team;
    }

    public PersonGroup getTeam() {
        return team;
    }

    // Goes through getState, so an unknown stored state also surfaces here as an EJBException.
    public boolean isComplaintClosed() {
        return getState() == State.CLOSED;
    }

    // Always returns null, and it is final, so subclasses cannot supply a parent key.
    final protected Object getParentPK() {
        return null;
    }

    // Adds a Complaint element to the base-class result, with one attribute for each scalar field
    // and foreign id. The creator and closer are merged as references at depth - 1 and the two
    // groups at the unchanged depth, but only when depth > 0. The subject and every child are
    // merged as nested children at every depth, including 0, so the subject and the three
    // collections must be non-null.
    public final XMLResult toXML(Document document, int depth) {
        XMLResult result = super.toXML(document, depth);
        Element root = result.addElement("Complaint");
        XMLUtil.setAttribute(root, "name", name);
        XMLUtil.setAttribute(root, "id", pk.getNumber());
        if (createdBy != null) {
            XMLUtil.setAttribute(root, "createdById", createdBy.getId());
        }
        XMLUtil.setAttribute(root, "systemCreationDate", systemCreationDate);
        if (closedBy != null) {
            XMLUtil.setAttribute(root, "closedById", closedBy.getId());
        }
        XMLUtil.setAttribute(root, "systemClosureDate", systemClosureDate);
        XMLUtil.setAttribute(root, "totalCosts", totalCosts);
        XMLUtil.setAttribute(root, "state", state);
        XMLUtil.setAttribute(root, "stateNote", stateNote);
        if (distributionList != null) {
            // The same group id is written twice, once as personGroupId and once as
            // distributionListId.
            XMLUtil.setAttribute(root, "personGroupId", distributionList.getId());
            XMLUtil.setAttribute(root, "distributionListId", distributionList.getId());
        }
        if (team != null) {
            XMLUtil.setAttribute(root, "teamId", team.getId());
        }

        // At depth 0, only the id attributes above identify the related persons and groups.
        if (depth > 0) {
            int recursiveDepth = depth - 1;
            if (createdBy != null) {
                result.mergeAsRefs(createdBy.toXML(document, recursiveDepth));
            }
            if (closedBy != null) {
                result.mergeAsRefs(closedBy.toXML(document, recursiveDepth));
            }
            if (distributionList != null) {
                result.mergeAsRefs(distributionList.toXML(document, depth));
            }
            if (team != null) {
                result.mergeAsRefs(team.toXML(document, depth));
            }
        }

        // The children receive the same depth as the complaint rather than a reduced one.
        result.mergeAsChildren(complaintSubject.toXML(document, depth));
        for (ImmediateMeasure immediateMeasure : immediateMeasures) {
            result.mergeAsChildren(immediateMeasure.toXML(document, depth));
        }
        for (Clarification clarification : clarifications) {
            result.mergeAsChildren(clarification.toXML(document, depth));
        }
        for (DocumentLink documentLink : documentLinks) {
            result.mergeAsChildren(documentLink.toXML(document, depth));
        }

        return result;
    }

    /**
     * @return true, wenn intern = wenn senderCostCentre und receiverCostCentre
     * gesetzt, sonst nicht
     */
    public boolean isInternal() {
        // The three checks are independent of each other, so one complaint can be internal and
        // supplier at the same time, or none of the three. The internal-list query applies a
        // similar test, requiring a sender cost centre and a receiver cost-centre id.
        return complaintSubject.getSenderCostCentre() != null && complaintSubject.getReceiverCostCentre() != null;
    }

    /**
     * @return true, wenn extern = wenn senderCustomer gesetzt, sonst nicht
     */
    public boolean isExternal() {
        return complaintSubject.getSenderCustomer() != null;
    }

    /**
     * @return true, wenn Lieferanten = wenn receiverSupplier gesetzt, sonst
     * nicht
     */
    public boolean isSupplier() {
        return complaintSubject.getReceiverSupplier() != null;
    }

    public String getLockingUser() {
        return this.lockingUser;
    }

    public void setLockingUser(String lockingUser) {
        this.lockingUser = lockingUser;
    }

    public Double getTotalCosts() {
        return this.totalCosts;
    }

    // Fills the task-description pattern from the resource bundle with two flag/value pairs: {0}
    // is 1 when the name is set and 0 otherwise, {1} is the name, {2} flags the headword and {3}
    // is the headword. A pattern can branch on a flag, for example with a choice subformat. A name
    // "A-17" with no headword gives [1, "A-17", 0, null].
    public final String getTaskUserDescription() {
        String formatPattern = ComplaintResourceConstants.getResourceBundle().getString(ComplaintResourceConstants.USER_DESCRIPTION_TEXTFORMAT);

        Integer ZERO = new Integer(0);
        Integer ONE = new Integer(1);

        Collection<Object> aParameterList = new LinkedList<Object>();
        aParameterList.add(getName() == null ? ZERO : ONE);
        aParameterList.add(getName());
        aParameterList.add(getComplaintSubject().getHeadword() == null ? ZERO : ONE);
        aParameterList.add(getComplaintSubject().getHeadword());

        return java.text.MessageFormat.format(formatPattern, aParameterList.toArray());
    }

    /**
     * Diese Methode liefert den Mailheadertext fuer die Mail, die verschickt
     * wird, wenn die Beschwerde vom Wizard erstellt wird.
     *
     * @return Mailheadertext
     */
    public final String getMailHeaderForWizardCreation() {
        // Each header method differs only in its bundle key; all of them pass through
        // createMailHeader, so the header pattern sees the name as {0} and {1}.
        final String mailHeader = ComplaintResourceConstants.getResourceBundle().getString(ComplaintResourceConstants.USER_MAIL_CREATED_WIZARD_MAILHEADER);
        String result = createMailHeader(mailHeader);
        return result;
    }

    /**
     * Diese Methode liefert den Mailtext fuer die Mail, die verschickt wird,
     * wenn die Beschwerde vom Wizard erzeugt wird.
     *
     * @return Mailtext.
     */
    public final String getMailTextForWizardCreation() {
        final String mailWizardContent = ComplaintResourceConstants.getResourceBundle().getString(ComplaintResourceConstants.USER_MAIL_CREATED_WIZARD_MAILCONTENT);
        // The wizard text uses only the 18 default arguments {0} to {17}.
        Collection<Object> aParameterList = createDefaultComplaintMailParameterList();
        String result = MessageFormat.format(mailWizardContent, aParameterList.toArray());
        return result;
    }

    /**
     * Diese Methode liefert den Mailheadertext fuer die Mail, die verschickt
     * wird, wenn die Beschwerdedaten geaendert werden.
     *
     * @return Mailheadertext
     */
    public final String getMailHeaderForChangedData() {
        final String mailHeader = ComplaintResourceConstants.getResourceBundle().getString(ComplaintResourceConstants.USER_MAIL_DATA_CHANGED_MAILHEADER);
        String result = createMailHeader(mailHeader);
        return result;
    }

    /**
     * Diese Methode liefert den Mailtext fuer die Mail, die verschickt wird,
     * wenn die Beschwerdedaten geandert werden.
     *
     * @param anOldValue
     * @param aNewValue
     *
     * @return Mailtext.
     */
    public final String getMailTextForChangedData(String anOldValue, String aNewValue) {
        // Appends four arguments after the default list: {18} and {19} flag and hold the old
        // value, and {20} and {21} flag and hold the new value.
        final String mailContentPattern = ComplaintResourceConstants.getResourceBundle().getString(ComplaintResourceConstants.USER_MAIL_DATA_CHANGED_MAILCONTENT);

        Integer ZERO = new Integer(0);
        Integer ONE = new Integer(1);
        Collection<Object> aParameterList = createDefaultComplaintMailParameterList();
        aParameterList.add(anOldValue == null ? ZERO : ONE);
        aParameterList.add(anOldValue);
        aParameterList.add(aNewValue == null ? ZERO : ONE);
        aParameterList.add(aNewValue);

        String result = MessageFormat.format(mailContentPattern, aParameterList.toArray());
        return result;
    }

    /**
     * Diese Methode liefert den Mailheadertext fuer die Mail, die verschickt
     * wird, wenn der verantwortliche geandert wird.
     *
     * @return Mailheadertext
     */
    public final String getMailHeaderForResponsiblePersonChanged() {
        final String mailHeader = ComplaintResourceConstants.getResourceBundle().getString(ComplaintResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILHEADER);
        String result = createMailHeader(mailHeader);
        return result;
    }

    /**
     * Diese Methode liefert den Mailtext fuer die Mail, die verschickt wird,
     * wenn der Verantwortliche gesetzt wird.
     *
     * @param aResponsiblePersonName neuer Verantwortlicher.
     *
     * @return Mailtext.
     */
    public final String getMailTextForResponsiblePersonChanged(String aResponsiblePersonName) {
        // Appends {18}, a flag for whether a responsible person name was given, and {19}, the name
        // itself.
        final String mailContentPattern = ComplaintResourceConstants.getResourceBundle().getString(ComplaintResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILCONTENT);

        Integer ZERO = new Integer(0);
        Integer ONE = new Integer(1);
        Collection<Object> aParameterList = createDefaultComplaintMailParameterList();
        aParameterList.add(aResponsiblePersonName == null ? ZERO : ONE);
        aParameterList.add(aResponsiblePersonName);

        String result = MessageFormat.format(mailContentPattern, aParameterList.toArray());
        return result;
    }

    /**
     * Diese Methode liefert den Mailheadertext fuer die Mail, die verschickt
     * wird, wenn Beschwerdedaten hinzugefuegt wurden.
     *
     * @return Mailheadertext
     */
    public final String getMailHeaderForAddedObjects() {
        final String mailHeader = ComplaintResourceConstants.getResourceBundle().getString(ComplaintResourceConstants.USER_MAIL_OBJECT_ADDED_MAILHEADER);
        String result = createMailHeader(mailHeader);
        return result;
    }

    /**
     * Diese Methode liefert den Mailtext fuer die Mail, die verschickt wird,
     * wenn die Beschwerdedaten hinzugefuegt wurden.
     *
     * @param anOldNumber Anzahl der alten Objekten
     * @param aNewNumber Anzahl der neuen Objekten
     *
     * @return Mailtext.
     */
    public final String getMailTextForAddedObjects(String anOldNumber, String aNewNumber) {
        // Appends the old and new numbers as flag/value pairs at {18} to {21}. The numbers arrive
        // as strings, so they are formatted as text rather than as numbers.
        final String mailContentPattern = ComplaintResourceConstants.getResourceBundle().getString(ComplaintResourceConstants.USER_MAIL_OBJECT_ADDED_MAILCONTENT);

        Integer ZERO = new Integer(0);
        Integer ONE = new Integer(1);
        Collection<Object> aParameterList = createDefaultComplaintMailParameterList();
        aParameterList.add(anOldNumber == null ? ZERO : ONE);
        aParameterList.add(anOldNumber);
        aParameterList.add(aNewNumber == null ? ZERO : ONE);
        aParameterList.add(aNewNumber);

        String result = MessageFormat.format(mailContentPattern, aParameterList.toArray());
        return result;
    }

    /**
     * Diese Methode liefert den Mailheadertext fuer die Mail, die verschickt
     * wird, wenn die Beschwerdedaten geloescht wurden.
     *
     * @return Mailheadertext
     */
    public final String getMailHeaderForDeletedObjects() {
        final String mailHeader = ComplaintResourceConstants.getResourceBundle().getString(ComplaintResourceConstants.USER_MAIL_OBJECT_DELETED_MAILHEADER);
        String result = createMailHeader(mailHeader);
        return result;
    }

    /**
     * Diese Methode liefert den Mailtext fuer die Mail, die verschickt wird,
     * wenn die Beschwerdedaten geloescht wurden.
     *
     * @param anOldNumber Anzahl der alten Objekten
     * @param aNewNumber Anzahl der neuen Objekten
     *
     * @return Mailtext.
     */
    public final String getMailTextForDeletedObjects(String anOldNumber, String aNewNumber) {
        // Same argument layout as getMailTextForAddedObjects, applied to the deletion pattern from
        // the bundle.
        final String mailContentPattern = ComplaintResourceConstants.getResourceBundle().getString(ComplaintResourceConstants.USER_MAIL_OBJECT_DELETED_MAILCONTENT);

        Integer ZERO = new Integer(0);
        Integer ONE = new Integer(1);
        Collection<Object> aParameterList = createDefaultComplaintMailParameterList();
        aParameterList.add(anOldNumber == null ? ZERO : ONE);
        aParameterList.add(anOldNumber);
        aParameterList.add(aNewNumber == null ? ZERO : ONE);
        aParameterList.add(aNewNumber);

        String result = MessageFormat.format(mailContentPattern, aParameterList.toArray());
        return result;
    }

    /**
     * Diese Methode liefert den Mailheadertext fuer die Mail, die verschickt
     * wird, wenn die Beschwerde noch offen ist.
     *
     * @return Mailheadertext.
     */
    public final String getMailHeaderForReminderNotification() {
        final String mailHeader = ComplaintResourceConstants.getResourceBundle().getString(ComplaintResourceConstants.USER_MAIL_COMPLINT_REMINDER_MAILHEADER);
        String result = createMailHeader(mailHeader);
        return result;
    }

    public final String getMailTextForReminderNotification() {
        // Appends {18}, the whole hours elapsed since the creation date, after the default
        // arguments.
        final String mailContentPattern = ComplaintResourceConstants.getResourceBundle().getString(ComplaintResourceConstants.USER_MAIL_COMPLINT_REMINDER_MAILCONTENT);

        Collection<Object> aParameterList = createDefaultComplaintMailParameterList();

        final long lDuration = System.currentTimeMillis() - getSystemCreationDate().getTime();
        // 1000L forces long arithmetic, giving 3,600,000 ms per hour. Integer division truncates,
        // so 90 minutes gives 1 and 59 minutes gives 0.
        final long lDurationInHours = lDuration / (1000L * 60 * 60);
        aParameterList.add(new Long(lDurationInHours));

        String result = MessageFormat.format(mailContentPattern, aParameterList.toArray());
        return result;
    }

    /**
     * Diese Methode liefert den Mailheadertext fuer die Mail, die verschickt
     * wird, wenn die Beschwerde ueberfaellig ist.
     *
     * @return Mailheadertext.
     */
    public final String getMailHeaderForOverdueNotification() {
        final String mailHeader = ComplaintResourceConstants.getResourceBundle().getString(ComplaintResourceConstants.USER_MAIL_COMPLINT_OVERDUE_MAILHEADER);
        String result = createMailHeader(mailHeader);
        return result;
    }

    public final String getMailTextForOverdueNotification() {
        // Same hour count as the reminder text, but formatted with the overdue pattern.
        final String mailContentPattern = ComplaintResourceConstants.getResourceBundle().getString(ComplaintResourceConstants.USER_MAIL_COMPLINT_OVERDUE_MAILCONTENT);

        Collection<Object> aParameterList = createDefaultComplaintMailParameterList();

        final long lDuration = System.currentTimeMillis() - getSystemCreationDate().getTime();
        final long lDurationInHours = lDuration / (1000L * 60 * 60);
        aParameterList.add(new Long(lDurationInHours));

        String result = MessageFormat.format(mailContentPattern, aParameterList.toArray());
        return result;
    }

    /**
     * Diese Methode liefert den Mailheadertext fuer die Mail, die verschickt
     * wird, wenn die Beschwerde noch offen ist.
     *
     * @return Mailheadertext.
     */
    public final String getMailHeaderForOpenNotification() {
        final String mailHeader = ComplaintResourceConstants.getResourceBundle().getString(ComplaintResourceConstants.USER_MAIL_COMPLAIN_OPEN_REMINDER_MAILHEADER);
        String result = createMailHeader(mailHeader);
        return result;
    }

    public final String getMailTextForOpenNotification() {
        final String mailContentPattern = ComplaintResourceConstants.getResourceBundle().getString(ComplaintResourceConstants.USER_MAIL_COMPLAIN_OPEN_REMINDER_MAILCONTENT);

        Collection<Object> aParameterList = createDefaultComplaintMailParameterList();

        final long lDuration = System.currentTimeMillis() - getSystemCreationDate().getTime();
        // Uses 86,400,000 ms per day and truncates, so 47 hours after creation gives 1 day.
        final long lDurationInDays = lDuration / (1000L * 60 * 60 * 24);
        aParameterList.add(new Long(lDurationInDays));

        String result = MessageFormat.format(mailContentPattern, aParameterList.toArray());
        return result;
    }

    // Builds the two header arguments: {0} is 1 when the name is set and 0 otherwise, and {1} is
    // the name.
    private final String createMailHeader(String aMailpattern) {
        /**
         * Der Mailheadertext besteht nur aus Beschwerdename.
         */
        Integer ZERO = new Integer(0);
        Integer ONE = new Integer(1);
        Collection<Object> aParameterList = new LinkedList<Object>();
        aParameterList.add(getName() == null ? ZERO : ONE);
        aParameterList.add(getName());

        return java.text.MessageFormat.format(aMailpattern, aParameterList.toArray());
    }

    // Returns a new, mutable 18-element list on each call, so the mail methods can append their
    // own arguments starting at index 18. When the part, customer or sender cost centre is
    // missing, its pairs still fill their slots with a flag of 0 and a null value, so the
    // positions never shift. The subject must be non-null.
    public final Collection<Object> createDefaultComplaintMailParameterList() {
        Integer ZERO = new Integer(0);
        Integer ONE = new Integer(1);

        /**
         * Die Liste besteht aus Paaren: zuerst ein Integer, der 1 ist, wenn der
         * folgende Wert gesetzt ist, sonst 0, danach der Wert selbst.
         *
         * Stelle 0: Beschwerdename, Stelle 2: Name des Teils, Stelle 4:
         * Bezeichnung des Teils, Stelle 6: Kundennummer, Stelle 8: Kundenname,
         * Stelle 10: Name der Absenderkostenstelle, Stelle 12: Bezeichnung der
         * Absenderkostenstelle, Stelle 14: Headword, Stelle 16: Grund (reason)
         * des ComplaintSubject.
         */
        Collection<Object> aParameterList = new LinkedList<Object>();
        aParameterList.add(getName() == null ? ZERO : ONE);
        aParameterList.add(getName());
        // The flag is 1 only when the part exists and its name is non-null; a missing part yields
        // 0 rather than throwing.
        aParameterList.add(getComplaintSubject().getPart() == null ? ZERO : (getComplaintSubject().getPart().getName() == null ? ZERO : ONE));
        aParameterList.add(getComplaintSubject().getPart() == null ? null : getComplaintSubject().getPart().getName());
        aParameterList.add(getComplaintSubject().getPart() == null ? ZERO : (getComplaintSubject().getPart().getDesignation() == null ? ZERO : ONE));
        aParameterList.add(getComplaintSubject().getPart() == null ? null : getComplaintSubject().getPart().getDesignation());
        // The customer-number flag is 1 only when the sender customer exists and getNumber returns
        // a non-null value.
        aParameterList.add(getComplaintSubject().getSenderCustomer() == null ? ZERO : (getComplaintSubject().getSenderCustomer().getNumber() == null ? ZERO : ONE));
        aParameterList.add(getComplaintSubject().getSenderCustomer() == null ? null : getComplaintSubject().getSenderCustomer().getNumber());
        aParameterList.add(getComplaintSubject().getSenderCustomer() == null ? ZERO : (getComplaintSubject().getSenderCustomer().getName1() == null ? ZERO : ONE));
        aParameterList.add(getComplaintSubject().getSenderCustomer() == null ? null : getComplaintSubject().getSenderCustomer().getName1());
        aParameterList.add(getComplaintSubject().getSenderCostCentre() == null ? ZERO : (getComplaintSubject().getSenderCostCentre().getName() == null ? ZERO : ONE));
        aParameterList.add(getComplaintSubject().getSenderCostCentre() == null ? null : getComplaintSubject().getSenderCostCentre().getName());
        aParameterList.add(getComplaintSubject().getSenderCostCentre() == null ? ZERO : (getComplaintSubject().getSenderCostCentre().getDesignation() == null ? ZERO : ONE));
        aParameterList.add(getComplaintSubject().getSenderCostCentre() == null ? null : getComplaintSubject().getSenderCostCentre().getDesignation());
        aParameterList.add(getComplaintSubject().getHeadword() == null ? ZERO : ONE);
        // The conditional yields the headword whether or not it is null, so this slot always holds
        // the plain headword.
        aParameterList.add(getComplaintSubject().getHeadword() == null ? null : getComplaintSubject().getHeadword());
        aParameterList.add(getComplaintSubject().getReason() == null ? ZERO : ONE);
        aParameterList.add(getComplaintSubject().getReason() == null ? null : getComplaintSubject().getReason());

        return aParameterList;
    }
}
