/*
 * Home interface for the FMEA transfer wizard, created without arguments.
 */
package de.calrabex.sessions.fmea.transferWizard;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public abstract interface TransferWizardHome extends EJBHome {
    abstract TransferWizardRemote create() throws RemoteException, CreateException;

}
