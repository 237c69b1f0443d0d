/*
 * Edits the description of one cost description record, keeping the record's key between calls.
 * create stores the key. Every other method looks the entity up again with that key, so create
 * must run first. A rename is checked for uniqueness through a named query before the entity
 * changes. Only after the change are value-changed and name-changed messages published under the
 * class tag "CD".
 */
package de.calrabex.sessions.costdescriptioneditor;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.NameExistsException;
import de.calrabex.entities.costdescription.CostDescription;
import de.calrabex.entities.costdescription.CostDescriptionPrimaryKey;
import de.calrabex.persistency.messageConstants.FieldnameConstants;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@RolesAllowed("User")
@Stateful
@RemoteHome(CostDescriptionEditorHome.class)
public class CostDescriptionEditorBean extends AbstractSessionBean {

    @PersistenceContext
    private EntityManager em;
    /**
     * Set once by create; every entity lookup in this bean uses it.
     */
    private CostDescriptionPrimaryKey primaryKey;

    private final CostDescription getEntity() {
        return em.find(CostDescription.class, primaryKey);
    }

    @Init
    public void create(CostDescriptionPrimaryKey primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getDescription() {
        return getEntity().getDescription();
    }

    public void setDescription(final String newName)
            throws NameExistsException {
        final String oldname = getEntity().getDescription();
        // A null name, or one that notEquals does not report as different, leaves the entity
        // unchanged and publishes nothing.
        if (newName != null && notEquals(newName, oldname)) {
            // Throws NameExistsException before anything changes when the name query finds any
            // match, so a clash keeps the old description and sends no messages.
            costDescriptionNameExists(newName);
            getEntity().setDescription(newName);

            publishValueChangedMessage(primaryKey, "CD", FieldnameConstants.COSTDESCRIPTION_DESCRIPTION,
                    oldname, newName);
            publishNameChangedMessage(primaryKey, "CD", FieldnameConstants.COSTDESCRIPTION_DESCRIPTION,
                    oldname, newName);
        }
    }

    public String getLockingUser() {
        return getEntity().getLockingUser();
    }

    /**
     * Binds the name to the first positional parameter of the findByName query; an empty result
     * list means the name is free.
     */
    public void costDescriptionNameExists(final String newName) throws NameExistsException {
        Query q = em.createNamedQuery("CostDescription.findByName");
        q.setParameter(1, newName);
        if (!q.getResultList().isEmpty()) {
            throw new NameExistsException();
        }
    }
}
