/*
 * Reuses the address editor for customers. create stores a customer key in the inherited
 * primaryKey field. The overridden getEntity looks that key up as a Customer, so inherited code
 * that calls getEntity receives the customer row.
 */
package de.calrabex.sessions.customereditor;

import de.calrabex.entities.address.Address;
import de.calrabex.entities.customer.Customer;
import de.calrabex.entities.customer.CustomerPrimaryKey;
import de.calrabex.sessions.addresseditor.AddressEditorBean;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@RolesAllowed("User")
@Stateful
@RemoteHome(CustomerEditorHome.class)
public class CustomerEditorBean extends AddressEditorBean {

    @PersistenceContext
    protected EntityManager em;

    @Override
    protected final Address getEntity() {
        return em.find(Customer.class, primaryKey);
    }

    @Init
    public void create(CustomerPrimaryKey primaryKey) {
        this.primaryKey = primaryKey;
    }
}
