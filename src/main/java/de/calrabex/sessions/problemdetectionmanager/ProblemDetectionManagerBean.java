package de.calrabex.sessions.problemdetectionmanager;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.SearchException;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.problemdetection.ProblemDetection;
import de.calrabex.entities.problemdetection.ProblemDetectionDTO;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;
import de.calrabex.sessions.folder.FolderRemote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.ejb.FinderException;
import javax.ejb.RemoteHome;
import javax.ejb.RemoveException;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

/**
 * Problem Detection Manager.
 * Methods provide basic folder functionality like creating new Items and removing them.
 * Further a search method is implemented.
 *
 */

@RolesAllowed("User")
@Stateless
@RemoteHome(ProblemDetectionManagerHome.class)
public class ProblemDetectionManagerBean extends AbstractSessionBean {
    @PersistenceContext
    private EntityManager em;
    @Resource
    private SessionContext ctx;

    /**
     * Searches for the problem detection classes, which field attributes  contain the given search parameters.
     *
     * @param subject            is the subject of the problem detection
     * @param description        is the description of the problem detection
     * @param createdBy          is the user name of the creator of the problem detection
     * @param fromDate           is the start creation time frame
     * @param toDate             is the latest creation time frame
     * @param responsiblePerson is the user name of the responsible person in charge
     * @return matching problem detections
     * @throws SearchException is thrown, when problems during the searching appeared
     */

    public Collection<ProblemDetectionResult> searchBy(String subject,
            String description,
            String createdBy,
            Date fromDate,
            Date toDate,
            String responsiblePerson) throws SearchException {
        Collection itColl;

        

        {
            // Database search, already returning a list.
            itColl = em.createNamedQuery("ProblemDetection.ejbSelectFiltered").setParameter(1, subject).setParameter(2, description).setParameter(3, createdBy).setParameter(4, fromDate).setParameter(5, toDate).setParameter(6, responsiblePerson).getResultList();
        }

        // The result list is presized to the query result; every row becomes exactly one result,
        // so both keep the same order and length.
        Collection result = new ArrayList(itColl.size());

        for (Iterator it = itColl.iterator(); it.hasNext();) {
            ProblemDetection pd = (ProblemDetection) it.next();
            // Subject, description, creator, time and responsible person are read from the
            // entity's view, while the key comes from the entity itself.
            ProblemDetectionDTO view = pd.view();

            result.add(new ProblemDetectionResult(pd.getPrimaryKey(), view.getSubject(), view.getDescription(), view.getCreatedBy(), view.getCreatedTime(), view.getResponsiblePerson()));
        }

        return result;
    }

    /**
     * returns a folder remote default displayable value object, is a basic class
     *
     * @return default displayable value class
     */
    public Class getValueObjectClass() {
        return FolderRemote.DefaultDisplayableValueObject.class;
    }

    /**
     * Loads Objects within the Value Object Class (DefaultDisplayedValueObject)
     * The value object class was given transparent and can be shown at the user interface, when it is a descriptable object
     *
     * @param pKeys is a set of problem detection primary keys
     * @return array of value objects holding the descriptions of the problem detections
     * @throws FinderException is thrown when problem during searching appeared
     */
    public Object[] getValueObjects(Object[] pKeys) throws FinderException {
        // One slot per key, in the same order as pKeys; an empty pKeys array yields an empty
        // array.
        Object[] vo = new Object[pKeys.length];

        for (int index = 0; index < pKeys.length; ++index) {
            // em.find returns null for an unknown key, which is reported as a FinderException
            // instead of leaving the slot empty.
            ProblemDetection pd = em.find(ProblemDetection.class, pKeys[index]);
            if (pd == null) {
                throw new FinderException("No problem detection found for key " + pKeys[index]);
            }
            // Only the description is shown; the second field is always an empty string.
            vo[index] = new FolderRemote.DefaultDisplayableValueObject(pd.view().getDescription(), "");
        }

        return vo;
    }

