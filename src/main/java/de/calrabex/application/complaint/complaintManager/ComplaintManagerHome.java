/*
 * Remote home whose no-argument create yields a complaint manager session.
 */
package de.calrabex.application.complaint.complaintManager;

public interface ComplaintManagerHome extends javax.ejb.EJBHome {

        public ComplaintManagerRemote create()
                throws javax.ejb.CreateException, java.rmi.RemoteException;
}
