package de.calrabex.application.complaint.complaintAnalysis.analysis;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.common.util.XMLResult;

import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;

import org.w3c.dom.Document;

public abstract class DefaultComplaintAnalysisByMonth extends DefaultComplaintAnalysis {

	public DefaultComplaintAnalysisByMonth(final EntityManager em,
			final String designation, final String type,
			final ComplaintAnalysisParameter[] filterCriteria) {
		super(em, designation, type, filterCriteria);
	}


	/**
	 * Ersatz für DefaultComplaintAnalysis.execute(XMLDocument) mit der
	 * Besonderheit, das jede Zeile der Liste aus Monat, Jahr und Wert
	 * besteht. So kann der X-Wert des Presentations zusammengesetzt werden
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final XMLResult execute(final Document document) {
		final XMLResult xml = new XMLResult(document);
		final org.w3c.dom.Element resultElement = createAnalysisElement(xml, designation, type);

		final List<Object[]> result = setQueryParameter(createQuery(), filterCriteria).getResultList();

		for (Object[] row : result) {
			final List<?> element = Arrays.asList(row);
      addValue(resultElement, String.format("%02d-%04d", element.get(0), element.get(1)), element.get(2));
		}
		return xml;
	}


	/**
	 * von ComplaintAnalysisByMonth nicht benoetigte Methode.
	 */
	@Override
	protected String getObjectPK(final List<?> refs) {
		return null;
	}


	/**
	 * von ComplaintAnalysisByMonth nicht benoetigte Methode.
	 */
	@Override
	protected void addRefs(final XMLResult xml, final Document document, final String idList, final int mode) {}
}
