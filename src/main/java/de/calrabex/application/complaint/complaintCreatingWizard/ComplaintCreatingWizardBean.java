/*
 * Creates a new complaint from the names entered in a wizard and returns its key. createComplaint
 * allocates the next id and resolves the cost centre, customer, part and people from their names
 * via named queries. It then fills the complaint's subject, persists the complaint, publishes a
 * creation message and creates a groupware task for the champion. The champion is also notified
 * unless they are the caller. getName reads back the stored name for a key.
 */
package de.calrabex.application.complaint.complaintCreatingWizard;

import de.calrabex.application.complaint.complaintNameSuggestor.ComplaintNameSuggestor;
import de.calrabex.application.groupware.Groupware;
import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.costcentre.CostCentre;
import de.calrabex.entities.customer.Customer;
import de.calrabex.entities.part.Part;
import de.calrabex.entities.person.Person;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.complaintSubject.ComplaintSubject;

import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

/**
 * Implements the business logic for the ComplaintCreatingWizard stateless session bean.
 *
 */
@RolesAllowed({ "ComplaintAdmin", "ComplaintCreator", "Supervisor" })
@Stateless
@RemoteHome(ComplaintCreatingWizardHome.class)
public class ComplaintCreatingWizardBean extends AbstractSessionBean {

    // Runs the id query, the name lookups, the persist and the find in getName.
    @PersistenceContext
    private EntityManager em;

    // Supplies the name given to each new complaint.
    @EJB
    private ComplaintNameSuggestor complaintNameSuggestor;

    // Creates the task that is then stored on the complaint as its assigned task.
    @EJB
    private Groupware groupware;

    // Needs no setup, as the bean keeps no per-client state.
    @Init
    public void create() {
    }

    public ComplaintPK createComplaint(final String senderCostCentreName, final String senderCustomerName,
            final String headword, final String partName, final String deliveryNoteID, final Double complainedQuantity,
            final String invoiceID, final String championName, final String reason) {

        // Ids are max plus one, starting at 0 for an empty table; a max of 41 gives 42.
        final Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("Complaint.getMaxId"));

        // The creator is the Person whose name matches the caller's principal, or null when none
        // matches.
        final Complaint complaint = new Complaint(maxId == null ? 0 : maxId.intValue() + 1,
                getPerson(ctx.getCallerPrincipal().getName()), this.complaintNameSuggestor.getSuggestedName());

        // The subject comes from the new complaint itself and is filled in place before the
        // complaint is persisted.
        final ComplaintSubject complaintSubject = complaint.getComplaintSubject();
        // Each lookup yields null for a null or unmatched name, so an unknown entry leaves that
        // field empty instead of failing.
        complaintSubject.setSenderCostCentre(getCostCentre(senderCostCentreName));
        complaintSubject.setSenderCustomer(getCustomer(senderCustomerName));
        complaintSubject.setHeadword(headword);
        complaintSubject.setPart(getPart(partName));
        complaintSubject.setDeliveryNoteId(deliveryNoteID);
        complaintSubject.setComplainedQuantity(complainedQuantity);
        complaintSubject.setInvoiceId(invoiceID);
        complaintSubject.setChampion(getPerson(championName));
        complaintSubject.setReason(reason);

        // Persisted before the message and the task, which both use the complaint's primary key.
        em.persist(complaint);
        publishCreateMessage(complaint.getPrimaryKey(), "CO", null, complaint.getName());

        // The task is created for the champion, who may be null, with the complaint's key as its
        // reference.
        complaint.setAssignedTask(groupware.createTask(complaint.getTaskUserDescription(),
                complaint.getComplaintSubject().getChampion(), null, 0, complaint.getPrimaryKey()));

        // Notifies only a champion other than the caller. The comparison ignores case, so a caller
        // "ABC" who names champion "abc" gets no notification.
        if(complaint.getComplaintSubject().getChampion() != null
                && !complaint.getComplaintSubject().getChampionId().equalsIgnoreCase(ctx.getCallerPrincipal().getName())) {
            publishNotificationMessage(complaint.getPrimaryKey(), complaint.getComplaintSubject().getChampionId(),
                    complaint.getMailHeaderForWizardCreation(), complaint.getMailTextForWizardCreation(),
                    ctx.getCallerPrincipal().getName());
        }

        return complaint.getPrimaryKey();
    }

    public String getName(final ComplaintPK complaintPK) {
        return em.find(Complaint.class, complaintPK).getName();
    }

    /*
     * Lookups by name; null for a null name or when nothing matches.
     */

    private final Person getPerson(final String id) {
        // A null name skips the query and returns null at once.
        if(id == null) {
            return null;
        }

        try {
            // Binds the name to the query's first positional parameter; the other three lookups
            // follow the same pattern.
            return (Person) em.createNamedQuery("Person.findByName").setParameter(1, id).getSingleResult();
        }
        catch(final NoResultException e) {
            // No match yields null rather than an exception, so createComplaint stores an empty
            // reference.
            return null;
        }
    }

    private final CostCentre getCostCentre(final String name) {
        if(name == null) {
            return null;
        }

        try {
            return (CostCentre) em.createNamedQuery("CostCentre.findByName").setParameter(1, name).getSingleResult();
        }
        catch(final NoResultException e) {
            return null;
        }
    }

    private final Part getPart(final String name) {
        if(name == null) {
            return null;
        }

        try {
            return (Part) em.createNamedQuery("Part.findByName").setParameter(1, name).getSingleResult();
        }
        catch(final NoResultException e) {
            return null;
        }
    }

    private final Customer getCustomer(final String name) {
        if(name == null) {
            return null;
        }

        try {
            return (Customer) em.createNamedQuery("Customer.findByName").setParameter(1, name).getSingleResult();
        }
        catch(final NoResultException e) {
            return null;
        }
    }
}
