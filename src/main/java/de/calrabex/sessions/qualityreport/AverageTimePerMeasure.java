/*
 * Averages the duration of measures, from creation date to closing date, across the immediate
 * measures of the given complaints and the seized measures reached through clarifications,
 * discovered mistakes and causes. Both kinds go into one shared sum and one count, so the result
 * is a single mean over every qualifying measure, not a mean of per-complaint means. The mean is
 * reported in milliseconds as one LIST value.
 */
package de.calrabex.sessions.qualityreport;

import de.calrabex.persistency.cause.Cause;
import de.calrabex.persistency.clarification.Clarification;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasure;
import de.calrabex.persistency.seizedMeasure.SeizedMeasure;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.w3c.dom.Document;

public final class AverageTimePerMeasure implements Analysis {

    public AnalysisResult analyze(Document doc, Object arg) {

        assert (arg instanceof Collection);

        final Collection complaints = ((Collection) arg);
        int numMeasures = 0;
        long sumMeasureTime = 0;

        final Iterator complaintIterator = complaints.iterator();
        while (complaintIterator.hasNext()) {

            final Complaint complaint = (Complaint) complaintIterator.next();

            Iterator measureIterator = complaint.getImmediateMeasures().iterator();
            while (measureIterator.hasNext()) {
                final ImmediateMeasure measure = (ImmediateMeasure) measureIterator.next();
                final Date created = measure.getCreationDate();
                final Date closed = measure.getClosingDate();
                // Only measures with both dates count; an unfinished measure changes neither the
                // sum nor the count.
                if ((created != null) && (closed != null)) {
                    numMeasures++;
                    // Date.getTime() gives milliseconds since the epoch; e.g. a measure created at
                    // 10,000 and closed at 70,000 adds 60,000.
                    sumMeasureTime += closed.getTime() - created.getTime();
                }
            }

            // Ermittle die Dauer der durchgesetzen Abstellmassnahmen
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
                            final Date created = measure.getCreationDate();
                            final Date closed = measure.getClosingDate();
                            // Same rule as for immediate measures, so one immediate measure of
                            // 1000 ms and one seized measure of 3000 ms give an average of 2000
                            // ms.
                            if ((created != null) && (closed != null)) {
                                numMeasures++;
                                sumMeasureTime += closed.getTime() - created.getTime();
                            }
                        }
                    }
                }
            }
        }

        final AnalysisResult result = new AnalysisResult(doc, "Average Time per Measure", "LIST");

        // With no qualifying measures no Value is added, which also keeps the long division below
        // from throwing ArithmeticException on a zero count.
        if (numMeasures != 0) {

            // Durchschnitt in Millisekunden
            double averageMilliseconds = sumMeasureTime / numMeasures;
            result.addValue(null, new Double(averageMilliseconds));
        }

        return result;
    }
}
