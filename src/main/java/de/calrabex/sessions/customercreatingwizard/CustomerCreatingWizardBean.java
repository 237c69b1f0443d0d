/*
 * Creates customer records through the address creation wizard. It replaces only the entity type
 * built and the class tag.
 */
package de.calrabex.sessions.customercreatingwizard;

import de.calrabex.entities.address.AddressPrimaryKey;
import de.calrabex.entities.customer.Customer;
import de.calrabex.sessions.addresscreatingwizard.AddressCreatingWizardBean;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@RolesAllowed("User")
@Stateless
@RemoteHome(CustomerCreatingWizardHome.class)
public class CustomerCreatingWizardBean extends AddressCreatingWizardBean {

    @PersistenceContext
    protected EntityManager em;

    @Init
    public void create() {
    }

    @Override
    public AddressPrimaryKey createAddress(final String name) {
        // setValues, inherited from the address wizard, is applied to the customer before persist,
        // so the row is written with those values, and the new customer's key is returned.
        Customer customer = new Customer(name);
        setValues(customer);
        this.em.persist(customer);
        return customer.getPrimaryKey();
    }

    @Override
    protected final String getClassID() {
        return "CU";
    }
}
