/*
 * Drives two problem-solving wizards against the running program and checks what they leave in the
 * database and on the message topic. Each test first builds a fresh complaint through the
 * complaint creating wizard and opens its editor, then adds a clarification through that editor;
 * the first test also adds a discovered mistake under it. The transfer test writes an FMEA tree
 * straight into the tables with fmeaTree and expects the transfer wizard to copy the selected
 * failure, cause and measure under the clarification. Both tests end with settle, which polls for
 * the problem detection row the new mistake leads to.
 */
package de.calrabex.sessions.problemsolving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Collection;

import org.junit.Test;

import de.calrabex.application.complaint.complaintCreatingWizard.ComplaintCreatingWizardHome;
import de.calrabex.application.complaint.complaintEditor.ComplaintEditorHome;
import de.calrabex.application.complaint.complaintEditor.ComplaintEditorRemote;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistakePK;
import de.calrabex.server.Rows;
import de.calrabex.server.RunningProgram;
import de.calrabex.server.TopicMessages;
import de.calrabex.sessions.fmea.transferWizard.TransferWizardHome;
import de.calrabex.sessions.fmea.transferWizard.TransferWizardRemote;
import de.calrabex.sessions.fmea.transferWizard.TransferWizardRemote.ManufacturingMethodValueObject;
import de.calrabex.sessions.fmea.transferWizard.TransferWizardRemote.PotentialCauseValueObject;
import de.calrabex.sessions.fmea.transferWizard.TransferWizardRemote.PotentialFailureValueObject;
import de.calrabex.sessions.fmea.transferWizard.TransferWizardRemote.PotentialSeizedMeasureValueObject;
import de.calrabex.sessions.multiplyrecurringfailurewizard.MultiplyRecurringFailureWizardHome;

/**
 * The problem-solving jobs on a complaint: the multiply-recurring-failure wizard on a discovered
 * mistake and the FMEA transfer wizard on a clarification.
 */
public class ComplaintProblemSolvingJobsTest
{
    /** A new complaint's editor, made through the complaint beans. */
    private static ComplaintEditorRemote newComplaint() throws Exception
    {
        // The nanoTime suffix gives every complaint a headword distinct from earlier runs, and the
        // key returned here is what the editor below is created on.
        ComplaintPK complaint = RunningProgram.home("ComplaintCreatingWizardBean", ComplaintCreatingWizardHome.class).create()
            .createComplaint(null, null, "Rattling door " + System.nanoTime(), null, "DN-1", 5.0, "INV-1", "admin", "noise");
        return RunningProgram.home("ComplaintEditorBean", ComplaintEditorHome.class).create(complaint);
    }

    @Test
    public void multiplyRecurringFailureWizardMarksTheMistake() throws Exception
    {
        ComplaintEditorRemote complaint = newComplaint();
        // The clarification key from addNewClarification is handed straight to
        // addNewDiscoveredMistake, so the mistake hangs under a clarification of this complaint.
        DiscoveredMistakePK mistake = complaint.addNewDiscoveredMistake(complaint.addNewClarification());
        // The topic is opened before the wizard changes anything and closed by try-with-resources
        // when the block ends.
        try(TopicMessages topic = new TopicMessages())
        {
            RunningProgram.home("MultiplyRecurringFailureWizardBean", MultiplyRecurringFailureWizardHome.class).create(mistake)
                .setDiscoveredMistakeMultiplyRecurringFailure(Boolean.TRUE);

            // The flag is checked twice: once in the DISCOVEREDMISTAKE row and once in the change
            // message the topic holds for the mistake.
            assertEquals(Boolean.TRUE, Rows.value("SELECT MULTIPLYRECURRINGFAILURE FROM DISCOVEREDMISTAKE WHERE DISCOVEREDMISTAKEID = ?", mistake.getDiscoveredMistakeId()));
            assertEquals(Boolean.TRUE, topic.change("DM", mistake, 418).getNewValue());
        }
        // Called outside the topic block here, while the transfer test calls it inside; either way
        // the test returns only once the detection row exists or the deadline has passed.
        settle(mistake.getDiscoveredMistakeId());
    }

