/*
 * Narrows the inherited address editor to manufacturers. create stores the key in the inherited
 * primaryKey field, and the overridden getEntity loads a Manufacturer with that key.
 */
package de.calrabex.sessions.manufacturereditor;

import de.calrabex.entities.address.Address;
import de.calrabex.entities.manufacturer.Manufacturer;
import de.calrabex.entities.manufacturer.ManufacturerPrimaryKey;
import de.calrabex.sessions.addresseditor.AddressEditorBean;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@RolesAllowed("User")
@Stateful
@RemoteHome(ManufacturerEditorHome.class)
public class ManufacturerEditorBean extends AddressEditorBean {

    @PersistenceContext
    protected EntityManager em;

    @Override
    final protected Address getEntity() {
        // Returns null when no manufacturer has the stored key, because that is what find does.
        return em.find(Manufacturer.class, primaryKey);
    }

    /**
     * Must run before any call that reaches getEntity, since the key is null until then.
     */
    @Init
    public void create(ManufacturerPrimaryKey pk) {
        this.primaryKey = pk;
    }
}
