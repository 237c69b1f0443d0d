package de.calrabex.application.complaint.complaintService;

import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasurePrimaryKey;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.ejb.CreateException;
import javax.ejb.EJBObject;
import javax.naming.NamingException;

/**
 * Remote interface of the ComplaintService Session EJB
 */
public interface ComplaintServiceRemote extends EJBObject {
        
        /**
         * Does everything that has to be done when a new complaint is created
         * @param values the complaint's field values, by name
         * @return Primary key of the new complaint
         */
        public
                ComplaintPK
                createComplaint(HashMap<String, Object> values)
                throws RemoteException,
                        CreateException,
                        NamingException;

        /**
         * Creates an immediate measure from a map of field values. The entity key comes in as a
         * plain Object and is returned as an ImmediateMeasurePrimaryKey.
         */
        public
		ImmediateMeasurePrimaryKey
		createImmediateMeasure(
			final Object immediateMeasureEntityPKObject,
			final HashMap<String,Object> values
		)
        	throws
			RemoteException,
			CreateException,
			NamingException;

}
