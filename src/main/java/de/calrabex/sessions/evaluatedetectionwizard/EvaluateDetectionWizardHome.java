/*
 * Home interface for the evaluate-detection wizard session bean. Its create call takes a problem
 * detection primary key and returns the remote wizard.
 */
package de.calrabex.sessions.evaluatedetectionwizard;

import de.calrabex.entities.problemdetection.ProblemDetectionPK;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public abstract interface EvaluateDetectionWizardHome extends EJBHome {
    abstract EvaluateDetectionWizardRemote create(ProblemDetectionPK primaryKey) throws CreateException, RemoteException;

}
