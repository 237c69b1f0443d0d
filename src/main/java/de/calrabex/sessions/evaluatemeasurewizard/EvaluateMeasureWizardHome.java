/*
 * Home interface for the evaluate-measure wizard session bean. Its create call takes a problem
 * resolution measure key and returns the remote wizard.
 */
package de.calrabex.sessions.evaluatemeasurewizard;

import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public abstract interface EvaluateMeasureWizardHome extends EJBHome {
    abstract EvaluateMeasureWizardRemote create(ProblemResolutionMeasurePK primaryKey) throws CreateException, RemoteException;

}
