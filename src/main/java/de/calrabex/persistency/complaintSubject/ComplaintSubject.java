/*
 * Holds one JPA entity for a single subject within a complaint. Its embedded key is built from the
 * owning complaint's number, and it references cost centres, a customer, a supplier, a person, a
 * part and an order, alongside many plain text and quantity columns. An instance is created for a
 * complaint, or copied from another subject onto a new complaint, and setComplaint keeps the key's
 * complaint number in step with the referenced complaint. Nearly every setter writes only when the
 * new value differs from the stored one, and setChampion also hands a new champion to the
 * complaint's assigned task. toXML writes the fields as attributes and, while depth allows, merges
 * the related entities' XML.
 */
package de.calrabex.persistency.complaintSubject;

import de.calrabex.common.AbstractCalrabex5EntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.costcentre.CostCentre;
import de.calrabex.entities.customer.Customer;
import de.calrabex.entities.inspectionorder.Order;
import de.calrabex.entities.part.Part;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.supplier.Supplier;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.util.xml.XMLUtil;

import java.util.Date;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.PostPersist;
import javax.persistence.PreRemove;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 * Bean implementation class for Entity: Teilreklamation
 *
 */
@Entity
public class ComplaintSubject extends AbstractCalrabex5EntityBean implements ComplaintSubjectLocal {

    /**
     * Embedded primary key. The public constructors create it from the complaint number, and
     * setComplaint rewrites its complaint number, so it must not be null when setComplaint runs.
     */
    @EmbeddedId
    private ComplaintSubjectPK pk;

    /**
     * Joined through the complaintNumber column to the complaint's NUMBER column. The same number
     * is also held in pk, so changing one without the other would leave the key and the relation
     * out of step; setComplaint changes both.
     */
    @OneToOne
    @JoinColumn(name = "complaintNumber", referencedColumnName = "NUMBER")
    private Complaint complaint;

    /**
     * Stored as a plain string with no lookup; the copy constructor carries it over and toXML
     * writes it unchanged.
     */
    private String senderComplaintNumber;

    /**
     * Many subjects may point at the same cost centre. Only the foreign key senderCostCentreId is
     * stored here, and toXML writes that centre's getId value.
     */
    @ManyToOne
    @JoinColumn(name = "senderCostCentreId", referencedColumnName = "id_kostenstelle")
    private CostCentre senderCostCentre;

    @ManyToOne
    @JoinColumn(name = "senderCustomerId", referencedColumnName = "ID_ADRESSE")
    private Customer senderCustomer;

    /**
     * The receiving side of the subject. toXML writes only the id as an attribute, and merges the
     * full supplier XML only while depth is above zero.
     */
    @ManyToOne
    @JoinColumn(name = "receiverSupplierId", referencedColumnName = "ID_ADRESSE")
    private Supplier receiverSupplier;

    @ManyToOne
    @JoinColumn(name = "receiverCostCentreId", referencedColumnName = "id_kostenstelle")
    private CostCentre receiverCostCentre;

    /**
     * Joined on the person's ID_BENUTZER column. Setting it through setChampion may also change
     * the responsible person of the complaint's assigned task.
     */
    @ManyToOne
    @JoinColumn(name = "championId", referencedColumnName = "ID_BENUTZER")
    private Person champion;

    /**
     * TIMESTAMP keeps both date and time rather than the date alone. No method in this class reads
     * or writes this field, the copy constructor does not copy it, and toXML does not write it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date creationDate;

    @Temporal(TemporalType.TIMESTAMP)
    private Date finishingDate;

    /**
     * A part is referenced by two columns at once, its id and its version, so both join columns
     * are filled or cleared together whenever the reference changes.
     */
    @ManyToOne
    @JoinColumns({
            @JoinColumn(name = "partId", referencedColumnName = "ID_TEIL"),
            @JoinColumn(name = "partVersion", referencedColumnName = "ID_TEILEVERSION")
    })
    private Part part;

    private String headword;

    private String reason;

    /**
     * Boolean wrapper, so the column can hold null in addition to true and false; setEntitled
     * treats null as a distinct value.
     */
    private Boolean entitled;

    private String invoiceId;

    private String deliveryNoteId;

    /**
     * The quantity fields are Double wrappers, so each may be null, and their setters compare
     * values with Double.equals.
     */
    private Double complainedQuantity;

    private String unit;

    private Double quantityOfDefectiveParts;

    private Double quantityOrdered;

    private Double quantitySupplied;

    private Double announcedRedeliveryQuantity;

    private Double actualRedeliveredQuantity;

    /**
     * info1 to info20 are free text columns with identical handling: copied by the copy
     * constructor, compared with String.equals in their setters, and written under their own names
     * by toXML.
     */
    private String info1;

    private String info2;

    private String info3;

    private String info4;

    private String info5;

    private String info6;

    private String info7;

    private String info8;

    private String info9;

    private String info10;

    private String info11;

    private String info12;

    private String info13;

    private String info14;

    private String info15;

    private String info16;

    private String info17;

    private String info18;

    private String info19;

    private String info20;

    /**
     * Name and phone of the key contact are kept as separate strings, independent of keyContactId;
     * no code here checks them against each other.
     */
    private String keyContactFirstName;

