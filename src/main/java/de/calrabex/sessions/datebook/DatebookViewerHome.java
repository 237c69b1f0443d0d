/*
 * Home interface that creates the datebook viewer session with no arguments.
 */
package de.calrabex.sessions.datebook;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface DatebookViewerHome extends EJBHome {
    public DatebookViewerRemote create ()
        throws CreateException, RemoteException;
}
