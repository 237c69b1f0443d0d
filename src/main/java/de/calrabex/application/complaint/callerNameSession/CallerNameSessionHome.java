/*
 * Home interface whose create() gives clients a CallerNameSessionRemote, failing with
 * CreateException or RemoteException.
 */
package de.calrabex.application.complaint.callerNameSession;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CallerNameSessionHome extends EJBHome {
    public CallerNameSessionRemote create() throws RemoteException, CreateException;
}
