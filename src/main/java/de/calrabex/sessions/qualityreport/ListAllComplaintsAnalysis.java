/*
 * Lists every given complaint in the collection's iteration order: each complaint's XML, built
 * with argument 1, is passed to mergeAsRefs, and its number is added as a Value with a null
 * purpose.
 */
package de.calrabex.sessions.qualityreport;

import de.calrabex.persistency.complaint.Complaint;

import java.util.Collection;
import java.util.Iterator;

import org.w3c.dom.Document;

public final class ListAllComplaintsAnalysis implements Analysis {

    public final AnalysisResult analyze(Document doc, Object arg) {

        assert (arg instanceof Collection);

        final AnalysisResult result = new AnalysisResult(doc, "All Complaints", "LIST");

        final Iterator iterator = ((Collection) arg).iterator();
        while (iterator.hasNext()) {    
            final Complaint complaint = (Complaint) iterator.next();
            result.mergeAsRefs(complaint.toXML(doc, 1));
            result.addValue(null, Integer.toString(complaint.getNumber()));
        }

        return result;
    }
}
