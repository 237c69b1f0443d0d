/*
 * Remote home interface that creates the responsible-person wizard session; its create takes no
 * arguments.
 */
package de.calrabex.sessions.assignresponsiblewizard;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AssignResponsiblePersonWizardHome extends EJBHome {
    public AssignResponsiblePersonWizardRemote create ()
        throws CreateException, RemoteException;
}
