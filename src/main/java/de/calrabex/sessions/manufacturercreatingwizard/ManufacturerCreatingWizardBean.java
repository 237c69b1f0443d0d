/*
 * Specialises the address-creating wizard for manufacturers. createAddress builds a Manufacturer
 * with the given id, lets the inherited setValues fill in its fields, persists it and returns its
 * key. getClassID supplies the class code MA.
 */
package de.calrabex.sessions.manufacturercreatingwizard;

import de.calrabex.entities.address.AddressPrimaryKey;
import de.calrabex.entities.manufacturer.Manufacturer;
import de.calrabex.sessions.addresscreatingwizard.AddressCreatingWizardBean;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@RolesAllowed("User")
@Stateless
@RemoteHome(ManufacturerCreatingWizardHome.class)
public class ManufacturerCreatingWizardBean extends AddressCreatingWizardBean {

    @PersistenceContext
    protected EntityManager em;

    @Init
    public void create() {
    }

    @Override
    public AddressPrimaryKey createAddress(String id) {
        Manufacturer address = new Manufacturer(id);
        // setValues runs before persist, so the fields are set on the entity before it is handed
        // to the entity manager.
        setValues(address);
        em.persist(address);
        return address.getPrimaryKey();
    }

    @Override
    final protected String getClassID() {
        return "MA";
    }
}
