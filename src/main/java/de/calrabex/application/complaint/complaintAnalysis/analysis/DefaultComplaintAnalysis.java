package de.calrabex.application.complaint.complaintAnalysis.analysis;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisRecourceConstants;
import de.calrabex.common.util.XMLResult;
import de.calrabex.util.xml.XMLUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.w3c.dom.Document;

public abstract class DefaultComplaintAnalysis extends AbstractComplaintAnalysis {

	protected EntityManager em;
	protected final String designation;
	protected final String type;
	protected final ComplaintAnalysisParameter[] filterCriteria;


	/**
	 * Berechnet das Analyseergebnis in Form einer Liste, dessen Elemente
	 * Values sind (<id>, <value>).
	 */
	protected abstract Query createQuery();

	/**
	 * Liefert die Primaerschluessel aus einem Element der Liste, dessen
	 * Elemente in createQuery generiert werden (siehe createQuery).
	 */
	protected abstract String getObjectPK(final List<?> refs);

	/**
	 * Fuegt die Referenzen in das bereits bestehende xml dom <document> hinzu.
	 */
	protected abstract void addRefs(final XMLResult xml, final Document document, String idList, final int mode);


	/**
	 * Der uebergebene <em> muss nicht unbedingt der persistente Manager dieses
	 * EJB Objektes sein, er kann durchaus von einem BL Manager sein.
	 */
	public DefaultComplaintAnalysis(final EntityManager em,
			final String designation,
			final String type,
			final ComplaintAnalysisParameter[] filterCriteria) {
		this.em = em;
		this.designation = designation;
		this.type = type;
		this.filterCriteria = filterCriteria;
	}


	@SuppressWarnings("unchecked")
	@Override
  public XMLResult execute(final Document document) {
    assert document != null;
		final XMLResult xml = new XMLResult(document);
		final org.w3c.dom.Element resultElement = createAnalysisElement(xml, designation, type);

    List<Object[]> queryResults = (List<Object[]>) setQueryParameter(createQuery(), filterCriteria).getResultList();

		final Set<String> refs = new HashSet<String>();

    for (Object[] row : queryResults) {
      final List<Object> queryResult = Arrays.asList(row);
			addValue(resultElement, queryResult.get(0), queryResult.get(1));
			final String pk = getObjectPK(queryResult);
			refs.add(pk);
		}

		addRefs(xml, document, pkListAsString(refs), 1);

		return xml;
	}


	/**
	 * Liefert eine Liste von Primaerschluessel einer Klasse (Strings mit Komma
	 * und einfachem Anfuehrungstrich getrennt).
	 */
	protected String pkListAsString(final Set<String> refs) {
		final StringBuilder resultBuffer = new StringBuilder();

		for (String pk : refs) {
			if (pk != null) {
				resultBuffer.append(resultBuffer.length() == 0 ? "'"
					: ", '").append(pk.replace("'", "''")).append("'");
			}
		}
		return resultBuffer.toString();
	}


	/**
	 * Baut aus den Filterkriterien eine WHERE-Klausel (mit AND verknuepft).
	 * @return String
	 */
	protected String where() {
		final StringBuilder resultBuffer = new StringBuilder();
		for (ComplaintAnalysisParameter filterCriterion : filterCriteria) {
			if (filterCriterion.getParameterAsNativeSQL() != null
					&& filterCriterion.getParameterAsNativeSQL().length() > 0) {
				resultBuffer.append(resultBuffer.length() == 0 ? "WHERE " : " AND ").
						append(filterCriterion.getParameterAsNativeSQL());
			}
		}
		return resultBuffer.toString();
	}


  /**
   * Parameterwerte ordnungsgemaess an die gesendete Query binden.
   * Die Abfrage muss bereits vollstaendig vorliegen und muss ihre Parameter
   * im erwarteten Format bereits eingebunden haben.
   * Folgendes wird im besonderen beruecksichtigt / durchgefuehrt:
   * 1. Jokerzeichen ('*' -> '%', '%' -> '_').
   * 2. Mehrfachauswahl-Parameter (Ids 24 und 25) werden auf mehrere
   *    Einzelparameter aufgeteilt.
   *
   * @return Query
   */
	protected Query setQueryParameter(final Query query, final ComplaintAnalysisParameter[] parameters) {
		for (ComplaintAnalysisParameter criterion : parameters) {
      if (criterion.getParameterAsNativeSQL() != null) {
				Object object = criterion.getValue();

				// 1.
				if (object != null && object instanceof String) {
					object = ((String) object).replace('%', '_').replace('*', '%');
				}

				// 2.
				if (criterion.getParameterId() == 24) {
					setMultipleChoiseParameter(query, 1000, (String) object, "NULL,FALSE,TRUE");
        } else if (criterion.getParameterId() == 25) {
					setMultipleChoiseParameter(query, 1010, (String) object,
							"INTERNAL_COMPLAINT,EXTERNAL_COMPLAINT,SUPPLIER_COMPLAINT,NULL");
				} else {
					query.setParameter(criterion.getParameterId(), object);
				}
			}
		}
		return query;
	}


	/**
	 * Bindet fuer jedes Element des (kommagetrennten) indicatorString einen
	 * Parameter ab startIndex: 1, wenn der Parameterwert das Element enthaelt,
	 * sonst 0.
	 * @param query: Die Abfrage mit den bereits eingebundenen Parametern.
	 * @param startIndex: Index des ersten Parameters.
	 * @param param: Der Paramerterwert
	 * @param indicatorString: Die kommagetrennten Auswahlmoeglichkeiten.
	 */
	private void setMultipleChoiseParameter(final Query query, final Integer startIndex,
      final String param, final String indicatorString) {

    // den IndicatorString in seine einzelnen Elemente aufteilen..
		String[] indicatorStringElements = indicatorString.toUpperCase().split(",");

		final String upperCaseParam = param.toUpperCase();

		// fuer jeden Elemente des IndicatorString uberpruefen, ob es an der Parameterstelle gefunden wird.
		for (int i = 0; i < indicatorStringElements.length; i++) {
			query.setParameter(startIndex.intValue() + i,
        (upperCaseParam.contains(indicatorStringElements[i]) ? 1 : 0));
		}
	}


	/**
	 * Erzeugt das xml fuer das Objekt des uebergebenen Typs und der uebergebenen
	 * ID in das uebergebene Document.
	 */
	protected final XMLResult createXML(final Document document,
      final String objectType, final String objectId, final String designation) {
		if (objectId == null) {
			return null;
		}
		final XMLResult xml = new XMLResult(document);
		final org.w3c.dom.Element objectElement = xml.addElement(objectType);
		XMLUtil.setAttribute(objectElement, "id", objectId);
		XMLUtil.setAttribute(objectElement, "designation", designation);

		return xml;
	}

	protected final ResourceBundle getResourceBundle() {
    return ResourceBundle.getBundle(ComplaintAnalysisRecourceConstants.class.getPackage().getName() + ".ComplaintAnalysisRecources");
  }
}
