/*
 * Serializable bean holding six checkbox flags, three for the sender side and three for the
 * receiver side, each with a plain is/set pair following bean naming. Nothing links the flags to
 * each other, so several on one side may be true at once, and all of them start false.
 */
package de.calrabex.sessions.qualityreport;

import java.io.Serializable;

public class ComplaintTypeSelection implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Sender side: customer, cost center, or not selected. This class does not enforce that only
	 * one of the three is set.
	 */
	private boolean senderCustomerChecked;
	private boolean senderCostCenterChecked;
	private boolean senderNotSelectedChecked;
	/**
	 * Receiver side: supplier, cost center, or not selected, with the same lack of mutual
	 * exclusion as the sender flags.
	 */
	private boolean receiverSupplierChecked;
	private boolean receiverCostCenterChecked;
	private boolean receiverNotSelectedChecked;

	public boolean isSenderCustomerChecked() {
		return senderCustomerChecked;
	}

	public void setSenderCustomerChecked(boolean senderCustomerChecked) {
		this.senderCustomerChecked = senderCustomerChecked;
	}

	public boolean isSenderCostCenterChecked() {
		return senderCostCenterChecked;
	}

	public void setSenderCostCenterChecked(boolean senderCostCenterChecked) {
		this.senderCostCenterChecked = senderCostCenterChecked;
	}

	public boolean isSenderNotSelectedChecked() {
		return senderNotSelectedChecked;
	}

	public void setSenderNotSelectedChecked(boolean senderNotSelectedChecked) {
		this.senderNotSelectedChecked = senderNotSelectedChecked;
	}

	public boolean isReceiverSupplierChecked() {
		return receiverSupplierChecked;
	}

	public void setReceiverSupplierChecked(boolean receiverSupplierChecked) {
		this.receiverSupplierChecked = receiverSupplierChecked;
	}

	public boolean isReceiverCostCenterChecked() {
		return receiverCostCenterChecked;
	}

	public void setReceiverCostCenterChecked(boolean receiverCostCenterChecked) {
		this.receiverCostCenterChecked = receiverCostCenterChecked;
	}

	public boolean isReceiverNotSelectedChecked() {
		return receiverNotSelectedChecked;
	}

	public void setReceiverNotSelectedChecked(boolean receiverNotSelectedChecked) {
		this.receiverNotSelectedChecked = receiverNotSelectedChecked;
	}

}
