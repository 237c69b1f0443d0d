/*
 * Remote interface of the evaluate-measure wizard. view returns the measure as a DTO, and
 * evaluateMeasure submits a status, an assumption, a remark and a date. Two lookups turn person
 * and potential action keys into display texts.
 */
package de.calrabex.sessions.evaluatemeasurewizard;

import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureDTO;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureStatus;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBObject;

public abstract interface EvaluateMeasureWizardRemote extends EJBObject {
    abstract ProblemResolutionMeasureDTO view() throws RemoteException;

    abstract void evaluateMeasure(ProblemResolutionMeasureStatus status, String fullAssumption, String remark, Date achievedAt) throws RemoteException;

    public abstract String getDesignationForPerson(String pk) throws RemoteException;

    public abstract String getDesignationForPotentialAction(String pk) throws RemoteException;

}
