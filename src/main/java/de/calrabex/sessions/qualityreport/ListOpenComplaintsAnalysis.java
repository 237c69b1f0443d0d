/*
 * Works like the list of all complaints, but only complaints for which isComplaintClosed returns
 * false are merged and listed, each as its XML plus its number.
 */
package de.calrabex.sessions.qualityreport;

import de.calrabex.persistency.complaint.Complaint;

import java.util.Collection;
import java.util.Iterator;

import org.w3c.dom.Document;

public final class ListOpenComplaintsAnalysis implements Analysis {

    public final AnalysisResult analyze(Document doc, Object arg) {

        assert (arg instanceof Collection);

        final AnalysisResult result = new AnalysisResult(doc, "Open Complaints", "LIST");

        final Iterator iterator = ((Collection) arg).iterator();
        while (iterator.hasNext()) {
            final Complaint complaint = (Complaint) iterator.next();
            // Closed complaints are skipped entirely, so an empty or all-closed selection yields a
            // result with only name and type.
            if (!complaint.isComplaintClosed()) {
                result.mergeAsRefs(complaint.toXML(doc, 1));
                result.addValue(null, Integer.toString(complaint.getNumber()));
            }
        }

        return result;
    }
}
