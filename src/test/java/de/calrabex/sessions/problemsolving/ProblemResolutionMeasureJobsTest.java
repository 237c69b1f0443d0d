/*
 * Tests the resolution-measure sessions against a running server: the measure editor and manager,
 * and the plan, assign, implement, rate, evaluate and edit wizards. newMeasure builds a detection
 * and a cause through ProblemCauseJobsTest and adds one measure with the cause editor. editor and
 * manager open new session beans through RunningProgram.home. The tests check the stored PDCA
 * status after each step, the predecessor and successor links between measures, escalation levels
 * read from rows inserted directly, and the manager's search and counts. Topic messages opened
 * before the actions show what the server published.
 */
package de.calrabex.sessions.problemsolving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import de.calrabex.entities.escalationlevel.EscalationLevelDTO;
import de.calrabex.entities.problemcause.ProblemCausePK;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureDTO;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureDurationUnit;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePriority;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureStatus;
import de.calrabex.server.Rows;
import de.calrabex.server.RunningProgram;
import de.calrabex.server.TopicMessages;
import de.calrabex.sessions.assignmeasurewizard.AssignMeasureWizardHome;
import de.calrabex.sessions.assignmeasurewizard.AssignMeasureWizardRemote;
import de.calrabex.sessions.createcausewizard.CreateCauseWizardHome;
import de.calrabex.sessions.createcausewizard.CreateCauseWizardRemote;
import de.calrabex.sessions.editmeasurewizard.EditMeasureWizardHome;
import de.calrabex.sessions.editmeasurewizard.EditMeasureWizardRemote;
import de.calrabex.sessions.evaluatemeasurewizard.EvaluateMeasureWizardHome;
import de.calrabex.sessions.evaluatemeasurewizard.EvaluateMeasureWizardRemote;
import de.calrabex.sessions.implementmeasurewizard.ImplementMeasureWizardHome;
import de.calrabex.sessions.planmeasurewizard.PlanMeasureWizardHome;
import de.calrabex.sessions.problemcauseeditor.ProblemCauseEditorRemote;
import de.calrabex.sessions.problemresolutionmeasureeditor.ProblemResolutionMeasureEditorHome;
import de.calrabex.sessions.problemresolutionmeasureeditor.ProblemResolutionMeasureEditorRemote;
import de.calrabex.sessions.problemresolutionmeasuremanager.PdcaStatesDto;
import de.calrabex.sessions.problemresolutionmeasuremanager.ProblemResolutionMeasureManagerHome;
import de.calrabex.sessions.problemresolutionmeasuremanager.ProblemResolutionMeasureManagerRemote;
import de.calrabex.sessions.problemresolutionmeasuremanager.ProblemResolutionMeasureResult;
import de.calrabex.sessions.ratemeasurewizard.RateMeasureWizardHome;
import de.calrabex.sessions.ratemeasurewizard.RateMeasureWizardRemote;

/**
 * The resolution measure jobs: editor, manager and the measure wizards.
 */
public class ProblemResolutionMeasureJobsTest
{
    /** A new measure of a new cause, made by the cause editor. */
    static ProblemResolutionMeasurePK newMeasure(String subject) throws Exception
    {
        // The cause is made on this line, so the first measure its reload lists is the one
        // createResolutionMeasure adds.
        ProblemCauseEditorRemote cause = ProblemCauseJobsTest.editor(ProblemCauseJobsTest.newCause(subject));
        cause.createResolutionMeasure();
        return new ProblemResolutionMeasurePK(cause.load().getResolutionMeasures().iterator().next().getId());
    }

    static ProblemResolutionMeasureEditorRemote editor(ProblemResolutionMeasurePK pk) throws Exception
    {
        // A new editor bean is created per call, so a second editor on the same key shows the
        // saved state rather than one editor's unsaved setters.
        return RunningProgram.home("ProblemResolutionMeasureEditorBean", ProblemResolutionMeasureEditorHome.class).create(pk);
    }

