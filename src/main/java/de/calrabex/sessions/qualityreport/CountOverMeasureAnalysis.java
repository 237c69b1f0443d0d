/*
 * Counts occurrences of measure ids over all immediate measures of the given complaints and over
 * all seized measures reached through clarifications, discovered mistakes and causes. Both kinds
 * go into the single inherited histogram, so an id used both as an immediate and as a seized
 * measure gets one combined bar. The result is returned as a Pareto of Integer counts.
 */
package de.calrabex.sessions.qualityreport;

import de.calrabex.persistency.cause.CauseLocal;
import de.calrabex.persistency.clarification.ClarificationLocal;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistakeLocal;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasureLocal;
import de.calrabex.persistency.seizedMeasure.SeizedMeasureLocal;

import java.util.Collection;
import java.util.Iterator;

import org.w3c.dom.Document;

public final class CountOverMeasureAnalysis extends AbstractHistogramAnalysis {

    // Zähle alle Sofort- und Abstellmaßnahmen.
    public AnalysisResult analyze(Document doc, Object arg) {

        assert (arg instanceof Collection);

        final Iterator complaints = ((Collection) arg).iterator();
        while (complaints.hasNext()) {

            final ComplaintLocal complaint = (ComplaintLocal) complaints.next();
            final Iterator immediateMeasures = complaint.getImmediateMeasures().iterator();

            // Erzeuge ein Histogram über alle Sofortmaßnamen
            while (immediateMeasures.hasNext()) {
                final ImmediateMeasureLocal measure = (ImmediateMeasureLocal) immediateMeasures.next();
                // Each immediate measure adds one to its id, so the same id on several complaints
                // accumulates.
                increase(measure.getMeasureId());
            }

            // Erzeuge ein Histogram über alle Abstellmaßnamen
            Iterator clarificationIterator = complaint.getClarifications().iterator();
            while (clarificationIterator.hasNext()) {

                final ClarificationLocal clarification = (ClarificationLocal) clarificationIterator.next();
                final Iterator mistakeIterator = clarification.getDiscoveredMistakes().iterator();

                while (mistakeIterator.hasNext()) {

                    final DiscoveredMistakeLocal mistake = (DiscoveredMistakeLocal) mistakeIterator.next();
                    final Iterator causeIterator = mistake.getCauses().iterator();

                    while (causeIterator.hasNext()) {

                        final CauseLocal cause = (CauseLocal) causeIterator.next();
                        final Iterator measureIterator = cause.getSeizedMeasures().iterator();

                        while (measureIterator.hasNext()) {
                            final SeizedMeasureLocal measure = (SeizedMeasureLocal) measureIterator.next();

                            // Erzeuge ein Histogram über alle Abstellmassnahmen
                            increase(measure.getMeasureId());
                        }
                    }
                }
            }
        }

        // Counts live in this instance's histogram, so a repeated analyze call on the same object
        // adds to the earlier counts.
        return getResult(doc, "Count over Measure", "PARETO");
    }
}
