/*
 * Stateless wizard that creates a supplier through the address-creating base flow. createAddress
 * builds a Supplier under the given name, copies the values the base wizard collected onto it,
 * persists it and returns its key, and getClassID gives the base the class id "SU".
 */
package de.calrabex.sessions.suppliercreatingwizard;

import de.calrabex.entities.address.AddressPrimaryKey;
import de.calrabex.entities.supplier.Supplier;
import de.calrabex.sessions.addresscreatingwizard.AddressCreatingWizardBean;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
@RemoteHome(SupplierCreatingWizardHome.class)
@RolesAllowed("User")
public class SupplierCreatingWizardBean extends AddressCreatingWizardBean {

    @PersistenceContext
    protected EntityManager em;

    @Init
    public void create() {
    }

    @Override
    public AddressPrimaryKey createAddress(String name) {
        Supplier s = new Supplier(name);
        // The collected values are applied before persist, so they are stored with the new row.
        setValues(s);
        em.persist(s);
        return s.getPrimaryKey();
    }

    @Override
    protected final String getClassID() {
        return "SU";
    }
}
