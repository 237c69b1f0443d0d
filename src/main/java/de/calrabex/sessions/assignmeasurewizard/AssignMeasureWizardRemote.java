/*
 * Remote business view of the measure-assigning wizard. A client can read the measure as a DTO,
 * assign it to a person with a due date, and turn person or potential-action ids into display
 * designations.
 */
package de.calrabex.sessions.assignmeasurewizard;

import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureDTO;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBObject;

public interface AssignMeasureWizardRemote extends EJBObject {

    /**
    Lifecycle Methods
    */
    public ProblemResolutionMeasureDTO view () throws RemoteException;
    public void assignMeasure (String person, Date duedate)
        throws RemoteException;

    /**
    Additional Methods
    */
    public String getDesignationForPerson (String id) throws RemoteException;
    public String getDesignationForPotentialAction (String id)
        throws RemoteException;
}
