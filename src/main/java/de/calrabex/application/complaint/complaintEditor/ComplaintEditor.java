/*
 * Declares the local EJB contract for editing a complaint and the records below it, plus immutable
 * value classes that carry those records' fields. Child records are built top-down. Each addNew...
 * method returns the new record's key. The caller passes that key to the matching edit method,
 * which takes a String-keyed map of values, and to the next addNew... method down the chain:
 * clarification, discovered mistake, cause, seized measure, occurred cost, with immediate measures
 * and their costs on a separate branch. The complaint-level getters and setters take no complaint
 * key, while create and unlockComplaint receive a ComplaintPK. The nested value classes only store
 * constructor arguments in final fields and return them through getters.
 */
package de.calrabex.application.complaint.complaintEditor;

import de.calrabex.common.NameExistsException;
import de.calrabex.common.NullNotAllowedException;
import de.calrabex.common.OwnNoSuchObjectLocalException;
import de.calrabex.persistency.cause.CausePK;
import de.calrabex.persistency.clarification.ClarificationLocal;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistakePK;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasurePrimaryKey;
import de.calrabex.persistency.immediateMeasureOccuredCost.ImmediateMeasureOccuredCostPrimaryKey;
import de.calrabex.persistency.occuredCost.OccuredCostPK;
import de.calrabex.persistency.seizedMeasure.SeizedMeasureLocal;
import de.calrabex.persistency.seizedMeasure.SeizedMeasurePK;

import java.io.Serializable;
import java.net.URI;
import java.util.Date;
import java.util.Map;

import javax.ejb.Local;

/**
 * Marks the interface as an EJB local business view, so callers run in the same application and,
 * under EJB local semantics, arguments and results are passed by reference rather than copied.
 * Every class declared inside an interface is implicitly public and static, so the explicit
 * modifiers on the nested classes below change nothing.
 */
@Local
public interface ComplaintEditor {

    /**
     * Changes the complaint's state; no complaint key is passed, so the target complaint is not
     * chosen by this call. Besides OwnNoSuchObjectLocalException it declares three checked
     * failures: MissingReasonsForLeavingOpenException, NullNotAllowedException and
     * UnknownStateException. editComplaint declares the same three, so callers of either method
     * need the same handling.
     */
    public void setComplaintState(ComplaintLocal.State newState) throws
            OwnNoSuchObjectLocalException,
            ComplaintLocal.MissingReasonsForLeavingOpenException, NullNotAllowedException,
            ComplaintLocal.State.UnknownStateException;

    /**
     * Stores a reason text on one seized measure chosen by its key. The final modifiers on the
     * parameters are not part of the method signature, so an implementation may omit them and
     * callers see no difference.
     */
    public void setSeizedMeasureReasonForLeavingOpen(final SeizedMeasurePK pk,
                                                     final String reason) throws
            OwnNoSuchObjectLocalException;

    /**
     * Returns a boxed Double; if null is returned, unboxing it into a double throws
     * NullPointerException. This interface does not tie the calculated value to the one read by
     * getComplaintTotalCosts or written by setComplaintTotalCosts; that link, if any, lies in the
     * implementation.
     */
    public Double calculateComplaintTotalCosts() throws
            OwnNoSuchObjectLocalException;

    /**
     * The fully qualified exception name refers to the same type as the imported
     * OwnNoSuchObjectLocalException; the qualified and simple forms are interchangeable in a
     * throws clause.
     */
    public Date getComplaintSystemFinishingDate() throws
            de.calrabex.common.OwnNoSuchObjectLocalException;

    /**
     * The boxed Double return type permits null, so a caller that unboxes the result must check it
     * first.
     */
    public Double getComplaintTotalCosts() throws
            de.calrabex.common.OwnNoSuchObjectLocalException;

    /**
     * Same shape as the seized-measure variant, but addressed by a clarification key. Here the
     * parameters carry no final modifier, which makes no difference to callers or to
     * implementations.
     */
    public void setClarificationReasonForLeavingOpen(ClarificationPK pk,
                                                     String reason) throws
            OwnNoSuchObjectLocalException;

    /**
     * Takes the finisher identifier as a plain String. Unlike setComplaintSystemFinishingDate it
     * declares no NullNotAllowedException, so rejecting null is not part of this method's checked
     * contract.
     */
    public void setComplaintFinisherId(String finisherId) throws
            OwnNoSuchObjectLocalException;

    /**
     * Declares NullNotAllowedException, so passing a null Date is a checked failure that callers
     * must be ready to catch.
     */
    public void setComplaintSystemFinishingDate(Date value) throws
            de.calrabex.common.NullNotAllowedException,
            de.calrabex.common.OwnNoSuchObjectLocalException;

    /**
     * Writes the total directly and declares no NullNotAllowedException, so the signature admits a
     * null Double.
     */
    public void setComplaintTotalCosts(Double value) throws OwnNoSuchObjectLocalException;

    /**
     * Reason setter for an immediate measure, addressed by ImmediateMeasurePrimaryKey. Together
     * with the clarification and seized-measure variants, these three are the methods here that
     * set such a reason on a child record directly.
     */
    public void setImmediateMeasureReasonForLeavingOpen(ImmediateMeasurePrimaryKey pk,
                                                        String reason) throws
            OwnNoSuchObjectLocalException;

    /**
     * Takes the complaint key explicitly and declares no checked exceptions, so callers need no
     * try block; any failure has to surface as an unchecked exception.
     */
    public void unlockComplaint(ComplaintPK complaintPK);

    /**
     * The caller supplies the key and nothing is returned. The addNew... methods below work the
     * other way: each produces the key of the record it creates and hands it back.
     */
    public void create(ComplaintPK primaryKey);

    /**
     * Changing a complaint.
     *
     * @param values
     * @throws de.calrabex.common.OwnNoSuchObjectLocalException
     * @throws de.calrabex.common.NameExistsException
     * @throws ComplaintLocal.MissingReasonsForLeavingOpenException
     * @throws NullNotAllowedException
     * @throws ComplaintLocal.State.UnknownStateException
     */
    public void editComplaint(Map<String, Object> values) throws
            OwnNoSuchObjectLocalException,
            NameExistsException, ComplaintLocal.MissingReasonsForLeavingOpenException,
            NullNotAllowedException, ComplaintLocal.State.UnknownStateException;

    /**
     * Creates an immediate measure and returns its key, without a parent argument.
     * ImmediateMeasureMainValues carries a ComplaintPK as its parent, so immediate measures sit
     * directly under the complaint. The returned key is what editImmediateMeasure,
     * addNewImmediateMeasureOccuredCost and setImmediateMeasureReasonForLeavingOpen take.
     */
    public ImmediateMeasurePrimaryKey addNewImmediateMeasure() throws
            OwnNoSuchObjectLocalException;