    static ProblemResolutionMeasureManagerRemote manager() throws Exception
    {
        return RunningProgram.home("ProblemResolutionMeasureManagerBean", ProblemResolutionMeasureManagerHome.class).create();
    }

    @Test
    public void wizardsTakeAPlannedMeasureThroughPdcaToA() throws Exception
    {
        // The cause is made inline rather than through ProblemCauseJobsTest.newCause, so the test
        // keeps the detection key to compare with getProblemDetectionPK at the end.
        ProblemDetectionPK detection = ProblemDetectionJobsTest.newDetection("Cracked weld " + System.nanoTime());
        CreateCauseWizardRemote causeWizard = RunningProgram.home("CreateCauseWizardBean", CreateCauseWizardHome.class).create(detection);
        causeWizard.createCause("F-WELD");
        ProblemCausePK cause = new ProblemCausePK(causeWizard.view().getProblemCauses().iterator().next().getId());
        // The due date is one day ahead: 86400000 ms is 24 × 60 × 60 × 1000.
        Date due = new Date(System.currentTimeMillis() + 86400000L);
        try(TopicMessages topic = new TopicMessages())
        {
            // The plan wizard, created on the cause, plans a new measure. With null as the last
            // argument it stays at P; the follow-up test passes "admin" there and gets D.
            RunningProgram.home("PlanMeasureWizardBean", PlanMeasureWizardHome.class).create(cause).planMeasure("A-WELD", due, null);
            ProblemResolutionMeasurePK pk = new ProblemResolutionMeasurePK(ProblemCauseJobsTest.editor(cause).load().getResolutionMeasures().iterator().next().getId());
            assertEquals("P", editor(pk).load().getPdcaStatus());
            assertNotNull(topic.await("I", "PRM", pk));

            // Each wizard is created on the measure key and moves the status one step: assign from
            // P to D, implement to C, and rate to A.
            AssignMeasureWizardRemote assign = RunningProgram.home("AssignMeasureWizardBean", AssignMeasureWizardHome.class).create(pk);
            assign.assignMeasure("admin", due);
            // getDesignationForPerson maps the user name admin to the designation Administrator,
            // as the editors also report.
            assertEquals("Administrator", assign.getDesignationForPerson("admin"));
            assertEquals("D", assign.view().getPdcaStatus());

            RunningProgram.home("ImplementMeasureWizardBean", ImplementMeasureWizardHome.class).create(pk).implementMeasure("welded again", "admin", new Date());
            assertEquals("C", editor(pk).load().getPdcaStatus());

            RateMeasureWizardRemote rate = RunningProgram.home("RateMeasureWizardBean", RateMeasureWizardHome.class).create(pk);
            assertEquals("admin", rate.getCurrentUser());
            rate.rateMeasure(Integer.valueOf(90), "no more cracks", "admin", new Date());
            assertEquals("A", rate.view().getPdcaStatus());

            EvaluateMeasureWizardRemote evaluate = RunningProgram.home("EvaluateMeasureWizardBean", EvaluateMeasureWizardHome.class).create(pk);
            // Evaluation sets the status to APPROVED and leaves the PDCA status at A, as the
            // reload below checks.
            evaluate.evaluateMeasure(ProblemResolutionMeasureStatus.APPROVED, "effective", "admin", new Date());

            ProblemResolutionMeasureDTO measure = editor(pk).load();
            assertEquals("A", measure.getPdcaStatus());
            assertEquals("A-WELD", measure.getMeasureId());
            assertEquals(Integer.valueOf(90), measure.getEfficiency());
            assertEquals(ProblemResolutionMeasureStatus.APPROVED, measure.getStatus());
            assertEquals(detection, editor(pk).getProblemDetectionPK());
            // The change messages numbered 7, 3, 9 and 1 for this measure carry admin, admin, 90
            // and APPROVED, the values that the assign, implement, rate and evaluate steps wrote.
            assertEquals("admin", topic.change("PRM", pk, 7).getNewValue());
            assertEquals("admin", topic.change("PRM", pk, 3).getNewValue());
            assertEquals(Integer.valueOf(90), topic.change("PRM", pk, 9).getNewValue());
            assertEquals(ProblemResolutionMeasureStatus.APPROVED, topic.change("PRM", pk, 1).getNewValue());
        }
    }

