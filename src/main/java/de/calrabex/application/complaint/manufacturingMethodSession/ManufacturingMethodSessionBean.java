/*
 * Reads and writes single manufacturing-method records for remote clients and checks whether a
 * designation is already in use. put merges the given state into the persistence context. When an
 * existing record's designation changes, it also publishes a name-changed message carrying the old
 * and new values. The name check scans all records loaded by ManufacturingMethod.findAll.
 */
package de.calrabex.application.complaint.manufacturingMethodSession;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.NameExistsException;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethod;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethodPK;
import de.calrabex.persistency.messageConstants.FieldnameConstants;

import java.util.List;

import javax.annotation.security.RolesAllowed;
import javax.ejb.RemoteHome;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
@RolesAllowed({"User"})
@RemoteHome(ManufacturingMethodSessionHome.class)
public class ManufacturingMethodSessionBean extends AbstractSessionBean {

    @PersistenceContext private EntityManager em;

    // Returns the managed entity for the key, or null when no row has it.
    public final ManufacturingMethod get(ManufacturingMethodPK primaryKey) {
        return em.find(ManufacturingMethod.class,primaryKey);
    }

    public final void put(ManufacturingMethod manufacturingMethod) {
        // The old designation is captured before merge because em.find returns the managed
        // instance, and merge copies the new state onto it. Read afterwards, it would already show
        // the new name. A record that did not exist yet is merged without any message.
        ManufacturingMethod old = em.find(ManufacturingMethod.class, manufacturingMethod.getPrimaryKey());
        String oldValue = (old != null) ? old.getDesignation() : null;
        em.merge(manufacturingMethod);
        if (old != null && notEquals(manufacturingMethod.getDesignation(),oldValue)) {
            publishNameChangedMessage(manufacturingMethod.getPrimaryKey(), "MM",FieldnameConstants.MANUFACTURINGMETHOD_DESIGNATION,oldValue,manufacturingMethod.getDesignation());
        }
    }

    // Throws NameExistsException when a method carries exactly this designation.
    public void manufacturingMethodNameExists(String name) throws NameExistsException {
        if (findManufacturingMethodByName(name) != null)
            throw new NameExistsException();
    }

    // Returns the first record whose designation equals name exactly. Null designations are
    // skipped, and a null name never matches.
    private ManufacturingMethod findManufacturingMethodByName(String name) {
        List<ManufacturingMethod> manufacturingMethods = em.createNamedQuery("ManufacturingMethod.findAll").getResultList();
        for (ManufacturingMethod method : manufacturingMethods) {
            if ((method.getDesignation() != null) && method.getDesignation().equals(name)) {
                return method;
            }
        }
        return null;
    }

}
