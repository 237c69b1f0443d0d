/*
 * EJB home for the manufacturing-method session bean, whose create may also fail with
 * FinderException or NamingException besides CreateException and RemoteException.
 */
package de.calrabex.application.complaint.manufacturingMethodSession;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;
import javax.naming.NamingException;

public interface ManufacturingMethodSessionHome extends EJBHome
{
     ManufacturingMethodSessionRemote create() throws CreateException, RemoteException, FinderException, NamingException;
}
