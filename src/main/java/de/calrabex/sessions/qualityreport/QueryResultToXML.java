/*
 * Renders a map of query parameters as one XML element whose Value children each carry an id, a
 * name and a value, as an XMLResult that can be merged into a report.
 */
package de.calrabex.sessions.qualityreport;

import de.calrabex.common.util.XMLResult;
import de.calrabex.util.xml.XMLUtil;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class QueryResultToXML extends XMLResult {

    /**
     * Created once in the constructor and shared by every addValue call.
     */
    private final Element analysisElement;

    public QueryResultToXML(Document doc, String analysisName) {
        super(doc);
        this.analysisElement = addElement(analysisName);
    }

    /**
     * Each map value must be a List. Only two-element lists are written, as name then value, and
     * lists of other sizes are skipped.
     */
    public final XMLResult create(Map<String, Object> map) {
        for (String key : map.keySet()) {
            List track = (List) map.get(key);
            if (track.size() == 2) {
                addValue(key, track.get(0), track.get(1));
            }
        }
        return this;
    }

    public final void addValue(String id, Object name, Object value) {
        // A null value writes nothing.
        if (value != null) {
            Element valueElement = XMLUtil.addElement(this.analysisElement, "Value");
            XMLUtil.setAttribute(valueElement, "id", id);
            XMLUtil.setAttribute(valueElement, "name", name);
            XMLUtil.setAttribute(valueElement, "value", value);
        }
    }
}
