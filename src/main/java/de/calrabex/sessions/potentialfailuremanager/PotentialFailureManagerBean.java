/*
 * Serves potential failures as a read-only folder. getNames lists each binding as an id/key pair,
 * and getPrimaryKey maps one id back to its key. getValueObjects turns keys into id/designation
 * display objects of the class that getValueObjectClass reports. Both createFolderItem variants
 * and removeFolderItem fail with FolderException, so the folder cannot change through this bean.
 * getCategories and searchBy add category support: the first lists the categories in use, the
 * second filters by id text, designation and category and wraps each hit in a
 * PotentialFailureResult.
 */
package de.calrabex.sessions.potentialfailuremanager;

import de.calrabex.common.SearchException;
import de.calrabex.entities.potentialfailure.PotentialFailure;
import de.calrabex.entities.potentialfailure.PotentialFailurePrimaryKey;
import de.calrabex.sessions.folder.FolderRemote;
import de.calrabex.sessions.folder.FolderRemote.FolderException;
import de.calrabex.sessions.folder.FolderRemote.NamePrimaryKeyPair;

import java.util.ArrayList;
import java.util.Collection;

import javax.annotation.security.RolesAllowed;
import javax.ejb.FinderException;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

@RolesAllowed("User")
@Stateless()
@RemoteHome(PotentialFailureManagerHome.class)
public class PotentialFailureManagerBean {

    @PersistenceContext
    private EntityManager em;

    @Init
    public void create() {
    }

    public Collection<NamePrimaryKeyPair> getNames() {
        // The listBindings query yields primary keys, not entities, and each key's id becomes the
        // display name of its pair.
        final Collection<PotentialFailurePrimaryKey> entities = em.createNamedQuery("PotentialFailure.listBindings").
                getResultList();

        // Presized to the number of keys, since exactly one pair is added per key.
        final Collection<NamePrimaryKeyPair> pairs = new ArrayList(entities.size());

        for (PotentialFailurePrimaryKey key : entities) {
            pairs.add(new NamePrimaryKeyPair(key.getId(), key));
        }

        return pairs;
    }

    public Collection<String> getCategories() throws FolderException {
        // The raw query list is returned as it is, so callers read its elements as Strings only if
        // the query selects a string column.
        return em.createNamedQuery("PotentialFailure.ejbSelectAllCategories").getResultList();
    }

    public Object getPrimaryKey(String name) throws FolderException {

        // A null name is rejected before any query runs.
        if (name == null) {
            throw new FolderException();
        }

        try {
            // getSingleResult throws NoResultException when no failure has this name, and that is
            // rewrapped as FolderException below.
            final PotentialFailure bean = (PotentialFailure) em.createNamedQuery("PotentialFailure.findByName").
                    setParameter(1, name).getSingleResult();

            return bean.getPrimaryKey();

        } catch (NoResultException e) {
            throw new FolderException(e);
        }
    }

    public Object createFolderItem() throws FolderException {
        throw new FolderException();
    }

    public Object createFolderItem(Object na) throws FolderException {
        throw new FolderException();
    }

    public void removeFolderItem(Object folderItemKey) throws FolderException {
        throw new FolderException();
    }

    public Class getValueObjectClass() {
        return FolderRemote.DefaultDisplayableValueObject.class;
    }

    public Object[] getValueObjects(Object[] primaryKeys) throws FinderException {
        // Slot i always belongs to primaryKeys[i]; an empty key array yields an empty result.
        final Object[] result = new Object[primaryKeys.length];
        for (int i = 0; i < primaryKeys.length; i++) {
            // find returns null for an unknown key, which is reported as a FinderException instead
            // of leaving a gap.
            final PotentialFailure e = em.find(PotentialFailure.class, primaryKeys[i]);
            if (e == null) {
                throw new FinderException("No potential failure found for key " + primaryKeys[i]);
            }
            // Only id and designation of the entity reach the caller; the category is left out
            // here.
            result[i] = new FolderRemote.DefaultDisplayableValueObject(e.getId(), e.getDesignation());
        }
        return result;
    }

    public Collection<PotentialFailureResult> searchBy(
            String searchFor,
            String failureDesignation,
            String failureCategory) throws SearchException {
        // The three filters bind to positional parameters 1, 2 and 3 in this order, which must
        // match the named query's text.
        final Collection<PotentialFailure> result = em.createNamedQuery("PotentialFailure.ejbSelectFiltered").
                setParameter(1, searchFor).
                setParameter(2, failureDesignation).
                setParameter(3, failureCategory).
                getResultList();

        final Collection<PotentialFailureResult> r = new ArrayList(result.size());
        for (PotentialFailure item : result) {

            // Unlike the display objects, search results also carry the category.
            r.add(new PotentialFailureResult(item.getPrimaryKey(), // Primary key
                    item.getId(), // ID / Number
                    item.getDesignation(), // Designation
                    item.getCategory())); // Category
        }

        return r;

    }

}
