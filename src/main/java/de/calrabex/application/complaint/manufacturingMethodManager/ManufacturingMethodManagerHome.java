/*
 * EJB home interface whose one create call hands out a remote manufacturing-method manager bean.
 */
package de.calrabex.application.complaint.manufacturingMethodManager;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ManufacturingMethodManagerHome extends EJBHome
{
    ManufacturingMethodManagerRemote create()
        throws CreateException, RemoteException;
}
