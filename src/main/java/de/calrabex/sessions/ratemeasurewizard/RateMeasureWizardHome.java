/*
 * Home interface that creates a rate measure wizard bound to one problem resolution measure,
 * identified by the primary key passed to create.
 */
package de.calrabex.sessions.ratemeasurewizard;

import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface RateMeasureWizardHome extends EJBHome {
    public RateMeasureWizardRemote create(ProblemResolutionMeasurePK pk) throws CreateException, RemoteException;
}
