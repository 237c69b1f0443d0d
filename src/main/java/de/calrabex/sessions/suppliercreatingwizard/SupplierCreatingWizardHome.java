/*
 * Home interface with a no-argument create() returning a SupplierCreatingWizardRemote, and no
 * other methods of its own.
 */
package de.calrabex.sessions.suppliercreatingwizard;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface SupplierCreatingWizardHome extends EJBHome {
    SupplierCreatingWizardRemote create() throws RemoteException, CreateException;
}
