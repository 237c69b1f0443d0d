/*
 * Gives remote clients access to manufacturing-method records through a stateless session bean
 * that only the "User" role may call. Clients can list keys, ids and designations, create, copy
 * and remove records, resolve a designation to its key, feed a folder view and run a filtered
 * search. Each method works directly on the injected EntityManager, and most lookups load every
 * record through the named query ManufacturingMethod.findAll. New ids are the current maximum id
 * plus one. addNewManufacturingMethod, addManufacturingMethod and removeManufacturingMethod also
 * publish a message under the type code "MM" through the inherited publish helpers.
 */
package de.calrabex.application.complaint.manufacturingMethodManager;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.SearchException;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethod;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethodLocal;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethodPK;
import de.calrabex.sessions.folder.FolderRemote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.annotation.security.RolesAllowed;
import javax.ejb.FinderException;
import javax.ejb.RemoteHome;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
@RolesAllowed({"User"})
@RemoteHome(ManufacturingMethodManagerHome.class)
public class ManufacturingMethodManagerBean extends AbstractSessionBean {

    @PersistenceContext private EntityManager em;

    // Collects the primary key of each entity in the order findAll returns them, so an empty table
    // gives an empty list.
    public Collection<ManufacturingMethodPK> getManufacturingMethodPrimaryKeys() {
        Collection<ManufacturingMethod> all = em.createNamedQuery("ManufacturingMethod.findAll").getResultList();
        Collection<ManufacturingMethodPK> pks = new ArrayList(all.size());
        for (ManufacturingMethod m : all) {
            pks.add(m.getPrimaryKey());
        }
        return pks;
    }

    // Copies the numeric id out of each entity's primary key into an array with one slot per
    // entity, in query order.
    public int[] getIDs() {
        Collection<ManufacturingMethod> all = em.createNamedQuery("ManufacturingMethod.findAll").getResultList();
        int[] result = new int[all.size()];
        int i = 0;
        if (all != null) {
            Iterator iterator = all.iterator();
            while (iterator.hasNext()) {
                ManufacturingMethod manufacturingMethod = (ManufacturingMethod) iterator.next();
                result[i++] = manufacturingMethod.getPrimaryKey().getId();
            }
        }

        return result;
    }

    // The array is sized from the query result, so index i holds the designation of the i-th
    // entity returned by findAll.
    public String[] getMethods() {
        Collection<ManufacturingMethod> all = em.createNamedQuery("ManufacturingMethod.findAll").getResultList();
        String[] result = new String[all.size()];

        if (all != null) {
            Object[] eans = all.toArray();

            for (int i = 0, n = eans.length; i < n; i++) {
                result[i] = ((ManufacturingMethodLocal) eans[i]).getDesignation();
            }

        }

        return result;
    }

    // A key that matches no row is ignored without error. For a found record the remove message is
    // published first, and then the entity is removed.
    public void removeManufacturingMethod(ManufacturingMethodPK manufacturingMethodPK) {
        ManufacturingMethod manufacturingMethod = em.find(ManufacturingMethod.class,manufacturingMethodPK);
        if (manufacturingMethod != null) {
            publishRemoveMessage(manufacturingMethod.getPrimaryKey(), "MM", null);
            em.remove(manufacturingMethod);
        }
    }

    // The next id is the maximum plus one, or 0 when the query yields null. For example, a largest
    // id of 7 gives 8, and an empty table gives 0. The entity is persisted before its create
    // message is published and its key returned.
    public ManufacturingMethodPK addNewManufacturingMethod() {
        Integer maxValue = (Integer) IdAllocation.maxId(em.createNamedQuery("ManufacturingMethod.getMaxId"));
        ManufacturingMethod manufacturingMethod = new ManufacturingMethod(maxValue == null ? 0 : maxValue + 1);
        em.persist(manufacturingMethod);
        publishCreateMessage(manufacturingMethod.getPrimaryKey(), "MM", null);
        return manufacturingMethod.getPrimaryKey();
    }

    // Builds a new record with the next free id from the record found under the given key, using
    // the two-argument constructor. If the key matches nothing, em.find yields null and that null
    // is passed on as the source.
    public ManufacturingMethodPK addManufacturingMethod(ManufacturingMethodPK manufacturingMethodPK) {
        ManufacturingMethod manufacturingMethod = em.find(ManufacturingMethod.class, manufacturingMethodPK);
        Integer maxValue = (Integer) IdAllocation.maxId(em.createNamedQuery("ManufacturingMethod.getMaxId"));
        ManufacturingMethod newManufacturingMethod = new ManufacturingMethod(maxValue == null ? 0 : maxValue + 1, manufacturingMethod);
        em.persist(newManufacturingMethod);
        publishCreateMessage(newManufacturingMethod.getPrimaryKey(), "MM", null);
        return newManufacturingMethod.getPrimaryKey();
    }

