/*
 * Lets folder clients search, list, look up, create, remove and display escalation plans. Each
 * method works directly on the persistence context through named queries, persist, find and
 * remove, and no state is kept between calls. Callers identify plans by their key objects, and
 * plans are shown by their numeric id as text together with their description. The class is
 * registered as the "EP" folder and its calls run through the FolderNotification interceptor.
 */
package de.calrabex.sessions.escalationplanmanager;

import de.calrabex.common.SearchException;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.escalationplan.EscalationPlan;
import de.calrabex.entities.escalationplan.EscalationPlanPK;
import de.calrabex.sessions.folder.Folder;
import de.calrabex.sessions.folder.FolderNotification;
import de.calrabex.sessions.folder.FolderRemote;

import java.util.ArrayList;
import java.util.Collection;

import javax.annotation.security.RolesAllowed;
import javax.ejb.FinderException;
import javax.ejb.RemoteHome;
import javax.ejb.Stateless;
import javax.interceptor.Interceptors;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Searches escalation plans and provides them as folder entries.
 */
@Stateless
@RolesAllowed("User")
@RemoteHome(EscalationPlanManagerHome.class)
@Interceptors(FolderNotification.class)
@Folder("EP")
public class EscalationPlanManagerBean {

    @PersistenceContext
    private EntityManager em;

    /**
     * Searches escalation plans by id and description filters.
     */
    public Collection<EscalationPlanResult> searchBy(String escalationPlanIdFilter, String escalationPlanDescriptionFilter) throws SearchException {

        // The filters are bound as positional parameters, the id filter as 1 and the description
        // filter as 2.
        final Collection<EscalationPlan> result = (Collection<EscalationPlan>) em.createNamedQuery("EscalationPlan.ejbSelectFiltered")
                .setParameter(1, escalationPlanIdFilter).setParameter(2, escalationPlanDescriptionFilter).getResultList();

        final Collection<EscalationPlanResult> collection = new ArrayList<EscalationPlanResult>(result.size());

        for (final EscalationPlan entity : result) {
            final EscalationPlanPK pk = (EscalationPlanPK) entity.getPrimaryKey();
            // The id is rendered as decimal text, so plan id 7 is shown as "7".
            collection.add(new EscalationPlanResult(pk, Integer.toString(pk.getEscalationPlanId()),
                    entity.view().getDescription()));
        }

        return collection;

    }

    public Class getValueObjectClass() {
        return FolderRemote.DefaultDisplayableValueObject.class;
    }

    @SuppressWarnings("unchecked")
    public Collection<FolderRemote.NamePrimaryKeyPair> getNames() throws FolderRemote.FolderException {
        // Each row is a two-element array: the name at index 0, cast to String, and the primary
        // key at index 1.
        final Collection<Object[]> result = (Collection<Object[]>) em.createNamedQuery("EscalationPlan.listBindings").getResultList();
        final Collection<FolderRemote.NamePrimaryKeyPair> collection = new ArrayList<FolderRemote.NamePrimaryKeyPair>(result.size());

        for (final Object[] binding : result) {
            collection.add(new FolderRemote.NamePrimaryKeyPair((String) binding[0], binding[1]));
        }
        return collection;
    }

    public Object getPrimaryKey(final String name) throws FolderRemote.FolderException {
        // A null name is rejected before any query runs.
        if ((name == null)) {
            throw new FolderRemote.FolderException();
        }

        // getSingleResult throws the standard JPA exception when no plan or several plans match
        // the name, and that exception reaches the caller unchanged.
        return ((EscalationPlan) em.createNamedQuery("EscalationPlan.findByName").setParameter(1, name).getSingleResult()).
                getPrimaryKey();
    }

    public Object createFolderItem() throws FolderRemote.FolderException {
        // New ids follow the highest existing plan id and start at 0 when no plan exists; a
        // maximum of 12 yields 13.
        final Integer maxId = (Integer) IdAllocation.maxId(em.createNamedQuery("EscalationPlan.getMaxId"));

        final EscalationPlan escalationPlan = new EscalationPlan(maxId == null ? 0 : maxId + 1);

        em.persist(escalationPlan);

        // This key is the value that removeFolderItem and getValueObjects later take.
        return escalationPlan.getPrimaryKey();
    }

    public Object createFolderItem(Object objects) throws FolderRemote.FolderException {
        // Every call fails with a FolderException wrapping UnsupportedOperationException.
        throw new FolderRemote.FolderException(new UnsupportedOperationException());
    }
    
    public void removeFolderItem(final Object primaryKey) throws FolderRemote.FolderException {
        // The assert is checked only when assertions are enabled; otherwise any key is passed on
        // to find.
        assert (primaryKey instanceof EscalationPlanPK);
        em.remove(em.find(EscalationPlan.class, primaryKey));
    }
    
    public Object[] getValueObjects(Object[] primaryKeys) throws FinderException {
        // One value object per key, in the keys' order: the plan id as text and its description.
        final Object[] result = new Object[primaryKeys.length];
        for (int i = 0; i < primaryKeys.length; i++) {
            final EscalationPlan entity = em.find(EscalationPlan.class, primaryKeys[i]);
            if (entity == null) {
                // A missing plan aborts the whole batch, so the caller gets no partial array.
                throw new FinderException("No escalation plan found for key " + primaryKeys[i]);
            }
            result[i] = new FolderRemote.DefaultDisplayableValueObject(
                    Integer.toString(((EscalationPlanPK) entity.getPrimaryKey()).getEscalationPlanId()), entity.getDescription());
        }
        return result;
    }
}
