/*
 * Remote EJB home that creates an implement-measure wizard bound to one problem resolution measure
 * primary key.
 */
package de.calrabex.sessions.implementmeasurewizard;

import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;

import java.rmi.RemoteException;

public interface ImplementMeasureWizardHome extends javax.ejb.EJBHome {

    ImplementMeasureWizardRemote create(ProblemResolutionMeasurePK primaryKey)
            throws javax.ejb.CreateException, RemoteException;
}
