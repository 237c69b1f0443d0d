/*
 * Remote view of an eight-disciplines analysis session that returns its result for one complaint
 * as an XML string.
 */
package de.calrabex.application.complaint.eightDisciplinesAnalysis;

import de.calrabex.persistency.complaint.ComplaintPK;

import java.rmi.RemoteException;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;

public interface EightDisciplinesAnalysisRemote extends javax.ejb.EJBObject {

	/**
	 * formSettings is a raw Map, hence the rawtypes suppression; XML transform and parser
	 * configuration failures reach the caller as checked exceptions.
	 */
	@SuppressWarnings("rawtypes")
	public String
		getResultXml(
			final ComplaintPK pk,
			final Map formSettings
		)
		throws
			RemoteException,
			CreateException,
			NamingException,
			javax.ejb.FinderException,
			javax.xml.transform.TransformerException,
			javax.xml.parsers.ParserConfigurationException;
}
