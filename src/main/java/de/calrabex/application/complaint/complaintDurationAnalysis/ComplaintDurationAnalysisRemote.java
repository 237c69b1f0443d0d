package de.calrabex.application.complaint.complaintDurationAnalysis;

import de.calrabex.persistency.complaint.ComplaintPK;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.naming.NamingException;

/**
 * Remote interface of the ComplaintDurationAnalysis Session EJB
 */
public interface ComplaintDurationAnalysisRemote extends javax.ejb.EJBObject {

	/**
	 * This method produces an XML string containing the complete durationAnalysis documentation for the given complaint
	 * @param pk   The primary key of the complaint
	 * @return     The XML-String containing the durationAnalysis documentation
	 */
	public
		String
		getResultXml( ComplaintPK pk )
		throws
			RemoteException,
			CreateException,
			NamingException,
			javax.ejb.FinderException,
			javax.xml.transform.TransformerException,
			javax.xml.parsers.ParserConfigurationException;
}