    private String keyContactLastName;

    private String keyContactPhoneNumber;

    private String note;

    /**
     * Joined on the order's vid_auftrag column. This relation is kept apart from the plain orderId
     * string, and neither setter changes the other.
     */
    @ManyToOne
    @JoinColumn(name = "affectedOrderId", referencedColumnName = "vid_auftrag")
    private Order affectedOrder;

    /**
     * Set by setLockingUser without the usual equality check. It is not copied by the copy
     * constructor and not written by toXML.
     */
    private String lockingUser;

    private String customerPartNumber;

    private String customerComplaintNumber;

    /**
     * Plain string, separate from the keyContact name fields. The copy constructor does not carry
     * it over, so a copied subject starts with null here.
     */
    private String keyContactId;

    private String orderId;


    /**
     * No-argument constructor for the persistence provider. It passes the fixed tag "CS" to the
     * base class and leaves pk and complaint null.
     */
    protected ComplaintSubject() {
        super("CS");
    }

    /**
     * Builds the key from complaint.getNumber() before storing the complaint, so a null complaint
     * throws a NullPointerException before any field is set.
     */
    public ComplaintSubject(Complaint complaint) {
        this();
        pk = new ComplaintSubjectPK(complaint.getNumber());
        this.complaint = complaint;
    }

    /**
     * Builds a fresh key for the given complaint through this(complaint), then copies the data
     * fields from subject. pk, lockingUser, keyContactId, creationDate and finishingDate are not
     * taken from subject, so they hold the new key or null. References such as part and champion
     * are shared, not duplicated, and a null subject throws a NullPointerException.
     */
    public ComplaintSubject(Complaint complaint, ComplaintSubject subject) {
        this(complaint);

        this.complaint = complaint;
        this.affectedOrder = subject.affectedOrder;
        this.senderComplaintNumber = subject.senderComplaintNumber;
        this.senderCostCentre = subject.senderCostCentre;
        this.senderCustomer = subject.senderCustomer;
        this.keyContactFirstName = subject.keyContactFirstName;
        this.keyContactLastName = subject.keyContactLastName;
        this.keyContactPhoneNumber = subject.keyContactPhoneNumber;
        this.receiverSupplier = subject.receiverSupplier;
        this.receiverCostCentre = subject.receiverCostCentre;
        this.champion = subject.champion;
        this.part = subject.part;
        this.headword = subject.headword;
        this.reason = subject.reason;
        this.entitled = subject.entitled;
        this.invoiceId = subject.invoiceId;
        this.deliveryNoteId = subject.deliveryNoteId;
        this.complainedQuantity = subject.complainedQuantity;
        this.unit = subject.unit;
        this.quantityOfDefectiveParts = subject.quantityOfDefectiveParts;
        this.quantityOrdered = subject.quantityOrdered;
        this.quantitySupplied = subject.quantitySupplied;
        this.announcedRedeliveryQuantity = subject.announcedRedeliveryQuantity;
        this.actualRedeliveredQuantity = subject.actualRedeliveredQuantity;
        this.info1 = subject.info1;
        this.info2 = subject.info2;
        this.info3 = subject.info3;
        this.info4 = subject.info4;
        this.info5 = subject.info5;
        this.info6 = subject.info6;
        this.info7 = subject.info7;
        this.info8 = subject.info8;
        this.info9 = subject.info9;
        this.info10 = subject.info10;
        this.info11 = subject.info11;
        this.info12 = subject.info12;
        this.info13 = subject.info13;
        this.info14 = subject.info14;
        this.info15 = subject.info15;
        this.info16 = subject.info16;
        this.info17 = subject.info17;
        this.info18 = subject.info18;
        this.info19 = subject.info19;
        this.info20 = subject.info20;
        this.note = subject.note;
        this.customerComplaintNumber = subject.customerComplaintNumber;
        this.customerPartNumber = subject.customerPartNumber;
        this.orderId = subject.orderId;
    }

    /**
     * Called by JPA after the INSERT for this entity, and hands the event to the base class
     * through processPostCreate.
     */
    @PostPersist
    public void ejbPostCreate() {
        processPostCreate();
    }

    /**
     * Called by JPA before this entity is removed, so processRemove still sees the entity's
     * current state and relations.
     */
    @PreRemove
    public void ejbRemove() {
        this.processRemove();
    }

    /**
     * Returns the pk field itself, not a copy, so calling setComplaintNumber on the result changes
     * this entity's key.
     */
    @Override
    public ComplaintSubjectPK getPrimaryKey() {
        return this.pk;
    }

    @Override
    public Complaint getComplaint() {
        return complaint;
    }

    /**
     * Stores the complaint and then copies its number into the key, keeping the relation and the
     * key in step. newValue must not be null, or getNumber throws after the field has already been
     * overwritten.
     */
    @Override
    public void setComplaint(Complaint newValue) {
        complaint = newValue;
        pk.setComplaintNumber(complaint.getNumber());
    }

    @Override
    public Order getAffectedOrder() {
        return this.affectedOrder;
    }