    @Test
    public void transferWizardTakesTheFmeaTreeOfAManufacturingMethodIntoTheClarification() throws Exception
    {
        ComplaintEditorRemote complaint = newComplaint();
        ClarificationPK clarification = complaint.addNewClarification();
        // The text set here is what getTextForClarification must return for the same key.
        complaint.setClarificationDescription(clarification, "door rattles at 80 km/h");
        int method = fmeaTree();
        TransferWizardRemote wizard = RunningProgram.home("TransferWizardBean", TransferWizardHome.class).create();

        assertEquals("door rattles at 80 km/h", wizard.getTextForClarification(clarification));
        ManufacturingMethodValueObject selected = null;
        // Scans every manufacturing method the wizard offers and keeps the one whose key id is the
        // id fmeaTree returned; if several matched, the last would win.
        for(ManufacturingMethodValueObject m : wizard.getManufacturingMethods())
        {
            if(m.getPrimaryKey().getId() == method)
            {
                selected = m;
            }
        }
        assertEquals("Assembly " + method, selected.getText());
        Collection<PotentialFailureValueObject> failures = wizard.getPotentialFailures(selected.getPrimaryKey());
        // Although fmeaTree writes two FEHLER rows and two URSACHE rows for the one potential
        // failure and cause, the wizard is expected to offer each only once, with a single
        // measure.
        assertEquals(1, failures.size());
        PotentialFailureValueObject failure = failures.iterator().next();
        assertEquals("Loose hinge " + method, failure.getText());
        assertEquals(1, failure.getPotentialCauses().size());
        PotentialCauseValueObject cause = failure.getPotentialCauses().iterator().next();
        assertEquals(1, cause.getPotentialSeizedMeasures().size());
        PotentialSeizedMeasureValueObject measure = cause.getPotentialSeizedMeasures().iterator().next();
        assertEquals("Torque not checked " + method, cause.getText());
        assertEquals("Add torque check " + method, measure.getText());
        // All three levels are marked on the very objects that are then passed back to transfer.
        failure.setSelected(true);
        cause.setSelected(true);
        measure.setSelected(true);

        try(TopicMessages topic = new TopicMessages())
        {
            wizard.transfer(clarification, selected, failures);

            // The transferred mistake is found by its clarification, its note (the failure's text)
            // and its manufacturing method id; the value is read as a Number whatever the column's
            // Java type.
            Number mistake = (Number) Rows.value("SELECT DISCOVEREDMISTAKEID FROM DISCOVEREDMISTAKE WHERE CLARIFICATIONID = ? AND NOTE = ? AND MANUFACTURINGMETHODID = ?",
                clarification.getId(), "Loose hinge " + method, method);
            assertNotNull(mistake);
            Number transferredCause = (Number) Rows.value("SELECT ID FROM CAUSE WHERE MISTAKEID = ? AND NOTE = ?", mistake, "Torque not checked " + method);
            assertNotNull(transferredCause);
            // The measure's note is stored in ABSTRACTMEASURE, which shares its ID with the
            // SEIZEDMEASURE row hanging under the cause.
            assertEquals("Add torque check " + method, Rows.value("SELECT a.NOTE FROM SEIZEDMEASURE s JOIN ABSTRACTMEASURE a ON a.ID = s.ID WHERE s.CAUSEID = ?", transferredCause));
            // The row id is wrapped into a DiscoveredMistakePK so it matches the key the topic
            // message carries.
            assertNotNull(topic.await("I", "DM", new DiscoveredMistakePK(mistake.intValue())));
            settle(mistake);
        }
    }

    /**
     * Waits (at most 10 s) until the synchronization process has made the problem detection of a
     * new discovered mistake, so that its work is done before the next test starts.
     */
    private static void settle(Object mistake) throws Exception
    {
        // With a deadline of 10000 ms and 100 ms sleeps, the loop polls about 100 times; after the
        // deadline it returns even if no row has appeared, so settle never fails a test itself.
        long deadline = System.currentTimeMillis() + 10000;
        while(Rows.value("SELECT ID FROM PROBLEMDETECTION WHERE COMPLAINTDISCOVEREDMISTAKEID = ?", mistake) == null
            && System.currentTimeMillis() < deadline)
        {
            Thread.sleep(100);
        }
    }

    /** A manufacturing method with one potential failure, its cause and measure, as the FMEA tables hold them; returns the method's id. */
    private static int fmeaTree() throws Exception
    {
        // The one id taken from VBFERT keys the row in every FMEA table and ends every text; for
        // id 42 the texts are "Assembly 42", "Loose hinge 42", "Torque not checked 42" and "Add
        // torque check 42", which the test compares against.
        int id = Rows.freeId("VBFERT", "VBFERTID");
        Rows.update("INSERT INTO VBFERT (VBFERTID, TEXT) VALUES (?, ?)", id, "Assembly " + id);
        Rows.update("INSERT INTO ARBEITSSCHRIT (ARBEITSSCHRITID, VBFERTID) VALUES (?, ?)", id, id);
        Rows.update("INSERT INTO POTFEHLER (POTFEHLERID, TEXT) VALUES (?, ?)", id, "Loose hinge " + id);
        Rows.update("INSERT INTO FEHLER (FEHLERID, POTFEHLERID, ARBEITSSCHRITID) VALUES (?, ?, ?)", id, id, id);
        Rows.update("INSERT INTO POTURSACHE (POTURSACHEID, POTFEHLERID, TEXT) VALUES (?, ?, ?)", id, id, "Torque not checked " + id);
        Rows.update("INSERT INTO URSACHE (URSACHEID, FEHLERID, POTURSACHEID) VALUES (?, ?, ?)", id, id, id);
        // the same potential failure, cause and measure once more in the same work step
        int second = Math.max(Rows.freeId("FEHLER", "FEHLERID"), Rows.freeId("URSACHE", "URSACHEID"));
        Rows.update("INSERT INTO FEHLER (FEHLERID, POTFEHLERID, ARBEITSSCHRITID) VALUES (?, ?, ?)", second, id, id);
        Rows.update("INSERT INTO URSACHE (URSACHEID, FEHLERID, POTURSACHEID) VALUES (?, ?, ?)", second, second, id);
        // This measure belongs to the second cause; the one for the first cause is inserted last.
        Rows.update("INSERT INTO MASSNAHME (MASSNAHMEID, URSACHEID, POTMASSNAHMEID) VALUES (?, ?, ?)", Rows.freeId("MASSNAHME", "MASSNAHMEID"), second, id);
        Rows.update("INSERT INTO POTMASSNAHME (POTMASSNAHMEID, POTURSACHEID, TEXT) VALUES (?, ?, ?)", id, id, "Add torque check " + id);
        Rows.update("INSERT INTO MASSNAHME (MASSNAHMEID, URSACHEID, POTMASSNAHMEID) VALUES (?, ?, ?)", id, id, id);
        return id;
    }
}
