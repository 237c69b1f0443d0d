/*
 * Home interface that creates the customer-creating wizard session with no arguments.
 */
package de.calrabex.sessions.customercreatingwizard;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CustomerCreatingWizardHome extends EJBHome {
    public CustomerCreatingWizardRemote create
        () throws RemoteException, CreateException;
}
