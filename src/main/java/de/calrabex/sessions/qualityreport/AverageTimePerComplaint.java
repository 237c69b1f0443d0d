/*
 * Averages the time from system creation to system closure over the complaints that carry both
 * dates, and reports it in milliseconds as one LIST value, or no value if no complaint qualifies.
 */
package de.calrabex.sessions.qualityreport;

import de.calrabex.persistency.complaint.Complaint;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.w3c.dom.Document;

public final class AverageTimePerComplaint implements Analysis {

    public AnalysisResult analyze(Document doc, Object arg) {

        assert (arg instanceof Collection);

        final Collection complaints = (Collection) arg;
        int numComplaints = 0;
        long sumComplaintTimes = 0;

        final Iterator iterator = complaints.iterator();
        while (iterator.hasNext()) {
            
            final Complaint complaint = (Complaint) iterator.next();
            final Date created = complaint.getSystemCreationDate();
            final Date closed = complaint.getSystemClosureDate();

            // Complaints missing either date are left out of both the sum and the count; e.g.
            // durations of 1000 ms and 3000 ms plus one open complaint give 2000.
            if ((created != null) && (closed != null)) {
                numComplaints++;
                sumComplaintTimes += closed.getTime() - created.getTime();
            }
        }

        final AnalysisResult result = new AnalysisResult(doc, "Average Time per Complaint", "LIST");

        if (numComplaints != 0) {
            
            // Durchschnitt in Millisekunden
            double averageMilliseconds = sumComplaintTimes / numComplaints;
            result.addValue(null, new Double(averageMilliseconds));
        }

        return result;
    }
}
