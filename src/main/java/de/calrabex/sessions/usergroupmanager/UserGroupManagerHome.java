/*
 * EJB home from which clients create a remote user-group manager session.
 */
package de.calrabex.sessions.usergroupmanager;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface UserGroupManagerHome extends EJBHome {
    public abstract UserGroupManagerRemote create()
        throws CreateException, RemoteException;
}
