/*
 * Exposes parts through the folder operations. getNames shows each part as "id / version",
 * getPrimaryKey resolves a name and getValueObjects returns MinInformationValueObject instances.
 * The create and remove methods always throw, so parts are read-only here. searchBy filters parts
 * by four criteria and returns PartResult rows with the family id.
 */
package de.calrabex.sessions.partmanager;

import de.calrabex.common.SearchException;
import de.calrabex.entities.part.Part;
import de.calrabex.entities.part.PartPrimaryKey;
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
 * Part Manager Session Bean
 */
@Stateless
@RemoteHome(PartManagerHome.class)
@RolesAllowed( { "User" })
public class PartManagerBean {



    @PersistenceContext
    private EntityManager em;

    @Init
    public void create() {
    }


    public Collection<FolderRemote.NamePrimaryKeyPair> getNames() {

        // Unlike the order and person-group listings, "Part.listBindings" returns the primary keys
        // themselves, and the display name is built from them.
        final Collection<PartPrimaryKey> res = (Collection<PartPrimaryKey>) em.createNamedQuery("Part.listBindings").getResultList();
        final Collection<FolderRemote.NamePrimaryKeyPair> dtos = new ArrayList<FolderRemote.NamePrimaryKeyPair>(res.size());
        
        // The label joins id and version with " / "; for example id A1 and version 2 give "A1 /
        // 2", and the key itself becomes the pair's value.
        for (PartPrimaryKey e : res)
            dtos.add(new FolderRemote.NamePrimaryKeyPair(e.getId() + " / " + e.getVersion() , e));
        
        return dtos;
    }


    public Object getPrimaryKey(String name) throws FolderRemote.FolderException {

        // A null name is rejected before the query runs.
        if (name == null)
            throw new FolderRemote.FolderException();

        try {
           // A missing match surfaces as NoResultException and is rethrown as a FolderException
           // with the cause.
           return ((Part) em.createNamedQuery("Part.findByName")
                   .setParameter(1, name).getSingleResult()).getPrimaryKey();
        }
        catch (NoResultException e) {
           throw new FolderRemote.FolderException(e);
        }
    }

    
    // The two creation methods and removal all throw, so the set of parts cannot change through
    // the folder calls.
    public Object createFolderItem() throws FolderRemote.FolderException {
        throw new FolderRemote.FolderException();
    }


    public Object createFolderItem(Object primaryKey) throws FolderRemote.FolderException {
        throw new FolderRemote.FolderException();
    }


    public void removeFolderItem(Object primaryKey) throws FolderRemote.FolderException {
        throw new FolderRemote.FolderException();
    }

    
    // Callers learn from this method that getValueObjects returns MinInformationValueObject
    // instances.
    public Class getValueObjectClass() {
          return PartManagerRemote.MinInformationValueObject.class;
    }


    // The result keeps the order of the keys; a key without a part fails with a
    // FinderException.
    public Object[] getValueObjects(Object[] primaryKeys) throws FinderException {

        Object [] result = new Object [primaryKeys.length];

        for (int i = 0; i < primaryKeys.length; i++) {
            Part part = em.find(Part.class, primaryKeys[i]);
            if (part == null) {
                throw new FinderException("No part found for key " + primaryKeys[i]);
            }
            // Only id, version and designation are copied into the value object.
            result[i] = new PartManagerRemote.MinInformationValueObject(part.getId(), part.getVersion(), part.getDesignation());
        }

        return result;
    }



    // All four filters are passed positionally in the named query's order; how null filters are
    // treated depends on the named query.
    public Collection<PartResult> searchBy(String id, String version, String designation, String familyid) throws SearchException {
        
        // The method takes id, version, designation, but the query receives designation as
        // parameter 2 and version as parameter 3, so the two must stay crossed over if the query
        // is changed.
        final Collection<Part> res =  (Collection<Part>) em.createNamedQuery("Part.ejbSelectFiltered")
                                            .setParameter(1, id)
                                            .setParameter(2, designation)
                                            .setParameter(3, version)
                                            .setParameter(4, familyid)
                                         .getResultList();
       
        final Collection<PartResult> dtos = new ArrayList<PartResult>(res.size());

        // A part without a family gets a null family id in its result.
        for (Part e : res) 
            dtos.add(new PartResult(e.getPrimaryKey(), 
                                  e.getName(), 
                                  e.getDesignation(), 
                                  e.getFamily() == null ? null : e.getFamily().getId()));

        return dtos;
    }
}
