package de.calrabex.application.complaint.complaintEditor;

import de.calrabex.application.groupware.Groupware;
import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.OwnNoSuchObjectLocalException;
import de.calrabex.entities.costcentre.CostCentre;
import de.calrabex.entities.costcentre.CostCentrePrimaryKey;
import de.calrabex.entities.customer.Customer;
import de.calrabex.entities.customer.CustomerPrimaryKey;
import de.calrabex.entities.inspectionorder.Order;
import de.calrabex.entities.part.Part;
import de.calrabex.entities.supplier.Supplier;
import de.calrabex.entities.supplier.SupplierPrimaryKey;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.complaintSubject.ComplaintSubject;
import de.calrabex.persistency.complaintSubject.ComplaintSubjectPK;

import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

@RolesAllowed({"Supervisor",
               "ComplaintAdmin",
               "ComplaintChampion",
               "ComplaintReader",
               "ComplaintClarificationChampion",
               "ComplaintMeasureChampion",
               "ComplaintCostChampion"})
@Stateful
@RemoteHome(ComplaintEditorHome.class)
public class ComplaintEditorBean extends AbstractSessionBean implements ComplaintEditor {

    // Container-injected persistence context; entities returned by find and the named queries are
    // managed, so setter calls on them are written back without an explicit merge.
    @PersistenceContext private EntityManager em;

    @EJB private Groupware groupware;

    @Override
    public void lockComplaintSubject(ComplaintSubjectPK id) {
        // A missing subject is swallowed here, so locking an unknown id is a silent no-op and no
        // lock message is published.
        try {
            final ComplaintSubject complaintSubject = getComplaintSubject(id);
            complaintSubject.setLockingUser(getCallerName());
            // The published user is read back from the entity after setting it, so listeners see
            // exactly what was stored.
            publishLockChangedMessage(id, "CS", complaintSubject.getLockingUser());
        } catch (OwnNoSuchObjectLocalException e) {}
    }

    private final ComplaintSubject getComplaintSubject(ComplaintSubjectPK complaintSubjectId) throws OwnNoSuchObjectLocalException {
        return find(ComplaintSubject.class, complaintSubjectId);
    }

    // Unlike the other lookups, a null orderId is not short-circuited; it is passed to the query,
    // and an empty result becomes OwnNoSuchObjectLocalException.
    private final Order getOrder(String orderId) throws OwnNoSuchObjectLocalException {
        try {
            // getSingleResult also throws if several orders share the name; only the no-result
            // case is converted.
            return (Order)em.createNamedQuery("Order.findByName").setParameter(1, orderId).getSingleResult();
        } catch (NoResultException e) {
            throw new OwnNoSuchObjectLocalException(e.getMessage());
        }
    }

    @Override
    public void setSubjectAffectedOrder(ComplaintSubjectPK subjectId, String value) throws NumberFormatException, OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        // The old value is compared by order name, so the incoming value must be a name for the
        // comparison to mean anything.
        final String oldValue = (complaintSubject.getAffectedOrder() == null ? null : complaintSubject.getAffectedOrder().getName());