    /**
     * Writes only when the two differ: one null and the other not, or both non-null and equals is
     * false. Afterwards the field always matches the argument. For example, a stored order A and
     * an argument B with A.equals(B) true leave the field untouched, while null replaces A.
     */
    @Override
    public void setAffectedOrder(Order newValue) {
        if ((newValue != null && this.affectedOrder == null) ||
                (newValue == null && this.affectedOrder != null) ||
                (newValue != null && this.affectedOrder != null &&
                        !newValue.equals(this.affectedOrder))) {
            this.affectedOrder = newValue;
        }
    }

    @Override
    public String getSenderComplaintNumber() {
        return senderComplaintNumber;
    }

    /**
     * Compares against the getter instead of the field. Because getSenderComplaintNumber returns
     * the field directly, the result is the same as a direct comparison.
     */
    @Override
    public void setSenderComplaintNumber(String senderComplaintNumber) {
        if ((senderComplaintNumber != null && this.getSenderComplaintNumber() == null) ||
                (senderComplaintNumber == null && this.getSenderComplaintNumber() != null) ||
                (senderComplaintNumber != null && this.getSenderComplaintNumber() != null &&
                        !senderComplaintNumber.equals(this.getSenderComplaintNumber()))) {
            this.senderComplaintNumber = senderComplaintNumber;
        }
    }

    @Override
    public CostCentre getSenderCostCentre() {
        return senderCostCentre;
    }

    /**
     * Whether two cost centres count as equal, and so whether a write happens, depends on
     * CostCentre.equals; the field ends equal to the argument in every case.
     */
    @Override
    public void setSenderCostCentre(CostCentre senderCostCentre) {
        if ((senderCostCentre != null && this.senderCostCentre == null) ||
                (senderCostCentre == null && this.senderCostCentre != null) ||
                (senderCostCentre != null && this.senderCostCentre != null &&
                        !senderCostCentre.equals(this.senderCostCentre))) {
            this.senderCostCentre = senderCostCentre;
        }
    }

    @Override
    public Customer getSenderCustomer() {
        return this.senderCustomer;
    }

    /**
     * The same null-aware rule applies, with Customer.equals deciding equality. Passing null
     * clears the sender customer, and toXML then writes no senderCustomerId.
     */
    @Override
    public void setSenderCustomer(Customer senderCustomer) {
        if ((senderCustomer != null && this.senderCustomer == null) ||
                (senderCustomer == null && this.senderCustomer != null) ||
                (senderCustomer != null && this.senderCustomer != null &&
                        !senderCustomer.equals(this.senderCustomer))) {
            this.senderCustomer = senderCustomer;
        }
    }

    @Override
    public String getKeyContactFirstName() {
        return keyContactFirstName;
    }

    /**
     * String.equals is case-sensitive, so replacing "anna" with "Anna" counts as a change and is
     * written.
     */
    @Override
    public void setKeyContactFirstName(String keyContactFirstName) {
        if (((keyContactFirstName != null) && (getKeyContactFirstName() == null)) ||
                ((keyContactFirstName == null) && (getKeyContactFirstName() != null)) ||
                ((keyContactFirstName != null) && (getKeyContactFirstName() != null) &&
                        (!keyContactFirstName.equals(getKeyContactFirstName())))) {
            this.keyContactFirstName = keyContactFirstName;
        }
    }

    @Override
    public String getKeyContactLastName() {
        return keyContactLastName;
    }

    @Override
    public void setKeyContactLastName(String keyContactLastName) {
        if (((keyContactLastName != null) && (getKeyContactLastName() == null)) ||
                ((keyContactLastName == null) && (getKeyContactLastName() != null)) ||
                ((keyContactLastName != null) && (getKeyContactLastName() != null) &&
                        (!keyContactLastName.equals(getKeyContactLastName())))) {
            this.keyContactLastName = keyContactLastName;
        }
    }

    @Override
    public String getKeyContactPhoneNumber() {
        return keyContactPhoneNumber;
    }

    @Override
    public void setKeyContactPhoneNumber(String keyContactPhoneNumber) {
        if (((keyContactPhoneNumber != null) && (getKeyContactPhoneNumber() == null)) ||
                ((keyContactPhoneNumber == null) && (getKeyContactPhoneNumber() != null)) ||
                ((keyContactPhoneNumber != null) && (getKeyContactPhoneNumber() != null) &&
                        (!keyContactPhoneNumber.equals(getKeyContactPhoneNumber())))) {
            this.keyContactPhoneNumber = keyContactPhoneNumber;
        }
    }

    @Override
    public Supplier getReceiverSupplier() {
        return this.receiverSupplier;
    }

    /**
     * Passing null clears the supplier. toXML then writes no receiverSupplierId and merges no
     * supplier XML.
     */
    @Override
    public void setReceiverSupplier(Supplier receiverSupplier) {
        if ((receiverSupplier != null && this.receiverSupplier == null) ||
                (receiverSupplier == null && this.receiverSupplier != null) ||
                (receiverSupplier != null && this.receiverSupplier != null &&
                        !receiverSupplier.equals(this.receiverSupplier))) {
            this.receiverSupplier = receiverSupplier;
        }
    }

    @Override
    public CostCentre getReceiverCostCentre() {
        return receiverCostCentre;
    }

