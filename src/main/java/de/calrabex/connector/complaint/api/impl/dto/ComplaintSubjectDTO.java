package de.calrabex.connector.complaint.api.impl.dto;

import java.io.Serializable;

/**
 * DTO for a complaint subject.
 */
public class ComplaintSubjectDTO implements Serializable {

    /**
     * Changing the fields without bumping this value breaks deserialization of instances already
     * serialized by the other side.
     */
    private static final long serialVersionUID = 1L;

    private String headword;
    private String reason;
    private String senderCostCentreId;
    /**
     * The getter and setter for this field are final, so subclasses cannot override them, unlike
     * every other accessor in this class.
     */
    private String receiverSupplierId;
    /**
     * May stay null, since a complaint is not always triggered by an order.
     */
    private String affectedOrderId;
    private String partId;
    /**
     * A boxed Double, so a missing quantity stays null instead of reading as 0.0.
     */
    private Double complainedQuantity;
    private String championId;
    /**
     * Kept under this name as it stands; the value is passed through without any checks.
     */
    private String info20;

    /** @return the orderId which triggered the complaint */
    public String getAffectedOrderId() {
        return affectedOrderId;
    }

    /**
     * Set the order id which has triggered the complaint if any.
     * @param affectedOrderId the affectedOrderId to set
     */
    public void setAffectedOrderId(final String affectedOrderId) {
        this.affectedOrderId = affectedOrderId;
    }

    /** @return the user id of a champion or a responsible person for this complaint. */
    public String getChampionId() {
        return championId;
    }

    /**
     * Sets the user id of a champion or a responsible person for this complaint.
     * @param championId user id of a champion or a responsible person for this complaint.
     */
    public void setChampionId(final String championId) {
        this.championId = championId;
    }

    /** @return the quantity affected by the complaint */
    public Double getComplainedQuantity() {
        return complainedQuantity;
    }

    /**
     * Set the quantity affected by the complaint.
     * @param complainedQuantity
     *            the complainedQuantity to set
     */
    public void setComplainedQuantity(final Double complainedQuantity) {
        this.complainedQuantity = complainedQuantity;
    }

    /**
     * @return the headword of the complaint given by the user
     */
    public String getHeadword() {
        return headword;
    }

    /**
     * Set the headword of the complaint given by the user.
     * @param headword
     *            the headword to set
     */
    public void setHeadword(final String headword) {
        this.headword = headword;
    }

    /** @return the info20 value */
    public String getInfo20() {
        return info20;
    }

    /**
     * Set the info20 value.
     * @param info20
     *            the info20 to set
     */
    public void setInfo20(final String info20) {
        this.info20 = info20;
    }

    /**
     * Set the id of the received part the user has complained about.
     * @param partId the partId to set
     */
    public void setPartId(final String partId) {
        this.partId = partId;
    }

    /** @return the received part id */
    public String getPartId() {
        return partId;
    }

    /**
     * Set the reason of the complaint.
     * @param reason
     *            the reason to set
     */
    public void setReason(final String reason) {
        this.reason = reason;
    }

    /**
     * Retrieve the reason of the complaint.
     * @return the reason
     */
    public String getReason() {
        return reason;
    }

    /** @return the senderCostCentreId */
    public String getSenderCostCentreId() {
        return senderCostCentreId;
    }

    /**
     * Set the sender of the complaint.
     * @param senderCostCentreId
     *            the senderCostCentreId to set
     */
    public void setSenderCostCentreId(final String senderCostCentreId) {
        this.senderCostCentreId = senderCostCentreId;
    }

    /** @return the receiverSupplierId */
    public final String getReceiverSupplierId() {
        return receiverSupplierId;
    }

    /**
     * Set the receiver of the complaint.
     * @param receiverSupplierId
     *            the receiverSupplierId to set
     */
    public final void setReceiverSupplierId(final String receiverSupplierId) {
        this.receiverSupplierId = receiverSupplierId;
    }
}