    /**
     * Applies a batch of field changes to one immediate measure. The map's keys and the runtime
     * types of its Object values are interpreted by the implementation, so a misspelled key or a
     * wrong value type is caught at run time, never by the compiler.
     */
    public void editImmediateMeasure(ImmediateMeasurePrimaryKey pk,
                                     Map<String, Object> values) throws OwnNoSuchObjectLocalException,
            NullNotAllowedException;

    /**
     * Adds a cost record under the immediate measure given by key and returns the cost's own key,
     * which editImmediateMeasureOccuredCost expects. The key argument is the one
     * addNewImmediateMeasure returned.
     */
    public ImmediateMeasureOccuredCostPrimaryKey addNewImmediateMeasureOccuredCost(ImmediateMeasurePrimaryKey key) throws
            OwnNoSuchObjectLocalException;

    /**
     * Edits a cost created by addNewImmediateMeasureOccuredCost. Unlike editImmediateMeasure, it
     * declares no NullNotAllowedException.
     */
    public void editImmediateMeasureOccuredCost(ImmediateMeasureOccuredCostPrimaryKey pk,
                                                Map<String, Object> values) throws OwnNoSuchObjectLocalException;

    /**
     * Starts the clarification branch and, like addNewImmediateMeasure, takes no parent key.
     * ClarificationMainValues records a ComplaintPK, and the returned ClarificationPK is the
     * parent that addNewDiscoveredMistake expects.
     */
    public ClarificationPK addNewClarification() throws OwnNoSuchObjectLocalException;

    /**
     * The first parameter is named clarificationLocal but typed ClarificationPK, so callers pass
     * the key from addNewClarification. It also declares
     * ClarificationLocal.Type.UnknownTypeException, nested in the same type used for
     * ClarificationMainValues.typeOfClarification.
     */
    public void editClarification(ClarificationPK clarificationLocal,
                                  Map<String, Object> values) throws OwnNoSuchObjectLocalException,
            NullNotAllowedException, de.calrabex.persistency.clarification.ClarificationLocal.Type.UnknownTypeException;

    /**
     * Second level of the clarification branch: the new record is attached to the given
     * clarification, which DiscoveredMistakeMainValues exposes as its ClarificationPK parent. The
     * returned key feeds editDiscoveredMistage and addNewCause.
     */
    public DiscoveredMistakePK addNewDiscoveredMistake(ClarificationPK parentPK) throws
            OwnNoSuchObjectLocalException;

    /**
     * Implementations and callers must use this method name exactly as spelled. The first argument
     * is the DiscoveredMistakePK returned by addNewDiscoveredMistake.
     */
    public void editDiscoveredMistage(DiscoveredMistakePK discoveredMistage,
                                      Map<String, Object> values) throws OwnNoSuchObjectLocalException;

    /**
     * Third level: creates a cause under a discovered mistake. CauseMainValues exposes that
     * DiscoveredMistakePK as its parent, and the returned CausePK is what editCause and
     * addNewSeizedMeasure take.
     */
    public CausePK addNewCause(DiscoveredMistakePK discoveredMistagePK) throws
            OwnNoSuchObjectLocalException;

    /**
     * Edits one cause using the same String-keyed map pattern as the other edit methods; only
     * OwnNoSuchObjectLocalException is declared.
     */
    public void editCause(CausePK causePK, Map<String, Object> values) throws
            OwnNoSuchObjectLocalException;

    /**
     * Fourth level: creates a seized measure under the given cause. SeizedMeasureMainValues takes
     * that CausePK as its parent and returns it from getPrimaryKey. The returned key feeds
     * editSeizedMeasure, setSeizedMeasureReasonForLeavingOpen and addNewOccuredCost.
     */
    public SeizedMeasurePK addNewSeizedMeasure(CausePK causePK) throws
            OwnNoSuchObjectLocalException;

    /**
     * Besides null rejection, declares DurationType.UnknownDurationTypeException and
     * UnknownTermTypeException. These are nested in the same SeizedMeasureLocal types as the
     * durationType and term fields, which only SeizedMeasureMainValues holds.
     */
    public void editSeizedMeasure(SeizedMeasurePK seizedMeasure,
                                  Map<String, Object> values) throws OwnNoSuchObjectLocalException,
            NullNotAllowedException,
            SeizedMeasureLocal.DurationType.UnknownDurationTypeException,
            SeizedMeasureLocal.UnknownTermTypeException;

    /**
     * Bottom level: adds a cost record under a seized measure. The returned OccuredCostPK is
     * edited through editSeizedMeasureCost.
     */
    public OccuredCostPK addNewOccuredCost(SeizedMeasurePK seizedMeasurePK) throws OwnNoSuchObjectLocalException;

    /**
     * The parameter named occuredCostLocal is an OccuredCostPK, the key returned by
     * addNewOccuredCost.
     */
    public void editSeizedMeasureCost(OccuredCostPK occuredCostLocal,
                                      Map<String, Object> values) throws OwnNoSuchObjectLocalException;

    /**
     * Despite its name this class is concrete and not final, so it can be instantiated directly as
     * well as through its two subclasses. It holds the four cost fields both subclasses share.
     * Serializing an instance requires every non-null field value to be serializable; Double and
     * String both are.
     */
    public static class AbstractOccuredCostMainValues implements Serializable {

        /**
         * All four fields are final and assigned once in the constructor, so an instance never
         * changes which values it refers to. The constructor does no checks, so each field accepts
         * null.
         */
        private final Double amount;
        private final String subject;
        private final String receiverOfCost;
        private final String costCentreDesignation;

        /**
         * Arguments are stored by position. Three of them are Strings, so swapping subject,
         * receiverOfCost or costCentreDesignation at a call site still compiles and silently files
         * the values under the wrong names.
         */
        public AbstractOccuredCostMainValues(Double amount, String subject, String receiverOfCost, String costCentreDesignation) {
            this.amount = amount;
            this.subject = subject;
            this.receiverOfCost = receiverOfCost;
            this.costCentreDesignation = costCentreDesignation;
        }

        /**
         * The getters are final, so neither subclass can change what they return; a subclass
         * instance always reports exactly its constructor arguments.
         */
        public final String getSubject() {
            return subject;
        }

        public final String getReceiverOfCost() {
            return receiverOfCost;
        }

        public final Double getAmount() {
            return amount;
        }

        public final String getCostCentreDesignation() {
            return costCentreDesignation;
        }

    }

    /**
     * Adds no fields or behaviour; its only effect is a type distinct from
     * ImmediateMeasureOccuredCostMainValues, so a method typed for one rejects the other at
     * compile time. Redeclaring Serializable repeats what the superclass already provides.
     */
    public static final class OccuredCostMainValues extends AbstractOccuredCostMainValues implements Serializable {