    @Test
    public void planWizardPlansAFollowUpOfAMeasure() throws Exception
    {
        ProblemResolutionMeasurePK pk = newMeasure("Bent pin " + System.nanoTime());

        // Created on a measure key instead of a cause key, the plan wizard adds a follow-up
        // measure linked as a successor of pk.
        RunningProgram.home("PlanMeasureWizardBean", PlanMeasureWizardHome.class).create(pk).planMeasure("A-PIN", null, "admin");

        // getSuccessors yields keys, so the follow-up is read through its own editor.
        Collection<ProblemResolutionMeasurePK> successors = editor(pk).load().getSuccessors();
        assertEquals(1, successors.size());
        ProblemResolutionMeasureDTO followUp = editor(successors.iterator().next()).load();
        assertEquals(pk, followUp.getPredecessor());
        assertEquals("A-PIN", followUp.getMeasureId());
        // The status is D because "admin" was passed as the last argument, unlike the P of the
        // measure planned with null in the PDCA test.
        assertEquals("D", followUp.getPdcaStatus());
    }

    @Test
    public void editWizardEditsTheMeasure() throws Exception
    {
        ProblemResolutionMeasurePK pk = newMeasure("Dirty surface " + System.nanoTime());
        EditMeasureWizardRemote wizard = RunningProgram.home("EditMeasureWizardBean", EditMeasureWizardHome.class).create(pk);
        // editMeasure takes fields by name. implementationProgress is passed as the string "40"
        // and is read back as the same string.
        Map<String, Object> values = new HashMap<>();
        values.put("description", "clean before painting");
        values.put("responsiblePerson", "admin");
        values.put("implementationProgress", "40");
        values.put("status", ProblemResolutionMeasureStatus.APPROVED);
        try(TopicMessages topic = new TopicMessages())
        {
            wizard.editMeasure(values);

            ProblemResolutionMeasureDTO measure = wizard.view();
            assertEquals("clean before painting", measure.getDescription());
            assertEquals("40", measure.getImplementationProgress());
            // Setting responsiblePerson moves the measure from P to D, the same rule that the
            // editor applies on save.
            assertEquals("D", measure.getPdcaStatus());
            assertEquals("Administrator", wizard.getDesignationForPerson("admin"));
            assertEquals("D", topic.change("PRM", pk, 6).getNewValue());
            assertEquals(ProblemResolutionMeasureStatus.APPROVED, topic.change("PRM", pk, 1).getNewValue());
        }
    }

    @Test
    public void editorSavesFieldsAndLocks() throws Exception
    {
        ProblemResolutionMeasurePK pk = newMeasure("Wrong colour " + System.nanoTime());
        ProblemResolutionMeasureEditorRemote editor = editor(pk);
        try(TopicMessages topic = new TopicMessages())
        {
            // The lock is taken before the setters and released after save; a fresh editor then
            // reads the stored values.
            editor.lock();
            editor.setSubject("Repaint " + pk);
            editor.setDescription("repaint in RAL 5010");
            editor.setResponsiblePerson("admin");
            editor.setPriority(ProblemResolutionMeasurePriority.A);
            editor.setDurationUnit(ProblemResolutionMeasureDurationUnit.WEEKS);
            // An id part with a slash and spaces must come back unchanged.
            editor.setIdPart("4711 / B");
            assertEquals("repaint in RAL 5010", editor.getDescription());
            editor.save();
            editor.unlock();

            ProblemResolutionMeasureDTO saved = editor(pk).load();
            assertEquals("Repaint " + pk, saved.getSubject());
            assertEquals("repaint in RAL 5010", saved.getDescription());
            // The status is D because a responsible person was set and no dates were given.
            assertEquals("D", saved.getPdcaStatus());
            assertEquals(ProblemResolutionMeasurePriority.A, saved.getPriority());
            assertEquals(ProblemResolutionMeasureDurationUnit.WEEKS, saved.getDurationUnit());
            assertEquals("4711 / B", saved.getIdPart());
            assertNull(editor.getLockingUser());
            assertEquals("Administrator", editor.getResponsiblePersonDesignation());
            assertEquals("D", topic.change("PRM", pk, 6).getNewValue());
            // Waits for the "L" message about this measure, published while the lock was taken or
            // released inside the try block.
            assertNotNull(topic.await("L", "PRM", pk));
        }
    }

