/*
 * Remote interface of the edit-measure wizard. view returns the measure as a DTO, and editMeasure
 * submits a map of changed values. Each getDesignationFor method takes a key string and returns a
 * display text for one kind of related record.
 */
package de.calrabex.sessions.editmeasurewizard;

import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureDTO;

import java.rmi.RemoteException;
import java.util.Map;

import javax.ejb.EJBObject;

public abstract interface EditMeasureWizardRemote extends EJBObject {
    abstract ProblemResolutionMeasureDTO view() throws RemoteException;

    /**
     * values is a raw Map, so the compiler checks neither its key type nor its value type.
     */
    abstract void editMeasure(Map values) throws RemoteException;

    public abstract String getDesignationForPotentialAction(String pk) throws RemoteException;

    public abstract String getDesignationForPerson(String pk) throws RemoteException;

    public abstract String getDesignationForPart(String pk) throws RemoteException;

    public abstract String getDesignationForCustomer(String pk) throws RemoteException;

    public abstract String getDesignationForCostCentre(String pk) throws RemoteException;

    public abstract String getDesignationForSupplier(String pk) throws RemoteException;

}
