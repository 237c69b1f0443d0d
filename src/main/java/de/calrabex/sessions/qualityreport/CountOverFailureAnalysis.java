/*
 * Counts discovered mistakes per potential-failure id across all clarifications of the given
 * complaints and returns a Pareto result of Integer counts.
 */
package de.calrabex.sessions.qualityreport;

import de.calrabex.persistency.clarification.Clarification;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;

import java.util.Collection;
import java.util.Iterator;

import org.w3c.dom.Document;

public final class CountOverFailureAnalysis extends AbstractHistogramAnalysis {

    public final AnalysisResult analyze(Document doc, Object arg) {

        assert (arg instanceof Collection);

        final Collection complaints = ((Collection) arg);
        final Iterator complaintIterator = complaints.iterator();

        while (complaintIterator.hasNext()) {

            final Complaint complaint = (Complaint) complaintIterator.next();
            final Iterator clarificationIterator = complaint.getClarifications().iterator();

            while (clarificationIterator.hasNext()) {
                final Clarification clarification = (Clarification) clarificationIterator.next();
                final Iterator mistakeIterator = clarification.getDiscoveredMistakes().iterator();

                while (mistakeIterator.hasNext()) {
                    final DiscoveredMistake mistake = (DiscoveredMistake) mistakeIterator.next();

                    // Erzeuge ein Histogram
                    increase(mistake.getPotentialFailure() == null ? "" : mistake.getPotentialFailure().getId());
                }
            }
        }
        return getResult(doc, "Count over Failure", "PARETO");
    }
}
