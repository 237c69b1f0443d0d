/*
 * Stateless folder container for suppliers that fills in the address manager's hooks with Supplier
 * queries and is run through the FolderNotification interceptor under folder "SU". searchBy and
 * createNewAddressResult turn entities into SupplierResult rows, while getValueObjects and
 * getNames supply id and name display data for the folder. createFolderItem stores a copy of an
 * existing supplier, removeFolderItem deletes a supplier, and getPrimaryKey resolves a name to a
 * key.
 */
package de.calrabex.sessions.suppliermanager;

import de.calrabex.common.SearchException;
import de.calrabex.entities.address.Address;
import de.calrabex.entities.supplier.Supplier;
import de.calrabex.entities.supplier.SupplierPrimaryKey;
import de.calrabex.sessions.addressmanager.AddressManagerBean;
import de.calrabex.sessions.addressmanager.AddressResult;
import de.calrabex.sessions.folder.Folder;
import de.calrabex.sessions.folder.FolderNotification;
import de.calrabex.sessions.folder.FolderRemote;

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

/**
 * The bean for Supplier containers
 */
@Stateless
@RemoteHome(SupplierManagerHome.class)
@RolesAllowed("User")
@Interceptors(FolderNotification.class)
@Folder("SU")
public class SupplierManagerBean extends AddressManagerBean {

    @PersistenceContext
    private EntityManager em;

    @Init
    public void create() {
        // nothing
    }

    /**
     * The cast assumes the base class passes only Supplier entities. The arguments follow the same
     * order as in searchBy: the address fields first, then the two supplier flags.
     */
    protected AddressResult createNewAddressResult(Address a) {
        Supplier s = (Supplier) a;
        return new SupplierResult(s.getPrimaryKey(), s.getId(), s.getName1(), s.getName2(),
                s.getName3(), s.getStreet(), s.getZipCode(), s.getCity(), s.getCountry(),
                s.getPhoneNumber(), s.getFaxNumber(), s.getEMail(), s.getInfo1(), s.getInfo2(),
                s.getInfo3(), s.getInfo4(), s.getNumber(), s.getAuditedBy(), s.getAuditedOn(),
                s.getNote(), s.getDisabled(), s.getLanguage(), s.getWebsite(), s.getCertifiedBy(),
                s.getCertifiedUntil(), s.getProvidesGoods(), s.getProvidesEquipment());
    }

    public Object createFolderItem(Object primaryKey) throws FolderRemote.FolderException {
        // Builds a new Supplier from the found one and persists it as a separate row, so the key
        // returned belongs to the copy and not to the source.
        Supplier s = new Supplier(em.find(Supplier.class, primaryKey));
        em.persist(s);
        return s.getPrimaryKey();
    }

    @Override
    public Collection<AddressResult> searchBy(String id, String name) throws SearchException {
        // Positional parameter 1 is the id and 2 is the name; how they filter is defined by the
        // named query.
        Collection results = em.createNamedQuery("Supplier.ejbSelectFiltered").setParameter(1, id)
                .setParameter(2, name).getResultList();
        // Presized to the number of hits, with one SupplierResult per entity in the query's order.
        Collection searchResults = new ArrayList(results.size());
        for (Object o : results) {
            Supplier s = (Supplier) o;
            SupplierResult result = new SupplierResult(s.getPrimaryKey(), s.getId(), s.getName1(),
                    s.getName2(), s.getName3(), s.getStreet(), s.getZipCode(), s.getCity(),
                    s.getCountry(), s.getPhoneNumber(), s.getFaxNumber(), s.getEMail(), s.getInfo1(),
                    s.getInfo2(), s.getInfo3(), s.getInfo4(), s.getNumber(), s.getAuditedBy(),
                    s.getAuditedOn(), s.getNote(), s.getDisabled(), s.getLanguage(), s.getWebsite(),
                    s.getCertifiedBy(), s.getCertifiedUntil(), s.getProvidesGoods(), s.getProvidesEquipment());
            searchResults.add(result);
        }
        return searchResults;
    }

    @Override
    public Object[] getValueObjects(Object[] primaryKeys) throws FinderException {
        // The result runs parallel to the input, so entry i describes primaryKeys[i]; an empty
        // input gives an empty array.
        Object[] support = new Object[primaryKeys.length];
        for (int i = 0; i < primaryKeys.length; i++) {
            Supplier s = em.find(Supplier.class, primaryKeys[i]);
            // The first unknown key aborts the whole call, so no partial result is returned.
            if (s == null) {
                throw new FinderException("No supplier found for key " + primaryKeys[i]);
            }
            support[i] = new FolderRemote.DefaultDisplayableValueObject(s.getId(), s.getName1());
        }
        return support;
    }

    public Collection<FolderRemote.NamePrimaryKeyPair> getNames() {
        // This query returns primary keys directly, and each key is paired with its own id as the
        // display name.
        Collection keys = em.createNamedQuery("Supplier.listBindings").getResultList();
        Collection names = new ArrayList(keys.size());
        for (Object pk : keys) {
            SupplierPrimaryKey key = (SupplierPrimaryKey) pk;
            names.add(new FolderRemote.NamePrimaryKeyPair(key.getId(), key));
        }
        return names;
    }

    @Override
    public void removeFolderItem(Object primaryKey) throws FolderRemote.FolderException {
        // Checked only when assertions are enabled; otherwise any key type reaches em.find.
        assert primaryKey instanceof SupplierPrimaryKey;
        Supplier s = em.find(Supplier.class, primaryKey);
        em.remove(s);
    }

    @Override
    public Object getPrimaryKey(String oid) throws FolderRemote.FolderException {
        // A null oid raises FolderException, while a name with no match returns null, so callers
        // must handle both outcomes. If several suppliers match, getSingleResult throws
        // NonUniqueResultException, which is not caught here.
        if (oid == null) {
            throw new FolderRemote.FolderException();
        }
        try {
            return ((Supplier) em.createNamedQuery("Supplier.findByName")
                    .setParameter(1, oid)
                    .getSingleResult()).getPrimaryKey();
        } catch (NoResultException nre) {
            return null;
        }
    }

}
