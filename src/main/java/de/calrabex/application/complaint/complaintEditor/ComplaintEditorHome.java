/*
 * Remote home for the complaint editor with two create forms: one bound to an existing complaint
 * key, which can also fail on lookup or naming, and one without a key.
 */
package de.calrabex.application.complaint.complaintEditor;

import de.calrabex.persistency.complaint.ComplaintPK;

public interface ComplaintEditorHome extends javax.ejb.EJBHome {
	public ComplaintEditorRemote create(ComplaintPK complaintPK)
		throws javax.ejb.CreateException, java.rmi.RemoteException,
		javax.ejb.FinderException, javax.naming.NamingException;

	public ComplaintEditorRemote create()
		throws javax.ejb.CreateException, java.rmi.RemoteException;
}