        public OccuredCostMainValues(Double amount, String subject, String receiverOfCost,
                                     String costCentreDesignation) {
            super(amount, subject, receiverOfCost, costCentreDesignation);
        }

    }

    /**
     * Mirror of OccuredCostMainValues with an identical constructor; the two can only stand in for
     * each other through their common base type.
     */
    public static final class ImmediateMeasureOccuredCostMainValues extends AbstractOccuredCostMainValues implements Serializable {

        public ImmediateMeasureOccuredCostMainValues(Double amount,
                                                     String subject,
                                                     String receiverOfCost,
                                                     String costCentreDesignation) {
            super(amount, subject, receiverOfCost, costCentreDesignation);
        }

    }

    /**
     * Immutable carrier for a complaint subject's main fields. The constructor is purely
     * positional, with many String parameters plus one Boolean and one Double. The order at each
     * call must match the declaration exactly: swapping two String arguments compiles and stores
     * the values in the wrong fields.
     */
    public static final class ComplaintSubjectMainValues implements Serializable {

        private final String affectedOrderId;
        private final String senderComplaintNumber;
        private final String senderCostCentreId;
        private final String senderCustomerId;
        private final String firstNameOfContactPerson;
        private final String lastNameOfContactPerson;
        private final String phoneNoOfContactPerson;
        private final String receiverSupplierId;
        private final String receiverCostCentreId;
        private final String championId;
        private final String articleId;
        private final String headword;
        private final String reason;
        /**
         * A boxed Boolean, so three values are possible: TRUE, FALSE and null. Testing it in an if
         * statement unboxes it and throws NullPointerException on null.
         */
        private final Boolean entitled;
        private final String bill;
        private final String deliveryNote;
        private final String unit;
        /**
         * info1 to info10 are free-text slots stored as given. info11 to info20 live in
         * ComplaintSubjectInfoValues, a separate object that nothing here links to this one.
         */
        private final String info1;
        private final String info2;
        private final String info3;
        private final String info4;
        private final String info5;
        private final String info6;
        private final String info7;
        private final String info8;
        private final String info9;
        private final String info10;
        private final String customerComplaintNumber;
        private final String customerArticleNumber;
        /**
         * complainedQuantity and unit are also fields of ComplaintSubjectQuantityValues. The two
         * objects are built separately, so nothing here keeps their values equal.
         */
        private final Double complainedQuantity;
        private final String contactPerson;
        private final String championDesignation;
        /**
         * Unlike its neighbours this field is public, so it can be read directly as well as
         * through getPartDesignation; being final, it still cannot be reassigned.
         */
        public final String partDesignation;
        private final String receivingCostCentreDesignation;
        private final String sendingCostCentreDesignation;
        private final String customerDesignation;
        private final String supplierDesignation;
        private final String orderId;

        /**
         * The parameter senderComplaitNumber is the one stored in senderComplaintNumber. The
         * parameters run in the same order as the field declarations above, so comparing a call
         * against the field list is a direct way to check argument positions.
         */
        public ComplaintSubjectMainValues(String affectedOrderId,
                                          String senderComplaitNumber,
                                          String senderCostCentreId,
                                          String senderCustomerId,
                                          String firstNameOfContactPerson,
                                          String lastNameOfContactPerson,
                                          String phoneNoOfContactPerson,
                                          String receiverSupplierId,
                                          String receiverCostCentreId,
                                          String championId,
                                          String articleId,
                                          String headword,
                                          String reason,
                                          Boolean entitled,
                                          String bill,
                                          String deliveryNote,
                                          String unit,
                                          String info1,
                                          String info2,
                                          String info3,
                                          String info4,
                                          String info5,
                                          String info6,
                                          String info7,
                                          String info8,
                                          String info9,
                                          String info10,
                                          String customerComplaintNumber,
                                          String customerArticleNumber,
                                          Double complainedQuantity,
                                          String contactPerson,
                                          String championDesignation,
                                          String partDesignation,
                                          String receivingCostCentreDesignation,
                                          String sendingCostCentreDesignation,
                                          String customerDesignation,
                                          String supplierDesignation,
                                          String orderId) {

            // Assignments run one to one in parameter order, with no validation or conversion, so
            // every argument, including null, is stored exactly as given.
            this.affectedOrderId = affectedOrderId;
            this.senderComplaintNumber = senderComplaitNumber;
            this.senderCostCentreId = senderCostCentreId;
            this.senderCustomerId = senderCustomerId;
            this.firstNameOfContactPerson = firstNameOfContactPerson;
            this.lastNameOfContactPerson = lastNameOfContactPerson;
            this.phoneNoOfContactPerson = phoneNoOfContactPerson;
            this.receiverSupplierId = receiverSupplierId;
            this.receiverCostCentreId = receiverCostCentreId;
            this.championId = championId;
            this.articleId = articleId;
            this.headword = headword;
            this.reason = reason;
            this.entitled = entitled;
            this.bill = bill;
            this.deliveryNote = deliveryNote;
            this.unit = unit;
            this.info1 = info1;
            this.info2 = info2;
            this.info3 = info3;
            this.info4 = info4;
            this.info5 = info5;
            this.info6 = info6;
            this.info7 = info7;
            this.info8 = info8;
            this.info9 = info9;
            this.info10 = info10;
            this.customerComplaintNumber = customerComplaintNumber;
            this.customerArticleNumber = customerArticleNumber;
            this.complainedQuantity = complainedQuantity;
            this.contactPerson = contactPerson;
            this.championDesignation = championDesignation;
            this.partDesignation = partDesignation;
            this.receivingCostCentreDesignation = receivingCostCentreDesignation;
            this.sendingCostCentreDesignation = sendingCostCentreDesignation;
            this.customerDesignation = customerDesignation;
            this.supplierDesignation = supplierDesignation;
            this.orderId = orderId;
        }

        /**
         * Each getter is final and returns its field unchanged; none of them computes or
         * substitutes a default value.
         */
        public final String getAffectedOrderId() {
            return affectedOrderId;
        }

        public final String getSenderComplaintNumber() {
            return senderComplaintNumber;
        }

        public final String getSenderCostCentreId() {
            return senderCostCentreId;
        }

        public final String getSenderCustomerId() {
            return senderCustomerId;
        }

        public final String getFirstNameOfContactPerson() {
            return firstNameOfContactPerson;
        }

        public final String getLastNameOfContactPerson() {
            return lastNameOfContactPerson;
        }

        public final String getPhoneNoOfContactPerson() {
            return phoneNoOfContactPerson;
        }

        public final String getReceiverSupplierId() {
            return receiverSupplierId;
        }

