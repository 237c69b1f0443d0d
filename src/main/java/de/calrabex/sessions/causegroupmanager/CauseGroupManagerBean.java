/*
 * Serves cause groups to a generic folder through the FolderRemote types. It lists each group's id
 * with its primary key, resolves a name back to a key, turns keys into displayable id and
 * designation pairs, and runs a filtered search into CauseGroupResult rows. Every read goes
 * through a named query or find on the injected entity manager, and no state is kept between
 * calls. The two createFolderItem methods and removeFolderItem always throw FolderException, so
 * folder items cannot be added or removed through this bean.
 */
package de.calrabex.sessions.causegroupmanager;

import de.calrabex.common.SearchException;
import de.calrabex.entities.causegroup.CauseGroup;
import de.calrabex.entities.causegroup.CauseGroupPrimaryKey;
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
@RemoteHome(CauseGroupManagerHome.class)
@RolesAllowed({"User"})
public class CauseGroupManagerBean {

    @PersistenceContext
    private EntityManager em;

    @Init
    public void create() {
    }

    public Collection<FolderRemote.NamePrimaryKeyPair> getNames() throws FolderRemote.FolderException {
        // The named query yields primary keys, not entities; each key's cause group id becomes the
        // display name, paired with the key itself.
        final Collection<CauseGroupPrimaryKey> names = em.createNamedQuery("CauseGroup.listBindings").getResultList();
        Collection<FolderRemote.NamePrimaryKeyPair> collection = new ArrayList<FolderRemote.NamePrimaryKeyPair>(names.size());
        for (CauseGroupPrimaryKey name : names) {
            collection.add(new FolderRemote.NamePrimaryKeyPair(name.getCauseGroupId(), name));
        }
        return collection;
    }

    public Object getPrimaryKey(String name) throws FolderRemote.FolderException {
        // A null name is rejected with an empty FolderException before any query runs.
        if (name == null) {
            throw new FolderRemote.FolderException();
        }

        try {
            // getSingleResult throws NoResultException when nothing matches, and that exception is
            // wrapped below. A name matching several groups raises NonUniqueResultException, which
            // is not caught here and propagates.
            final CauseGroup causeGroup = (CauseGroup) em.createNamedQuery("CauseGroup.findByName").setParameter(1, name).getSingleResult();
            return causeGroup.getPrimaryKey();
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
        throw new FolderRemote.FolderException();
    }

    // Names the element type that getValueObjects returns, each element built from a group's id
    // and designation.
    public Class getValueObjectClass() {
        return FolderRemote.DefaultDisplayableValueObject.class;
    }

    public Object[] getValueObjects(Object[] pk) throws FinderException {
        // An empty key array yields an empty result without touching the entity manager.
        Object[] result = new Object[pk.length];
        for (int i = 0; i < pk.length; i++) {
            // find returns null for an unknown key, which is reported as a FinderException; the
            // result array keeps the order of the given keys.
            final CauseGroup causeGroup = em.find(CauseGroup.class, pk[i]);
            if (causeGroup == null) {
                throw new FinderException("No cause group found for key " + pk[i]);
            }
            result[i] = new FolderRemote.DefaultDisplayableValueObject(causeGroup.getCauseGroupId(), causeGroup.getDesignation());
        }
        return result;
    }

    public Collection<CauseGroupResult> searchBy(String name, String designation) throws SearchException {
        // name binds to positional parameter 1 and designation to parameter 2. Each matching group
        // becomes one result holding its key, id and designation, in query order.
        final Collection<CauseGroup> causeGroups = em.createNamedQuery("CauseGroup.ejbSelectFiltered").setParameter(1, name).setParameter(2, designation).getResultList();
        final Collection<CauseGroupResult> result = new ArrayList<CauseGroupResult>(causeGroups.size());
        for (CauseGroup causeGroup : causeGroups) {
            result.add(new CauseGroupResult(causeGroup.getPrimaryKey(),
                    causeGroup.getCauseGroupId(),
                    causeGroup.getDesignation()));
        }
        return result;
    }
}
