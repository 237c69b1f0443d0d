/*
 * Remote view exposing only id and name1, each call able to throw RemoteException.
 */
package de.calrabex.entities.address;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface AddressRemote extends EJBObject {
  
  String getId() throws RemoteException;
  
  String getName1() throws RemoteException;
  
}