    /**
     * Same pattern as the sender cost centre; the sender and receiver cost centres are set
     * independently and may refer to the same centre.
     */
    @Override
    public void setReceiverCostCentre(CostCentre receiverCostCentre) {
        if ((receiverCostCentre != null && this.receiverCostCentre == null) ||
                (receiverCostCentre == null && this.receiverCostCentre != null) ||
                (receiverCostCentre != null && this.receiverCostCentre != null &&
                        !receiverCostCentre.equals(this.receiverCostCentre))) {
            this.receiverCostCentre = receiverCostCentre;
        }
    }

    /**
     * Null-safe id lookup. It returns null when no champion is set, and otherwise returns whatever
     * champion.getId() returns.
     */
    public String getChampionId() {
        return champion == null ? null : this.champion.getId();
    }

    @Override
    public Person getChampion() {
        return this.champion;
    }

    /**
     * The condition works on getChampionId, so a champion whose getId returns null is handled like
     * no champion. When a write happens and the new champion is non-null, it is also passed on to
     * the complaint's assigned task.
     */
    @Override
    public void setChampion(Person value) {
        if ((value != null && this.getChampionId() == null) ||
                (value == null && this.getChampionId() != null) ||
                (value != null && this.getChampionId() != null &&
                        !value.equals(this.getChampionId()))) {
            this.champion = value;

            // Clearing the champion with null skips the task update, so the task keeps its
            // previous responsible person.
            if (this.champion != null) {
                // getComplaint() must be non-null here. The public constructors set it, and a
                // complaint without an assigned task is simply left alone.
                if (this.getComplaint().getAssignedTask() != null) {
                    // the champion becomes the responsible person of the assigned task
                    this.getComplaint().getAssignedTask().setResponsiblePerson(this.champion);
                }
            }
        }
    }


    @Override
    public Part getPart() {
        return this.part;
    }

    /**
     * Part.equals decides whether the stored part is replaced, and both join columns follow the
     * new part.
     */
    @Override
    public void setPart(Part part) {
        if ((part != null && this.part == null) ||
                (part == null && this.part != null) ||
                (part != null && this.part != null &&
                        !part.equals(this.part))) {
            this.part = part;
        }
    }

    @Override
    public String getHeadword() {
        return headword;
    }

    /**
     * Same null-aware rule, with the string compared using String.equals.
     */
    @Override
    public void setHeadword(String headword) {
        if (((headword != null) && (getHeadword() == null)) ||
                ((headword == null) && (getHeadword() != null)) ||
                ((headword != null) && (getHeadword() != null) &&
                        (!headword.equals(getHeadword())))) {
            this.headword = headword;
        }
    }

    @Override
    public String getReason() {
        return reason;
    }

    @Override
    public void setReason(String reason) {
        if (((reason != null) && (getReason() == null)) ||
                ((reason == null) && (getReason() != null)) ||
                ((reason != null) && (getReason() != null) &&
                        (!reason.equals(getReason())))) {
            this.reason = reason;
        }
    }

    @Override
    public Boolean getEntitled() {
        return entitled;
    }

    /**
     * Boolean.equals compares values, so TRUE then TRUE writes nothing, TRUE then FALSE writes,
     * and FALSE then null writes and leaves the flag unset.
     */
    @Override
    public void setEntitled(Boolean entitled) {
        if (((entitled != null) && (getEntitled() == null)) ||
                ((entitled == null) && (getEntitled() != null)) ||
                ((entitled != null) && (getEntitled() != null) &&
                        (!entitled.equals(getEntitled())))) {
            this.entitled = entitled;
        }
    }

    @Override
    public String getInvoiceId() {
        return invoiceId;
    }

    /**
     * Same null-aware rule as the other string setters; a null argument clears the stored invoice
     * id.
     */
    @Override
    public void setInvoiceId(String invoiceId) {
        if (((invoiceId != null) && (getInvoiceId() == null)) ||
                ((invoiceId == null) && (getInvoiceId() != null)) ||
                ((invoiceId != null) && (getInvoiceId() != null) &&
                        !invoiceId.equals(getInvoiceId()))) {
            this.invoiceId = invoiceId;
        }
    }

    /**
     * Compares with the field directly rather than through the getter. The outcome is the same
     * because getDeliveryNoteId returns the field.
     */
    @Override
    public void setDeliveryNoteId(String deliveryNoteId) {
        if ((deliveryNoteId != null && this.deliveryNoteId == null) ||
                (deliveryNoteId == null && this.deliveryNoteId != null) ||
                (deliveryNoteId != null && this.deliveryNoteId != null &&
                        !deliveryNoteId.equals(this.deliveryNoteId))) {
            this.deliveryNoteId = deliveryNoteId;
        }
    }

    @Override
    public String getDeliveryNoteId() {
        return deliveryNoteId;
    }

    /**
     * Double.equals compares bit patterns, so 0.0 to -0.0 counts as a change and is written. NaN
     * over a stored NaN counts as equal and is skipped, and 2.0 over 2.0 is skipped.
     */
    @Override
    public void setComplainedQuantity(Double complainedQuantity) {
        if ((complainedQuantity != null && this.complainedQuantity == null) ||
                (complainedQuantity == null && this.complainedQuantity != null) ||
                (complainedQuantity != null && this.complainedQuantity != null &&
                        !complainedQuantity.equals(this.complainedQuantity))) {
            this.complainedQuantity = complainedQuantity;
        }
    }

