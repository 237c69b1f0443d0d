/*
 * Builds one analysed complaint with a clarification, asks the 8D analysis bean for its XML
 * together with a query map, and checks by XPath that the numbers and ids put in come back at
 * their places in the tree.
 */
package de.calrabex.application.complaint.eightDisciplinesAnalysis;

import static de.calrabex.application.complaint.complaintAnalysis.AnalysedComplaints.xpath;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import de.calrabex.application.complaint.complaintAnalysis.AnalysedComplaints;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.server.RunningProgram;

/**
 * The 8D report of a complaint as a remote client gets it: the complaint with its whole tree, and
 * the caller's query values.
 */
public class EightDisciplinesAnalysisBeanTest
{
    @Test
    public void reportHoldsTheComplaintTreeAndTheQuery() throws Exception
    {
        AnalysedComplaints data = new AnalysedComplaints("E");
        ComplaintPK pk = data.complaint(7.0);
        data.clarify(pk, 3, 100.0, 50.0);
        Map<String, Object> query = new HashMap<String, Object>();
        // Two values under one key; the last assertion expects QA, the second of them, in the
        // report.
        query.put("team", Arrays.asList("Team", "QA"));

        String xml = RunningProgram.home("EightDisciplinesAnalysisBean", EightDisciplinesAnalysisHome.class).create().getResultXml(pk, query);

        assertEquals("7.0", xpath(xml, "//Complaint/ComplaintSubject/@quantityOfDefectiveParts"));
        // The mistake and cause ids are taken from the data object, so the XPath picks exactly the
        // elements that clarify made.
        assertEquals("3", xpath(xml, "//DiscoveredMistake[@mistakeId='" + data.failure + "']/@quantity"));
        assertEquals("100.0", xpath(xml, "//Cause[@causeId='" + data.cause + "']/SeizedMeasure/OccuredCost/@amount"));
        assertEquals("50.0", xpath(xml, "//ImmediateMeasure/OccuredCost/@amount"));
        assertEquals("QA", xpath(xml, "//Query/Value[@id='team']/@value"));
    }
}