    /**
     * This method returns Folder name primary key pairs - list of name plus,
     * associated primary key objects for a folder with a search path.
     *
     * @return collection of Folder name primary key tuples
     */

    public Collection<FolderRemote.NamePrimaryKeyPair> getNames() {
        Collection itColl = em.createNamedQuery("ProblemDetection.listBindings").getResultList();
        Collection result = new ArrayList(itColl.size());

        for (Iterator it = itColl.iterator(); it.hasNext();) {
            // Each row of listBindings is read as a pair: element 0 is the name, element 1 the
            // primary key.
            Object[] binding = (Object[]) it.next();
            result.add(new FolderRemote.NamePrimaryKeyPair((String) binding[0], binding[1]));
        }

        return result;
    }

    public Object getPrimaryKey(String name) throws FolderRemote.FolderException {
        // A null name is refused before any query is run.
        if (name == null) {
            throw new FolderRemote.FolderException();
        }

        Object pKey = null;

        try {
            // getSingleResult throws NoResultException when nothing matches, which is turned into
            // a FolderException below; a name matching several rows raises a different persistence
            // exception that is not caught here.
            ProblemDetection problemDetection = (ProblemDetection) em.createNamedQuery("ProblemDetection.findByName").setParameter(1, name).getSingleResult();
            pKey = problemDetection.getPrimaryKey();
        } catch (NoResultException e) {
            throw new FolderRemote.FolderException(e);
        }

        return pKey;
    }

    /**
     * Creates a new entry of a problem detection and inserts it into the database.
     * A create message is published for the new entry.
     *
     * @return new created problem detection primary key
     * @throws FolderException is thrown when problem detection cannot be created
     */
    public Object createFolderItem() throws FolderRemote.FolderException {
        // The new id is the current maximum plus one, or 0 for an empty table; for example a
        // maximum of 41 gives 42.
        Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("ProblemDetection.getMaxId"));

        // The caller's principal name is stored as the creator.
        ProblemDetection pd = new ProblemDetection(maxId == null ? 0 : maxId + 1, ctx.getCallerPrincipal().getName());
        em.persist(pd);
        // The create message is published only after persist, so the key it carries is the one
        // just assigned.
        publishCreateMessage(pd.getPrimaryKey(), "PS", null);

        return pd.getPrimaryKey();
    }

    public Object createFolderItem(Object pkey) throws FolderRemote.FolderException {
        // Creating an item under a given key is not supported; the cause passed on is an
        // UnsupportedOperationException.
        throw new FolderRemote.FolderException(new UnsupportedOperationException());
    }

    /**
     * This method removes problem detection.
     * It is to be implement as a normal folder removal function remove/removeItem
     * A remove message is published before the entity is removed.
     *
     * @param item is a primary key object delivered from the search
     * @throws FolderException when architectural problem appear during the removing process or when entities cannot be removed
     */
    public void removeFolderItem(Object item) throws FolderRemote.FolderException {
        // The assert only runs when assertions are enabled; otherwise any key object is passed
        // straight to em.find.
        assert item instanceof ProblemDetectionPK;

        ProblemDetection pd = em.find(ProblemDetection.class, item);
        // Removing an unknown key does nothing and raises no error.
        if (pd != null) {
            // The remove message is published while the entity still exists, before em.remove.
            publishRemoveMessage(pd.getPrimaryKey(), "PS", null);
            em.remove(pd);
        }
    }

    /**
     * This method removes problem detection.
     * It is not implemented as a normal folder interface function.
     * A remove message is published before the entity is removed.
     *
     * @param problemDetectionPK is a primary key object delivered from the search
     */
    public void removeDetection(ProblemDetectionPK problemDetectionPK) throws RemoveException, FinderException, NamingException {
        ProblemDetection problemDetection = em.find(ProblemDetection.class, problemDetectionPK);

        if (problemDetection != null) {
            publishRemoveMessage(problemDetection.getPrimaryKey(), "PS", null);
            em.remove(problemDetection);
        }
    }
}
