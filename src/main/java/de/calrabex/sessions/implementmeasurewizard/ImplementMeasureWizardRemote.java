/*
 * Remote view of a wizard that returns a problem resolution measure as a DTO and takes a summary,
 * description and date to implement it.
 */
package de.calrabex.sessions.implementmeasurewizard;

import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureDTO;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBObject;

public interface ImplementMeasureWizardRemote extends EJBObject {

    ProblemResolutionMeasureDTO view() throws RemoteException;

    void implementMeasure(String summary,
                          String description,
                          Date implementationDate)
            throws RemoteException;
}
