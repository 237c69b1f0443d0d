/*
 * Manages person groups as folder items: new groups are created with or without a parent group,
 * and groups can be removed, listed by name, resolved from a name and shown as display objects.
 * The class is marked @Folder("PG"), and calls pass through the FolderNotification interceptor.
 * New ids come from the "PersonGroup.getMaxId" query plus one. searchBy, findByName and findById
 * serve lookups outside the folder: they report misses as SearchException and return DTOs that
 * include the group's users.
 */
package de.calrabex.sessions.persongroup;

import de.calrabex.common.SearchException;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.persongroup.PersonGroup;
import de.calrabex.entities.persongroup.PersonGroupDTO;
import de.calrabex.entities.persongroup.PersonGroupPrimaryKey;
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

@Stateless
@RolesAllowed( { "User" })
@RemoteHome(PersonGroupSessionHome.class)
@Folder("PG")
@Interceptors(value = { FolderNotification.class })
public class PersonGroupSessionBean {


    @PersistenceContext
    private EntityManager em;

    @Init
    public void create() {
    }

    
    // The new group takes the highest existing id plus one, or 0 when there are no groups, so ids
    // 0, 3 and 7 give 8.
    public Object createFolderItem() {
        
        final Integer maxId = (Integer)IdAllocation.maxId(em.createNamedQuery("PersonGroup.getMaxId"));
        final PersonGroup ret = new PersonGroup(maxId == null ? 0 : maxId + 1);
        em.persist(ret);

        return ret.getPrimaryKey();
    }


    // The group found for key fpk is handed to the constructor together with the EntityManager,
    // and the new group gets the next id from the same max query as the parentless variant.
    public Object createFolderItem(Object fpk) {
        
        final Integer maxId = (Integer)IdAllocation.maxId(em.createNamedQuery("PersonGroup.getMaxId"));
        final PersonGroup ret = new PersonGroup(em, em.find(PersonGroup.class, fpk), maxId + 1);
        em.persist(ret);

        return ret.getPrimaryKey();
    }


    public void removeFolderItem(Object fpk) throws FolderRemote.FolderException {
        // The group is looked up by key and removed within the current persistence context.
        em.remove( em.find(PersonGroup.class, fpk));
    }


    public Class getValueObjectClass() {
         return FolderRemote.DefaultDisplayableValueObject.class;
    }


    // The result keeps the order of the keys; a missing group fails with a FinderException.
    public Object[] getValueObjects(Object[] primaryKeys) throws FinderException {
       
        Object [] result = new Object [primaryKeys.length];
        
        for (int i = 0; i < primaryKeys.length; i++)
        {
           final PersonGroup group = em.find(PersonGroup.class, primaryKeys[i]);
           if (group == null) {
               throw new FinderException("No person group found for key " + primaryKeys[i]);
           }
           final PersonGroupDTO dto = group.view();
           // The id is shown as a decimal string, for example 5 becomes "5", with the group's
           // description as the second field.
           result[i] = new FolderRemote.DefaultDisplayableValueObject(Integer.toString(dto.getId()), dto.getDescription());
        }

        return result;
    }


    public Collection<FolderRemote.NamePrimaryKeyPair> getNames() {
        
        // Each row is read as an Object[] with the name at index 0 and the key at index 1.
        final Collection<Object[]> res = (Collection<Object[]>) em.createNamedQuery("PersonGroup.listBindings").getResultList();
        final Collection<FolderRemote.NamePrimaryKeyPair> dtos = new ArrayList<FolderRemote.NamePrimaryKeyPair>(res.size());

        for (Object[] e : res)
            dtos.add(new FolderRemote.NamePrimaryKeyPair((String) e[0], e[1]));
        
        return dtos;
    }
    

    public Object getPrimaryKey(String name) throws FolderRemote.FolderException {

        // A null name is rejected before the query runs.
        if (name == null)
            throw new FolderRemote.FolderException();

        try {
           // A miss is rethrown as a FolderException for folder callers, while findByName runs the
           // same query and reports a miss as a SearchException.
           return ((PersonGroup) em.createNamedQuery("PersonGroup.findByName")
                   .setParameter(1, name).getSingleResult()).getPrimaryKey();
        }
        catch (NoResultException e) {
           throw new FolderRemote.FolderException(e);
        }
    }


    public Collection<PersonGroupResult> searchBy(String name, String description) throws SearchException {


        // The name is positional parameter 1 and the description parameter 2, matching the
        // method's argument order.
        final Collection<PersonGroup> res =  (Collection<PersonGroup>) em.createNamedQuery("PersonGroup.ejbSelectFiltered")
                                            .setParameter(1, name)
                                            .setParameter(2, description)
                                         .getResultList();

        final Collection<PersonGroupResult> dtos = new ArrayList<PersonGroupResult>(res.size());

        for (PersonGroup e : res)
            dtos.add(new PersonGroupResult(e.getPrimaryKey(), e.getName(), e.getDescription()));

        return dtos;
    }



    public PersonGroupDTO findByName(String name) throws SearchException {

       try {

           // Unlike getPrimaryKey, there is no null check here, so a null name goes straight to
           // the query.
           final PersonGroup pg =  (PersonGroup) em.createNamedQuery("PersonGroup.findByName")
                                                  .setParameter(1, name).getSingleResult();
                                                
           // The DTO is built field by field, including the group's users, instead of through
           // view() as in getValueObjects.
           return new PersonGroupDTO(pg.getId(), pg.getName(), pg.getDescription(), pg.getGroupUsers());
       }
       catch (NoResultException e) {
           throw new SearchException(e);
       }
    }



    public PersonGroupDTO findById(int id) throws SearchException {


        // The int id is wrapped in a PersonGroupPrimaryKey; em.find returns null for an unknown
        // id, and that becomes a SearchException with no cause.
        final PersonGroup pg =  em.find(PersonGroup.class, new PersonGroupPrimaryKey(id));

        if (pg == null) throw new SearchException();

        return new PersonGroupDTO(pg.getId(), pg.getName(), pg.getDescription(), pg.getGroupUsers());
    }

}
