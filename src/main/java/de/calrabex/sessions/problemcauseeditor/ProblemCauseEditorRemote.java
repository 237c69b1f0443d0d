/*
 * Remote editor for one problem cause. load returns a ProblemCauseDTO and save writes the changes.
 * lock may throw ReadOnlyException, unlock releases the lock, and getLockingUser reports the
 * holder. Plain getters and setters cover the note, creator, failure id, creation date and
 * description, and resolution measures are created or removed by ProblemResolutionMeasurePK.
 */
package de.calrabex.sessions.problemcauseeditor;

import de.calrabex.entities.problemcause.ProblemCauseDTO;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;
import de.calrabex.persistency.messageObjects.ReadOnlyException;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBObject;

public interface ProblemCauseEditorRemote extends EJBObject {

    ProblemCauseDTO load() throws RemoteException;
    void save() throws RemoteException;
    void lock() throws RemoteException, ReadOnlyException;
    void unlock() throws RemoteException;

    String getLockingUser() throws RemoteException;

    String getNote() throws RemoteException;
    void setNote(String note) throws RemoteException;

    String getCreatedBy() throws RemoteException;
    void setCreatedBy(String createdBy) throws RemoteException;
    /**
     * Read-only: unlike createdBy itself, it has no matching setter.
     */
    String getCreatedByDesignation() throws RemoteException;

    String getFailureId() throws RemoteException;
    void setFailureId(String failureId) throws RemoteException;
    String getFailureDesignation() throws RemoteException;
    
    Date getCreatedOn() throws RemoteException;
    void setCreatedOn(Date createdOn) throws RemoteException;
    String getDescription() throws RemoteException;
    void setDescription(String description) throws RemoteException;

    void createResolutionMeasure() throws RemoteException;
    /**
     * This overload takes a key and returns a ProblemResolutionMeasurePK, whereas the no-argument
     * form returns nothing.
     */
    ProblemResolutionMeasurePK createResolutionMeasure(final ProblemResolutionMeasurePK primaryKey) throws RemoteException;
    void removeResolutionMeasure(ProblemResolutionMeasurePK primaryKey) throws RemoteException;
}
