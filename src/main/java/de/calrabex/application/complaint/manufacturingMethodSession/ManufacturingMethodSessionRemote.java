/*
 * Remote session interface that moves ManufacturingMethod objects between client and server: get
 * returns the one for a primary key and put hands one back. A name check can be called beforehand
 * to detect a method name that is already taken.
 */
package de.calrabex.application.complaint.manufacturingMethodSession;

import de.calrabex.common.NameExistsException;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethod;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethodPK;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface ManufacturingMethodSessionRemote extends EJBObject
{
    /**
     * Wirft NameExistsException wenn der übergebene Fertigungsmethoden-Name schon existiert
     */
    void manufacturingMethodNameExists( String method ) throws RemoteException, NameExistsException;

    ManufacturingMethod get( ManufacturingMethodPK manufacturingMethodPK ) throws RemoteException;

    void put( ManufacturingMethod manufacturingMethod ) throws RemoteException;
}