        public final String getReceiverCostCentreId() {
            return receiverCostCentreId;
        }

        public final String getChampionId() {
            return championId;
        }

        public final String getArticleId() {
            return articleId;
        }

        public final String getHeadword() {
            return headword;
        }

        public final String getReason() {
            return reason;
        }

        public final Boolean getEntitled() {
            return entitled;
        }

        public final String getBill() {
            return bill;
        }

        public final String getDeliveryNote() {
            return deliveryNote;
        }

        public final String getUnit() {
            return unit;
        }

        public final String getInfo1() {
            return info1;
        }

        public final String getInfo2() {
            return info2;
        }

        public final String getInfo3() {
            return info3;
        }

        public final String getInfo4() {
            return info4;
        }

        public final String getInfo5() {
            return info5;
        }

        public final String getInfo6() {
            return info6;
        }

        public final String getInfo7() {
            return info7;
        }

        public final String getInfo8() {
            return info8;
        }

        public final String getInfo9() {
            return info9;
        }

        public final String getInfo10() {
            return info10;
        }

        public final String getCustomerComplaintNumber() {
            return customerComplaintNumber;
        }

        public final String getCustomerArticleNumber() {
            return customerArticleNumber;
        }

        /**
         * Returns a boxed Double that is null whenever null was passed to the constructor.
         */
        public final Double getComplainedQuantity() {
            return complainedQuantity;
        }

        public final String getContactPerson() {
            return contactPerson;
        }

        public final String getChampionDesignation() {
            return championDesignation;
        }

        public final String getPartDesignation() {
            return partDesignation;
        }

        public final String getReceivingCostCentreDesignation() {
            return receivingCostCentreDesignation;
        }

        public final String getSendingCostCentreDesignation() {
            return sendingCostCentreDesignation;
        }

        public final String getCustomerDesignation() {
            return customerDesignation;
        }

        public final String getSupplierDesignation() {
            return supplierDesignation;
        }

        public final String getOrderId() {
            return orderId;
        }

    }

    /**
     * Groups a complaint subject's quantity figures, each a boxed Double that may be null. No
     * relation between the quantities is enforced here; unit is the only non-numeric value.
     */
    public static final class ComplaintSubjectQuantityValues implements Serializable {

        private final Double complainedQuantity;
        private final Double quantityOfDefectParts;
        private final Double quantityOrdered;
        private final Double quantityDelivered;
        private final Double announcedReturnQuantity;
        private final Double actualReturnQuantity;
        private final String unit;

        /**
         * Six Double parameters in a row are matched only by position. For example, passing
         * ordered 100.0 and delivered 80.0 in swapped places compiles, and getQuantityOrdered then
         * returns 80.0.
         */
        public ComplaintSubjectQuantityValues(Double complainedQuantity,
                                              Double quantityOfDefectParts,
                                              Double quantityOrdered,
                                              Double quantityDelivered,
                                              Double announcedReturnQuantity,
                                              Double actualReturnQuantity,
                                              String unit) {

            this.complainedQuantity = complainedQuantity;
            this.quantityOfDefectParts = quantityOfDefectParts;
            this.quantityOrdered = quantityOrdered;
            this.quantityDelivered = quantityDelivered;
            this.announcedReturnQuantity = announcedReturnQuantity;
            this.actualReturnQuantity = actualReturnQuantity;
            this.unit = unit;
        }

        public final Double getComplainedQuantity() {
            return complainedQuantity;
        }

        public final Double getQuantityOfDefectParts() {
            return quantityOfDefectParts;
        }

        public final Double getQuantityOrdered() {
            return quantityOrdered;
        }

        public final Double getQuantityDelivered() {
            return quantityDelivered;
        }

        public final Double getAnnouncedReturnQuantity() {
            return announcedReturnQuantity;
        }

        public final Double getActualReturnQuantity() {
            return actualReturnQuantity;
        }

        public final String getUnit() {
            return unit;
        }

    }

    /**
     * Holds the second block of free-text slots. They are numbered info11 to info20, continuing
     * the info1 to info10 numbering of ComplaintSubjectMainValues, and are all set through one
     * positional constructor.
     */
    public static final class ComplaintSubjectInfoValues implements Serializable {

        private final String info11;
        private final String info12;
        private final String info13;
        private final String info14;
        private final String info15;
        private final String info16;
        private final String info17;
        private final String info18;
        private final String info19;
        private final String info20;

        public ComplaintSubjectInfoValues(String info11,
                                          String info12,
                                          String info13,
                                          String info14,
                                          String info15,
                                          String info16,
                                          String info17,
                                          String info18,
                                          String info19,
                                          String info20) {
            this.info11 = info11;
            this.info12 = info12;
            this.info13 = info13;
            this.info14 = info14;
            this.info15 = info15;
            this.info16 = info16;
            this.info17 = info17;
            this.info18 = info18;
            this.info19 = info19;
            this.info20 = info20;
        }

        public final String getInfo11() {
            return info11;
        }

        public final String getInfo12() {
            return info12;
        }

        public final String getInfo13() {
            return info13;
        }

        public final String getInfo14() {
            return info14;
        }

        public final String getInfo15() {
            return info15;
        }

        public final String getInfo16() {
            return info16;
        }

        public final String getInfo17() {
            return info17;
        }

        public final String getInfo18() {
            return info18;
        }

        public final String getInfo19() {
            return info19;
        }

        public final String getInfo20() {
            return info20;
        }

    }

    /**
     * Wraps a single note String; null is stored as given and returned by getNote.
     */
    public static final class ComplaintSubjectNoteValues implements Serializable {

        private final String note;

        public ComplaintSubjectNoteValues(String note) {
            this.note = note;
        }

        public final String getNote() {
            return note;
        }

    }

    /**
     * Carries a complaint's header data. The fields are public final and also reachable through
     * getters, so callers may use either route; both yield the same reference because each field
     * is assigned once.
     */
    public static final class ComplaintMainValues implements Serializable {

        public final ComplaintPK pk;
        public final String name;
        public final String creatorId;
        /**
         * The constructor stores the given Date reference itself and the getter returns that same
         * reference, so a change made to the Date through either reference is visible through
         * both.
         */
        public final Date systemCreationDate;
        public final String finisherId;
        public final Date systemFinishingDate;
        public final Double totalCosts;
        /**
         * Typed as ComplaintLocal.State, the same type setComplaintState accepts, so a value read
         * here can be passed straight back to it.
         */
        public final ComplaintLocal.State state;
        public final String stateNote;
        public final String creatorDesignation;
        public final String finisherDesignation;
        public final String personGroupId;
        /**
         * teamId is a boxed Integer and may be null; the other identifiers in this class are
         * Strings.
         */
        public final Integer teamId;

