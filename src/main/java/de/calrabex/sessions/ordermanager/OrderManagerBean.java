/*
 * Exposes inspection orders through the folder operations: getNames lists name/key pairs,
 * getPrimaryKey resolves a name and getValueObjects turns keys into displayable objects. Every
 * create and remove method throws FolderRemote.FolderException, so orders can be browsed and
 * looked up through this bean but never created or removed. searchBy is a separate filtered search
 * that returns OrderResult rows with the order's article id and version.
 */
package de.calrabex.sessions.ordermanager;

import de.calrabex.common.SearchException;
import de.calrabex.entities.inspectionorder.Order;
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
 * Order Folder Session Bean
 */
@Stateless
@RemoteHome(OrderManagerHome.class)
@RolesAllowed( { "User" })
public class OrderManagerBean {



    @PersistenceContext
    private EntityManager em;

    @Init
    public void create() {
    }


    public Collection<FolderRemote.NamePrimaryKeyPair> getNames() {

        // Each row of "Order.listBindings" is read as an Object[] with the name at index 0 and the
        // key at index 1.
        final Collection<Object[]> res = (Collection<Object[]>) em.createNamedQuery("Order.listBindings").getResultList();
        final Collection<FolderRemote.NamePrimaryKeyPair> dtos = new ArrayList<FolderRemote.NamePrimaryKeyPair>(res.size());
        
        for (Object[] e : res)
            dtos.add(new FolderRemote.NamePrimaryKeyPair((String) e[0], e[1]));
        
        return dtos;
    }


    public Object getPrimaryKey(String name) throws FolderRemote.FolderException {

        // A null name is rejected before any query runs.
        if (name == null)
            throw new FolderRemote.FolderException();

        try {
           // getSingleResult throws NoResultException when no order has the name, and that is
           // rethrown as a FolderException with the cause attached.
           return ((Order) em.createNamedQuery("Order.findByName")
                   .setParameter(1, name).getSingleResult()).getPrimaryKey();
        }
        catch (NoResultException e) {
           throw new FolderRemote.FolderException(e);
        }
    }


    // Creation is refused whether or not a parent key is given.
    public Object createFolderItem() throws FolderRemote.FolderException {
        throw new FolderRemote.FolderException();
    }


    public Object createFolderItem(Object primaryKey) throws FolderRemote.FolderException {
        throw new FolderRemote.FolderException();
    }


    // Removal is refused as well, so the set of orders cannot change through the folder calls.
    public void removeFolderItem(Object primaryKey) throws FolderRemote.FolderException {
       throw new FolderRemote.FolderException();
    }

    
    // Callers get the class of the objects that getValueObjects returns, here
    // DefaultDisplayableValueObject.
    public Class getValueObjectClass() {
          return FolderRemote.DefaultDisplayableValueObject.class;
    }


    // The result has the same length and order as the keys; a key without an order fails with a
    // FinderException.
    public Object[] getValueObjects(Object[] primaryKeys) throws FinderException {

        Object [] result = new Object [primaryKeys.length];

        for (int i = 0; i < primaryKeys.length; i++) {
            Order order = em.find(Order.class, primaryKeys[i]);
            if (order == null) {
                throw new FinderException("No order found for key " + primaryKeys[i]);
            }
            // The order id is shown as a decimal string, for example 42 becomes "42", and the
            // second field is left empty.
            result[i] = new FolderRemote.DefaultDisplayableValueObject(Integer.toString(order.getOrderId()), "");
        }

        return result;
    }

    
    

    public Collection<OrderResult> searchBy(String name) throws SearchException {

        // The name goes in as positional parameter 1; the named query decides how it matches.
        final Collection<Order> res = 
            (Collection<Order>) em.createNamedQuery("Order.ejbSelectFiltered")
                .setParameter(1, name).getResultList();
        
        final Collection<OrderResult> dtos = new ArrayList<OrderResult>(res.size());

        for (Order e : res) {

            // An order without an article yields null for both article id and version instead of
            // failing.
            dtos.add(new OrderResult(e.getPrimaryKey(), 
                                         e.getName(), 
                                         e.getArticle() == null ? null : e.getArticle().getId(), 
                                         e.getArticle() == null ? null : e.getArticle().getVersion()));
        }

        return dtos;
    }
}