    @Override
    public Double getComplainedQuantity() {
        return this.complainedQuantity;
    }

    /**
     * The unit is stored separately from the quantities and is not checked against them here.
     */
    @Override
    public void setUnit(String value) {
        if ((value != null && this.unit == null) ||
                (value == null && this.unit != null) ||
                (value != null && this.unit != null &&
                        !value.equals(this.unit))) {
            this.unit = value;
        }
    }

    @Override
    public String getUnit() {
        return this.unit;
    }

    /**
     * Same null-aware Double comparison; no check against complainedQuantity or any other quantity
     * is made.
     */
    @Override
    public void setQuantityOfDefectiveParts(Double quantityOfDefectiveParts) {
        if ((quantityOfDefectiveParts != null && this.quantityOfDefectiveParts == null) ||
                (quantityOfDefectiveParts == null && this.quantityOfDefectiveParts != null) ||
                (quantityOfDefectiveParts != null && this.quantityOfDefectiveParts != null &&
                        !quantityOfDefectiveParts.equals(this.quantityOfDefectiveParts))) {
            this.quantityOfDefectiveParts = quantityOfDefectiveParts;
        }
    }

    @Override
    public Double getQuantityOfDefectiveParts() {
        return quantityOfDefectiveParts;
    }

    /**
     * No relation between quantityOrdered and quantitySupplied is enforced; either may be null or
     * any Double value.
     */
    @Override
    public void setQuantityOrdered(Double quantityOrdered) {
        if ((quantityOrdered != null && this.quantityOrdered == null) ||
                (quantityOrdered == null && this.quantityOrdered != null) ||
                (quantityOrdered != null && this.quantityOrdered != null &&
                        !quantityOrdered.equals(this.quantityOrdered))) {
            this.quantityOrdered = quantityOrdered;
        }
    }

    @Override
    public Double getQuantityOrdered() {
        return quantityOrdered;
    }

    @Override
    public void setQuantitySupplied(Double quantitySupplied) {
        if ((quantitySupplied != null && this.quantitySupplied == null) ||
                (quantitySupplied == null && this.quantitySupplied != null) ||
                (quantitySupplied != null && this.quantitySupplied != null &&
                        !quantitySupplied.equals(this.quantitySupplied))) {
            this.quantitySupplied = quantitySupplied;
        }
    }

    @Override
    public Double getQuantitySupplied() {
        return quantitySupplied;
    }

    /**
     * The announced quantity and the actual redelivered quantity are set independently, and
     * neither setter reads the other.
     */
    @Override
    public void setAnnouncedRedeliveryQuantity(Double announcedRedeliveryQuantity) {
        if ((announcedRedeliveryQuantity != null && this.announcedRedeliveryQuantity == null) ||
                (announcedRedeliveryQuantity == null && this.announcedRedeliveryQuantity != null) ||
                (announcedRedeliveryQuantity != null && this.announcedRedeliveryQuantity != null &&
                        !announcedRedeliveryQuantity.equals(this.announcedRedeliveryQuantity))) {
            this.announcedRedeliveryQuantity = announcedRedeliveryQuantity;
        }
    }

    @Override
    public Double getAnnouncedRedeliveryQuantity() {
        return announcedRedeliveryQuantity;
    }

    @Override
    public void setActualRedeliveredQuantity(Double actualRedeliveredQuantity) {
        if ((actualRedeliveredQuantity != null && this.actualRedeliveredQuantity == null) ||
                (actualRedeliveredQuantity == null && this.actualRedeliveredQuantity != null) ||
                (actualRedeliveredQuantity != null && this.actualRedeliveredQuantity != null &&
                        !actualRedeliveredQuantity.equals(this.actualRedeliveredQuantity))) {
            this.actualRedeliveredQuantity = actualRedeliveredQuantity;
        }
    }

    @Override
    public Double getActualRedeliveredQuantity() {
        return actualRedeliveredQuantity;
    }

    /**
     * Null-aware rule: a write happens for null to "x", "x" to null, or "x" to "y", and is skipped
     * for "x" to "x" or null to null. setInfo2 through setInfo20 follow the same rule on their own
     * fields.
     */
    @Override
    public void setInfo1(String info1) {
        if ((info1 != null && this.info1 == null) ||
                (info1 == null && this.info1 != null) ||
                (info1 != null && this.info1 != null &&
                        !info1.equals(this.info1))) {
            this.info1 = info1;
        }
    }

    @Override
    public String getInfo1() {
        return info1;
    }

    @Override
    public void setInfo2(String info2) {
        if ((info2 != null && this.info2 == null) ||
                (info2 == null && this.info2 != null) ||
                (info2 != null && this.info2 != null &&
                        !info2.equals(this.info2))) {
            this.info2 = info2;
        }
    }

    @Override
    public String getInfo2() {
        return info2;
    }

    @Override
    public void setInfo3(String info3) {
        if ((info3 != null && this.info3 == null) ||
                (info3 == null && this.info3 != null) ||
                (info3 != null && this.info3 != null &&
                        !info3.equals(this.info3))) {
            this.info3 = info3;
        }
    }

