/*
 * Serves as the folder back end for cost description records under the folder tag "CD", and every
 * call passes through the FolderNotification interceptor. It keeps no state between calls and
 * works directly on the injected entity manager through named queries, find, persist and remove.
 * Searching, listing names, resolving a name to a key and building display objects turn entities
 * into lightweight results. createFolderItem and removeFolderItem add and delete records.
 */
package de.calrabex.sessions.costdescriptionmanager;

import de.calrabex.common.SearchException;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.costdescription.CostDescription;
import de.calrabex.entities.costdescription.CostDescriptionPrimaryKey;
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
@RemoteHome(CostDescriptionManagerHome.class)
@Interceptors({FolderNotification.class})
@Folder("CD")
public class CostDescriptionManagerBean {

    @PersistenceContext
    private EntityManager em;

    @Init
    public void create() {
    }

    // Binds the name to the filtered query's first positional parameter and copies each hit's key
    // and description into a result, in query order; no hits give an empty collection.
    public Collection<CostDescriptionResult> searchBy(final String name) throws SearchException {
        Collection<CostDescription> searchResult = em.createNamedQuery("CostDescription.ejbSelectFiltered")
                .setParameter(1, name).getResultList();
        Collection<CostDescriptionResult> results = new ArrayList<CostDescriptionResult>(searchResult.size());
        for (CostDescription cd : searchResult) {
            results.add(new CostDescriptionResult(cd.getPrimaryKey(), cd.getDescription()));
        }
        return results;
    }

    public Class getValueObjectClass() {
        return FolderRemote.DefaultDisplayableValueObject.class;
    }

    public Object[] getValueObjects(final Object[] primaryKeys) throws FinderException {
        // The output lines up with the input: valueObjects[i] describes primaryKeys[i], and an
        // empty input gives an empty array.
        Object[] valueObjects = new Object[primaryKeys.length];
        for (int i = 0; i < primaryKeys.length; i++) {
            // A key with no matching row makes find return null, which is reported as a
            // FinderException.
            CostDescription costDescription = em.find(CostDescription.class, primaryKeys[i]);
            if (costDescription == null) {
                throw new FinderException("No cost description found for key " + primaryKeys[i]);
            }
            // The first display field is left as an empty string and the description fills the
            // second.
            valueObjects[i] = new FolderRemote.DefaultDisplayableValueObject("",
                    costDescription.getDescription());
        }
        return valueObjects;
    }

    public Collection<FolderRemote.NamePrimaryKeyPair> getNames() {
        // Each row of the bindings query is an array whose first element is read as the name
        // string and whose second element is passed on unchanged as the key.
        Collection<Object[]> searchResult = em.createNamedQuery("CostDescription.listBindings").getResultList();
        Collection<FolderRemote.NamePrimaryKeyPair> results = new ArrayList<FolderRemote.NamePrimaryKeyPair>(searchResult.size());
        for (Object[] entry : searchResult) {
            results.add(new FolderRemote.NamePrimaryKeyPair((String) entry[0], entry[1]));
        }
        return results;
    }

    // Resolves an exact name to its key. A null name and a name with no match both end in a
    // FolderException, the second wrapping the NoResultException; only that exception is
    // translated here.
    public Object getPrimaryKey(final String name) throws FolderRemote.FolderException {
        if (name == null) {
            throw new FolderRemote.FolderException();
        }
        try {
            CostDescription costDescription = (CostDescription) em.createNamedQuery("CostDescription.findByName")
                    .setParameter(1, name).getSingleResult();
            return costDescription.getPrimaryKey();
        } catch (NoResultException e) {
            throw new FolderRemote.FolderException(e);
        }
    }

    public Object createFolderItem() throws FolderRemote.FolderException {
        // The new id is max plus one, or 0 when the table is empty; for max 41 the new item gets
        // 42.
        Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("CostDescription.getMaxId"));
        CostDescription cd = new CostDescription(maxId == null ? 0 : maxId + 1);
        this.em.persist(cd);
        return cd.getPrimaryKey();
    }

    public Object createFolderItem(final Object clone) throws FolderRemote.FolderException {
        // Copying is not offered for cost descriptions; the wrapped UnsupportedOperationException
        // lets callers tell why the call failed.
        throw new FolderRemote.FolderException(new UnsupportedOperationException());
    }

    public void removeFolderItem(final Object primaryKey) throws FolderRemote.FolderException {
        // The assert is checked only when assertions are enabled; otherwise any key goes straight
        // to find.
        assert (primaryKey instanceof CostDescriptionPrimaryKey);
        CostDescription cd = em.find(CostDescription.class, primaryKey);
        em.remove(cd);
    }
}
