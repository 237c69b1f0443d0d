/*
 * Tests the quality report bean as a remote client calls it, on the two complaints that
 * AnalysedComplaints makes once for the class. The report is requested first by a list of
 * complaint keys and then by an array of period, complaint-type selection and part key. The
 * returned XML is checked with XPath for counts, cost sums and the average cost.
 */
package de.calrabex.sessions.qualityreport;

import static de.calrabex.application.complaint.complaintAnalysis.AnalysedComplaints.xpath;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

import de.calrabex.application.complaint.complaintAnalysis.AnalysedComplaints;
import de.calrabex.entities.part.PartPrimaryKey;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.server.RunningProgram;
import de.calrabex.util.period.CustomPeriod;

/**
 * The quality report as a remote client gets it, on two complaints of one part: one clarified
 * (costs 100 + 50 of one cost description to one cost centre), one not.
 */
public class QualityReportBeanTest
{
    private static AnalysedComplaints data;
    private static ComplaintPK clarified, other;

    @BeforeClass
    public static void makeComplaints() throws Exception
    {
        // Runs once before all tests, so both tests report on the same two complaints. clarify
        // books 100.0 and 50.0 on the first of them.
        data = new AnalysedComplaints("Q");
        clarified = data.complaint(7.0);
        data.clarify(clarified, 3, 100.0, 50.0);
        other = data.complaint(5.0);
    }

    @Test
    public void reportOnGivenComplaints() throws Exception
    {
        String xml = RunningProgram.home("QualityReportBean", QualityReportHome.class).create()
            .report(new ArrayList<ComplaintPK>(Arrays.asList(clarified, other)), null);

        // There is one Value per complaint, so two complaints give a count of 2.
        assertEquals("2", xpath(xml, "count(//AnalysisResult[@name='All Complaints']/Value)"));
        assertEquals("150.0", xpath(xml, "//AnalysisResult[@name='Amount over Cost Type']/Value[@id='" + data.costDescriptionId + "']/@value"));
        assertEquals("1", xpath(xml, "//AnalysisResult[@name='Count over Failure']/Value[@id='" + data.failure + "']/@value"));
        // 75.0 is the 150.0 of costs divided over both complaints, with the unclarified one
        // counting as zero.
        assertEquals("75.0", xpath(xml, "//AnalysisResult[@name='Average Costs per Complaint']/Value/@value"));
    }

    /** Complaints created in the last hour between cost centres, of the test's part. */
    @Test
    public void reportForAPeriod() throws Exception
    {
        ComplaintTypeSelection betweenCostCentres = new ComplaintTypeSelection();
        betweenCostCentres.setSenderCostCenterChecked(true);
        betweenCostCentres.setReceiverCostCenterChecked(true);
        // The period runs from one hour (3600000 ms) before now to one minute (60000 ms) after,
        // which covers the complaints made in the class setup.
        long now = System.currentTimeMillis();

        // The period, the selection and the part key are passed in one Object array, in that
        // order, with null as the second argument, as in the other test.
        String xml = RunningProgram.home("QualityReportBean", QualityReportHome.class).create().report(new Object[] {
            new CustomPeriod(new Date(now - 3600000), new Date(now + 60000)), betweenCostCentres, new PartPrimaryKey(data.part, "1") }, null);

        assertEquals("2", xpath(xml, "count(//AnalysisResult[@name='All Complaints']/Value)"));
        assertEquals("150.0", xpath(xml, "//AnalysisResult[@name='Amount over Cost Centre']/Value[@id='" + data.costCentre + "']/@value"));
    }
}
