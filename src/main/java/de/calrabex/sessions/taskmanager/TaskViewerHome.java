/*
 * Home interface whose no-argument create() returns a TaskViewerRemote.
 */
package de.calrabex.sessions.taskmanager;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TaskViewerHome extends EJBHome {

    public TaskViewerRemote create() throws CreateException, RemoteException;
}