    @Override
    public String getInfo3() {
        return info3;
    }

    @Override
    public void setInfo4(String info4) {
        if ((info4 != null && this.info4 == null) ||
                (info4 == null && this.info4 != null) ||
                (info4 != null && this.info4 != null &&
                        !info4.equals(this.info4))) {
            this.info4 = info4;
        }
    }

    @Override
    public String getInfo4() {
        return info4;
    }

    @Override
    public void setInfo5(String info5) {
        if ((info5 != null && this.info5 == null) ||
                (info5 == null && this.info5 != null) ||
                (info5 != null && this.info5 != null &&
                        !info5.equals(this.info5))) {
            this.info5 = info5;
        }
    }

    @Override
    public String getInfo5() {
        return info5;
    }

    @Override
    public void setInfo6(String info6) {
        if ((info6 != null && this.info6 == null) ||
                (info6 == null && this.info6 != null) ||
                (info6 != null && this.info6 != null &&
                        !info6.equals(this.info6))) {
            this.info6 = info6;
        }
    }

    @Override
    public String getInfo6() {
        return info6;
    }

    @Override
    public void setInfo7(String info7) {
        if ((info7 != null && this.info7 == null) ||
                (info7 == null && this.info7 != null) ||
                (info7 != null && this.info7 != null &&
                        !info7.equals(this.info7))) {
            this.info7 = info7;
        }
    }

    @Override
    public String getInfo7() {
        return info7;
    }

    @Override
    public void setInfo8(String info8) {
        if ((info8 != null && this.info8 == null) ||
                (info8 == null && this.info8 != null) ||
                (info8 != null && this.info8 != null &&
                        !info8.equals(this.info8))) {
            this.info8 = info8;
        }
    }

    @Override
    public String getInfo8() {
        return info8;
    }

    @Override
    public void setInfo9(String info9) {
        if ((info9 != null && this.info9 == null) ||
                (info9 == null && this.info9 != null) ||
                (info9 != null && this.info9 != null &&
                        !info9.equals(this.info9))) {
            this.info9 = info9;
        }
    }

    @Override
    public String getInfo9() {
        return info9;
    }

    @Override
    public void setInfo10(String info10) {
        if ((info10 != null && this.info10 == null) ||
                (info10 == null && this.info10 != null) ||
                (info10 != null && this.info10 != null &&
                        !info10.equals(this.info10))) {
            this.info10 = info10;
        }
    }

    @Override
    public String getInfo10() {
        return info10;
    }

    /**
     * Same rule as setInfo1; only info11 is touched.
     */
    @Override
    public void setInfo11(String info11) {
        if ((info11 != null && this.info11 == null) ||
                (info11 == null && this.info11 != null) ||
                (info11 != null && this.info11 != null &&
                        !info11.equals(this.info11))) {
            this.info11 = info11;
        }
    }

    @Override
    public String getInfo11() {
        return info11;
    }

    @Override
    public void setInfo12(String info12) {
        if ((info12 != null && this.info12 == null) ||
                (info12 == null && this.info12 != null) ||
                (info12 != null && this.info12 != null &&
                        !info12.equals(this.info12))) {
            this.info12 = info12;
        }
    }

    @Override
    public String getInfo12() {
        return info12;
    }

    @Override
    public void setInfo13(String info13) {
        if ((info13 != null && this.info13 == null) ||
                (info13 == null && this.info13 != null) ||
                (info13 != null && this.info13 != null &&
                        !info13.equals(this.info13))) {
            this.info13 = info13;
        }
    }

    @Override
    public String getInfo13() {
        return info13;
    }

    @Override
    public void setInfo14(String info14) {
        if ((info14 != null && this.info14 == null) ||
                (info14 == null && this.info14 != null) ||
                (info14 != null && this.info14 != null &&
                        !info14.equals(this.info14))) {
            this.info14 = info14;
        }
    }

    @Override
    public String getInfo14() {
        return info14;
    }

    @Override
    public void setInfo15(String info15) {
        if ((info15 != null && this.info15 == null) ||
                (info15 == null && this.info15 != null) ||
                (info15 != null && this.info15 != null &&
                        !info15.equals(this.info15))) {
            this.info15 = info15;
        }
    }

    @Override
    public String getInfo15() {
        return info15;
    }

    @Override
    public void setInfo16(String info16) {
        if ((info16 != null && this.info16 == null) ||
                (info16 == null && this.info16 != null) ||
                (info16 != null && this.info16 != null &&
                        !info16.equals(this.info16))) {
            this.info16 = info16;
        }
    }

    @Override
    public String getInfo16() {
        return info16;
    }

    @Override
    public void setInfo17(String info17) {
        if ((info17 != null && this.info17 == null) ||
                (info17 == null && this.info17 != null) ||
                (info17 != null && this.info17 != null &&
                        !info17.equals(this.info17))) {
            this.info17 = info17;
        }
    }

    @Override
    public String getInfo17() {
        return info17;
    }

    @Override
    public void setInfo18(String info18) {
        if ((info18 != null && this.info18 == null) ||
                (info18 == null && this.info18 != null) ||
                (info18 != null && this.info18 != null &&
                        !info18.equals(this.info18))) {
            this.info18 = info18;
        }
    }

