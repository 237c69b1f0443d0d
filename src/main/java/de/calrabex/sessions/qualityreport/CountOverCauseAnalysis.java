/*
 * Counts how often each cause id occurs among the causes of the discovered mistakes in all
 * clarifications of the given complaints, and returns the counts as a Pareto result. It uses the
 * Local interfaces of the persistence types and only increase, so every bar is an Integer count.
 */
package de.calrabex.sessions.qualityreport;

import de.calrabex.persistency.cause.CauseLocal;
import de.calrabex.persistency.clarification.ClarificationLocal;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistakeLocal;

import java.util.Collection;
import java.util.Iterator;

import org.w3c.dom.Document;

public final class CountOverCauseAnalysis extends AbstractHistogramAnalysis {

    // Zähle alle Ursachen der gefundenen Fehler.
    public AnalysisResult analyze(Document doc, Object arg) {

        assert (arg instanceof Collection);

        final Iterator complaintIterator = ((Collection) arg).iterator();
        while (complaintIterator.hasNext()) {
            
            // Elements must be ComplaintLocal; any other element type throws ClassCastException
            // here.
            final ComplaintLocal complaint = (ComplaintLocal) complaintIterator.next();
            final Iterator clarificationIterator = complaint.getClarifications().iterator();

            while (clarificationIterator.hasNext()) {

                final ClarificationLocal clarification = (ClarificationLocal) clarificationIterator.next();
                final Iterator mistakeIterator = clarification.getDiscoveredMistakes().iterator();

                while (mistakeIterator.hasNext()) {

                    final DiscoveredMistakeLocal mistake = (DiscoveredMistakeLocal) mistakeIterator.next();
                    final Iterator causeIterator = mistake.getCauses().iterator();

                    while (causeIterator.hasNext()) {

                        final CauseLocal cause = (CauseLocal) causeIterator.next();
                        // The same cause id reached through different mistakes or complaints is
                        // counted each time; e.g. C1 under two mistakes and C2 under one give C1 =
                        // 2, C2 = 1.
                        final String causeId = cause.getCauseId();

                        // Bilde eine Histogramm über alle Ursachen
                        increase(causeId);
                    }
                }
            }
        }

        return getResult(doc, "Count over Cause", "PARETO");
    }
}
