/*
 * Computes the mean cost per complaint over a collection of complaints and returns it as a
 * single-value LIST result. Costs are summed from immediate-measure costs and from seized-measure
 * costs reached through clarifications, mistakes and causes, the same two paths the cost
 * histograms walk. Unlike those, it keeps only a running total and a complaint count in local
 * variables, so it holds no state between calls.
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
 * Ermittle die durchschnittlichen Kosten pro Beschwerde.
 */
public final class AverageCostsPerComplaint implements Analysis {

    public final AnalysisResult analyze(Document doc, Object arg) {

        // The argument must be a Collection of Complaint objects; other element types fail at the
        // cast.
        assert (arg instanceof Collection);

        double sumCosts = 0;
        int numComplaints = 0;

        final Collection complaints = ((Collection) arg);
        final Iterator complaintIterator = complaints.iterator();
        while (complaintIterator.hasNext()) {

            // Every complaint is counted, including one without any costs, so cost-free complaints
            // pull the average down; e.g. complaints costing 100.0 and nothing give 100.0 / 2 =
            // 50.0.
            numComplaints++;

            final Complaint complaint = (Complaint) complaintIterator.next();

            // Ermittle die Kosten der Sofortmassnahmen
            Iterator measureIterator = complaint.getImmediateMeasures().iterator();
            while (measureIterator.hasNext()) {
                final ImmediateMeasure measure = (ImmediateMeasure) measureIterator.next();
                Iterator costIterator = measure.getOccuredCosts().iterator();
                while (costIterator.hasNext()) {
                    final ImmediateMeasureOccuredCost cost = (ImmediateMeasureOccuredCost) costIterator.next();
                    final Double amount = cost.getAmount();
                    // A null amount adds nothing, but its complaint still counts in the divisor.
                    if (amount != null) {
                        sumCosts += amount.doubleValue();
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
                        Iterator measureIterator2 = cause.getSeizedMeasures().iterator();
                        while (measureIterator2.hasNext()) {
                            final SeizedMeasure measure = (SeizedMeasure) measureIterator2.next();
                            Iterator costIterator = measure.getOccuredCosts().iterator();
                            while (costIterator.hasNext()) {
                                final OccuredCost cost = (OccuredCost) costIterator.next();
                                final Double amount = cost.getAmount();
                                if (amount != null) {
                                    sumCosts += amount.doubleValue();
                                }
                            }
                        }
                    }
                }
            }
        }

        // The result element is built even when there is nothing to average, so callers always
        // receive an AnalysisResult with name and type.
        final AnalysisResult result = new AnalysisResult(doc, "Average Costs per Complaint", "LIST");
        
        // For an empty collection no Value is added, which avoids dividing 0 by 0.
        if (numComplaints != 0) {
            // The value has a null purpose label and is a Double; casting the count to double
            // makes the division floating-point.
            result.addValue(null, new Double(sumCosts / (double) numComplaints));
        }

        return result;
    }
}
