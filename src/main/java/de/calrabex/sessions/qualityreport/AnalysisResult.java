package de.calrabex.sessions.qualityreport;

import de.calrabex.common.util.XMLResult;
import de.calrabex.util.xml.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Analysen erzeugen keine Standard XML, sondern ein Analyseergebnis!
 *
 */
public final class AnalysisResult extends XMLResult {

    /**
     * Parent element for all Value children; it is created once in the constructor.
     */
    private final Element analysisElement;

    public AnalysisResult(Document doc, String analysisName, String analysisType) {

        super(doc);
        // The element must exist before the attributes are set on it.
        analysisElement = addElement("AnalysisResult");
        XMLUtil.setAttribute(analysisElement, "name", analysisName);
        XMLUtil.setAttribute(analysisElement, "type", analysisType);
    }

    /**
     * @param purpose Jedes Wert hat einen Zweck, wie "Count" oder "Cause area".
     *     Diese Bezeichnung wird im Report ausgegeben.
     * @param value Jedes Analyseelement hat einen Wert.  
     */
    public final void addValue(String purpose, Object value) {
        
        // Only checked when assertions are enabled; a null purpose is passed on as it is, as the
        // LIST analyses do.
        assert (value != null);
        final Element element = XMLUtil.addElement(analysisElement, "Value");
        XMLUtil.setAttribute(element, "id", purpose);
        XMLUtil.setAttribute(element, "value", value);
    }
}
