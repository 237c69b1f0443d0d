/*
 * Manages manufacturers for the folder named MA, with FolderNotification intercepting its business
 * calls. It lists manufacturer IDs with their keys, resolves an ID to a key, builds display
 * objects, searches by id and location, copies a manufacturer into a new one and removes
 * manufacturers. Every query is a named query on Manufacturer with positional parameters.
 */
package de.calrabex.sessions.manufacturermanager;

import de.calrabex.common.SearchException;
import de.calrabex.entities.manufacturer.Manufacturer;
import de.calrabex.entities.manufacturer.ManufacturerPrimaryKey;
import de.calrabex.sessions.addressmanager.AddressManagerBean;
import de.calrabex.sessions.addressmanager.AddressResult;
import de.calrabex.sessions.folder.Folder;
import de.calrabex.sessions.folder.FolderNotification;
import de.calrabex.sessions.folder.FolderRemote.DefaultDisplayableValueObject;
import de.calrabex.sessions.folder.FolderRemote.FolderException;
import de.calrabex.sessions.folder.FolderRemote.NamePrimaryKeyPair;

import java.util.ArrayList;
import java.util.Collection;

import javax.annotation.security.RolesAllowed;
import javax.ejb.FinderException;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateless;
import javax.interceptor.Interceptors;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@RolesAllowed("User")
@Stateless
@RemoteHome(ManufacturerManagerHome.class)
@Interceptors({FolderNotification.class})
@Folder("MA")
public class ManufacturerManagerBean extends AddressManagerBean {

    @PersistenceContext
    private EntityManager em;

    @Init
    public void create() {
    }

    // Loads the manufacturer at pk, builds a new Manufacturer from it with the copy constructor,
    // persists the new one and returns its key, so the source record stays as it is.
    public Object createFolderItem(Object pk) throws FolderException {
        Manufacturer manufacturer = new Manufacturer(em.find(Manufacturer.class, pk));
        em.persist(manufacturer);
        return manufacturer.getPrimaryKey();
    }

    @Override
    public Collection<AddressResult> searchBy(String id, String loc) throws SearchException {
        Query query = em.createNamedQuery("Manufacturer.ejbSelectFiltered");
        query.setParameter(1, id);
        query.setParameter(2, loc);
        Collection<Manufacturer> entities = query.getResultList();

        Collection<AddressResult> result = new ArrayList<AddressResult>(entities.size());
        for (Manufacturer entity : entities) {
            result.add(new ManufacturerResult(
                    entity.getPrimaryKey(),
                    entity.getId(),
                    entity.getName1(), entity.getName2(), entity.getName3(), entity.getStreet(), entity.getZipCode(), entity.getCity(), entity.getCountry(),
                    entity.getPhoneNumber(), entity.getFaxNumber(), entity.getEMail(),
                    entity.getInfo1(), entity.getInfo2(), entity.getInfo3(), entity.getInfo4(),
                    entity.getNumber(), entity.getAuditedBy(), entity.getAuditedOn(), entity.getNote(), entity.getDisabled(), entity.getLanguage(), entity.getWebsite(),
                    entity.getCertifiedBy(), entity.getCertifiedUntil()
            ));
        }
        return result;
    }

    @Override
    public Object[] getValueObjects(Object[] pks) throws FinderException {
        Object[] result = new Object[pks.length];
        for (int i = 0; i < pks.length; i++) {
            Manufacturer c = em.find(Manufacturer.class, pks[i]);
            if (c == null) {
                throw new FinderException("No manufacturer found for key " + pks[i]);
            }
            result[i] = new DefaultDisplayableValueObject(c.getId(), c.getName1());
        }
        return result;
    }

    // Builds one pair per key from Manufacturer.listBindings, with the key's id as the name.
    public Collection<NamePrimaryKeyPair> getNames() {
        Query query = em.createNamedQuery("Manufacturer.listBindings");
        Collection<ManufacturerPrimaryKey> result = query.getResultList();

        Collection<NamePrimaryKeyPair> tmp = new ArrayList<NamePrimaryKeyPair>(result.size());
        for (ManufacturerPrimaryKey pk : result) {
            tmp.add(new NamePrimaryKeyPair(pk.getId(), pk));
        }
        return tmp;
    }

    @Override
    public void removeFolderItem(Object pk) throws FolderException {
        // The assert is checked only when assertions are enabled. The entity is loaded with find
        // first because remove takes a managed instance.
        assert pk instanceof ManufacturerPrimaryKey;
        em.remove(em.find(Manufacturer.class, pk));
    }

    @Override
    public Object getPrimaryKey(String id) throws FolderException {
        // A null id throws FolderException, but an id with no match returns null.
        // MachineManagerBean throws in that second case.
        try {
            if (id == null) {
                throw new FolderException();
            }
            Query query = em.createNamedQuery("Manufacturer.findByName");
            query.setParameter(1, id);
            Manufacturer result = (Manufacturer) query.getSingleResult();
            return result.getPrimaryKey();
        } catch (NoResultException ex) {
            return null;
        }
    }
}
