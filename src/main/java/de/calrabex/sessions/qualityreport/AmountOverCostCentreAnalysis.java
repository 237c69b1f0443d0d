/*
 * Sums cost amounts per cost centre id over a collection of complaints and returns them as a
 * Pareto-type result. The amounts come from two places: costs booked on each complaint's immediate
 * measures, and costs booked on the seized measures reached through clarifications, discovered
 * mistakes and causes. Both paths feed the same inherited histogram through add, so a centre that
 * appears in both gets one summed bar. After every complaint is walked, getResult turns the
 * histogram into one Value element per cost centre.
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

public final class AmountOverCostCentreAnalysis extends AbstractHistogramAnalysis {

    public AnalysisResult analyze(Document doc, Object arg) {

        // The argument must be a Collection of Complaint objects; with assertions disabled, any
        // other argument fails at the cast below instead.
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
                    // Costs without an amount are skipped, so they neither create a bar nor add
                    // zero; e.g. costs of 20.0, null and 5.0 on centre K give K = 25.0.
                    if (amount != null) {
                        add(cost.getCostCentreId(), amount.doubleValue());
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
                        // Seized measures lie four levels deep; every clarification, mistake and
                        // cause is visited, and an empty level simply contributes no amounts.
                        Iterator measureIterator2 = cause.getSeizedMeasures().iterator();
                        while (measureIterator2.hasNext()) {
                            final SeizedMeasure measure = (SeizedMeasure) measureIterator2.next();
                            Iterator costIterator = measure.getOccuredCosts().iterator();
                            while (costIterator.hasNext()) {
                                final OccuredCost cost = (OccuredCost) costIterator.next();
                                final Double amount = cost.getAmount();
                                if (amount != null) {
                                    add(cost.getCostCentreId(), amount.doubleValue());
                                }
                            }
                        }
                    }
                }
            }
        }

        // The histogram is a field of this object, so a second analyze call on the same instance
        // adds onto the totals of the first; use a new instance per report.
        return getResult(doc, "Amount over Cost Centre", "PARETO");
    }
}
