/*
 * Builds an XML report of the planned and actual begin and end times for one complaint and its
 * measures, then returns it as a string. The complaint is loaded by key, and one DOM tree is
 * filled in a single pass. Immediate measures and clarifications become children of the complaint
 * element. The seized measures reached through each clarification's discovered mistakes and causes
 * are put under that clarification.
 */
package de.calrabex.application.complaint.complaintDurationAnalysis;

import de.calrabex.persistency.cause.CauseLocal;
import de.calrabex.persistency.clarification.ClarificationLocal;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistakeLocal;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasureLocal;
import de.calrabex.persistency.seizedMeasure.SeizedMeasureLocal;
import de.calrabex.util.xml.DOMToXML;
import de.calrabex.util.xml.DOMUtil;
import de.calrabex.util.xml.XMLUtil;

import java.util.Iterator;

import javax.annotation.security.RolesAllowed;
import javax.ejb.FinderException;
import javax.ejb.RemoteHome;
import javax.ejb.Stateless;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Only callers in the "User" role may invoke it. Because it is stateless, nothing is kept between
 * calls except the injected EntityManager.
 */
@RolesAllowed("User")
@Stateless
@RemoteHome(ComplaintDurationAnalysisHome.class)
public class ComplaintDurationAnalysisBean {
    /**
     * The container injects this persistence context, and it is used only to load the complaint by
     * its primary key.
     */
    @PersistenceContext
    private EntityManager em;

    /**
     * Every timed element in the result carries the same five attributes: name, plannedBegin,
     * plannedEnd, actualBegin and actualEnd.
     */
    public String getResultXml(ComplaintPK complaintPK)
	throws NamingException, FinderException, TransformerException, ParserConfigurationException {

	Document document = DOMUtil.createDocument();
	Element root = document.createElement("complaintDurationAnalysis");
	document.appendChild(root);

        Complaint complaint = em.find(Complaint.class, complaintPK);
	// This variable is reused for each immediate measure and clarification, so nested seized
	// measures attach to the clarification it holds at that moment.
	Element currentElement;

	Element complaintElement = document.createElement("complaint");
	root.appendChild(complaintElement);
	XMLUtil.setAttribute(complaintElement, "name", complaint.getName());
	XMLUtil.setAttribute(complaintElement, "plannedBegin", complaint.getSystemCreationDate());
	XMLUtil.setAttribute(complaintElement, "plannedEnd", complaint.getSystemClosureDate());
	XMLUtil.setAttribute(complaintElement, "actualBegin", complaint.getSystemCreationDate());
	XMLUtil.setAttribute(complaintElement, "actualEnd", complaint.getSystemClosureDate());

        // Each immediate measure is named by its measure id; its planned end is the until date and
        // its actual end is the closing date.
        for (ImmediateMeasureLocal immediateMeasure : complaint.getImmediateMeasures()) {
	    currentElement = document.createElement("immediateMeasure");
	    complaintElement.appendChild(currentElement);
	    XMLUtil.setAttribute(currentElement, "name", immediateMeasure.getMeasureId());
	    XMLUtil.setAttribute(currentElement, "plannedBegin", immediateMeasure.getCreationDate());
	    XMLUtil.setAttribute(currentElement, "plannedEnd", immediateMeasure.getUntilDate());
	    XMLUtil.setAttribute(currentElement, "actualBegin", immediateMeasure.getCreationDate());
	    XMLUtil.setAttribute(currentElement, "actualEnd", immediateMeasure.getClosingDate());
	}

        // Each clarification is named by its description, and its actual end comes from the
        // finishing date instead of a closing date.
        for (ClarificationLocal clarification : complaint.getClarifications()) {

	    currentElement = document.createElement("clarification");
	    complaintElement.appendChild(currentElement);
	    XMLUtil.setAttribute(currentElement, "name", clarification.getDescription());
	    XMLUtil.setAttribute(currentElement, "plannedBegin", clarification.getCreationDate());
	    XMLUtil.setAttribute(currentElement, "plannedEnd", clarification.getUntilDate());
	    XMLUtil.setAttribute(currentElement, "actualBegin", clarification.getCreationDate());
	    XMLUtil.setAttribute(currentElement, "actualEnd", clarification.getFinishingDate());

            // Discovered mistakes and causes emit no elements of their own; these loops only reach
            // their seized measures, which are flattened directly under the clarification.
            for (DiscoveredMistakeLocal discoveredMistake : clarification.getDiscoveredMistakes()) {

                // The causes collection is walked with a raw Iterator, so each element must be
                // cast to CauseLocal before its seized measures can be read.
                for (Iterator cause = discoveredMistake.getCauses().iterator(); cause.hasNext();) {
                    for (SeizedMeasureLocal seizedMeasure : ((CauseLocal) cause.next()).getSeizedMeasures()) {
			Element discoveredMistakeElement = document.createElement("seizedMeasure");
			currentElement.appendChild(discoveredMistakeElement);
			XMLUtil.setAttribute(discoveredMistakeElement, "name", seizedMeasure.getMeasureId());
			XMLUtil.setAttribute(discoveredMistakeElement, "plannedBegin", seizedMeasure.getCreationDate());
			XMLUtil.setAttribute(discoveredMistakeElement, "plannedEnd", seizedMeasure.getUntilDate());
			XMLUtil.setAttribute(discoveredMistakeElement, "actualBegin", seizedMeasure.getCreationDate());
			XMLUtil.setAttribute(discoveredMistakeElement, "actualEnd", seizedMeasure.getClosingDate());
		    }
                }
            }
        }
	// The shared DOMToXML instance serializes the finished document to text.
	return DOMToXML.getInstance().getXml(document);
    }
}
