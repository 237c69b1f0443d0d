/*
 * Remote home whose no-argument create yields an eight-disciplines analysis session.
 */
package de.calrabex.application.complaint.eightDisciplinesAnalysis;

public interface EightDisciplinesAnalysisHome extends javax.ejb.EJBHome {

	public EightDisciplinesAnalysisRemote create()
		throws java.rmi.RemoteException, javax.ejb.CreateException;


}
