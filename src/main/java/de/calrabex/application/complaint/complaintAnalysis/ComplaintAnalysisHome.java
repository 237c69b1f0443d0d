package de.calrabex.application.complaint.complaintAnalysis;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * This is home interface for the SessionBean ComplaintAnalysis.
 */
public interface ComplaintAnalysisHome extends EJBHome {
    /**
     * Create a new instance of the SessionBean ComplaintAnalysis.
     */
    public ComplaintAnalysisRemote create() throws CreateException, RemoteException;
}
