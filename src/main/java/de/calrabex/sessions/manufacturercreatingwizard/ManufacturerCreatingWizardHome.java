/*
 * Remote EJB home whose no-argument create returns the manufacturer creating wizard's remote view.
 */
package de.calrabex.sessions.manufacturercreatingwizard;

import java.rmi.RemoteException;

public interface ManufacturerCreatingWizardHome extends javax.ejb.EJBHome {

    ManufacturerCreatingWizardRemote create()
            throws RemoteException, javax.ejb.CreateException;
}
