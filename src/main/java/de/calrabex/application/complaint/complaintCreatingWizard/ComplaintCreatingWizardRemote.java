/*
 * Remote view of the complaint-creating wizard; createComplaint returns the new complaint's key,
 * which getName then accepts.
 */
package de.calrabex.application.complaint.complaintCreatingWizard;

import de.calrabex.persistency.complaint.ComplaintPK;

public interface ComplaintCreatingWizardRemote extends javax.ejb.EJBObject {

	/**
	 * Eight of the nine parameters are Strings, so swapped arguments still compile;
	 * occuranceFrequency is a boxed Double and may be null.
	 */
	public ComplaintPK createComplaint(
		String installationIdentifier,
		String complaintMethodIdentifier,
		String department,
		String complainer,
		String name,
		Double occuranceFrequency,
		String explanation,
		String cause,
		String correction)
		throws java.rmi.RemoteException, javax.ejb.CreateException;

	public String getName(final ComplaintPK complaintPK)
		throws java.rmi.RemoteException;
}
