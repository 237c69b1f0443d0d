/*
 * Serves contact persons to a generic folder through the FolderRemote types. It lists a display
 * label per person with its key, resolves a name back to a key, maps keys to first name, last name
 * and phone number, and runs a filtered search into ContactPersonResult rows. getValueObjects
 * reuses getMainValues for each key, and getValueObjectClass names that same MainValues type. The
 * two createFolderItem methods and removeFolderItem always throw FolderException.
 */
package de.calrabex.sessions.contactpersonmanager;

import de.calrabex.entities.contactperson.ContactPerson;
import de.calrabex.entities.contactperson.ContactPersonPK;
import de.calrabex.sessions.folder.FolderRemote;

import java.util.ArrayList;
import java.util.Collection;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

@Stateless
@RemoteHome(ContactPersonManagerHome.class)
@RolesAllowed({"User"})
public class ContactPersonManagerBean {

    @PersistenceContext
    private EntityManager em;

    @Init
    public void create() {
    }

    public Collection<FolderRemote.NamePrimaryKeyPair> getNames() {
        // each row: [0] = first name, [1] = last name, [2] = primary key
        final Collection<Object[]> rows = em.createNamedQuery("ContactPerson.listBindings").getResultList();
        Collection<FolderRemote.NamePrimaryKeyPair> collection = new ArrayList<FolderRemote.NamePrimaryKeyPair>(rows.size());
        for (Object[] row : rows) {
            // The key column must hold a ContactPersonPK, or this cast fails.
            final ContactPersonPK primaryKey = (ContactPersonPK) row[2];
            // The label joins the key id and address id with an underscore, then adds a slash and
            // the first and last name, with null names replaced by empty strings. For example, id
            // 12, address id 3, first name A and no last name give "12_3 / A " with a trailing
            // space.
            collection.add(new FolderRemote.NamePrimaryKeyPair(primaryKey.getId() + "_" + primaryKey.getAddressId() + " / "
                    + (row[0] == null ? "" : row[0]) + " " + (row[1] == null ? "" : row[1]),
                    row[2]));
        }
        return collection;
    }

    public Object getPrimaryKey(String name) throws FolderRemote.FolderException {
        // A null name is rejected before the query runs.
        if (name == null) {
            throw new FolderRemote.FolderException();
        }

        try {
            // NoResultException is wrapped below with a message quoting the searched name. Several
            // matches raise NonUniqueResultException, which propagates unwrapped.
            final ContactPerson contactPerson = (ContactPerson) em.createNamedQuery("ContactPerson.findByName").setParameter(1, name).getSingleResult();
            return contactPerson.getPrimaryKey();
        } catch (NoResultException e) {
            throw new FolderRemote.FolderException("Cannot find primary key for contact person name: '" + name + "'", e);
        }
    }

    public Object createFolderItem() throws FolderRemote.FolderException {
        throw new FolderRemote.FolderException();
    }

    public Object createFolderItem(Object folderItemPk) throws FolderRemote.FolderException {
        throw new FolderRemote.FolderException();
    }

    public void removeFolderItem(Object folderItemPk) throws FolderRemote.FolderException {
        throw new FolderRemote.FolderException();
    }

    public ContactPersonManagerRemote.MainValues getMainValues(ContactPersonPK pk) {
        // find returns null for an unknown key and the getters below are called on the result
        // directly, so pk must name an existing contact person.
        final ContactPerson contactPerson = em.find(ContactPerson.class, pk);
        return new ContactPersonManagerRemote.MainValues(contactPerson.getFirstName(), contactPerson.getLastName(), contactPerson.getPhoneNumber());
    }

    public Class getValueObjectClass() {
        return ContactPersonManagerRemote.MainValues.class;
    }

    public Object[] getValueObjects(Object[] pk) {
        Object[] result = new Object[pk.length];
        for (int i = 0; i < pk.length; i++) {
            // Each key is cast to ContactPersonPK, so any other key type fails with
            // ClassCastException. Results keep the order of the keys, and an empty array returns
            // an empty array.
            result[i] = getMainValues((ContactPersonPK) pk[i]);
        }
        return result;
    }

    public Collection<ContactPersonResult> searchBy(String vorname, String nachname) {
        // vorname binds to parameter 1 and nachname to parameter 2. Each match becomes a result
        // holding its key, the name returned by getName, and the phone number.
        final Collection<ContactPerson> contactPersons = em.createNamedQuery("ContactPerson.ejbSelectFiltered").setParameter(1, vorname).setParameter(2, nachname).getResultList();
        final Collection<ContactPersonResult> result = new ArrayList<ContactPersonResult>(contactPersons.size());
        for (ContactPerson contactPerson : contactPersons) {
            result.add(new ContactPersonResult(contactPerson.getPrimaryKey(),
                    contactPerson.getName(),
                    contactPerson.getPhoneNumber()));
        }
        return result;
    }
}