    @Override
    public String getInfo18() {
        return info18;
    }

    @Override
    public void setInfo19(String info19) {
        if ((info19 != null && this.info19 == null) ||
                (info19 == null && this.info19 != null) ||
                (info19 != null && this.info19 != null &&
                        !info19.equals(this.info19))) {
            this.info19 = info19;
        }
    }

    @Override
    public String getInfo19() {
        return info19;
    }

    /**
     * Same rule as setInfo1, applied to the last of the twenty info fields.
     */
    @Override
    public void setInfo20(String info20) {
        if ((info20 != null && this.info20 == null) ||
                (info20 == null && this.info20 != null) ||
                (info20 != null && this.info20 != null &&
                        !info20.equals(this.info20))) {
            this.info20 = info20;
        }
    }

    @Override
    public String getInfo20() {
        return info20;
    }

    /**
     * Null-aware like the other setters; an empty string is a non-null value, so it replaces null
     * and counts as a change.
     */
    @Override
    public void setNote(String note) {
        if ((note != null && this.note == null) ||
                (note == null && this.note != null) ||
                (note != null && this.note != null &&
                        !note.equals(this.note))) {
            this.note = note;
        }
    }

    @Override
    public String getNote() {
        return note;
    }

    /**
     * Stored alongside senderComplaintNumber with no link between the two; each has its own setter
     * and XML attribute.
     */
    @Override
    public void setCustomerComplaintNumber(String customerComplaintNumber) {
        if ((customerComplaintNumber != null && this.customerComplaintNumber == null) ||
                (customerComplaintNumber == null && this.customerComplaintNumber != null) ||
                (customerComplaintNumber != null && this.customerComplaintNumber != null &&
                        !customerComplaintNumber.equals(this.customerComplaintNumber))) {
            this.customerComplaintNumber = customerComplaintNumber;
        }
    }

    @Override
    public String getCustomerComplaintNumber() {
        return customerComplaintNumber;
    }

    @Override
    public void setCustomerPartNumber(String customerPartNumber) {
        if ((customerPartNumber != null && this.customerPartNumber == null) ||
                (customerPartNumber == null && this.customerPartNumber != null) ||
                (customerPartNumber != null && this.customerPartNumber != null &&
                        !customerPartNumber.equals(this.customerPartNumber))) {
            this.customerPartNumber = customerPartNumber;
        }
    }

    @Override
    public String getCustomerPartNumber() {
        return customerPartNumber;
    }

    /**
     * Same null-aware rule. Because the copy constructor does not copy this field, a copied
     * subject needs this setter to get a key contact id.
     */
    @Override
    public void setKeyContactId(String keyContactId) {
        if ((keyContactId != null && this.keyContactId == null) ||
                (keyContactId == null && this.keyContactId != null) ||
                (keyContactId != null && this.keyContactId != null &&
                        !keyContactId.equals(this.keyContactId))) {
            this.keyContactId = keyContactId;
        }
    }

    @Override
    public String getKeyContactId() {
        return this.keyContactId;
    }

    /**
     * Changes only the plain string. affectedOrder, the mapped order relation, is not touched.
     */
    @Override
    public void setOrderId(String orderId) {
        if ((orderId != null && this.orderId == null) ||
                (orderId == null && this.orderId != null) ||
                (orderId != null && this.orderId != null &&
                        !orderId.equals(this.orderId))) {
            this.orderId = orderId;
        }
    }

    @Override
    public String getOrderId() {
        return this.orderId;
    }

    /**
     * Delegates to the owning complaint, so the answer is the same for every subject of one
     * complaint; a null complaint throws.
     */
    public boolean isComplaintClosed() {
        return getComplaint().isComplaintClosed();
    }

    /**
     * Final, so subclasses cannot change it. It reports the owning complaint's key as this
     * entity's parent key for the base class.
     */
    @Override
    protected final Object getParentPK() {
        return getComplaint().getPrimaryKey();
    }

