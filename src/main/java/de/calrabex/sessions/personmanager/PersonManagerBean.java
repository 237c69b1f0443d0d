/*
 * Stateless session bean, open only to callers in the "User" role, that serves person entities to
 * a folder-style view. It lists person keys as name/key pairs, resolves a name to a primary key,
 * turns keys into displayable value objects, and runs a filtered person search. Every read goes
 * through the injected EntityManager using named queries or find, and requests to create or remove
 * items are refused.
 */
package de.calrabex.sessions.personmanager;

import de.calrabex.common.SearchException;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.person.PersonPrimaryKey;
import de.calrabex.sessions.folder.FolderRemote.DefaultDisplayableValueObject;
import de.calrabex.sessions.folder.FolderRemote.FolderException;
import de.calrabex.sessions.folder.FolderRemote.NamePrimaryKeyPair;

import java.util.ArrayList;
import java.util.Collection;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

@RolesAllowed(value = {"User"})
@Stateless
@RemoteHome(PersonManagerHome.class)
public class PersonManagerBean {

    @PersistenceContext
    private EntityManager em;
    
    @Init
    public void create() {
    }

    public Collection<NamePrimaryKeyPair> getNames() {
        // The named query's rows are treated as PersonPrimaryKey objects, and each key's id
        // becomes the displayed name paired with the key itself.
        final Collection<PersonPrimaryKey> result = em.createNamedQuery("Person.listBindings").getResultList();
        final Collection<NamePrimaryKeyPair> namesList = new ArrayList<NamePrimaryKeyPair>(result.size());
        for (PersonPrimaryKey primaryKey : result) {
            namesList.add(new NamePrimaryKeyPair(primaryKey.getId(), primaryKey));
        }
        return namesList;
    }

    public Object getPrimaryKey(String key) throws FolderException {
        // A null name is rejected before any query runs.
        if (key == null) {
            throw new FolderException();
        }
        try {
            return ((Person) em.createNamedQuery("Person.findByName").setParameter(1, key).getSingleResult()).getPrimaryKey();
        } catch (NoResultException ex) {
            throw new FolderException(ex);
        }
    }

    // Both createFolderItem overloads and removeFolderItem always throw, so items can't be added
    // or removed through this bean.
    public Object createFolderItem() throws FolderException {
        throw new FolderException();
    }

    public Object createFolderItem(Object value) throws FolderException {
        throw new FolderException();
    }

    public void removeFolderItem(Object primaryKey) throws FolderException {
        throw new FolderException();
    }

    // Names the type of the objects that getValueObjects builds.
    public Class getValueObjectClass() {
        return DefaultDisplayableValueObject.class;
    }

    public Object[] getValueObjects(Object[] primaryKeys) {
        // The output keeps the input's length and order, so result[i] belongs to primaryKeys[i];
        // an empty array gives an empty result.
        Object[] result = new Object[primaryKeys.length];
        for (int i = 0; i < primaryKeys.length; i++) {
            Person person = em.find(Person.class, primaryKeys[i]);
            final DefaultDisplayableValueObject value = new DefaultDisplayableValueObject(person.getId(), person.getDesignation());
            result[i] = value;
        }
        return result;
    }

    public Collection<PersonResult> searchBy(final String id, final String designation) throws SearchException {
        // The id and designation are bound to positional parameters 1 and 2 of the filter query.
        final Collection<Person> persons = em.createNamedQuery("Person.ejbSelectFiltered").setParameter(1, id).setParameter(2, designation).getResultList();
        Collection<PersonResult> result = new ArrayList<PersonResult>(persons.size());
        for (Person person : persons) {
            result.add(new PersonResult(
                    person.getPrimaryKey(),
                    person.getId(),
                    person.getDesignation(),
                    (person.getEMail() == null) ? null : person.getEMail().toString(),
                    (person.getLocale() == null) ? null : person.getLocale().toString()));
        }
        return result;
    }
}
