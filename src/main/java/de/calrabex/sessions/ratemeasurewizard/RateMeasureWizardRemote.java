/*
 * Remote interface of the rate measure wizard. view returns the measure as a DTO, two calls return
 * user and person details, and rateMeasure takes an Integer effectiveness rating with an
 * evaluator, an email and a date.
 */
package de.calrabex.sessions.ratemeasurewizard;

import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureDTO;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBObject;

public interface RateMeasureWizardRemote extends EJBObject {

    public ProblemResolutionMeasureDTO view()
            throws RemoteException;
    
    	public String getCurrentUser() throws RemoteException;

    	public void rateMeasure(Integer ratingEffectiveness, String evaluated, String email, Date date) throws RemoteException;

    	public String getDesignationForPerson(String id) throws RemoteException ;
}