        /**
         * The parameters creationDate and finishingDate fill systemCreationDate and
         * systemFinishingDate; every other parameter fills the field of the same name.
         */
        public ComplaintMainValues(final ComplaintPK pk,
                                   final String name,
                                   final String creatorId,
                                   final Date creationDate,
                                   final String finisherId,
                                   final Date finishingDate,
                                   final Double totalCosts,
                                   final ComplaintLocal.State state,
                                   final String stateNote,
                                   final String creatorDesignation,
                                   final String finisherDesignation,
                                   final String personGroupId,
                                   final Integer teamId) {
            this.pk = pk;
            this.name = name;
            this.creatorId = creatorId;
            this.systemCreationDate = creationDate;
            this.finisherId = finisherId;
            this.systemFinishingDate = finishingDate;
            this.totalCosts = totalCosts;
            this.state = state;
            this.stateNote = stateNote;
            this.creatorDesignation = creatorDesignation;
            this.finisherDesignation = finisherDesignation;
            this.personGroupId = personGroupId;
            this.teamId = teamId;
        }

        /**
         * Spelled getPK in capitals; it returns the public pk field.
         */
        public final ComplaintPK getPK() {
            return this.pk;
        }

        public final String getName() {
            return this.name;
        }

        public final String getCreatorId() {
            return this.creatorId;
        }

        public final Date getSystemCreationDate() {
            return this.systemCreationDate;
        }

        public final String getFinisherId() {
            return this.finisherId;
        }

        public final Date getSystemFinishingDate() {
            return this.systemFinishingDate;
        }

        public final Double getTotalCosts() {
            return this.totalCosts;
        }

        public final ComplaintLocal.State getState() {
            return this.state;
        }

        public final String getStateNote() {
            return this.stateNote;
        }

        public final String getFinisherDesignation() {
            return this.finisherDesignation;
        }

        public final String getCreatorDesignation() {
            return this.creatorDesignation;
        }

        public final String getPersonGroupId() {
            return this.personGroupId;
        }

        public final Integer getTeamId() {
            return teamId;
        }

    }

    /**
     * Carries one clarification's values together with the ComplaintPK of the complaint it belongs
     * to. All fields are public final and are also exposed through getters.
     */
    public static final class ClarificationMainValues implements Serializable {

        public final ClarificationPK clarificationPK;
        public final ComplaintPK complaintPK;
        public final String accomplisherId;
        public final String createdBy;
        public final Date creationDate;
        public final String finishedBy;
        public final Date finishingDate;
        public final String description;
        public final Date untilDate;
        /**
         * A primitive short, so it can never be null and must always be supplied, unlike the
         * complaint header, whose state is a ComplaintLocal.State object.
         */
        public final short state;
        public final ClarificationLocal.Type typeOfClarification;
        public final String info1;
        public final String info2;
        public final String info3;
        public final String info4;
        public final String info5;
        public final String info6;
        public final String note;
        public final String reason;
        /**
         * The field named creatorDesigantion is read through getCreatorDesignation.
         */
        public final String creatorDesigantion;
        public final String finisherDesignation;
        public final String accomplisherDesignation;
        public final String customerAssumedCauseId;
        public final String customerAssumedCauseDesignation;

        /**
         * Parameters run in the same order as the field declarations, so each positional argument
         * lands in the field listed at that position.
         */
        public ClarificationMainValues(final ClarificationPK clarificationPK,
                                       final ComplaintPK complaintPK,
                                       final String accomplisherId,
                                       final String createdBy,
                                       final Date creationDate,
                                       final String finishedBy,
                                       final Date finishingDate,
                                       final String description,
                                       final Date untilDate,
                                       final short state,
                                       final ClarificationLocal.Type typeOfClarification,
                                       final String info1,
                                       final String info2,
                                       final String info3,
                                       final String info4,
                                       final String info5,
                                       final String info6,
                                       final String note,
                                       final String reason,
                                       final String creatorDesigantion,
                                       final String finisherDesignation,
                                       final String accomplisherDesignation,
                                       final String customerAssumedCauseId,
                                       final String customerAssumedCauseDesignation) {
            this.clarificationPK = clarificationPK;
            this.complaintPK = complaintPK;
            this.accomplisherId = accomplisherId;
            this.createdBy = createdBy;
            this.creationDate = creationDate;
            this.finishedBy = finishedBy;
            this.finishingDate = finishingDate;
            this.description = description;
            this.untilDate = untilDate;
            this.state = state;
            this.typeOfClarification = typeOfClarification;
            this.info1 = info1;
            this.info2 = info2;
            this.info3 = info3;
            this.info4 = info4;
            this.info5 = info5;
            this.info6 = info6;
            this.note = note;
            this.reason = reason;
            this.creatorDesigantion = creatorDesigantion;
            this.finisherDesignation = finisherDesignation;
            this.accomplisherDesignation = accomplisherDesignation;
            this.customerAssumedCauseId = customerAssumedCauseId;
            this.customerAssumedCauseDesignation = customerAssumedCauseDesignation;
        }

        public final ClarificationPK getPK() {
            return this.clarificationPK;
        }

        public final ComplaintPK getComplaintPK() {
            return this.complaintPK;
        }

        public final String getAccomplisherId() {
            return this.accomplisherId;
        }

        public final String getCreatedBy() {
            return this.createdBy;
        }

        public final Date getCreationDate() {
            return this.creationDate;
        }

        public final String getFinishedBy() {
            return this.finishedBy;
        }

        public final Date getFinishingDate() {
            return this.finishingDate;
        }

        public final String getDescription() {
            return this.description;
        }

        public final Date getUntilDate() {
            return this.untilDate;
        }

        public final short getState() {
            return this.state;
        }

        public final ClarificationLocal.Type getTypeOfClarification() {
            return this.typeOfClarification;
        }

        public final String getInfo1() {
            return this.info1;
        }

        public final String getInfo2() {
            return this.info2;
        }

        public final String getInfo3() {
            return this.info3;
        }

        public final String getInfo4() {
            return this.info4;
        }

        public final String getInfo5() {
            return this.info5;
        }

        public final String getInfo6() {
            return this.info6;
        }

        public final String getNote() {
            return this.note;
        }

        /**
         * The field reason is exposed under the name getReasonForLeavingOpen; no getter named
         * getReason exists in this class.
         */
        public final String getReasonForLeavingOpen() {
            return this.reason;
        }

        public final String getCreatorDesignation() {
            return this.creatorDesigantion;
        }

        public final String getFinisherDesignation() {
            return this.finisherDesignation;
        }

        public final String getAccomplisherDesignation() {
            return this.accomplisherDesignation;
        }

        public final String getCustomerAssumedCauseId() {
            return customerAssumedCauseId;
        }

