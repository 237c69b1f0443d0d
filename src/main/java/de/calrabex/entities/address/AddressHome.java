package de.calrabex.entities.address;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Remote home for addresses, declared through AddressPrimaryKey and AddressRemote. The collection
 * results are raw, so callers must cast their elements. Any call can fail with RemoteException
 * when the remote transport fails. getName declares no FinderException, unlike the lookups by key
 * and by name.
 */
public interface AddressHome extends EJBHome {
  /**
   * Lookup with primary key.
   * 
   * @param primaryKey The primary key
   * @return remote
   * @throws javax.ejb.FinderException if the entity does not exist
   * @throws java.rmi.RemoteException if something went wrong with RMI
   */
  AddressRemote findByPrimaryKey(AddressPrimaryKey primaryKey) throws FinderException, RemoteException;
  
  /**
   * Find all entities.
   * 
   * @return All entities
   * @throws javax.ejb.FinderException Wird normalerweise nicht geworfen
   * @throws java.rmi.RemoteException if something went wrong with RMI
   */
  Collection findAll() throws FinderException, RemoteException;
  
  /**
   * Find a sorted name collection.
   * 
   * @return name collection
   * @throws javax.ejb.FinderException Wird normalerweise nicht geworfen
   * @throws java.rmi.RemoteException if something went wrong with RMI
   */
  Collection getNames() throws FinderException, RemoteException;
  
  /**
   * Find an entity by name.
   * 
   * @param name Address name
   * @return entity
   * @throws javax.ejb.FinderException Wird geworfen, wenn keine Entity gefunden wurde
   * @throws java.rmi.RemoteException if something went wrong with RMI
   */
  AddressRemote findByName(String name) throws FinderException, RemoteException;
  
  /**
   * Fetch a sub set of enities matching a property value.
   * 
   * @param property The property name to search in
   * @param value The property value used as a searching pattern
   * @return the matching entities
   * @throws javax.ejb.FinderException if no entity was found
   * @throws java.rmi.RemoteException if something went wrong with RMI
   */
  Collection searchBy(String property, String value) throws FinderException, RemoteException;
  
  /**
   * Return the name of an entity by it primary key.
   * 
   * @param primaryKey The primary key
   * @return The entity name
   * @throws java.rmi.RemoteException if something went wrong with RMI
   */
  String getName(AddressPrimaryKey primaryKey) throws RemoteException;
}
