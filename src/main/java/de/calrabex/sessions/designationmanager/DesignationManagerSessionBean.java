/*
 * Resolves each identifier through one named query and returns that entity's designation text.
 * Every method follows the same pattern: null input gives null, and the id is bound as positional
 * parameter 1. The single result is then read, and a missing row also gives null. Customers and
 * suppliers are read as AddressLocal records, and their name1 serves as the designation.
 */
package de.calrabex.sessions.designationmanager;

import de.calrabex.entities.address.AddressLocal;
import de.calrabex.entities.costcentre.CostCentre;
import de.calrabex.entities.part.Part;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.potentialaction.PotentialAction;
import de.calrabex.entities.potentialfailure.PotentialFailure;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

@Stateless
@RolesAllowed({"User"})
public class DesignationManagerSessionBean implements DesignationManager {

    // Container-injected; the only state of this stateless bean.
    @PersistenceContext
    private EntityManager em;

    @Override
    public String getDesignationForPerson(String designationForPersonId) {
        // Returns early so no query runs with a null parameter.
        if (designationForPersonId == null) {
            return null;
        }
        try {
            // getSingleResult throws NonUniqueResultException when several rows match; only
            // NoResultException is caught, so that case propagates to the caller.
            final Person p = (Person)em.createNamedQuery("Person.findByName").setParameter(1, designationForPersonId).getSingleResult();
            return p.getDesignation();
        } catch (final NoResultException e) {
            return null;
        }
    }

    @Override
    public String getDesignationForPotentialAction(String idPotentialAction) {
        if (idPotentialAction == null) {
            return null;
        }
        try {
            final PotentialAction p = (PotentialAction)em.createNamedQuery("PotentialAction.findByName").setParameter(1, idPotentialAction).getSingleResult();
            return p.getDesignation();
        } catch (final NoResultException e) {
            return null;
        }
    }
    
    @Override
    public String getDesignationForPotentialFailure(String idPotentialFailure) {
        if (idPotentialFailure == null) {
            return null;
        }
        try {
            final PotentialFailure p = (PotentialFailure)em.createNamedQuery("PotentialFailure.findByName").setParameter(1, idPotentialFailure).getSingleResult();
            return p.getDesignation();
        } catch (final NoResultException e) {
            return null;
        }

    }

    @Override
    public String getDesignationForPart(String idPart) {
        if (idPart == null) {
            return null;
        }
        try {
            // The part is found by the given id through Part.findByName.
            final Part p = (Part)em.createNamedQuery("Part.findByName").setParameter(1, idPart).getSingleResult();
            return p.getDesignation();
        } catch (final NoResultException e) {
            return null;
        }
    }

    @Override
    public String getDesignationForCustomer(String idCustomer) {
        if (idCustomer == null) {
            return null;
        }
        try {
            // Customers are stored as address records; name1 of the matched address is returned as
            // the designation.
            final AddressLocal a = (AddressLocal)em.createNamedQuery("Customer.findByName").setParameter(1, idCustomer).getSingleResult();
            return a.getName1();
        } catch (final NoResultException e) {
            return null;
        }
    }

    @Override
    public String getDesignationForSupplier(String idSupplier) {
        if (idSupplier == null) {
            return null;
        }
        try {
            // Same pattern as customers, using a separate Supplier query over address records.
            final AddressLocal a = (AddressLocal)em.createNamedQuery("Supplier.findByName").setParameter(1, idSupplier).getSingleResult();
            return a.getName1();
        } catch (final NoResultException e) {
            return null;
        }
    }

    @Override
    public String getDesignationForCostCentre(String idCostCentre) {
        if (idCostCentre == null) {
            return null;
        }
        try {
            // Cost centres expose a designation field of their own, unlike customers and
            // suppliers.
            final CostCentre c = (CostCentre)em.createNamedQuery("CostCentre.findByName").setParameter(1, idCostCentre).getSingleResult();
            return c.getDesignation();
        } catch (final NoResultException e) {
            return null;
        }
    }

}
