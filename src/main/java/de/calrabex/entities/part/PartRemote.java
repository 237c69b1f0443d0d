/*
 * Remote EJB view of a part with read-only accessors, each able to throw RemoteException; the
 * family comes back as its identifier string.
 */
package de.calrabex.entities.part;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * The remote interface for <code>PartEntity</code>.
 *
 */
public interface PartRemote extends EJBObject
{
    String getId() throws RemoteException;

    String getVersion() throws RemoteException;

    String getDesignation() throws RemoteException;

    String getName() throws RemoteException;

    String getFamilyId() throws RemoteException;
}
