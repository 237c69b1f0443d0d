/*
 * Remote home interface that gives clients a wizard session for one problem resolution measure.
 */
package de.calrabex.sessions.assignmeasurewizard;

import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AssignMeasureWizardHome extends EJBHome {
    /**
     * The key is supplied at creation, before any wizard method can be called.
     */
    public AssignMeasureWizardRemote create (ProblemResolutionMeasurePK pk)
        throws CreateException, RemoteException;
}
