/*
 * Counts clarifications per customer-assumed-cause id across the given complaints and returns the
 * counts as a Pareto result.
 */
package de.calrabex.sessions.qualityreport;

import de.calrabex.persistency.clarification.Clarification;
import de.calrabex.persistency.complaint.Complaint;

import java.util.Collection;
import java.util.Iterator;

import org.w3c.dom.Document;

public final class CountOverCustomerAssumedCause extends AbstractHistogramAnalysis {

    public AnalysisResult analyze(Document doc, Object arg) {

        assert (arg instanceof Collection);

        Iterator complaintIterator = ((Collection) arg).iterator();
        while (complaintIterator.hasNext()) {
            final Complaint complaint = (Complaint) complaintIterator.next();
            Iterator clarificationIterator = complaint.getClarifications().iterator();
            while (clarificationIterator.hasNext()) {
                final Clarification clarification = (Clarification) clarificationIterator.next();
                // A clarification without an assumed cause is counted under the null key, which
                // HashMap accepts, so it forms its own bar rather than being skipped.
                increase(clarification.getCustomerAssumedCause() == null ? null : clarification.getCustomerAssumedCause().getId());
            }
        }

        return getResult(doc, "Count over Customer Assumed Cause", "PARETO");
    }
}
