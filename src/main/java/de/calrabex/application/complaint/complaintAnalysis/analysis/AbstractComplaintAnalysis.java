package de.calrabex.application.complaint.complaintAnalysis.analysis;

import de.calrabex.common.util.XMLResult;
import de.calrabex.util.xml.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class AbstractComplaintAnalysis {

  public abstract XMLResult execute(final Document document);


	protected Element createAnalysisElement(final XMLResult xml, final String designation,
			final String type) {
		final Element analysisResult = xml.addElement("AnalysisResult");
		XMLUtil.setAttribute(analysisResult, "name", designation);
		XMLUtil.setAttribute(analysisResult, "type", type);
    return analysisResult;
	}

	protected Element addValue(final org.w3c.dom.Element e, final Object id,
    final Object value) {
		return addNewElement(e, "Value", "id",
        (id != null? (id.toString().equals(" / ") ? null : id.toString()) : null),
        value);
	}

  protected Element addRawData(final org.w3c.dom.Element e,
    final String name, final Object value) {
    return addNewElement(e, "RawData", "name", name, value);
  }

  /*
   * der <id> wird erst gesetzt, wenn er nicht null ist.
   */
	private Element addNewElement(final org.w3c.dom.Element e, final String newElementName,
    final String idName, final String id, final Object value) {
    assert value != null;

    final Element valueElement = XMLUtil.addElement(e, newElementName);
    XMLUtil.setAttribute(valueElement, idName, id);
		XMLUtil.setAttribute(valueElement, "value", value);
    return valueElement;
  }
}
