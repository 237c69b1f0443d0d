/*
 * Home interface that creates a plan measure wizard for an untyped parent primary key.
 */
package de.calrabex.sessions.planmeasurewizard;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PlanMeasureWizardHome extends EJBHome {
    PlanMeasureWizardRemote create(Object parentPK) throws CreateException, RemoteException;
}