        public final String getCustomerAssumedCauseDesignation() {
            return customerAssumedCauseDesignation;
        }

    }

    /**
     * Carries a discovered mistake's values with its parent clarification key. quantity is an
     * Integer here, while the complaint quantity classes use Double, so this field cannot hold
     * fractional amounts.
     */
    public static final class DiscoveredMistakeMainValues implements Serializable {

        public final ClarificationPK parent;
        public final String mistakeId;
        public final String classOfMistake;
        public final String actualIncorrectArticleId;
        public final String manufacturingMethod;
        public final Integer quantity;
        public final String unit;
        public final Double share;
        public final String info1;
        public final String info2;
        public final String info3;
        public final String info4;
        public final String info5;
        public final String info6;
        public final String note;
        /**
         * java.net.URI instances are immutable, so the stored reference always shows the same link
         * it was given.
         */
        public final URI pictureURI;
        public final Boolean multiplyRecurringFailure;
        public final String mistakeDesignation;
        public final String failureClassDesignation;
        public final String partDesignation;

        /**
         * multiplyRecurringFailure comes before the three designation parameters but is assigned
         * last. Each final field is assigned exactly once, so the order of the assignments has no
         * effect.
         */
        public DiscoveredMistakeMainValues(final ClarificationPK parent,
                                           final String mistakeId,
                                           final String classOfMistake,
                                           final String actualIncorrectArticleId,
                                           final String manufacturingMethod,
                                           final Integer quantity,
                                           final String unit,
                                           final Double share,
                                           final String info1,
                                           final String info2,
                                           final String info3,
                                           final String info4,
                                           final String info5,
                                           final String info6,
                                           final String note,
                                           final URI pictureURI,
                                           final Boolean multiplyRecurringFailure,
                                           final String mistakeDesignation,
                                           final String failureClassDesignation,
                                           final String partDesignation) {
            this.parent = parent;
            this.mistakeId = mistakeId;
            this.classOfMistake = classOfMistake;
            this.actualIncorrectArticleId = actualIncorrectArticleId;
            this.manufacturingMethod = manufacturingMethod;
            this.quantity = quantity;
            this.unit = unit;
            this.share = share;
            this.info1 = info1;
            this.info2 = info2;
            this.info3 = info3;
            this.info4 = info4;
            this.info5 = info5;
            this.info6 = info6;
            this.note = note;
            this.pictureURI = pictureURI;
            this.mistakeDesignation = mistakeDesignation;
            this.failureClassDesignation = failureClassDesignation;
            this.partDesignation = partDesignation;
            this.multiplyRecurringFailure = multiplyRecurringFailure;
        }

        public final ClarificationPK getParent() {
            return this.parent;
        }

        public final String getMistakeId() {
            return this.mistakeId;
        }

        public final String getClassOfMistake() {
            return this.classOfMistake;
        }

        /**
         * The getter is spelled getActualIncorrectArtikleId and returns actualIncorrectArticleId;
         * callers must use this spelling.
         */
        public final String getActualIncorrectArtikleId() {
            return this.actualIncorrectArticleId;
        }

        public final String getManufacturingMethod() {
            return this.manufacturingMethod;
        }

        public final Integer getQuantity() {
            return this.quantity;
        }

        public final String getUnit() {
            return this.unit;
        }

        public final Double getShare() {
            return this.share;
        }

        public final String getInfo1() {
            return this.info1;
        }

        public final String getInfo2() {
            return this.info2;
        }

        public final String getInfo3() {
            return this.info3;
        }

        public final String getInfo4() {
            return this.info4;
        }

        public final String getInfo5() {
            return this.info5;
        }

        public final String getInfo6() {
            return this.info6;
        }

        public final String getNote() {
            return this.note;
        }

        public final URI getPictureURI() {
            return this.pictureURI;
        }

        public final Boolean getMultiplyRecurringFailure() {
            return multiplyRecurringFailure;
        }

        public final String getMistakeDesignation() {
            return mistakeDesignation;
        }

        public final String getFailureClassDesignation() {
            return failureClassDesignation;
        }

        public final String getPartDesignation() {
            return partDesignation;
        }

    }

    /**
     * Field for field the same as DocumentLinkMainValues, but the two are distinct final types and
     * cannot be assigned to one another.
     */
    public static final class DiscoveredMistakeDocumentLinkMainValues implements Serializable {

        public final String description;
        public final String note;
        public final URI uri;

        /**
         * All three parameters are stored as given, so a null description, note or URI passes
         * through unchanged.
         */
        public DiscoveredMistakeDocumentLinkMainValues(final String description,
                                                       final String note,
                                                       final URI uri) {
            this.description = description;
            this.note = note;
            this.uri = uri;
        }

        public final String getDescription() {
            return this.description;
        }

        public final String getNote() {
            return this.note;
        }

        /**
         * Unlike the other getters it is not marked final, but the class itself is final, so no
         * subclass can override it anyway.
         */
        public URI getURI() {
            return this.uri;
        }

    }

    /**
     * Holds a description, note and URI; it is an independent type with no shared base beyond
     * Object.
     */
    public static final class DocumentLinkMainValues implements Serializable {

        public final String description;
        public final String note;
        public final URI uri;

        public DocumentLinkMainValues(final String description,
                                      final String note,
                                      final URI uri) {
            this.description = description;
            this.note = note;
            this.uri = uri;
        }

        public final String getDescription() {
            return this.description;
        }

        public final String getNote() {
            return this.note;
        }

        public final URI getURI() {
            return this.uri;
        }

    }

    /**
     * Carries a cause's values with the DiscoveredMistakePK it hangs under. Its fields are private
     * and readable only through getters, unlike ClarificationMainValues and
     * DiscoveredMistakeMainValues, whose fields are public.
     */
    public static final class CauseMainValues implements Serializable {

        private final DiscoveredMistakePK parent;
        private final String engine;
        private final String tool;
        private final String causingCostCentreId;
        private final String causeGroupId;
        private final String info1;
        private final String info2;
        private final String info3;
        private final String info4;
        private final String info5;
        private final String info6;
        private final String causingSupplierId;
        private final String causingPersonId;
        private final String causingDepartmentId;
        private final String note;
        private final String causeId;
        private final Double share;
        private final String causeDesignation;
        /**
         * costCentreDesignation and causingCostCentreDesignation are separate fields filled from
         * separate constructor parameters, so a call must supply each in its own position.
         */
        private final String costCentreDesignation;
        private final String causingSupplierDesignation;
        private final String causingCostCentreDesignation;
        private final String causingPersonDesignation;
        private final String causeGroupDesignation;

