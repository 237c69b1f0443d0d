/*
 * Remote interface for managing manufacturing methods through their ManufacturingMethodPK keys, on
 * top of what FolderRemote declares: reading all keys, IDs and method strings, adding and removing
 * entries, resolving a key from a method name, and searching by expression. Besides
 * RemoteException from crossing the remote boundary, the lookups report FinderException and
 * NamingException, and removal can also end in RemoveException or EJBException.
 */
package de.calrabex.application.complaint.manufacturingMethodManager;

import de.calrabex.common.SearchException;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethodPK;
import de.calrabex.sessions.folder.FolderRemote;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.naming.NamingException;

public interface ManufacturingMethodManagerRemote extends FolderRemote
{
    Collection<ManufacturingMethodPK> getManufacturingMethodPrimaryKeys()
        throws RemoteException, FinderException, NamingException;

    int[] getIDs()
        throws RemoteException, FinderException, NamingException;

    String[] getMethods()
        throws RemoteException, FinderException, NamingException;

    ManufacturingMethodPK addNewManufacturingMethod()
        throws RemoteException, CreateException, FinderException, NamingException;

    ManufacturingMethodPK addManufacturingMethod( ManufacturingMethodPK manufacturingMethodPK )
        throws RemoteException, CreateException, FinderException, NamingException;

    void removeManufacturingMethod( ManufacturingMethodPK manufacturingMethodPK )
        throws RemoteException, CreateException, FinderException, NamingException, EJBException, RemoveException;

    ManufacturingMethodPK getManufacturingMethodPKForName( String method )
        throws RemoteException, FinderException, NamingException;

    /**
     * Results come back as ManufacturingMethodResult objects, each pairing a bound object with its
     * display name; a search expression that cannot be evaluated surfaces as SearchException.
     */
    Collection<ManufacturingMethodResult> searchBy(String searchExpression) throws SearchException,
            RemoteException;
}
