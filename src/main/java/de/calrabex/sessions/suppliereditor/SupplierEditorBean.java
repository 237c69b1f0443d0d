/*
 * Stateful editor for one supplier that reuses the address editor's logic. create stores the key
 * in the inherited primaryKey field, and the overridden getEntity loads a Supplier with that key,
 * so the inherited editing methods work on the supplier. The extra accessors map the "wares" and
 * "resources" flags onto the entity's provides-goods and provides-equipment properties through a
 * cast to SupplierLocal.
 */
package de.calrabex.sessions.suppliereditor;

import de.calrabex.entities.address.Address;
import de.calrabex.entities.supplier.Supplier;
import de.calrabex.entities.supplier.SupplierLocal;
import de.calrabex.entities.supplier.SupplierPrimaryKey;
import de.calrabex.persistency.messageObjects.ReadOnlyException;
import de.calrabex.sessions.addresseditor.AddressEditorBean;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateful
@RemoteHome(SupplierEditorHome.class)
@RolesAllowed("User")
public class SupplierEditorBean extends AddressEditorBean {

    @PersistenceContext
    protected EntityManager em;

    @Override
    protected final Address getEntity() {
        // em.find returns null when no supplier has the key, and the cast passes that null on to
        // the caller.
        return (Address) em.find(Supplier.class, primaryKey);
    }

    @Init
    public void create(SupplierPrimaryKey key) {
        // Must be called before any accessor, since each of them loads the entity through this
        // key.
        this.primaryKey = key;
    }

    public boolean getSuppliesWares() {
        return ((SupplierLocal) getEntity()).getProvidesGoods();
    }

    /**
     * Each setter reloads the entity and writes the flag straight onto it.
     */
    public void setSuppliesWares(boolean suppliesWares) throws ReadOnlyException {
        ((SupplierLocal) getEntity()).setProvidesGoods(suppliesWares);
    }

    public boolean getSuppliesResources() {
        return ((SupplierLocal) getEntity()).getProvidesEquipment();
    }

    public void setSuppliesResources(boolean suppliesResources) throws ReadOnlyException {
        ((SupplierLocal) getEntity()).setProvidesEquipment(suppliesResources);
    }
}
