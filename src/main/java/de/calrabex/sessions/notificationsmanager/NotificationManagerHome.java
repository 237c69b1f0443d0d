/*
 * Remote EJB home whose no-argument create returns the notification manager remote view.
 */
package de.calrabex.sessions.notificationsmanager;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface NotificationManagerHome extends EJBHome {

    NotificationManagerRemote create()
            throws CreateException, RemoteException;
}
