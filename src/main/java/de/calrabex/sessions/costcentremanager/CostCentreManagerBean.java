/*
 * Serves cost centres to a generic folder through the FolderRemote types. It offers a filtered
 * search into CostCentreResult rows, conversion of keys into displayable id and designation pairs,
 * a list of ids paired with their keys, and lookup of a key by name. The injected entity manager
 * is the only field, and nothing is kept between calls. The two createFolderItem methods and
 * removeFolderItem always throw FolderException, so cost centres cannot be added or removed
 * through the folder.
 */
package de.calrabex.sessions.costcentremanager;

import de.calrabex.common.SearchException;
import de.calrabex.entities.costcentre.CostCentre;
import de.calrabex.entities.costcentre.CostCentrePrimaryKey;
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

@Stateless
@RemoteHome(CostCentreManagerHome.class)
@RolesAllowed({"User"})
public class CostCentreManagerBean {

    @PersistenceContext
    private EntityManager em;

    @Init
    public void create() {
    }

    public Collection<CostCentreResult> searchBy(final String id, final String designation) throws SearchException {
        // id binds to positional parameter 1 and designation to parameter 2. Results keep query
        // order, and each carries the key, the entity's name and its designation.
        final Collection<CostCentre> costCentres = em.createNamedQuery("CostCentre.ejbSelectFiltered").setParameter(1, id).setParameter(2, designation).getResultList();
        final Collection<CostCentreResult> result = new ArrayList<CostCentreResult>(costCentres.size());
        for (CostCentre costCentre : costCentres) {
            result.add(new CostCentreResult(costCentre.getPrimaryKey(),
                    costCentre.getName(),
                    costCentre.getDesignation()));
        }
        return result;
    }
    
    // Matches the element type that getValueObjects below builds.
    public Class getValueObjectClass() {
        return FolderRemote.DefaultDisplayableValueObject.class;
    }

    public Object[] getValueObjects(final Object[] keys) throws FinderException {
        // An empty key array returns an empty array. A single unknown key aborts the whole call,
        // so no partial result is ever returned.
        Object[] result = new Object[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // find returns null for an unknown key, which is reported as a FinderException; the
            // results keep the order of the keys.
            final CostCentre location = em.find(CostCentre.class, keys[i]);
            if (location == null) {
                throw new FinderException("No cost centre found for key " + keys[i]);
            }
            result[i] = new FolderRemote.DefaultDisplayableValueObject(location.getId(), location.getDesignation());
        }
        return result;
    }    

    public Collection<FolderRemote.NamePrimaryKeyPair> getNames() throws FolderRemote.FolderException {
        // The query returns primary keys; each key's id serves as the display name, paired with
        // the key itself.
        final Collection<CostCentrePrimaryKey> names = em.createNamedQuery("CostCentre.listBindings").getResultList();
        Collection<FolderRemote.NamePrimaryKeyPair> collection = new ArrayList<FolderRemote.NamePrimaryKeyPair>(names.size());
        for (CostCentrePrimaryKey name : names) {
            collection.add(new FolderRemote.NamePrimaryKeyPair(name.getId(), name));
        }
        return collection;
    }

    public Object getPrimaryKey(String name) throws FolderRemote.FolderException {
        // A null name fails with an empty FolderException before any query runs.
        if (name == null) {
            throw new FolderRemote.FolderException();
        }

        try {
            // A NoResultException from getSingleResult is wrapped as a FolderException. More than
            // one match raises NonUniqueResultException, which propagates unwrapped.
            final CostCentre costCentre = (CostCentre) em.createNamedQuery("CostCentre.findByName").setParameter(1, name).getSingleResult();
            return costCentre.getPrimaryKey();
        } catch (NoResultException e) {
            throw new FolderRemote.FolderException(e);
        }

    }

    public Object createFolderItem() throws FolderRemote.FolderException {
        throw new FolderRemote.FolderException();
    }

    public Object createFolderItem(Object folderItemPk) throws FolderRemote.FolderException {
        throw new FolderRemote.FolderException();
    }

    public void removeFolderItem(Object folderItemPk) throws FolderRemote.FolderException {
        // Like both createFolderItem methods, this always throws, whatever key is passed.
        throw new FolderRemote.FolderException();
    }
}
