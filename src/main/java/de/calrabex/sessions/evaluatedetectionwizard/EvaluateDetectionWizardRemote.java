/*
 * Remote interface of the evaluate-detection wizard. view returns the detection as a DTO, and
 * evaluateDetection submits a state, an assumption, a comment and a date.
 */
package de.calrabex.sessions.evaluatedetectionwizard;

import de.calrabex.entities.problemdetection.ProblemDetectionDTO;
import de.calrabex.entities.problemdetection.State;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBObject;

public abstract interface EvaluateDetectionWizardRemote extends EJBObject {
    abstract ProblemDetectionDTO view() throws RemoteException;

    abstract void evaluateDetection(State state, String fullAssumption, String comment, Date achievedAt) throws RemoteException;

}
