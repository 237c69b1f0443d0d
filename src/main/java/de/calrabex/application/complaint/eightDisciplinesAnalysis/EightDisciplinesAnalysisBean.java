/*
 * A stateless session bean, open only to callers in the User role, that renders a complaint as an
 * XML string. getResultXml loads the complaint by key and builds a fresh DOM document with the
 * complaint's element as root. It then stamps the document with the caller's name and merges in
 * the caller's person record when one is found. Finally it adds a query section when a map is
 * passed and serializes the document.
 */
package de.calrabex.application.complaint.eightDisciplinesAnalysis;

import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.person.Person;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.sessions.qualityreport.QueryResultToXML;
import de.calrabex.util.xml.DOMToXML;
import de.calrabex.util.xml.DOMUtil;

import java.util.Map;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;

@Stateless
@RolesAllowed("User")
@RemoteHome(EightDisciplinesAnalysisHome.class)

public class EightDisciplinesAnalysisBean {

    @PersistenceContext
    private EntityManager em;

    @Resource
    private SessionContext sessionContext;

    public EightDisciplinesAnalysisBean() {
	super();
    }

    @Init
    public void create() {
    }

    public String getResultXml(final ComplaintPK pk, final Map map) throws NamingException, TransformerException, ParserConfigurationException {

	Complaint obj = em.find(Complaint.class, pk);
	Document doc = DOMUtil.createDocument();
	XMLResult result = obj.toXML(doc, 1);
	doc.appendChild(result.getElement());

	String callerName = sessionContext.getCallerPrincipal().getName();

	result.addCreationInformation(callerName);

	// A caller without a matching person record yields null, and the output then lacks the person
	// reference instead of failing.
	XMLResult rp = getPersonXML(doc, 1, callerName);
	if (rp != null) {
	    result.mergeAsRefs(rp);
	}

	// A null map skips the query section entirely.
	if (map != null) {
	    final XMLResult queryResult = queryToXML(doc, map);
	    result.merge(queryResult);
	}

	String answer = DOMToXML.getInstance().getXml(doc);
	return answer;
    }

    private final XMLResult getPersonXML(Document doc, int level, String name) throws NamingException {
	assert doc != null;
	if (name == null) {
	    return null;
	}

	// The named query binds the caller's name to positional parameter 1. getSingleResult throws
	// NoResultException when nobody matches, and the catch below turns that into a null return.
	Query query = em.createNamedQuery("Person.findByName").setParameter(1, name);

	try {
	    return ((Person) query.getSingleResult()).toXML(doc, level);
	} catch (NoResultException e) {
	    // no person with this name
	}
	return null;
    }

    private final XMLResult queryToXML(Document doc, Map map) {

	XMLResult result = new QueryResultToXML(doc, "Query").create(map);
	return result;
    }

}
