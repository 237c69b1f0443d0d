/*
 * Declares the local view of the subject of a complaint, the record of what was complained about
 * and between whom. It links back to the owning Complaint, to the affected order, part and
 * champion, and to a sender side and a receiver side. It also holds descriptive text, document
 * identifiers, quantities, twenty generic info slots and the name of the user currently locking
 * it.
 */
package de.calrabex.persistency.complaintSubject;

import de.calrabex.common.CalrabexEntityLocal;
import de.calrabex.entities.costcentre.CostCentre;
import de.calrabex.entities.customer.Customer;
import de.calrabex.entities.inspectionorder.Order;
import de.calrabex.entities.part.Part;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.supplier.Supplier;
import de.calrabex.persistency.complaint.Complaint;

public interface ComplaintSubjectLocal extends CalrabexEntityLocal {
  /**
   * Back-reference to the owning complaint; ComplaintLocal.getComplaintSubject navigates the other
   * way. The key, ComplaintSubjectPK, holds only the complaint number, so each number identifies
   * at most one subject.
   */
  public Complaint getComplaint();

  public void setComplaint( final Complaint complaint );

  /**
   * The affected order is reachable both as an Order entity here and as a plain string through
   * setOrderId and getOrderId.
   */
  public void setAffectedOrder( final Order affectedOrder );

  public Order getAffectedOrder();

  /**
   * Sender side of the complaint: the sender's own complaint number, its cost centre and the
   * customer.
   */
  public void setSenderComplaintNumber( final String senderComplaintNumber );

  public String getSenderComplaintNumber();

  public void setSenderCostCentre( final CostCentre senderCostCentre );

  public CostCentre getSenderCostCentre();

  public void setSenderCustomer( final Customer senderCustomer );

  public Customer getSenderCustomer();

  /**
   * Key contact stored as separate first name, last name and phone strings, with an id string
   * available through getKeyContactId.
   */
  public void setKeyContactFirstName( final String keyContactFirstName );

  public String getKeyContactFirstName();

  public void setKeyContactLastName( final String keyContactLastName );

  public String getKeyContactLastName();

  public void setKeyContactPhoneNumber( final String keyContactPhoneNumber );

  public String getKeyContactPhoneNumber();

  /**
   * Receiver side, given as a supplier and a cost centre, in parallel to the sender fields.
   */
  public void setReceiverSupplier( final Supplier receiverSupplier );

  public Supplier getReceiverSupplier();

  public void setReceiverCostCentre( final CostCentre receiverCostCentre );

  public CostCentre getReceiverCostCentre();

  /**
   * The champion's getter, getChampion, is declared further down with the locking accessors.
   */
  public void setChampion( final Person champion );

  public void setPart( final Part part );

  public Part getPart();

  public void setHeadword( final String headword );

  public String getHeadword();

  public void setReason( final String versicherungsfallBegründung );

  public String getReason();

  /**
   * Boolean wrapper, so null is possible as a third value beside true and false.
   */
  public void setEntitled( final Boolean fallberechtigt );

  public Boolean getEntitled();

  public void setInvoiceId( final String invoiceId );

  public String getInvoiceId();

  public void setDeliveryNoteId( final String deliveryNoteId );

  public String getDeliveryNoteId();

  /**
   * All quantities are Double wrappers and may be null, unlike a primitive double that would
   * default to 0.0.
   */
  public void setComplainedQuantity( final Double complainedQuantity );

  public Double getComplainedQuantity();

  public void setUnit( final String unit );

  public String getUnit();

  public void setQuantityOfDefectiveParts( final Double quantityOfDefectiveParts );

  public Double getQuantityOfDefectiveParts();

  public void setQuantityOrdered( final Double quantityOrdered );

  public Double getQuantityOrdered();

  public void setQuantitySupplied( final Double quantitySupplied );

  public Double getQuantitySupplied();

  public void setAnnouncedRedeliveryQuantity( final Double announcedRedeliveryQuantity );

  public Double getAnnouncedRedeliveryQuantity();

  public void setActualRedeliveredQuantity( final Double actualRedeliveredQuantity );

  public Double getActualRedeliveredQuantity();

  /**
   * Twenty free-text slots named only by their number; the interface gives them no further
   * meaning.
   */
  public void setInfo1( final String note );

  public String getInfo1();

  public void setInfo2( final String info2 );

  public String getInfo2();

  public void setInfo3( final String info3 );

  public String getInfo3();

  public void setInfo4( final String info4 );

  public String getInfo4();

  public void setInfo5( final String info5 );

  public String getInfo5();

  public void setInfo6( final String info6 );

  public String getInfo6();

  public void setInfo7( final String info7 );

  public String getInfo7();

  public void setInfo8( final String info8 );

  public String getInfo8();

  public void setInfo9( final String info9 );

  public String getInfo9();

  public void setInfo10( final String info10 );

  public String getInfo10();

  public void setInfo11( final String info11 );

  public String getInfo11();

  public void setInfo12( final String info12 );

  public String getInfo12();

  public void setInfo13( final String info13 );

  public String getInfo13();

  public void setInfo14( final String info14 );

  public String getInfo14();

  public void setInfo15( final String info15 );

  public String getInfo15();

  public void setInfo16( final String info16 );

  public String getInfo16();

  public void setInfo17( final String info17 );

  public String getInfo17();

  public void setInfo18( final String info18 );

  public String getInfo18();

  public void setInfo19( final String info19 );

  public String getInfo19();

  public void setInfo20( final String info20 );

  public String getInfo20();

  public void setNote( final String complaintReasonClarification );

  public String getNote();

  public void setCustomerComplaintNumber( final String customerComplaintNumber );

  public String getCustomerComplaintNumber();

  public void setCustomerPartNumber( final String customerPartNumber );

  public String getCustomerPartNumber();

  public String getKeyContactId();

  public void setKeyContactId( String value );

  /**
   * Same locking-user accessors as ComplaintLocal and DiscoveredMistakeLocal declare.
   */
  public String getLockingUser();

  public Person getChampion();

  public void setOrderId( String value );

  public String getOrderId();

  public void setLockingUser( final String user );
}