    @Test
    public void editorCopiesAMeasureAsSuccessorAndRemovesIt() throws Exception
    {
        ProblemResolutionMeasurePK pk = newMeasure("Oil leak " + System.nanoTime());
        ProblemResolutionMeasureEditorRemote editor = editor(pk);
        // The description is saved before copying, so createSuccessor(pk) copies the stored
        // "replace gasket".
        editor.setDescription("replace gasket");
        editor.save();

        // createSuccessor with a key copies that measure as a successor and returns the copy's
        // key. Without arguments it adds another successor, so pk ends up with two.
        ProblemResolutionMeasurePK copy = editor.createSuccessor(pk);
        editor.createSuccessor();

        ProblemResolutionMeasureDTO copied = editor(copy).load();
        assertEquals(pk, copied.getPredecessor());
        assertEquals("replace gasket", copied.getDescription());
        // Checks the stored PREDECESSOR column as well as the DTO. The value is cast through
        // Number so that any numeric column type compares as an int.
        assertEquals(pk.getId(), ((Number) Rows.value("SELECT PREDECESSOR FROM PROBLEMRESOLUTIONMEASURE WHERE ID = ?", copy.getId())).intValue());
        assertEquals(2, editor(pk).load().getSuccessors().size());

        // Removing the copy deletes its row: the successor count drops from 2 to 1, and the select
        // finds no ID.
        editor.removeFollowUpMeasure(copy);
        assertEquals(1, editor(pk).load().getSuccessors().size());
        assertNull(Rows.value("SELECT ID FROM PROBLEMRESOLUTIONMEASURE WHERE ID = ?", copy.getId()));
    }

    @Test
    public void editorOffersTheLevelsOfTheChosenEscalationPlan() throws Exception
    {
        ProblemResolutionMeasurePK pk = newMeasure("Overdue measure " + System.nanoTime());
        // freeId supplies unused ids in the escalation tables, so the plan and the level inserted
        // below don't clash with existing rows.
        int plan = Rows.freeId("ESCALATIONPLAN", "ESCALATIONPLANID");
        int level = Rows.freeId("ESCALATIONLEVEL", "ESCALATIONLEVELID");
        Rows.update("INSERT INTO ESCALATIONPLAN (ESCALATIONPLANID, DESCRIPTION) VALUES (?, 'measures')", plan);
        // The level is tied to the new plan with a timeout of 2 and a description of team leader.
        Rows.update("INSERT INTO ESCALATIONLEVEL (ESCALATIONLEVELID, ESCALATIONPLANID, DESCRIPTION, TIMEOUT) VALUES (?, ?, 'team leader', 2)", level, plan);
        ProblemResolutionMeasureEditorRemote editor = editor(pk);

        editor.setEscalationPlan(Integer.valueOf(plan));
        // The levels follow the plan set just above, before any save. The plan is new and holds
        // only the inserted level, so exactly one is listed.
        Collection<EscalationLevelDTO> levels = editor.getEscalationLevels();
        assertEquals(1, levels.size());
        assertEquals(level, levels.iterator().next().getEscalationLevelId());
        editor.setEscalationLevel(Integer.valueOf(level));
        editor.save();

        // After save, the editor describes the chosen plan by its description "measures", and a
        // fresh load shows the stored level id.
        assertEquals("measures", editor.getEscalationDescription());
        assertEquals(Integer.valueOf(level), editor(pk).load().getEscalationLevel());
    }

