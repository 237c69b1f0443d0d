/*
 * Adds to the remote measure contract a call that returns the associated complaint, reporting
 * failures of the remote call as RemoteException.
 */
package de.calrabex.persistency.immediateMeasure;

import de.calrabex.persistency.abstractMeasure.AbstractMeasureRemote;
import de.calrabex.persistency.complaint.Complaint;

import java.rmi.RemoteException;

public interface ImmediateMeasureRemote extends AbstractMeasureRemote {
    
    public Complaint getComplaintRemote() throws RemoteException;
}
