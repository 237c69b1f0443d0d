/*
 * Home interface for the edit-measure wizard session bean. Its create call takes the primary key
 * of a problem resolution measure and returns the remote handle.
 */
package de.calrabex.sessions.editmeasurewizard;

import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public abstract interface EditMeasureWizardHome extends EJBHome {
    abstract EditMeasureWizardRemote create(ProblemResolutionMeasurePK primaryKey) throws CreateException, RemoteException;

}
