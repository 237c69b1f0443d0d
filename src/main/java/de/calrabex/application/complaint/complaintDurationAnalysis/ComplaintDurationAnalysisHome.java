package de.calrabex.application.complaint.complaintDurationAnalysis;

/**
 * Home interface of the ComplaintDurationAnalysis Session EJB
 */
public interface ComplaintDurationAnalysisHome extends javax.ejb.EJBHome {

	/**
	 * Creates the session bean that builds the duration-analysis XML.
	 */
	public ComplaintDurationAnalysisRemote create()
		throws java.rmi.RemoteException, javax.ejb.CreateException;
}
