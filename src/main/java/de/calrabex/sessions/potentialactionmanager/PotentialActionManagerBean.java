/*
 * Serves potential actions as a read-only folder. getNames lists each binding as an id/key pair,
 * and getPrimaryKey maps one id back to its key. getValueObjects turns keys into id/designation
 * display objects of the class that getValueObjectClass reports. Both createFolderItem variants
 * and removeFolderItem fail with FolderException, so the folder cannot change through this bean.
 * searchBy runs a filtered named query and wraps each hit in a PotentialActionResult; the bean
 * keeps no state beyond the injected EntityManager.
 */
package de.calrabex.sessions.potentialactionmanager;

import de.calrabex.common.SearchException;
import de.calrabex.entities.potentialaction.PotentialAction;
import de.calrabex.entities.potentialaction.PotentialActionPrimaryKey;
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
@RemoteHome(PotentialActionManagerHome.class)
public class PotentialActionManagerBean {

    @PersistenceContext
    private EntityManager em;

    @Init
    public void create() {
    }

    public Collection<NamePrimaryKeyPair> getNames() {
        // The listBindings query yields primary keys, not entities, and each key's id becomes the
        // display name of its pair.
        final Collection<PotentialActionPrimaryKey> entities = em.createNamedQuery("PotentialAction.listBindings").
                getResultList();

        // Presized to the number of keys, since exactly one pair is added per key.
        final Collection<NamePrimaryKeyPair> pairs = new ArrayList(entities.size());

        for (PotentialActionPrimaryKey key : entities) {
            pairs.add(new NamePrimaryKeyPair(key.getId(), key));
        }

        return pairs;
    }

    public Object getPrimaryKey(String name) throws FolderException {

        // A null name is rejected before any query runs.
        if (name == null) {
            throw new FolderException();
        }

        try {
            // getSingleResult throws NoResultException when no action has this name, and that is
            // rewrapped as FolderException below.
            final PotentialAction bean = (PotentialAction) em.createNamedQuery("PotentialAction.findByName").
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
            final PotentialAction e = em.find(PotentialAction.class, primaryKeys[i]);
            if (e == null) {
                throw new FinderException("No potential action found for key " + primaryKeys[i]);
            }
            // Only id and designation of the entity reach the caller.
            result[i] = new FolderRemote.DefaultDisplayableValueObject(e.getId(), e.getDesignation());
        }
        return result;
    }
    
    
    public Collection<PotentialActionResult> searchBy(
            String searchFor,
            String actionDesignation) throws SearchException {
        // searchFor and actionDesignation bind to positional parameters 1 and 2, so their order
        // must match the named query's text.
        final Collection<PotentialAction> result = em.createNamedQuery("PotentialAction.ejbSelectFiltered").
                setParameter(1, searchFor).
                setParameter(2, actionDesignation).
                getResultList();

        final Collection<PotentialActionResult> r = new ArrayList(result.size());
        for (PotentialAction item : result) {

            // Each hit keeps its primary key so the caller can open that exact action later.
            r.add(new PotentialActionResult(item.getPrimaryKey(), // Primary key
                    item.getId(), // ID / Number
                    item.getDesignation())); // Designation
        }

        return r;

    }
    
        
}
