package de.calrabex.application.complaint.complaintService;

/**
 * Home interface of the ComplaintService Session EJB
 */
public interface ComplaintServiceHome extends javax.ejb.EJBHome {

        /**
         * Creates the complaint service session bean.
         */
        public ComplaintServiceRemote create()
                throws javax.ejb.CreateException, java.rmi.RemoteException;

}
