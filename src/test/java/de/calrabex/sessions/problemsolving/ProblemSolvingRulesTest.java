/*
 * Tests the rules that the problem-solving sessions keep on save and lock. The PDCA status of a
 * measure follows its responsible person and dates and does not move back, a lock held by another
 * user is refused and kept, and subjects stay unique. Measures and editors come from the helpers
 * of ProblemResolutionMeasureJobsTest and ProblemDetectionJobsTest. The lock test instead writes
 * rows directly with Rows, so that the lock belongs to a user other than the session's own.
 */
package de.calrabex.sessions.problemsolving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import de.calrabex.common.NameExistsException;
import de.calrabex.entities.problemcause.ProblemCausePK;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;
import de.calrabex.persistency.messageObjects.ReadOnlyException;
import de.calrabex.server.Rows;
import de.calrabex.server.RunningProgram;
import de.calrabex.sessions.problemdetectionwizard.ProblemDetectionWizardHome;
import de.calrabex.sessions.problemdetectionwizard.ProblemDetectionWizardRemote;
import de.calrabex.sessions.problemresolutionmeasureeditor.ProblemResolutionMeasureEditorRemote;

/**
 * The rules the problem-solving jobs rest on: the PDCA transitions on save, lock refusals and
 * unique subjects.
 */
public class ProblemSolvingRulesTest
{
    @Test
    public void datesGivenBeforeAResponsiblePersonKeepPThenThePersonMovesTheMeasureThroughToA() throws Exception
    {
        ProblemResolutionMeasurePK pk = ProblemResolutionMeasureJobsTest.newMeasure("Pdca order " + System.nanoTime());
        ProblemResolutionMeasureEditorRemote editor = ProblemResolutionMeasureJobsTest.editor(pk);

        // Without a responsible person, neither an implemented date nor a reviewed date moves the
        // measure off P.
        editor.setImplementedDate(new Date());
        editor.save();
        assertEquals("P", editor.load().getPdcaStatus());
        editor.setReviewedOn(new Date());
        editor.save();
        assertEquals("P", editor.load().getPdcaStatus());

        // Once the person is set, a single save takes the status straight to A, because both dates
        // are already present.
        editor.setResponsiblePerson("admin");
        editor.save();
        assertEquals("A", editor.load().getPdcaStatus());
    }

    @Test
    public void pdcaStateNeverMovesBackWhenItsInputsAreCleared() throws Exception
    {
        ProblemResolutionMeasurePK pk = ProblemResolutionMeasureJobsTest.newMeasure("Pdca back " + System.nanoTime());
        ProblemResolutionMeasureEditorRemote editor = ProblemResolutionMeasureJobsTest.editor(pk);
        // A person plus an implemented date reach C in one save.
        editor.setResponsiblePerson("admin");
        editor.setImplementedDate(new Date());
        editor.save();
        assertEquals("C", editor.load().getPdcaStatus());

        // Clearing both inputs does store null for the person, yet the status stays at C.
        editor.setResponsiblePerson(null);
        editor.setImplementedDate(null);
        editor.save();

        assertEquals(null, editor.load().getResponsiblePerson());
        assertEquals("C", editor.load().getPdcaStatus());
    }

