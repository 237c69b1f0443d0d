/*
 * Remote EJB home that creates a multiply recurring failure wizard for one discovered mistake
 * primary key.
 */
package de.calrabex.sessions.multiplyrecurringfailurewizard;

import de.calrabex.persistency.discoveredMistake.DiscoveredMistakePK;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface MultiplyRecurringFailureWizardHome extends EJBHome {

    MultiplyRecurringFailureWizardRemote create(DiscoveredMistakePK primaryKey)
            throws CreateException,
                   RemoteException;
}
