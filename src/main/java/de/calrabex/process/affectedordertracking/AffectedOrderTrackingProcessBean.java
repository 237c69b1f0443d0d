/*
 * A message-driven bean that reacts when the affected-order field of a complaint subject changes.
 * It loads the subject and the order named by the new value, then copies data onto the subject. It
 * always copies the order's article, if there is one. For inspection types 4 and 6 it sets the
 * sender customer and the receiving cost centre. For type 1 it sets the receiving supplier and the
 * sending cost centre. It unlocks the subject only after both lookups succeed. Other fields and
 * other key types are ignored.
 */
package de.calrabex.process.affectedordertracking;

import de.calrabex.entities.customer.Customer;
import de.calrabex.entities.inspectionorder.Order;
import de.calrabex.entities.supplier.Supplier;
import de.calrabex.kernel.AbstractProcessBean;
import de.calrabex.persistency.complaintSubject.ComplaintSubject;
import de.calrabex.persistency.complaintSubject.ComplaintSubjectPK;
import de.calrabex.persistency.messageConstants.FieldnameConstants;
import de.calrabex.persistency.messageObjects.ValueChangedMessageObject;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.security.RunAs;
import javax.ejb.ActivationConfigProperty;
import javax.ejb.MessageDriven;
import javax.jms.ObjectMessage;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

/**
 * Receives only CALRABEX update messages ('U') for complaint subjects ('CS') from the shared topic.
 */
@RunAs("User")
@MessageDriven(mappedName = "CALRABEX_TOPIC", activationConfig = {
    @ActivationConfigProperty(propertyName = "messageSelector", propertyValue = "JMSType='CALRABEX' AND CALRABEXClass IN('CS') AND CALRABEXType IN('U')")
})
public class AffectedOrderTrackingProcessBean extends AbstractProcessBean {

    // The container injects this persistence context, and every entity lookup in this bean goes
    // through it.
    @PersistenceContext
    private EntityManager em;

    private static final Logger LOGGER = Logger.getLogger(AffectedOrderTrackingProcessBean.class.getName());

    @Override
    public void onUpdateMessage(ObjectMessage message, ValueChangedMessageObject valueChanged) {
        // Messages whose key is not a complaint subject key are dropped without logging.
        if (valueChanged.getEntityPK() instanceof ComplaintSubjectPK) {
            onUpdateComplaintSubjectMessage(message, valueChanged);
        }
    }

    private void onUpdateComplaintSubjectMessage(ObjectMessage message, ValueChangedMessageObject valueChanged) {
        assert valueChanged.getEntityPK() instanceof ComplaintSubjectPK;

        // This switch has a single case, so a change to any other field does nothing.
        switch (valueChanged.getFieldName()) {
            // order field of the complaint subject
            case FieldnameConstants.COMPLAINTSUBJECT_AFFECTED_ORDER_ID:

                // find returns null when there is no row. Returning early here also skips the
                // unlock at the end, so the subject keeps its lock.
                ComplaintSubject complaintsubject = em.find(ComplaintSubject.class, valueChanged.getEntityPK());
                if (complaintsubject == null) {
                    LOGGER.log(Level.SEVERE, "FinderException in message processing.", "ComplaintSubject not found.");
                    return;
                }

                Order order;
                // getSingleResult throws NoResultException rather than returning null, so it is
                // caught here and a missing order is handled by the null check below.
                try {
                    // The new field value is used as the order's name. When no order is found, the
                    // code logs, returns, and leaves the subject locked.
                    order = (Order) em.createNamedQuery("Order.findByName").setParameter(1, valueChanged.getNewValue()).getSingleResult();
                } catch (NoResultException ex) {
                    order = null;
                }
                if (order == null) {
                    LOGGER.log(Level.SEVERE, "FinderException in message processing.", "Order not found.");
                    return;
                }

                //Article and Partversion
                if (order.getArticle() != null) {
                    // The part is replaced only when the order has an article; otherwise the
                    // subject keeps its current part.
                    complaintsubject.setPart(order.getArticle());
                }

                if (order.getInspectionType() == 4 ||
                        order.getInspectionType() == 6) {
                    //Set Customer as Sender
                    if (order.getAddress() != null) {
                        Customer custNew;
                        try {
                            // Looks up the customer by the order's address text. If none is found,
                            // the sender is set to null, which clears any sender that was already
                            // there.
                            custNew = (Customer) em
                                    .createNamedQuery("Customer.findByName")
                                    .setParameter(1, order.getAddress()).getSingleResult();
                        } catch (NoResultException ex) {
                            LOGGER.log(Level.SEVERE, "FinderException in message processing.", ex);
                            custNew = null;
                        }
                        complaintsubject.setSenderCustomer(custNew);
                    }

                    //Set Receiving Cost Center
                    if (order.getCostCenter() != null) {
                        complaintsubject.setReceiverCostCentre(order.getCostCenter());
                    }
                }

                // This branch mirrors the one for types 4 and 6, with the roles swapped. Any other
                // inspection type changes only the part.
                if (order.getInspectionType() == 1) {
                    //Set Supplier as Receiver
                    if (order.getAddress() != null) {
                        Supplier supplierNew;
                        try {
                            supplierNew = (Supplier) em
                                    .createNamedQuery("Supplier.findByName")
                                    .setParameter(1, order.getAddress()).getSingleResult();
                        } catch (NoResultException ex) {
                            LOGGER.log(Level.SEVERE, "FinderException in message processing.", ex);
                            supplierNew = null;
                        }
                        complaintsubject.setReceiverSupplier(supplierNew);
                    }

                    //Set Sender Cost Center
                    if (order.getCostCenter() != null) {
                        complaintsubject.setSenderCostCentre(order.getCostCenter());
                    }
                }
                //Unlock the complaint subject
                complaintsubject.unlock();
                break;
        }
    }
}
