/*
 * Sums cost amounts per subject id, one histogram bar per id, from the costs of each complaint's
 * immediate measures and from the costs of seized measures reached through clarifications,
 * discovered mistakes and causes. Both paths add into the single inherited histogram, so an id
 * seen in both gets one combined total. The totals are returned as a Pareto result.
 */
package de.calrabex.sessions.qualityreport;

import de.calrabex.persistency.cause.Cause;
import de.calrabex.persistency.clarification.Clarification;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasure;
import de.calrabex.persistency.immediateMeasureOccuredCost.ImmediateMeasureOccuredCost;
import de.calrabex.persistency.occuredCost.OccuredCost;
import de.calrabex.persistency.seizedMeasure.SeizedMeasure;

import java.util.Collection;
import java.util.Iterator;

import org.w3c.dom.Document;

/**
 * Eintragen der Kosten in das Histogram je Kostenart
 *
 */
public final class AmountOverCostTypeAnalysis extends AbstractHistogramAnalysis {

    public AnalysisResult analyze(Document doc, Object arg) {

        // Expects a Collection of Complaint objects; any other element type throws
        // ClassCastException at the cast.
        assert (arg instanceof Collection);

        Iterator complaintIterator = ((Collection) arg).iterator();
        while (complaintIterator.hasNext()) {

            final Complaint complaint = (Complaint) complaintIterator.next();

            // Ermittle die Kosten der Sofortmassnahmen
            Iterator measureIterator = complaint.getImmediateMeasures().iterator();
            while (measureIterator.hasNext()) {
                final ImmediateMeasure measure = (ImmediateMeasure) measureIterator.next();
                Iterator costIterator = measure.getOccuredCosts().iterator();
                while (costIterator.hasNext()) {
                    final ImmediateMeasureOccuredCost cost = (ImmediateMeasureOccuredCost) costIterator.next();
                    final Double amount = cost.getAmount();
                    // A cost with a null amount is ignored entirely; e.g. immediate costs 10.0 and
                    // null plus a seized cost 4.0, all with subject S, give S = 14.0.
                    if (amount != null) {
                        add(cost.getSubjectId(), amount.doubleValue());
                    }
                }
            }

            // Ermittle die Kosten der durchgesetzen Abstellmassnahmen
            Iterator clarificationIterator = complaint.getClarifications().iterator();
            while (clarificationIterator.hasNext()) {
                final Clarification clarification = (Clarification) clarificationIterator.next();
                Iterator mistakeIterator = clarification.getDiscoveredMistakes().iterator();
                while (mistakeIterator.hasNext()) {
                    final DiscoveredMistake mistake = (DiscoveredMistake) mistakeIterator.next();
                    Iterator causeIterator = mistake.getCauses().iterator();
                    while (causeIterator.hasNext()) {
                        final Cause cause = (Cause) causeIterator.next();
                        // Every cause of every discovered mistake is searched for seized measures,
                        // so costs reached through several clarifications all add to the same
                        // subject total.
                        Iterator measureIterator2 = cause.getSeizedMeasures().iterator();
                        while (measureIterator2.hasNext()) {
                            final SeizedMeasure measure = (SeizedMeasure) measureIterator2.next();
                            Iterator costIterator = measure.getOccuredCosts().iterator();
                            while (costIterator.hasNext()) {
                                final OccuredCost cost = (OccuredCost) costIterator.next();
                                final Double amount = cost.getAmount();
                                if (amount != null) {
                                    add(cost.getSubjectId(), amount.doubleValue());
                                }
                            }
                        }
                    }
                }
            }
        }

        // Totals accumulate in the instance's histogram, so calling analyze twice on one object
        // doubles the bars; create a new instance for each run.
        return getResult(doc, "Amount over Cost Type", "PARETO");
    }
}
