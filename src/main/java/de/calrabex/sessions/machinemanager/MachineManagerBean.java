/*
 * Serves a folder component with machine lookups. It lists machine IDs with their keys, resolves
 * an ID to a key, turns keys into display objects and runs a filtered search. Every query is a
 * named query on Machine with positional parameters. Creating or removing folder items is refused
 * with FolderException.
 */
package de.calrabex.sessions.machinemanager;

import de.calrabex.common.SearchException;
import de.calrabex.entities.machine.Machine;
import de.calrabex.entities.machine.MachinePrimaryKey;
import de.calrabex.sessions.folder.FolderRemote.DefaultDisplayableValueObject;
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
import javax.persistence.Query;

@RolesAllowed("User")
@Stateless
@RemoteHome(MachineManagerHome.class)
public class MachineManagerBean {

    @PersistenceContext
    private EntityManager em;

    @Init
    public void create() {
    }

    /**
     * Builds one pair per key from Machine.listBindings, with the machine ID as the name; no rows
     * gives an empty list.
     */
    public Collection<NamePrimaryKeyPair> getNames() {
        Query query = em.createNamedQuery("Machine.listBindings");
        Collection<MachinePrimaryKey> result = query.getResultList();

        Collection<NamePrimaryKeyPair> list = new ArrayList<NamePrimaryKeyPair>(result.size());
        for (MachinePrimaryKey mpk : result) {
            list.add(new NamePrimaryKeyPair(mpk.getMachineId(), mpk));
        }
        return list;
    }

    /**
     * A null ID and an ID with no match both end in FolderException; a NonUniqueResultException
     * from several matches is not caught and reaches the caller.
     */
    public Object getPrimaryKey(String machineId) throws FolderException {
        try {
            if (machineId == null) {
                throw new FolderException();
            }
            Query query = em.createNamedQuery("Machine.findByName");
            query.setParameter(1, machineId);
            Machine result = (Machine) query.getSingleResult();
            return result.getPrimaryKey();
        } catch (NoResultException ex) {
            throw new FolderException(ex);
        }
    }

    /**
     * Machines cannot be created or removed here; this and the next two methods always throw.
     */
    public Object createFolderItem() throws FolderException {
        throw new FolderException();
    }

    public Object createFolderItem(Object primaryKey) throws FolderException {
        throw new FolderException();
    }

    public void removeFolderItem(Object primaryKey) throws FolderException {
        throw new FolderException();
    }

    /**
     * Names the class of the objects that getValueObjects returns.
     */
    public Class getValueObjectClass() {
        return DefaultDisplayableValueObject.class;
    }

    /**
     * The result has the same length and order as the keys, and an empty key array gives an empty
     * result. The first key with no machine aborts the whole call with FinderException. Each
     * display object carries the machine ID and a null second value.
     */
    public Object[] getValueObjects(Object[] primaryKeys) throws FinderException {
        Object[] result = new Object[primaryKeys.length];
        for (int i = 0; i < primaryKeys.length; i++) {
            Machine m = em.find(Machine.class, primaryKeys[i]);
            if (m == null) {
                throw new FinderException("No machine found for key " + primaryKeys[i]);
            }
            result[i] = new DefaultDisplayableValueObject(m.getMachineId(), null);
        }
        return result;
    }

    /**
     * id and desc are bound as parameters 1 and 2 of the named query, which decides how null or
     * partial values filter.
     */
    public Collection<MachineResult> searchBy(String id, String desc) throws SearchException {
        Query query = em.createNamedQuery("Machine.ejbSelectFiltered");
        query.setParameter(1, id);
        query.setParameter(2, desc);
        Collection<Machine> entities = query.getResultList();

        Collection<MachineResult> result = new ArrayList<MachineResult>(entities.size());
        for (Machine entity : entities) {
            result.add(new MachineResult(entity.getPrimaryKey(), entity.getMachineId(), entity.getDesignation()));
        }
        return result;
    }
}