        /**
         * Parameters follow the field declaration order. share is the only Double among String
         * parameters and the DiscoveredMistakePK parent, so a misplaced String argument is not
         * caught by the compiler.
         */
        public CauseMainValues(final DiscoveredMistakePK parent,
                               final String engine,
                               final String tool,
                               final String causingCostCentreId,
                               final String causeGroupId,
                               final String info1,
                               final String info2,
                               final String info3,
                               final String info4,
                               final String info5,
                               final String info6,
                               final String causingSupplierId,
                               final String causingPersonId,
                               final String causingDepartmentId,
                               final String note,
                               final String causeId,
                               final Double share,
                               final String causeDesignation,
                               final String costCentreDesignation,
                               final String causingSupplierDesignation,
                               final String causingCostCentreDesignation,
                               final String causingPersonDesignation,
                               final String causeGroupDesignation) {
            this.parent = parent;
            this.engine = engine;
            this.tool = tool;
            this.causingCostCentreId = causingCostCentreId;
            this.causeGroupId = causeGroupId;
            this.info1 = info1;
            this.info2 = info2;
            this.info3 = info3;
            this.info4 = info4;
            this.info5 = info5;
            this.info6 = info6;
            this.causingSupplierId = causingSupplierId;
            this.causingPersonId = causingPersonId;
            this.causingDepartmentId = causingDepartmentId;
            this.note = note;
            this.causeId = causeId;
            this.share = share;
            this.causeDesignation = causeDesignation;
            this.costCentreDesignation = costCentreDesignation;
            this.causingSupplierDesignation = causingSupplierDesignation;
            this.causingCostCentreDesignation = causingCostCentreDesignation;
            this.causingPersonDesignation = causingPersonDesignation;
            this.causeGroupDesignation = causeGroupDesignation;
        }

        public final DiscoveredMistakePK getParent() {
            return this.parent;
        }

        public final String getEngine() {
            return this.engine;
        }

        public final String getTool() {
            return this.tool;
        }

        public final String getCausingCostCentreId() {
            return this.causingCostCentreId;
        }

        public final String getCauseGroupId() {
            return causeGroupId;
        }

        public final String getInfo1() {
            return this.info1;
        }

        public final String getInfo2() {
            return this.info2;
        }

        public final String getInfo3() {
            return this.info3;
        }

        public final String getInfo4() {
            return this.info4;
        }

        public final String getInfo5() {
            return this.info5;
        }

        public final String getInfo6() {
            return this.info6;
        }

        public final String getCausingSupplierId() {
            return this.causingSupplierId;
        }

        public final String getCausingPersonId() {
            return this.causingPersonId;
        }

        public final String getCausingDepartmentId() {
            return this.causingDepartmentId;
        }

        public final String getNote() {
            return this.note;
        }

        public final String getCauseId() {
            return this.causeId;
        }

        public final Double getShare() {
            return this.share;
        }

        public final String getCauseDesignation() {
            return this.causeDesignation;
        }

        public final String getCostCentreDesignation() {
            return this.costCentreDesignation;
        }

        public final String getCausingSupplierDesignation() {
            return causingSupplierDesignation;
        }

        public final String getCausingCostCentreDesignation() {
            return causingCostCentreDesignation;
        }

        public final String getCausingPersonDesignation() {
            return causingPersonDesignation;
        }

        public final String getCauseGroupDesignation() {
            return causeGroupDesignation;
        }

    }

    /**
     * Concrete base for the two measure value classes. parent is typed Object so one class can
     * hold either kind of parent key. The subclasses accept only a ComplaintPK or a CausePK in
     * their constructors and cast it back in getPrimaryKey.
     */
    public static class AbstractMeasureMainValues implements Serializable {

        private final Object parent;
        private final String createdBy;
        private final Date creationDate;
        private final String verifiedBy;
        /**
         * The verifier designation field and the other designation fields below are public. All
         * remaining fields here are private and readable only through getters.
         */
        public final String verifierDesignation;
        private final Date verificationDate;
        private final String verificationNote;
        private final String finishedBy;
        private final Date finishingDate;
        private final Integer duration;
        /**
         * responsiblePerson is filled from the constructor parameter named executerId.
         */
        private final String responsiblePerson;
        private final String measureId;
        private final Date untilDate;
        private final Double effectiveness;
        private final String reasonForLeavingOpen;
        /**
         * A primitive short, as in ClarificationMainValues, so it is always present and cannot be
         * null.
         */
        private final short state;
        private final String info1;
        private final String info2;
        private final String info3;
        private final String info4;
        private final String info5;
        private final String info6;
        private final String note;
        public final String creatorDesigantion;
        public final String finisherDesignation;
        public final String responsiblePersonDesignation;
        public final String measureDesignation;

        /**
         * Parameter order differs from field order. The four verification values come last, after
         * measureDesignation, while their fields sit near the top, so match calls against this
         * parameter list, not the field list.
         */
        public AbstractMeasureMainValues(final Object parent,
                                         final String createdBy,
                                         final Date creationDate,
                                         final String finishedBy,
                                         final Date finishingDate,
                                         final Integer duration,
                                         final String executerId,
                                         final String measureId,
                                         final Date untilDate,
                                         final Double effectiveness,
                                         final String reasonForLeavingOpen,
                                         final short state,
                                         final String info1,
                                         final String info2,
                                         final String info3,
                                         final String info4,
                                         final String info5,
                                         final String info6,
                                         final String note,
                                         final String creatorDesigantion,
                                         final String finisherDesignation,
                                         final String responsiblePersonDesignation,
                                         final String measureDesignation,
                                         final String verifiedBy,
                                         final Date verificationDate,
                                         final String verificationNote,
                                         final String verifierDesignation) {
            // Each field is assigned once, with no checks, from the parameter at its position, so
            // every argument, including null, is kept as given.
            this.parent = parent;
            this.createdBy = createdBy;
            this.creationDate = creationDate;
            this.finishedBy = finishedBy;
            this.finishingDate = finishingDate;
            this.duration = duration;
            this.responsiblePerson = executerId;
            this.measureId = measureId;
            this.untilDate = untilDate;
            this.effectiveness = effectiveness;
            this.reasonForLeavingOpen = reasonForLeavingOpen;
            this.state = state;
            this.info1 = info1;
            this.info2 = info2;
            this.info3 = info3;
            this.info4 = info4;
            this.info5 = info5;
            this.info6 = info6;
            this.note = note;
            this.creatorDesigantion = creatorDesigantion;
            this.finisherDesignation = finisherDesignation;
            this.responsiblePersonDesignation = responsiblePersonDesignation;
            this.measureDesignation = measureDesignation;
            this.verifiedBy = verifiedBy;
            this.verificationDate = verificationDate;
            this.verificationNote = verificationNote;
            this.verifierDesignation = verifierDesignation;
        }