    @Test
    public void editorsRefuseALockHeldByAnotherUserAndKeepIt() throws Exception
    {
        // freeId gives unused ids, so the detection, the cause under it and the measure under that
        // can be inserted without clashing with existing rows.
        int detection = Rows.freeId("PROBLEMDETECTION", "ID");
        int cause = Rows.freeId("PROBLEMCAUSE", "ID");
        int measure = Rows.freeId("PROBLEMRESOLUTIONMEASURE", "ID");
        // Each row is written with another user's name in LOCKINGUSER, so the session user sees a
        // lock it does not hold.
        Rows.update("INSERT INTO PROBLEMDETECTION (ID, SUBJECT, LOCKINGUSER) VALUES (?, ?, 'maria')", detection, "Locked " + detection);
        Rows.update("INSERT INTO PROBLEMCAUSE (ID, DETECTIONID, LOCKINGUSER) VALUES (?, ?, 'maria')", cause, detection);
        // The measure row gets constant values for its other columns and starts at PDCA status P.
        Rows.update("INSERT INTO PROBLEMRESOLUTIONMEASURE (ID, CAUSEID, SUBJECT, PDCASTATUS, STATUS, TYPE, PURPOSE, DURATIONUNIT, IMPLEMENTATIONPROGRESS, LOCKINGUSER)"
            + " VALUES (?, ?, ?, 'P', 0, 0, 0, 0, 0, 'maria')", measure, cause, "Locked " + measure);

        try
        {
            // lock must throw ReadOnlyException; fail runs only if it returns. The catch then
            // checks, through a fresh editor, that the other user's lock is still stored.
            ProblemDetectionJobsTest.editor(new ProblemDetectionPK(detection)).lock();
            fail("detection locked by another user");
        }
        catch(ReadOnlyException expected)
        {
            assertEquals("maria", ProblemDetectionJobsTest.editor(new ProblemDetectionPK(detection)).getLockingUser());
        }
        try
        {
            ProblemCauseJobsTest.editor(new ProblemCausePK(cause)).lock();
            fail("cause locked by another user");
        }
        catch(ReadOnlyException expected)
        {
            assertEquals("maria", ProblemCauseJobsTest.editor(new ProblemCausePK(cause)).getLockingUser());
        }
        try
        {
            ProblemResolutionMeasureJobsTest.editor(new ProblemResolutionMeasurePK(measure)).lock();
            fail("measure locked by another user");
        }
        catch(ReadOnlyException expected)
        {
            assertEquals("maria", ProblemResolutionMeasureJobsTest.editor(new ProblemResolutionMeasurePK(measure)).getLockingUser());
        }
    }

    @Test
    public void wizardNumbersARepeatedSubjectAndWarnsOncePerChange() throws Exception
    {
        String subject = "Repeated " + System.nanoTime();
        ProblemDetectionWizardRemote wizard = RunningProgram.home("ProblemDetectionWizardBean", ProblemDetectionWizardHome.class).create();

        // The first use of a subject produces no warnings, so getWarnings returns the empty
        // string.
        ProblemDetectionPK first = wizard.createProblemDetection(subjectOnly(subject));
        assertEquals("", wizard.getWarnings());
        // Repeats are numbered in order: the second detection gets " (1)" and the third gets "
        // (2)" appended to the subject.
        ProblemDetectionPK second = wizard.createProblemDetection(subjectOnly(subject));
        ProblemDetectionPK third = wizard.createProblemDetection(subjectOnly(subject));

        assertEquals(subject, ProblemDetectionJobsTest.editor(first).getSubject());
        assertEquals(subject + " (1)", ProblemDetectionJobsTest.editor(second).getSubject());
        assertEquals(subject + " (2)", ProblemDetectionJobsTest.editor(third).getSubject());
        // The warnings are joined by newlines, one per renamed detection, so the two renames give
        // two lines, and the second names " (2)".
        String[] warnings = wizard.getWarnings().split("\n");
        assertEquals(2, warnings.length);
        assertEquals(true, warnings[1].contains(subject + " (2)"));
    }

    @Test
    public void editorsReportATakenSubject() throws Exception
    {
        String subject = "Taken " + System.nanoTime();
        ProblemDetectionPK detection = ProblemDetectionJobsTest.newDetection(subject);
        ProblemResolutionMeasurePK measure = ProblemResolutionMeasureJobsTest.newMeasure("Other " + subject);
        ProblemResolutionMeasureEditorRemote measureEditor = ProblemResolutionMeasureJobsTest.editor(measure);
        measureEditor.setSubject(subject);
        measureEditor.save();

        // subjectAlreadyExists returns normally for a free subject and throws NameExistsException
        // for a taken one. The measure was saved with the detection's subject, so both editors see
        // it as taken.
        ProblemDetectionJobsTest.editor(detection).subjectAlreadyExists("Free " + subject);
        measureEditor.subjectAlreadyExists("Free " + subject);
        try
        {
            ProblemDetectionJobsTest.editor(detection).subjectAlreadyExists(subject);
            fail("detection subject taken");
        }
        catch(NameExistsException expected)
        {
            // the detection made above holds it
        }
        try
        {
            measureEditor.subjectAlreadyExists(subject);
            fail("measure subject taken");
        }
        catch(NameExistsException expected)
        {
            // the measure saved above holds it
        }
    }

    private static Map<String, Object> subjectOnly(String subject)
    {
        // The wizard takes its fields as a name-to-value map; this one holds only the subject.
        Map<String, Object> data = new HashMap<>();
        data.put("subject", subject);
        return data;
    }
}
