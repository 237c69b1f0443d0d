/*
 * Remote home whose no-argument create yields a new complaint-creating wizard session.
 */
package de.calrabex.application.complaint.complaintCreatingWizard;

public interface ComplaintCreatingWizardHome extends javax.ejb.EJBHome {

	public ComplaintCreatingWizardRemote create()
		throws java.rmi.RemoteException, javax.ejb.CreateException;
}
