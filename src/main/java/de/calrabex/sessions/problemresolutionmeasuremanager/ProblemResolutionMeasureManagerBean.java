package de.calrabex.sessions.problemresolutionmeasuremanager;

import de.calrabex.common.SearchException;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasure;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;
import de.calrabex.sessions.folder.Folder;
import de.calrabex.sessions.folder.FolderNotification;
import de.calrabex.sessions.folder.FolderRemote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.ejb.FinderException;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.interceptor.Interceptors;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

/**
 * This class manages a collection of problem resolution measures. It implements classes and methods
 * generally required for all manager of collections.
 *
 *
 */
@RolesAllowed({"User"})
@Stateless
@RemoteHome(ProblemResolutionMeasureManagerHome.class)
@Interceptors(FolderNotification.class)
@Folder("PRM")
public class ProblemResolutionMeasureManagerBean {
    @PersistenceContext private EntityManager em;
    @Resource private SessionContext ctx;

    @Init
    public void create() {
    }

    /**
     * Searches for the problem resolution measure classes, which field attributes  contain the given search parameters.
     *
     * @param subject            is the subject of the problem resolution manager
     * @param description        is the description of the problem resolution manager
     * @param type               is the third filter parameter of the search query
     * @param statuses           is a list of the problem resolution measure states to include;
     *                           if null, all states are included
     * @return matching problem resolution measures
     * @throws SearchException is thrown, when problems during the searching appeared
     */

    public Collection<ProblemResolutionMeasureResult> searchBy(String subject, String description, String type, List statuses) throws SearchException {
        Collection itColl;

        {
            // Database search, already returning a list.
            itColl = em.createNamedQuery("ProblemResolutionMeasure.ejbSelectFiltered").setParameter(1, subject).setParameter(2, description).setParameter(3, type).getResultList();
        }

       // Presized to the query result; the status filter below can make it smaller.
       Collection result = new ArrayList(itColl.size());

        for (Iterator it = itColl.iterator(); it.hasNext();) {
            ProblemResolutionMeasure resolutionMeasure = (ProblemResolutionMeasure) it.next();

            // A null statuses list keeps every row. Otherwise the status is compared by its
            // toString value, so the list must hold strings; an empty list keeps nothing.
            if ((statuses != null && statuses.contains(resolutionMeasure.getStatus().toString()) ) || statuses == null) {
                result.add(new ProblemResolutionMeasureResult(resolutionMeasure.getPrimaryKey(), resolutionMeasure.getSubject(), resolutionMeasure.getDescription(), resolutionMeasure.getPdcaStatus(), resolutionMeasure.getStatus()));
            }
        }

        return result;
    }

    /**
     * Searches for the problem resolution measure classes and calculates the number of them in all possible pdca states .
     *
     * @return a PdcaState value object, which stores the amount of the problem resolution measures upon all string PDCA states
     */
    public PdcaStatesDto getPdcaSatatesInfo() throws FinderException, NamingException {
        // Passing null for all three filters is relied on to return every measure.
        Collection itColl = em.createNamedQuery("ProblemResolutionMeasure.ejbSelectFiltered").setParameter(1, null).setParameter(2, null).setParameter(3, null).getResultList();
        // The counters pl, d, c and a count the PDCA states P, D, C and A.
        int pl = 0, d = 0, c = 0, a = 0;
        for (Iterator it = itColl.iterator(); it.hasNext();) {
            ProblemResolutionMeasure resolutionMeasure = (ProblemResolutionMeasure) it.next();
            String  pdca = resolutionMeasure.getPdcaStatus();
            // The letter match ignores case, and any other status is not counted. A null status
            // would throw here.
            if (pdca.equalsIgnoreCase("P"))
                pl++;
            else if (pdca.equalsIgnoreCase("D"))
                d++;
            else if (pdca.equalsIgnoreCase("C"))
                c++;
            else if (pdca.equalsIgnoreCase("A"))
                a++;
        }

        return new PdcaStatesDto(pl,d,c,a);
    }

    public Class getValueObjectClass() {
        return FolderRemote.DefaultDisplayableValueObject.class;
    }

    /**
     * Loads one value object (DefaultDisplayableValueObject) per given primary key.
     *
     * @param pKeys is a set of problem resolution measures primary keys
     * @return array of value objects holding the subjects of the measures, in the order of pKeys
     * @throws FinderException is thrown when problem during searching appeared
     */
    public Object[] getValueObjects(Object[] pKeys) throws FinderException {
        // One slot per key, in the same order as pKeys.
        Object[] vo = new Object[pKeys.length];

        for (int index = 0; index < pKeys.length; ++index) {
            ProblemResolutionMeasure prm = em.find(ProblemResolutionMeasure.class, pKeys[index]);
            if (prm == null) {
                throw new FinderException("No resolution measure found for key " + pKeys[index]);
            }
            vo[index] = new FolderRemote.DefaultDisplayableValueObject(prm.getSubject(), prm.getDescription());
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
        Collection itColl = em.createNamedQuery("ProblemResolutionMeasure.listBindings").getResultList();
        Collection result = new ArrayList(itColl.size());

        for (Iterator it = itColl.iterator(); it.hasNext();) {
            // Each row is a name at element 0 and a key at element 1.
            Object[] binding = (Object[]) it.next();
            result.add(new FolderRemote.NamePrimaryKeyPair((String) binding[0], binding[1]));
        }

        return result;
    }

    public Object getPrimaryKey(String name) throws FolderRemote.FolderException {
        if (name == null) {
            throw new FolderRemote.FolderException();
        }

        Object pKey = null;

        try {
            // An unmatched name becomes a FolderException; several matching names raise an
            // uncaught persistence exception.
            ProblemResolutionMeasure prm = (ProblemResolutionMeasure) em.createNamedQuery("ProblemResolutionMeasure.findByName").setParameter(1, name).getSingleResult();
            pKey = prm.getPrimaryKey();
        } catch (NoResultException e) {
            throw new FolderRemote.FolderException(e);
        }

        return pKey;
    }

    /**
     * Creates a new entry of a problem resolution measure and inserts it into the database.
     *
     * @return new created problem resolution measure primary key
     * @throws FolderException is thrown when problem resolution measure cannot be created
     */
    public Object createFolderItem() throws FolderRemote.FolderException {
         // The new id is the maximum plus one, or 0 for an empty table.
         Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("ProblemResolutionMeasure.getMaxId"));

         ProblemResolutionMeasure pd = new ProblemResolutionMeasure(maxId == null ? 0 : maxId + 1, ctx.getCallerPrincipal().getName());
         // Unlike the problem detection manager, no create message is published here.
         em.persist(pd);

        return pd.getPrimaryKey();
    }

    public Object createFolderItem(Object pkey) throws FolderRemote.FolderException {
        throw new FolderRemote.FolderException(new UnsupportedOperationException());
    }

    /**
     * This method removes problem resolution measure.
     * It is to be implement as a normal folder removal function remove/removeItem
     *
     * @param item is a primary key object delivered from the search
     * @throws FolderException when architectural problem appear during the removing process or when entities cannot be removed
     */
    public void removeFolderItem(Object item) throws FolderRemote.FolderException {
        // The assert only runs when assertions are enabled.
        assert item instanceof ProblemResolutionMeasurePK;

        ProblemResolutionMeasure pd = em.find(ProblemResolutionMeasure.class, item);
        // Removing an unknown key does nothing; no remove message is published.
        if (pd != null) {
            em.remove(pd);
        }
    }
}
