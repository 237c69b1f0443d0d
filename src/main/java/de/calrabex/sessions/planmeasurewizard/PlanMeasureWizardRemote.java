/*
 * Remote wizard with one operation, planMeasure, which takes a responsible user id, a date and a
 * disposition letter.
 */
package de.calrabex.sessions.planmeasurewizard;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBObject;

public interface PlanMeasureWizardRemote extends EJBObject {
    void planMeasure(final String responsibleUserId, final Date implementationDuoDate, final String dispositionLetter) throws RemoteException;
}