        /**
         * Returns the parent as a plain Object. Callers that need the typed key use getPrimaryKey
         * on the subclass.
         */
        public final Object getParent() {
            return this.parent;
        }

        public final String getCreatedBy() {
            return this.createdBy;
        }

        public final Date getCreationDate() {
            return this.creationDate;
        }

        public final String getVerifiedBy() {
            return verifiedBy;
        }

        public final Date getVerificationDate() {
            return verificationDate;
        }

        public final String getVerificationNote() {
            return verificationNote;
        }

        public final String getVerifierDesignation() {
            return verifierDesignation;
        }

        public final String getFinishedBy() {
            return this.finishedBy;
        }

        public final Date getFinishingDate() {
            return this.finishingDate;
        }

        /**
         * A boxed Integer, so a duration that was never set can be null; unboxing it without a
         * check throws NullPointerException.
         */
        public final Integer getDuration() {
            return this.duration;
        }

        public final String getResponsiblePerson() {
            return this.responsiblePerson;
        }

        public final String getMeasureId() {
            return this.measureId;
        }

        public final Date getUntilDate() {
            return this.untilDate;
        }

        public final Double getEffectiveness() {
            return this.effectiveness;
        }

        public final String getReasonForLeavingOpen() {
            return this.reasonForLeavingOpen;
        }

        public final short getState() {
            return this.state;
        }

        public final String getInfo1() {
            return this.info1;
        }

        public final String getInfo2() {
            return this.info2;
        }

        public final String getInfo3() {
            return this.info3;
        }

        public final String getInfo4() {
            return this.info4;
        }

        public final String getInfo5() {
            return this.info5;
        }

        public final String getInfo6() {
            return this.info6;
        }

        public final String getNote() {
            return this.note;
        }

        public final String getCreatorDesignation() {
            return this.creatorDesigantion;
        }

        public final String getFinisherDesignation() {
            return this.finisherDesignation;
        }

        public final String getResponsiblePersonDesignation() {
            return responsiblePersonDesignation;
        }

        public final String getMeasureDesignation() {
            return this.measureDesignation;
        }

    }

    /**
     * Measure values whose parent is a ComplaintPK; the constructor's parameter type fixes that
     * parent type for every instance of this class.
     */
    public static final class ImmediateMeasureMainValues extends AbstractMeasureMainValues implements Serializable {

        /**
         * The parameters named message and dueDate sit in the base constructor's measureId and
         * untilDate positions. getMeasureId therefore returns what was passed as message, and
         * getUntilDate what was passed as dueDate.
         */
        public ImmediateMeasureMainValues(final ComplaintPK parent,
                                          final String createdBy,
                                          final Date creationDate,
                                          final String finishedBy,
                                          final Date finishingDate,
                                          final Integer duration,
                                          final String executerId,
                                          final String message,
                                          final Date dueDate,
                                          final Double effectiveness,
                                          final String reasonForLeavingOpen,
                                          final short state,
                                          final String info1,
                                          final String info2,
                                          final String info3,
                                          final String info4,
                                          final String info5,
                                          final String info6,
                                          final String note,
                                          final String creatorDesigantion,
                                          final String finisherDesignation,
                                          final String responsiblePersonDesignation,
                                          final String measureDesignation,
                                          final String verifiedBy,
                                          final Date verificationDate,
                                          final String verificationNote,
                                          final String verifierDesignation) {
            super(parent, createdBy, creationDate, finishedBy, finishingDate,
                  duration, executerId, message, dueDate, effectiveness,
                  reasonForLeavingOpen, state, info1, info2, info3, info4,
                  info5, info6, note, creatorDesigantion, finisherDesignation, responsiblePersonDesignation, measureDesignation,
                  verifiedBy, verificationDate, verificationNote, verifierDesignation);
        }

        /**
         * The cast cannot fail: the only constructor stores a ComplaintPK as parent, and a null
         * parent casts to null. For example, an instance built with parent null returns null here
         * without an exception.
         */
        public final ComplaintPK getPrimaryKey() {
            return (ComplaintPK) this.getParent();
        }

    }

    /**
     * Adds durationType and term to the shared measure fields; its parent is always a CausePK.
     */
    public static final class SeizedMeasureMainValues extends AbstractMeasureMainValues implements Serializable {

        /**
         * Both fields use nested SeizedMeasureLocal types, the same types whose Unknown...
         * exceptions editSeizedMeasure declares.
         */
        private final SeizedMeasureLocal.DurationType durationType;
        private final SeizedMeasureLocal.TermType term;

        /**
         * durationType sits between state and info1 in this parameter list but is not forwarded to
         * the base constructor, and term comes last. The remaining arguments are forwarded in base
         * order, with message and dueDate landing in measureId and untilDate, as in
         * ImmediateMeasureMainValues.
         */
        public SeizedMeasureMainValues(final CausePK parent,
                                       final String createdBy,
                                       final Date creationDate,
                                       final String finishedBy,
                                       final Date finishingDate,
                                       final Integer duration,
                                       final String executerId,
                                       final String message,
                                       final Date dueDate,
                                       final Double effectiveness,
                                       final String reasonForLeavingOpen,
                                       final short state,
                                       final SeizedMeasureLocal.DurationType durationType,
                                       final String info1,
                                       final String info2,
                                       final String info3,
                                       final String info4,
                                       final String info5,
                                       final String info6,
                                       final String note,
                                       final String creatorDesigantion,
                                       final String finisherDesignation,
                                       final String responsiblePersonDesignation,
                                       final String measureDesignation,
                                       final String verifiedBy,
                                       final Date verificationDate,
                                       final String verificationNote,
                                       final String verifierDesignation,
                                       final SeizedMeasureLocal.TermType term) {
            // A Java constructor must call super first, so the base fields are set before
            // durationType and term are assigned below.
            super(parent, createdBy, creationDate, finishedBy, finishingDate,
                  duration, executerId, message, dueDate, effectiveness,
                  reasonForLeavingOpen, state, info1, info2, info3, info4,
                  info5, info6, note, creatorDesigantion, finisherDesignation,
                  responsiblePersonDesignation, measureDesignation, verifiedBy,
                  verificationDate, verificationNote, verifierDesignation);
            this.durationType = durationType;
            this.term = term;
        }

        /**
         * The cast cannot fail because the constructor only accepts a CausePK parent; a null
         * parent yields null.
         */
        public final CausePK getPrimaryKey() {
            return (CausePK) this.getParent();
        }

        /**
         * Returns the stored durationType unchanged, null included.
         */
        public final SeizedMeasureLocal.DurationType getDurationType() {
            return durationType;
        }

        /**
         * Returns the stored term unchanged, null included.
         */
        public final SeizedMeasureLocal.TermType getTerm() {
            return term;
        }

    }

}
