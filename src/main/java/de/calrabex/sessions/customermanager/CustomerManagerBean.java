/*
 * Serves as the folder back end for customers under the folder tag "CU", and each call passes
 * through the FolderNotification interceptor. Several operations override the address manager's
 * versions. It keeps no state between calls and works on the entity manager through named queries,
 * find, persist and remove. Unlike the cost description manager, it can clone an existing
 * customer. It names customers by their id in name lists and display objects, and it answers an
 * unknown id with null instead of an exception.
 */
package de.calrabex.sessions.customermanager;

import de.calrabex.common.SearchException;
import de.calrabex.entities.customer.Customer;
import de.calrabex.entities.customer.CustomerPrimaryKey;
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

@RolesAllowed("User")
@Stateless
@RemoteHome(CustomerManagerHome.class)
@Interceptors({FolderNotification.class})
@Folder("CU")
public class CustomerManagerBean extends AddressManagerBean {

    @PersistenceContext
    private EntityManager em;

    @Init
    public void create() {
    }

    // The clone argument is the key of an existing customer. That entity goes through Customer's
    // copy constructor and the copy is persisted, so the returned key belongs to the new row, not
    // the source.
    public Object createFolderItem(final Object clone) throws FolderRemote.FolderException {
        Customer customer = new Customer(em.find(Customer.class, clone));
        this.em.persist(customer);
        return customer.getPrimaryKey();
    }

    @Override
    public Collection<AddressResult> searchBy(final String id, final String name) throws SearchException {
        Collection<Customer> searchResult = em.createNamedQuery("Customer.ejbSelectFiltered")
                .setParameter(1, id).setParameter(2, name).getResultList();
        Collection<AddressResult> result = new ArrayList<AddressResult>(searchResult.size());
        for (Customer customer : searchResult) {
            result.add(new CustomerResult(customer.getPrimaryKey(), customer.getId(),
                    customer.getName1(), customer.getName2(), customer.getName3(),
                    customer.getStreet(), customer.getZipCode(),
                    customer.getCity(), customer.getCountry(),
                    customer.getPhoneNumber(), customer.getFaxNumber(), customer.getEMail(),
                    customer.getInfo1(), customer.getInfo2(), customer.getInfo3(), customer.getInfo4(),
                    customer.getNumber(), customer.getAuditedBy(), customer.getAuditedOn(),
                    customer.getNote(), customer.getDisabled(), customer.getLanguage(), customer.getWebsite(),
                    customer.getCertifiedBy(), customer.getCertifiedUntil()));
        }
        return result;
    }

    @Override
    public Object[] getValueObjects(final Object[] primaryKeys) throws FinderException {
        Object[] valueObjects = new Object[primaryKeys.length];
        for (int i = 0; i < primaryKeys.length; i++) {
            Customer customer = em.find(Customer.class, primaryKeys[i]);
            if (customer == null) {
                throw new FinderException("No customer found for key " + primaryKeys[i]);
            }
            // The display object shows the customer id and the first name line. Positions match
            // the input keys, and the first key with no row aborts the whole call.
            valueObjects[i] = new FolderRemote.DefaultDisplayableValueObject(customer.getId(), customer.getName1());
        }
        return valueObjects;
    }

    public Collection<FolderRemote.NamePrimaryKeyPair> getNames() {
        // This bindings query returns keys rather than rows, so each entry's name is taken from
        // the key's id.
        Collection<CustomerPrimaryKey> searchResult = em.createNamedQuery("Customer.listBindings").getResultList();
        Collection<FolderRemote.NamePrimaryKeyPair> results = new ArrayList<FolderRemote.NamePrimaryKeyPair>(searchResult.size());
        for (CustomerPrimaryKey pk : searchResult) {
            results.add(new FolderRemote.NamePrimaryKeyPair(pk.getId(), pk));
        }
        return results;
    }

    @Override
    public void removeFolderItem(final Object primaryKey) throws FolderRemote.FolderException {
        assert (primaryKey instanceof CustomerPrimaryKey);
        Customer customer = em.find(Customer.class, primaryKey);
        em.remove(customer);
    }

    @Override
    public Object getPrimaryKey(final String id) throws FolderRemote.FolderException {
        if (id == null) {
            throw new FolderRemote.FolderException();
        }
        try {
            Customer customer = (Customer) em.createNamedQuery("Customer.findByName")
                    .setParameter(1, id).getSingleResult();
            return customer.getPrimaryKey();
        } catch (NoResultException e) {
            return null;
        }
    }
}
