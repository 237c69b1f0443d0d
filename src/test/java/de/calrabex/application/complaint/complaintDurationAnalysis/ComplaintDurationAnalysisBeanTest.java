package de.calrabex.application.complaint.complaintDurationAnalysis;

import static de.calrabex.application.complaint.complaintAnalysis.AnalysedComplaints.xpath;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import de.calrabex.application.complaint.complaintAnalysis.AnalysedComplaints;
import de.calrabex.application.complaint.complaintCreatingWizard.ComplaintCreatingWizardHome;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.server.RunningProgram;

/**
 * The duration analysis of a complaint as a remote client gets it: the complaint, its immediate
 * measure and its clarification with the seized measure found through mistake and cause.
 */
public class ComplaintDurationAnalysisBeanTest
{
    @Test
    public void durationsOfComplaintAndItsMeasures() throws Exception
    {
        // A data set of its own, so its rows and names don't mix with those of other test classes.
        AnalysedComplaints data = new AnalysedComplaints("T");
        ComplaintPK pk = data.complaint(7.0);
        data.clarify(pk, 3, 100.0, 50.0);

        String xml = RunningProgram.home("ComplaintDurationAnalysisBean", ComplaintDurationAnalysisHome.class).create().getResultXml(pk);

        // The name in the analysis must be the one the wizard gives for this complaint.
        assertEquals(RunningProgram.home("ComplaintCreatingWizardBean", ComplaintCreatingWizardHome.class).create().getName(pk),
            xpath(xml, "/complaintDurationAnalysis/complaint/@name"));
        // Only measures with an actual begin are counted, and exactly one must be there.
        assertEquals("1", xpath(xml, "count(//complaint/immediateMeasure[@actualBegin])"));
        // The seized measure, made on the cause, is expected directly under the clarification.
        assertEquals("1", xpath(xml, "count(//complaint/clarification[@actualBegin]/seizedMeasure[@actualBegin])"));
    }
}