    @Test
    public void managerSearchesByStatusAndCountsPdcaStates() throws Exception
    {
        String subject = "Status search " + System.nanoTime();
        ProblemResolutionMeasurePK implemented = newMeasure(subject + " a");
        ProblemResolutionMeasurePK approved = newMeasure(subject + " b");
        // Both measures share the subject prefix; one is marked IMPLEMENTED and the other
        // APPROVED. pk == implemented compares references, which matches here because the loop
        // iterates the very objects that newMeasure returned.
        for(ProblemResolutionMeasurePK pk : Arrays.asList(implemented, approved))
        {
            ProblemResolutionMeasureEditorRemote editor = editor(pk);
            editor.setSubject(subject + " " + pk);
            editor.setStatus(pk == implemented ? ProblemResolutionMeasureStatus.IMPLEMENTED : ProblemResolutionMeasureStatus.APPROVED);
            editor.save();
        }
        ProblemResolutionMeasureManagerRemote manager = manager();
        // The counts are taken before the change, so the test compares differences rather than
        // totals that measures from other tests would shift.
        PdcaStatesDto before = manager.getPdcaSatatesInfo();

        // The subject with a trailing % works as a prefix pattern, and the status list narrows the
        // result to the one IMPLEMENTED measure.
        Collection<ProblemResolutionMeasureResult> found = manager.searchBy(subject + "%", null, null, Arrays.asList("IMPLEMENTED"));
        assertEquals(1, found.size());
        assertEquals(implemented, found.iterator().next().getPrimaryKey());
        assertEquals(ProblemResolutionMeasureStatus.IMPLEMENTED, found.iterator().next().getStatus());
        // With "P" as the third argument and no status list, both measures are found, since
        // neither has a responsible person and both are still at P.
        assertEquals(2, manager.searchBy(subject + "%", null, "P", null).size());

        ProblemResolutionMeasureEditorRemote editor = editor(approved);
        // Setting a responsible person moves the approved measure from P to D, so the P count
        // falls by 1 and the D count rises by 1.
        editor.setResponsiblePerson("admin");
        editor.save();
        PdcaStatesDto after = manager.getPdcaSatatesInfo();
        assertEquals(before.getPCount() - 1, after.getPCount());
        assertEquals(before.getDCount() + 1, after.getDCount());
    }

    @Test
    public void managerCreatesListsDescribesAndRemovesMeasures() throws Exception
    {
        ProblemResolutionMeasureManagerRemote manager = manager();
        try(TopicMessages topic = new TopicMessages())
        {
            // createFolderItem returns a plain Object, which the casts below treat as a
            // ProblemResolutionMeasurePK. The server gives it a subject, which getPrimaryKey must
            // map back to the same key.
            Object pk = manager.createFolderItem();
            String subject = editor((ProblemResolutionMeasurePK) pk).getSubject();
            assertEquals(pk, manager.getPrimaryKey(subject));
            assertTrue(manager.getNames().stream().anyMatch(p -> pk.equals(p.getPrimaryKey())));
            // getValueObjects returns one description per key given, each of the class that
            // getValueObjectClass reports.
            Object[] described = manager.getValueObjects(new Object[] { pk });
            assertEquals(1, described.length);
            assertNotNull(described[0]);
            assertEquals(manager.getValueObjectClass(), described[0].getClass());

            // Removal deletes the row, and both the "I" and "D" messages for this key arrive
            // within the same topic.
            manager.removeFolderItem(pk);
            assertNull(Rows.value("SELECT ID FROM PROBLEMRESOLUTIONMEASURE WHERE ID = ?", ((ProblemResolutionMeasurePK) pk).getId()));
            assertNotNull(topic.await("I", "PRM", pk));
            assertNotNull(topic.await("D", "PRM", pk));
        }
    }
}
