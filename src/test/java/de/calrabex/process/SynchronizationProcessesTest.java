/*
 * Checks that changes made in a complaint are carried on by the program's processes. The first
 * test adds a mistake, a cause and a measure to a complaint. It polls the problem-management
 * tables until a detection, a cause linked to that detection, and a measure linked to that cause
 * appear, and then checks that a changed measure id follows. The second test inserts a part and an
 * order directly into the database, sets the order on a complaint subject, and waits until the
 * subject's part is filled from that order. The processes run asynchronously, so every expectation
 * is polled for up to 5 s.
 */
package de.calrabex.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import de.calrabex.application.complaint.Complaints;
import de.calrabex.application.complaint.complaintEditor.ComplaintEditorRemote;
import de.calrabex.persistency.cause.CausePK;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.complaintSubject.ComplaintSubjectPK;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistakePK;
import de.calrabex.persistency.seizedMeasure.SeizedMeasurePK;
import de.calrabex.server.Rows;

/**
 * The processes that carry changes of a complaint on: into problem management, and from a
 * subject's affected order.
 */
public class SynchronizationProcessesTest
{
    @Test
    public void complaintMistakeCauseAndMeasureBecomeDetectionCauseAndMeasure() throws Exception
    {
        ComplaintPK complaint = Complaints.newComplaint("synchronized", null);
        ComplaintEditorRemote editor = Complaints.editor(complaint);
        ClarificationPK clarification = editor.addNewClarification();

        DiscoveredMistakePK mistake = editor.addNewDiscoveredMistake(clarification);
        // `Rows.value` returns null until the process has written the row, and `await` keeps
        // polling on null; the id it returns links the next step.
        Object detection = Processes.await(5000, () -> Rows.value("SELECT id FROM ProblemDetection WHERE complaintDiscoveredMistakeId = ?", mistake.getDiscoveredMistakeId()));
        assertNotNull(detection);
        CausePK cause = editor.addNewCause(mistake);
        // Matching both the complaint cause and the detection found above shows that the cause
        // landed under the detection made from this complaint's mistake.
        Object problemCause = Processes.await(5000, () -> Rows.value("SELECT id FROM ProblemCause WHERE complaintCauseId = ? AND detectionId = ?", cause.getId(), detection));
        assertNotNull(problemCause);
        SeizedMeasurePK measure = editor.addNewSeizedMeasure(cause);
        assertNotNull(Processes.await(5000, () -> Rows.value("SELECT id FROM ProblemResolutionMeasure WHERE complaintMeasureId = ? AND causeId = ?", measure.getId(), problemCause)));

        // A new measure id of the complaint's measure goes to the measure made from it.
        String action = Complaints.unique("action");
        // Inserts an action row into `t_mn` first, so the measure id set below names an existing
        // action.
        Rows.update("INSERT INTO t_mn (ID_MASSNAHME, bezeichnung, typ, einheit_des_zeitraumes, umsetzungszeitraum) VALUES (?, ?, 4, 2, 1)", action, "action " + action);
        editor.setSeizedMeasureMeasureId(measure, action);
        // Polled, because the new measure id reaches the problem-management measure only through
        // the process.
        assertTrue(Processes.eventually(5000, () -> action.equals(Rows.value("SELECT measureId FROM ProblemResolutionMeasure WHERE complaintMeasureId = ?", measure.getId()))));
    }

    @Test
    public void affectedOrderFillsTheSubjectsPart() throws Exception
    {
        String part = Complaints.unique("part");
        String order = Complaints.unique("order");
        // Gives an order key in a high range, for example nanoTime 123456789012 gives 789012 +
        // 1000000 = 1789012.
        int orderKey = (int) (System.nanoTime() % 1000000) + 1000000;
        Rows.update("INSERT INTO t_tl (ID_TEIL, ID_TEILEVERSION, bezeichnung) VALUES (?, 'A', ?)", part, "part " + part);
        // The order row points at the part inserted just above, in the same version `'A'`.
        Rows.update("INSERT INTO t_at (VID_AUFTRAG, id_auftrag, id_teil, id_teileversion, id_pruefungsart) VALUES (?, ?, ?, 'A', 4)", orderKey, order, part);
        ComplaintPK complaint = Complaints.newComplaint("affected order", null);
        ComplaintEditorRemote editor = Complaints.editor(complaint);
        ComplaintSubjectPK subject = editor.getComplaintSubjectPK(complaint);

        editor.setSubjectAffectedOrder(subject, order);

        // The process looks up the order's part and writes it into the subject; the test waits for
        // that part id on the complaint's subject row.
        assertTrue(Processes.eventually(5000, () -> part.equals(Rows.value("SELECT partId FROM ComplaintSubject WHERE complaintNumber = ?", complaint.getNumber()))));
        // A fresh editor reads the stored values, showing that the affected order itself is kept
        // as set.
        assertEquals(order, Complaints.editor(complaint).getSubjectMainValues(subject).getAffectedOrderId());
    }
}
