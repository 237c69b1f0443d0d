/*
 * Holds the values a complaint search hit shows in result lists, and passes the key and name up to
 * Result. Twenty fields are final and are fixed by the single constructor. The ten info fields are
 * the only mutable state and are filled afterwards through their setters. A caller therefore
 * builds a hit in two steps: construct it, then set whichever info values apply. Getters hand out
 * the stored references directly, with no copying or checks.
 */
package de.calrabex.application.complaint.complaintManager;

import de.calrabex.common.search.Result;
import de.calrabex.persistency.complaint.ComplaintLocal;

import java.io.Serializable;
import java.util.Date;

/**
 * Search hit for a complaint; the primary key and the complaint name go to Result, the values
 * shown in the result lists are kept here and serialized with it.
 */
public class ComplaintResult extends Result implements Serializable {

    /**
     * Kept at 1 so that streams written before a compatible field change still deserialize. Fields
     * absent from a stream are read back as null, false or zero.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so it may be null, and unboxing getNumber() into a long then throws
     * NullPointerException.
     */
    private final Long number;
    private final String senderCustomerId;
    private final String headword;
    private final String partName;
    private final String senderCostCentreId;
    private final String createdById;
    /**
     * Dates are stored and returned as the same mutable objects, not copies.
     */
    private final Date systemCreationDate;
    private final String closedById;
    private final Date systemClosureDate;
    /**
     * A primitive, so it is never null. It is stored independently of closedById and
     * systemClosureDate, and the constructor does not check that they agree.
     */
    private final boolean complaintClosed;
    private final String assignedTaskSubject;
    /**
     * Boxed like number, so a null total is kept here and only fails when a caller unboxes it.
     */
    private final Double totalCosts;
    /**
     * The enum value nested in ComplaintLocal. stateNote is stored separately, and nothing here
     * relates the two.
     */
    private final ComplaintLocal.State state;
    private final String stateNote;
    private final String customerPartNumber;
    /**
     * The entitled flag as text; a missing flag arrives as the string "null".
     */
    private final String entitled;
    private final String championId;
    private final String customerComplaintNumber;
    private final String receiverCostCentreId;
    private final String receiverSupplierId;

    /**
     * The free info fields of the complaint subject; they are set after construction and stay
     * null unless a setter fills them.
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

    /**
     * Values are stored as passed, so any of the object values may be null.
     */
    public ComplaintResult(final Object primaryKey,
                           final String name,
                           final Long number,
                           final String senderCustomerId,
                           final String headword,
                           final String partName,
                           final String senderCostCentreId,
                           final String createdById,
                           final Date systemCreationDate,
                           final String closedById,
                           final Date systemClosureDate,
                           final boolean complaintClosed,
                           final String assignedTaskSubject,
                           final Double totalCosts,
                           final ComplaintLocal.State state,
                           final String stateNote,
                           final String customerPartNumber,
                           final String entitled,
                           final String championId,
                           final String customerComplaintNumber,
                           final String receiverCostCentreId,
                           final String receiverSupplierId) {
        // The complaint name is held by Result and is what toString shows.
        super(primaryKey, name);
        // The parameter order after name must match at every call site. Many neighbouring
        // parameters share the type String, so a swapped pair still compiles without error.
        this.number = number;
        this.senderCustomerId = senderCustomerId;
        this.headword = headword;
        this.partName = partName;
        this.senderCostCentreId = senderCostCentreId;
        this.createdById = createdById;
        this.systemCreationDate = systemCreationDate;
        this.closedById = closedById;
        this.systemClosureDate = systemClosureDate;
        this.complaintClosed = complaintClosed;
        this.assignedTaskSubject = assignedTaskSubject;
        this.totalCosts = totalCosts;
        this.state = state;
        this.stateNote = stateNote;
        this.customerPartNumber = customerPartNumber;
        this.entitled = entitled;
        this.championId = championId;
        this.customerComplaintNumber = customerComplaintNumber;
        this.receiverCostCentreId = receiverCostCentreId;
        this.receiverSupplierId = receiverSupplierId;
    }

    /**
     * All fixed-field getters are final, so a subclass can neither hide nor recompute these
     * values.
     */
    public final Long getNumber() {
        return number;
    }

    public final String getSenderCustomerId() {
        return senderCustomerId;
    }

    public final String getHeadword() {
        return headword;
    }

    public final String getPartName() {
        return partName;
    }

    public final String getSenderCostCentreId() {
        return senderCostCentreId;
    }

    public final String getCreatedById() {
        return createdById;
    }

    public final Date getSystemCreationDate() {
        return systemCreationDate;
    }

    public final String getClosedById() {
        return closedById;
    }

    public final Date getSystemClosureDate() {
        return systemClosureDate;
    }

    /**
     * A boolean property, so bean-style tools read it through the is prefix as complaintClosed.
     */
    public final boolean isComplaintClosed() {
        return complaintClosed;
    }

    public final String getAssignedTaskSubject() {
        return assignedTaskSubject;
    }

    /**
     * Returns the boxed total, so comparing two results' totals with == tests identity rather than
     * value.
     */
    public final Double getTotalCosts() {
        return totalCosts;
    }

    public final ComplaintLocal.State getState() {
        return state;
    }

    public final String getStateNote() {
        return stateNote;
    }

    public final String getCustomerPartNumber() {
        return customerPartNumber;
    }

    /**
     * Any test on this value is a string comparison; nothing here parses it into a boolean.
     */
    public final String getEntitled() {
        return entitled;
    }

    public final String getChampionId() {
        return championId;
    }

    public final String getCustomerComplaintNumber() {
        return customerComplaintNumber;
    }

    public final String getReceiverCostCentreId() {
        return receiverCostCentreId;
    }

    public final String getReceiverSupplierId() {
        return receiverSupplierId;
    }

    /**
     * Unlike the fixed getters, the info accessors are not final, so subclasses may override them.
     */
    public String getInfo1() {
        return info1;
    }

    /**
     * Setters replace the value without checks, so null or empty text is accepted and a later call
     * overwrites an earlier one.
     */
    public void setInfo1(final String info1) {
        this.info1 = info1;
    }

    public String getInfo2() {
        return info2;
    }

    public void setInfo2(final String info2) {
        this.info2 = info2;
    }

    public String getInfo3() {
        return info3;
    }

    public void setInfo3(final String info3) {
        this.info3 = info3;
    }

    public String getInfo4() {
        return info4;
    }

    public void setInfo4(final String info4) {
        this.info4 = info4;
    }

    public String getInfo5() {
        return info5;
    }

    public void setInfo5(final String info5) {
        this.info5 = info5;
    }

    public String getInfo6() {
        return info6;
    }

    public void setInfo6(final String info6) {
        this.info6 = info6;
    }

    public String getInfo7() {
        return info7;
    }

    public void setInfo7(final String info7) {
        this.info7 = info7;
    }

    public String getInfo8() {
        return info8;
    }

    public void setInfo8(final String info8) {
        this.info8 = info8;
    }

    public String getInfo9() {
        return info9;
    }

    public void setInfo9(final String info9) {
        this.info9 = info9;
    }

    public String getInfo10() {
        return info10;
    }

    /**
     * The last info setter. There are no setters for the fixed fields, so changing them means
     * building a new ComplaintResult.
     */
    public void setInfo10(final String info10) {
        this.info10 = info10;
    }
}