    // Turns a missed lookup into a FinderException, so callers get either a key or an exception
    // and never null.
    public ManufacturingMethodPK getManufacturingMethodPKForName(String designation) throws FinderException {
        ManufacturingMethod manufacturingMethod = findManufacturingMethodByName(designation);
        if (manufacturingMethod == null) {
            throw new FinderException();
        }
        return manufacturingMethod.getPrimaryKey();
    }

    // Scans every record in memory and returns the first whose designation equals the argument
    // exactly, including case. Records with a null designation are skipped, and a null argument
    // never matches because equals(null) is false. The whole table is loaded on each call.
    private ManufacturingMethod findManufacturingMethodByName(String designation) {
        List<ManufacturingMethod> manufacturingMethods = em.createNamedQuery("ManufacturingMethod.findAll").getResultList();
        for (ManufacturingMethod method : manufacturingMethods) {
            if (method.getDesignation() != null && method.getDesignation().equals(designation)) {
                return method;
            }
        }
        return null;
    }

    // Folder
    
    public Collection<FolderRemote.NamePrimaryKeyPair> getNames() {
        // Each listBindings row is read as designation at index 0 and key at index 1, and the two
        // are cast and paired in that order.
        Collection<Object[]> all = em.createNamedQuery("ManufacturingMethod.listBindings").getResultList();
        Collection<FolderRemote.NamePrimaryKeyPair> result = new ArrayList(all.size());
        for (Object[] row : all) {
            result.add(new FolderRemote.NamePrimaryKeyPair(
                    (String) row[0],
                    (ManufacturingMethodPK) row[1]
            ));
        }

        return result;
    }

    // Does the same lookup as getManufacturingMethodPKForName for the folder interface, but a miss
    // raises FolderException instead of FinderException.
    public Object getPrimaryKey(String designation) throws FolderRemote.FolderException {
        ManufacturingMethod manufacturingMethod = findManufacturingMethodByName(designation);
        if (manufacturingMethod == null) {
            throw new FolderRemote.FolderException();
        }
        return manufacturingMethod.getPrimaryKey();
    }

    // Allocates the id the same way as addNewManufacturingMethod, persists the record, and hands
    // back its designation and key as a folder pair.
    public Object createFolderItem() throws FolderRemote.FolderException {
        Integer maxValue = (Integer) IdAllocation.maxId(em.createNamedQuery("ManufacturingMethod.getMaxId"));
        ManufacturingMethod manufacturingMethod = new ManufacturingMethod(maxValue == null ? 0 : maxValue + 1);
        em.persist(manufacturingMethod);
        return new FolderRemote.NamePrimaryKeyPair(manufacturingMethod.getDesignation(), manufacturingMethod.getPrimaryKey());
    }

    // Copying a folder item is not supported here, and every call throws FolderException.
    public Object createFolderItem(Object copyOf) throws FolderRemote.FolderException {
        throw new FolderRemote.FolderException();
    }

    // Removing a folder item is not supported here either, and every call throws FolderException.
    public void removeFolderItem(Object folderValueObject) throws FolderRemote.FolderException {
        throw new FolderRemote.FolderException();
    }
    
    
    public Class getValueObjectClass() {
        return de.calrabex.sessions.folder.FolderRemote.DefaultDisplayableValueObject.class;
    }

    // The result has the same length and order as the input keys. A key with no record leaves null
    // in its slot, and each display object carries only the designation.
    public Object[] getValueObjects(Object[] primaryKeys) {
        Object[] valueObjects = new Object[primaryKeys.length];
        for (int i = 0; i < primaryKeys.length; i++) {
            ManufacturingMethod m = em.find(ManufacturingMethod.class,primaryKeys[i]);
            if (m != null) {
                valueObjects[i] = new FolderRemote.DefaultDisplayableValueObject(m.getDesignation(), null);
            }
        }
        return valueObjects;
    }

    // Search

    public Collection<ManufacturingMethodResult> searchBy(String name) throws SearchException {
        // Binds name to positional parameter 1 of the ejbSelectFiltered query, then wraps each hit
        // as a result made of its key and designation.
        Collection<ManufacturingMethod> result = em.createNamedQuery("ManufacturingMethod.ejbSelectFiltered").setParameter(1, name).getResultList();
        Collection<ManufacturingMethodResult> r = new ArrayList(result.size());
        for (ManufacturingMethod manufacturingMethod : result) {
            r.add(new ManufacturingMethodResult(
                    manufacturingMethod.getPrimaryKey(),
                    manufacturingMethod.getDesignation()));
        }
        return r;
    }

}