        // Unchanged values neither touch the entity nor publish a message; the same guard is used
        // by every setter below.
        if (notEquals(value, oldValue)) {
            // If the order lookup fails the exception leaves before publishing, so no change
            // message goes out for a value that was not stored.
            complaintSubject.setAffectedOrder(getOrder(value));
            publishValueChangedMessage(subjectId, "CS", 548, oldValue, value);
        }
    }

    @Override
    public void setSubjectSenderComplaintNumber(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getSenderComplaintNumber();

        if (notEquals(value, oldValue)) {
            complaintSubject.setSenderComplaintNumber(value);
            publishValueChangedMessage(subjectId, "CS", 502, oldValue, value);
        }
    }

    private final CostCentre getCostCentre(String costCentreId) throws OwnNoSuchObjectLocalException {
        // A null id clears the reference; a non-null id that matches no row throws rather than
        // silently clearing it.
        return (costCentreId == null ? null : find(CostCentre.class, new CostCentrePrimaryKey(costCentreId)));
    }

    @Override
    public void setSubjectSenderCostCentreId(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        // Cost centres are compared by id, so setting the id already stored is a no-op.
        final String oldValue = (complaintSubject.getSenderCostCentre() == null ? null : complaintSubject.getSenderCostCentre().getId());

        if (notEquals(value, oldValue)) {
            complaintSubject.setSenderCostCentre(getCostCentre(value));
            publishValueChangedMessage(subjectId, "CS", 503, oldValue, value);
        }
    }

    // Same null-clears and unknown-throws rule as getCostCentre.
    private final Customer getCustomer(String customerId) throws OwnNoSuchObjectLocalException {
        return (customerId == null ? null : find(Customer.class, new CustomerPrimaryKey(customerId)));
    }

    // Same null-clears and unknown-throws rule as getCostCentre.
    private final Supplier getSupplier(String supplierId) throws OwnNoSuchObjectLocalException {
        return (supplierId == null ? null : find(Supplier.class, new SupplierPrimaryKey(supplierId)));
    }

    // Turns a missing row into OwnNoSuchObjectLocalException instead of a null return, so every
    // caller either gets a real entity or aborts before changing anything.
    private final <T> T find(Class<T> entityClass, Object id) throws OwnNoSuchObjectLocalException {
        final Object entity = em.find(entityClass, id);
        if (entity == null) {
            throw new OwnNoSuchObjectLocalException();
        }
        // Unchecked cast; it holds because em.find is asked for entityClass and returns an
        // instance of that class or null.
        return (T)entity;
    }

    @Override
    public void setSubjectSenderCustomerId(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        // Customers are compared by id; a null value clears the sender customer.
        final String oldValue = (complaintSubject.getSenderCustomer() == null ? null : complaintSubject.getSenderCustomer().getId());

        if (notEquals(value, oldValue)) {
            complaintSubject.setSenderCustomer(getCustomer(value));
            publishValueChangedMessage(subjectId, "CS", 504, oldValue, value);
        }
    }

    @Override
    public void setSubjectFirstNameOfContactPerson(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getKeyContactFirstName();

        if (notEquals(value, oldValue)) {
            complaintSubject.setKeyContactFirstName(value);
            publishValueChangedMessage(subjectId, "CS", 505, oldValue, value);
        }
    }

    @Override
    public void setSubjectLastNameOfContactPerson(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getKeyContactLastName();

        if (notEquals(value, oldValue)) {
            complaintSubject.setKeyContactLastName(value);
            publishValueChangedMessage(subjectId, "CS", 506, oldValue, value);
        }
    }

    @Override
    public void setSubjectPhoneNoOfContactPerson(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getKeyContactPhoneNumber();

        if (notEquals(value, oldValue)) {
            complaintSubject.setKeyContactPhoneNumber(value);
            publishValueChangedMessage(subjectId, "CS", 507, oldValue, value);
        }
    }

    @Override
    public void setSubjectReceiverSupplierId(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        // Suppliers are compared by id; a null value clears the receiver supplier.
        final String oldValue = (complaintSubject.getReceiverSupplier() == null ? null : complaintSubject.getReceiverSupplier().getId());

        if (notEquals(value, oldValue)) {
            complaintSubject.setReceiverSupplier(getSupplier(value));
            publishValueChangedMessage(subjectId, "CS", 508, oldValue, value);
        }
    }

    @Override
    public void setSubjectReceiverCostCentreId(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        // Receiver and sender cost centres use separate message codes, 509 and 503, but the same
        // lookup.
        final String oldValue = (complaintSubject.getReceiverCostCentre() == null ? null : complaintSubject.getReceiverCostCentre().getId());

        if (notEquals(value, oldValue)) {
            complaintSubject.setReceiverCostCentre(getCostCentre(value));
            publishValueChangedMessage(subjectId, "CS", 509, oldValue, value);
        }
    }

    @Override
    public void setSubjectChampionId(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        // The old value is the stored champion id, compared against the incoming id before looking
        // up the person.
        final String oldValue = complaintSubject.getChampionId();

        if (notEquals(value, oldValue)) {
            // The champion must be set before the task update below, because the task reads the
            // champion back from the complaint's subject.
            complaintSubject.setChampion(getPerson(value));
            publishValueChangedMessage(subjectId, "CS", 510, oldValue, value);

            // Wenn es einen Task gibt, muss der auch aktualisiert werden
            final Complaint complaint = getComplaint();
            // Only an existing assigned task is updated; with no task the change is just stored
            // and published.
            if (complaint.getAssignedTask() != null) {
                // The task is updated for the current complaint, not for subjectId; the champion
                // passed is read through complaint.getComplaintSubject().
                groupware.updateTask(complaint.getAssignedTask(),
                                     complaint.getTaskUserDescription(),
                                     complaint.getComplaintSubject().getChampion(),
                                     null,
                                     0,
                                     complaint.getPrimaryKey());
            }
        }
    }

    // A null name clears the part; an unknown name is not converted, so the query's
    // NoResultException propagates instead of OwnNoSuchObjectLocalException.
    private final Part getPart(String partName) throws OwnNoSuchObjectLocalException {
        return (partName == null ? null : (Part)em.createNamedQuery("Part.findByName").setParameter(1, partName).getSingleResult());
    }

    @Override
    public void setSubjectArticleId(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        // The old value is the part id while getPart looks parts up by name, so the comparison
        // only matches when a part's id and name agree.
        final String oldValue = (complaintSubject.getPart() == null ? null : complaintSubject.getPart().getId());

        if (notEquals(value, oldValue)) {
            complaintSubject.setPart(getPart(value));
            publishValueChangedMessage(subjectId, "CS", 513, oldValue, value);
        }
    }

    @Override
    public void setSubjectHeadword(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getHeadword();

        if (notEquals(value, oldValue)) {
            complaintSubject.setHeadword(value);
            publishValueChangedMessage(subjectId, "CS", 514, oldValue, value);
            // A headword change also refreshes tasks and appointments of child records; other text
            // fields do not trigger this.
            updateComplaintTasksAndAppointmentOfChilds();
        }
    }

    @Override
    public void setSubjectReason(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getReason();

        if (notEquals(value, oldValue)) {
            complaintSubject.setReason(value);
            publishValueChangedMessage(subjectId, "CS", 515, oldValue, value);
        }
    }

    @Override
    public void setSubjectEntitled(ComplaintSubjectPK subjectId, Boolean value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        // Boolean is compared as an object, so null, true and false are three distinct states and
        // a change between any two is published.
        final Boolean oldValue = complaintSubject.getEntitled();

        if (notEquals(value, oldValue)) {
            complaintSubject.setEntitled(value);
            publishValueChangedMessage(subjectId, "CS", 516, oldValue, value);
        }
    }

    @Override
    public void setSubjectBill(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInvoiceId();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInvoiceId(value);
            publishValueChangedMessage(subjectId, "CS", 518, oldValue, value);
        }
    }

    @Override
    public void setSubjectDeliveryNote(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getDeliveryNoteId();

        if (notEquals(value, oldValue)) {
            complaintSubject.setDeliveryNoteId(value);
            publishValueChangedMessage(subjectId, "CS", 519, oldValue, value);
        }
    }

    @Override
    public void setSubjectComplainedQuantity(ComplaintSubjectPK subjectId, Double value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        // Quantities are Double objects; null means unset and is distinct from zero.
        final Double oldValue = complaintSubject.getComplainedQuantity();

        if (notEquals(value, oldValue)) {
            complaintSubject.setComplainedQuantity(value);
            publishValueChangedMessage(subjectId, "CS", 520, oldValue, value);
        }
    }

    @Override
    public void setSubjectUnit(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getUnit();

        if (notEquals(value, oldValue)) {
            complaintSubject.setUnit(value);
            // The unit uses code 547, outside the running 518 to 525 range of the neighbouring
            // quantity fields.
            publishValueChangedMessage(subjectId, "CS", 547, oldValue, value);
        }
    }

    @Override
    public void setSubjectQuantityOfDefectParts(ComplaintSubjectPK subjectId, Double value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final Double oldValue = complaintSubject.getQuantityOfDefectiveParts();

        if (notEquals(value, oldValue)) {
            complaintSubject.setQuantityOfDefectiveParts(value);
            publishValueChangedMessage(subjectId, "CS", 521, oldValue, value);
        }
    }

    @Override
    public void setSubjectQuantityOrdered(ComplaintSubjectPK subjectId, Double value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final Double oldValue = complaintSubject.getQuantityOrdered();

        if (notEquals(value, oldValue)) {
            complaintSubject.setQuantityOrdered(value);
            publishValueChangedMessage(subjectId, "CS", 522, oldValue, value);
        }
    }

    @Override
    public void setSubjectQuantityDelivered(ComplaintSubjectPK subjectId, Double value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final Double oldValue = complaintSubject.getQuantitySupplied();

        if (notEquals(value, oldValue)) {
            complaintSubject.setQuantitySupplied(value);
            publishValueChangedMessage(subjectId, "CS", 523, oldValue, value);
        }
    }

    @Override
    public void setSubjectAnnouncedReturnQuantity(ComplaintSubjectPK subjectId, Double value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final Double oldValue = complaintSubject.getAnnouncedRedeliveryQuantity();

        if (notEquals(value, oldValue)) {
            complaintSubject.setAnnouncedRedeliveryQuantity(value);
            publishValueChangedMessage(subjectId, "CS", 524, oldValue, value);
        }
    }

    @Override
    public void setSubjectActualReturnQuantity(ComplaintSubjectPK subjectId, Double value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final Double oldValue = complaintSubject.getActualRedeliveredQuantity();

        if (notEquals(value, oldValue)) {
            complaintSubject.setActualRedeliveredQuantity(value);
            publishValueChangedMessage(subjectId, "CS", 525, oldValue, value);
        }
    }

    // freie Tags

    @Override
    public void setSubjectInfo1(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        // Info1 to Info16 follow one pattern: plain string fields published with codes 526 to 541
        // in order, e.g. Info1 is 526 and Info16 is 526 plus 15, which is 541.
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo1();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo1(value);
            publishValueChangedMessage(subjectId, "CS", 526, oldValue, value);
        }
    }

    @Override
    public void setSubjectInfo2(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo2();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo2(value);
            publishValueChangedMessage(subjectId, "CS", 527, oldValue, value);
        }
    }

    @Override
    public void setSubjectInfo3(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo3();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo3(value);
            publishValueChangedMessage(subjectId, "CS", 528, oldValue, value);
        }
    }

    @Override
    public void setSubjectInfo4(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo4();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo4(value);
            publishValueChangedMessage(subjectId, "CS", 529, oldValue, value);
        }
    }

    @Override
    public void setSubjectInfo5(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo5();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo5(value);
            publishValueChangedMessage(subjectId, "CS", 530, oldValue, value);
        }
    }

    @Override
    public void setSubjectInfo6(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo6();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo6(value);
            publishValueChangedMessage(subjectId, "CS", 531, oldValue, value);
        }
    }

    @Override
    public void setSubjectInfo7(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo7();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo7(value);
            publishValueChangedMessage(subjectId, "CS", 532, oldValue, value);
        }
    }

    @Override
    public void setSubjectInfo8(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo8();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo8(value);
            publishValueChangedMessage(subjectId, "CS", 533, oldValue, value);
        }
    }

    @Override
    public void setSubjectInfo9(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo9();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo9(value);
            publishValueChangedMessage(subjectId, "CS", 534, oldValue, value);
        }
    }

    @Override
    public void setSubjectInfo10(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo10();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo10(value);
            publishValueChangedMessage(subjectId, "CS", 535, oldValue, value);
        }
    }
    
    @Override
    public void setSubjectInfo11(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo11();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo11(value);
            publishValueChangedMessage(subjectId, "CS", 536, oldValue, value);
        }
    }

    @Override
    public void setSubjectInfo12(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo12();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo12(value);
            publishValueChangedMessage(subjectId, "CS", 537, oldValue, value);
        }
    }
    
    @Override
    public void setSubjectInfo13(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo13();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo13(value);
            publishValueChangedMessage(subjectId, "CS", 538, oldValue, value);
        }
    }
    
    @Override
    public void setSubjectInfo14(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo14();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo14(value);
            publishValueChangedMessage(subjectId, "CS", 539, oldValue, value);
        }
    }
    
    @Override
    public void setSubjectInfo15(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo15();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo15(value);
            publishValueChangedMessage(subjectId, "CS", 540, oldValue, value);
        }
    }
    
    @Override
    public void setSubjectInfo16(ComplaintSubjectPK subjectId, String value) throws OwnNoSuchObjectLocalException {
        final ComplaintSubject complaintSubject = getComplaintSubject(subjectId);
        final String oldValue = complaintSubject.getInfo16();

        if (notEquals(value, oldValue)) {
            complaintSubject.setInfo16(value);
            publishValueChangedMessage(subjectId, "CS", 541, oldValue, value);
        }
    }
}
