/*
 * Remote home for the complaint-closing wizard session bean; create binds a new wizard to one
 * complaint's primary key.
 */
package de.calrabex.application.complaint.complaintClosing;

import de.calrabex.persistency.complaint.ComplaintPK;

public interface ComplaintClosingWizardHome extends javax.ejb.EJBHome {

	public ComplaintClosingWizardRemote create(final ComplaintPK complaintPK)
		throws java.rmi.RemoteException, javax.ejb.CreateException, javax.naming.NamingException, javax.ejb.FinderException;
}
