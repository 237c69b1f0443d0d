/*
 * Lets folder clients search, list, look up and display failure classes. searchBy and getNames
 * read through named queries, getPrimaryKey resolves one name to its key, and getValueObjects
 * turns keys into display objects made of id and designation. Both createFolderItem variants and
 * removeFolderItem always throw FolderException, so entries cannot be added or removed through
 * this bean. No state is kept between calls, and the create method does nothing.
 */
package de.calrabex.sessions.failureclassmanager;

import de.calrabex.common.SearchException;
import de.calrabex.entities.failureclass.FailureClass;
import de.calrabex.entities.failureclass.FailureClassPrimaryKey;
import de.calrabex.sessions.folder.FolderRemote;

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

/**
 * Searches failure classes and provides them as folder entries.
 */
@Stateless
@RolesAllowed("User")
@RemoteHome(FailureClassManagerHome.class)
public class FailureClassManagerBean {

    @PersistenceContext
    private EntityManager em;

    @Init
    public void create() {
    }

    /**
     * Searches failure classes by name and designation filters.
     */
    public Collection<FailureClassResult> searchBy(final String nameFilter, final String designationFilter) throws SearchException {

        // get the failure classes matching the filters
        final Collection<FailureClass> result = (Collection<FailureClass>) em.createNamedQuery("FailureClass.ejbSelectFiltered")
                .setParameter(1, nameFilter)
                .setParameter(2, designationFilter)
                .getResultList();

        // convert to result objects
        final Collection<FailureClassResult> collection = new ArrayList<FailureClassResult>(result.size());
        for (final FailureClass failureClass : result) {
            // Results keep the query's order, each carrying the entity's key with its name and
            // designation.
            collection.add(new FailureClassResult(failureClass.getPrimaryKey(), failureClass.getName(), failureClass.getDesignation()));
        }

        return collection;
    }

    public Class getValueObjectClass() {
        return FolderRemote.DefaultDisplayableValueObject.class;
    }

    public Object[] getValueObjects(Object[] primaryKeysToBeExtended) throws FinderException {
        // The output matches the input in length and order; an empty key array yields an empty
        // array.
        Object[] out = new Object[primaryKeysToBeExtended.length];
        for (int i = 0; i < primaryKeysToBeExtended.length; i++) {
            // A key with no failure class makes find return null, which is reported as a finder exception.
            final FailureClass fc = em.find(FailureClass.class, primaryKeysToBeExtended[i]);
            if (fc == null) {
                throw new FinderException("No failure class found for key " + primaryKeysToBeExtended[i]);
            }

            // The failure class id serves as the display name, paired with its designation.
            out[i] = new FolderRemote.DefaultDisplayableValueObject(fc.getId(), fc.getDesignation());
        }
        
        return out;
    }

    @SuppressWarnings("unchecked")
    public Collection<FolderRemote.NamePrimaryKeyPair> getNames() {
        // This query returns the key objects themselves, so each key's id becomes the name and the
        // key the bound value.
        Collection<FailureClassPrimaryKey> result = em.createNamedQuery("FailureClass.listBindings").getResultList();
        Collection<FolderRemote.NamePrimaryKeyPair> list = new ArrayList<FolderRemote.NamePrimaryKeyPair>(result.size());

        for (FailureClassPrimaryKey binding : result) {
            list.add(new FolderRemote.NamePrimaryKeyPair(binding.getId(), binding));
        }

        return list;
    }

    public Object getPrimaryKey(String name) throws FolderRemote.FolderException {
        // A null name fails at once, without a query.
        if (name == null) {
            throw new FolderRemote.FolderException();
        }

        try {
            // A name matching no failure class becomes a FolderException with the JPA exception as
            // cause; a name matching several is not caught here.
            FailureClass entity = (FailureClass) em.createNamedQuery("FailureClass.findByName")
                    .setParameter(1, name).getSingleResult();

            return entity.getPrimaryKey();
        } catch (NoResultException e) {
            throw new FolderRemote.FolderException(e);
        }
    }

    public Object createFolderItem() throws FolderRemote.FolderException {
        // Not supported.
        throw new FolderRemote.FolderException();
    }

    public Object createFolderItem(Object objects) throws FolderRemote.FolderException {
        // Not supported.
        throw new FolderRemote.FolderException();
    }
    
    public void removeFolderItem(final Object primaryKey) throws FolderRemote.FolderException {
        // Removal always fails, as both creation methods do.
        throw new FolderRemote.FolderException();
    }
}