    /**
     * Final so subclasses cannot change the element layout. depth limits how many levels of
     * related entities are merged into the result.
     */
    @Override
    public final XMLResult toXML(Document doc, int depth) {
        // The base class builds the result first, and the ComplaintSubject element is then added
        // to it.
        XMLResult result = super.toXML(doc, depth);
        Element e = result.addElement("ComplaintSubject");

        // Relationships
        XMLUtil.setAttribute(e, "number", pk.getComplaintNumber());
        // senderComplaintNumber is passed on even when null; how a null is rendered is up to
        // XMLUtil.setAttribute.
        XMLUtil.setAttribute(e, "senderComplaintNumber", senderComplaintNumber);
        // Relations are guarded against null because the id is read from the related object. When
        // a relation is null, its attribute is left out entirely.
        if (senderCostCentre != null) {
            XMLUtil.setAttribute(e, "senderCostCentreId", senderCostCentre.getId());
        }
        if (senderCustomer != null) {
            XMLUtil.setAttribute(e, "senderCustomerId", senderCustomer.getId());
        }
        if (receiverSupplier != null) {
            XMLUtil.setAttribute(e, "receiverSupplierId", receiverSupplier.getId());
        }
        if (receiverCostCentre != null) {
            XMLUtil.setAttribute(e, "receiverCostCentreId", receiverCostCentre.getId());
        }
        if (champion != null) {
            XMLUtil.setAttribute(e, "championId", champion.getId());
        }
        // The part is written by getName under the name partId, and its version is not written.
        if (part != null) {
            XMLUtil.setAttribute(e, "partId", part.getName());
        }

        // Plain values are passed unguarded, null or not; only the related entities and orderId
        // are checked first.
        XMLUtil.setAttribute(e, "headword", headword);
        XMLUtil.setAttribute(e, "reason", reason);
        XMLUtil.setAttribute(e, "entitled", entitled);
        XMLUtil.setAttribute(e, "invoiceId", invoiceId);

        // orderId is written under the attribute name "order", and only when it is non-null.
        if (orderId != null) {
            XMLUtil.setAttribute(e, "order", orderId);
        }

        XMLUtil.setAttribute(e, "customerComplaintNumber", customerComplaintNumber);
        XMLUtil.setAttribute(e, "customerPartNumber", customerPartNumber);
        XMLUtil.setAttribute(e, "keyContactId", keyContactId);
        // The affected order's getOrderId value goes into affectedOrderId, independent of the
        // orderId attribute above.
        if (affectedOrder != null) {
            XMLUtil.setAttribute(e, "affectedOrderId", affectedOrder.getOrderId());
        }

        XMLUtil.setAttribute(e, "deliveryNoteId", deliveryNoteId);

        // Quantities are passed as Double objects, so their text form comes from
        // XMLUtil.setAttribute.
        XMLUtil.setAttribute(e, "complainedQuantity", complainedQuantity);
        XMLUtil.setAttribute(e, "unit", unit);
        XMLUtil.setAttribute(e, "quantityOfDefectiveParts", quantityOfDefectiveParts);
        XMLUtil.setAttribute(e, "quantityOrdered", quantityOrdered);
        XMLUtil.setAttribute(e, "quantitySupplied", quantitySupplied);
        XMLUtil.setAttribute(e, "announcedRedeliveryQuantity", announcedRedeliveryQuantity);
        XMLUtil.setAttribute(e, "actualRedeliveredQuantity", actualRedeliveredQuantity);

        XMLUtil.setAttribute(e, "info1", info1);
        XMLUtil.setAttribute(e, "info2", info2);
        XMLUtil.setAttribute(e, "info3", info3);
        XMLUtil.setAttribute(e, "info4", info4);
        XMLUtil.setAttribute(e, "info5", info5);
        XMLUtil.setAttribute(e, "info6", info6);
        XMLUtil.setAttribute(e, "info7", info7);
        XMLUtil.setAttribute(e, "info8", info8);
        XMLUtil.setAttribute(e, "info9", info9);
        XMLUtil.setAttribute(e, "info10", info10);
        XMLUtil.setAttribute(e, "info11", info11);
        XMLUtil.setAttribute(e, "info12", info12);
        XMLUtil.setAttribute(e, "info13", info13);
        XMLUtil.setAttribute(e, "info14", info14);
        XMLUtil.setAttribute(e, "info15", info15);
        XMLUtil.setAttribute(e, "info16", info16);
        XMLUtil.setAttribute(e, "info17", info17);
        XMLUtil.setAttribute(e, "info18", info18);
        XMLUtil.setAttribute(e, "info19", info19);
        XMLUtil.setAttribute(e, "info20", info20);

        XMLUtil.setAttribute(e, "keyContactFirstName", keyContactFirstName);
        XMLUtil.setAttribute(e, "keyContactLastName", keyContactLastName);
        XMLUtil.setAttribute(e, "keyContactPhoneNumber", keyContactPhoneNumber);
        XMLUtil.setAttribute(e, "note", note);

        // At depth 0 only the id attributes are written. At depth 2, each related entity receives
        // depth 1 and may then merge its own relations.
        if (depth > 0) {
            // Decremented once before the calls, so every related entity gets the same reduced
            // depth regardless of order.
            depth--;
            if (senderCostCentre != null) {
                // mergeAsRefs merges the related entity's result into this one, as its name and
                // arguments show.
                result.mergeAsRefs(senderCostCentre.toXML(doc, depth));
            }
            if (senderCustomer != null) {
                result.mergeAsRefs(senderCustomer.toXML(doc, depth));
            }

            if (receiverCostCentre != null) {
                result.mergeAsRefs(receiverCostCentre.toXML(doc, depth));
            }
            if (receiverSupplier != null) {
                result.mergeAsRefs(receiverSupplier.toXML(doc, depth));
            }

            if (champion != null) {
                result.mergeAsRefs(champion.toXML(doc, depth));
            }
            if (part != null) {
                result.mergeAsRefs(part.toXML(doc, depth));
            }

            // The affected order is merged last; the owning complaint itself is never merged here.
            if (affectedOrder != null) {
                result.mergeAsRefs(affectedOrder.toXML(doc, depth));
            }
        }

        return result;
    }

    @Override
    public String getLockingUser() {
        return lockingUser;
    }

    /**
     * Unlike the other setters, this one assigns even when the value is unchanged.
     */
    @Override
    public void setLockingUser(String lockingUser) {
        this.lockingUser = lockingUser;
    }
}
