/*
 * Tests, against a running server, that the create-cause wizard attaches a cause to a fresh
 * detection and that the cause editor saves its fields and manages its resolution measures.
 * newCause feeds a detection from ProblemDetectionJobsTest into the wizard and reads the cause's
 * key back from the wizard's view. editor opens a new editor bean on a key. The measure tests in
 * the same package reuse both helpers. Topic messages are opened before the actions under test, so
 * the notifications those actions publish can be awaited afterwards.
 */
package de.calrabex.sessions.problemsolving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Collection;

import org.junit.Test;

import de.calrabex.entities.problemcause.ProblemCauseDTO;
import de.calrabex.entities.problemcause.ProblemCausePK;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureDTO;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;
import de.calrabex.server.RunningProgram;
import de.calrabex.server.TopicMessages;
import de.calrabex.sessions.createcausewizard.CreateCauseWizardHome;
import de.calrabex.sessions.createcausewizard.CreateCauseWizardRemote;
import de.calrabex.sessions.problemcauseeditor.ProblemCauseEditorHome;
import de.calrabex.sessions.problemcauseeditor.ProblemCauseEditorRemote;

/**
 * The cause jobs: the create-cause wizard and the cause editor with its resolution measures.
 */
public class ProblemCauseJobsTest
{
    /** A new cause of a new detection, made by the create-cause wizard. */
    static ProblemCausePK newCause(String subject) throws Exception
    {
        // Each call makes its own detection, so the wizard below works on a detection that no
        // other test touches.
        ProblemDetectionPK detection = ProblemDetectionJobsTest.newDetection(subject);
        CreateCauseWizardRemote wizard = RunningProgram.home("CreateCauseWizardBean", CreateCauseWizardHome.class).create(detection);
        // The failure id is derived from the subject's hash so the test can compute the expected
        // value again: a subject whose hashCode is 42 gives "F-42", and a negative hash such as -5
        // gives "F--5".
        wizard.createCause("F-" + subject.hashCode());
        // Takes the first cause that the wizard's view lists; on the detection made just above,
        // that is the cause created on the previous line.
        return new ProblemCausePK(wizard.view().getProblemCauses().iterator().next().getId());
    }

    static ProblemCauseEditorRemote editor(ProblemCausePK pk) throws Exception
    {
        // Each call asks the home for a new editor bean on the given key; the tests open a second
        // one to read what an earlier editor saved.
        return RunningProgram.home("ProblemCauseEditorBean", ProblemCauseEditorHome.class).create(pk);
    }

    @Test
    public void createCauseWizardAddsACauseToTheDetection() throws Exception
    {
        try(TopicMessages topic = new TopicMessages())
        {
            // System.nanoTime keeps subjects, and so the hash-derived failure ids, apart between
            // runs.
            String subject = "Worn bearing " + System.nanoTime();
            ProblemCausePK pk = newCause(subject);

            ProblemCauseDTO cause = editor(pk).load();
            assertEquals("F-" + subject.hashCode(), cause.getFailureId());
            assertEquals("admin", cause.getCreatedBy());
            // Waits for the "I"/"PC" message about this cause, which newCause caused inside the
            // try block.
            assertNotNull(topic.await("I", "PC", pk));
        }
    }

    @Test
    public void causeEditorSavesItsFieldsAndKeepsItsMeasures() throws Exception
    {
        ProblemCausePK pk = newCause("Loose screw " + System.nanoTime());
        ProblemCauseEditorRemote editor = editor(pk);
        try(TopicMessages topic = new TopicMessages())
        {
            // The editor is locked before the setters and save and unlocked at the end; the later
            // assertNull on getLockingUser checks that unlock cleared the lock.
            editor.lock();
            editor.setNote("found at final assembly");
            editor.setDescription("screw not tightened");
            assertEquals("found at final assembly", editor.getNote());
            editor.save();
            // The no-argument form adds a measure. The one-argument form copies the given measure
            // and returns the copy's key, so the cause then holds two measures.
            editor.createResolutionMeasure();
            ProblemResolutionMeasurePK original = new ProblemResolutionMeasurePK(measures(editor).iterator().next().getId());
            ProblemResolutionMeasurePK copy = editor.createResolutionMeasure(original);
            assertEquals(2, measures(editor).size());
            // Removing the original must leave only the copy, which the reload below checks by
            // key.
            editor.removeResolutionMeasure(original);
            editor.unlock();

            ProblemCauseDTO saved = editor(pk).load();
            assertEquals("screw not tightened", saved.getDescription());
            assertEquals(1, saved.getResolutionMeasures().size());
            assertEquals(copy, new ProblemResolutionMeasurePK(saved.getResolutionMeasures().iterator().next().getId()));
            assertNull(editor.getLockingUser());
            // The change message numbered 1 for this cause carries the saved note as its new
            // value.
            assertEquals("found at final assembly", topic.change("PC", pk, 1).getNewValue());
            assertNotNull(topic.await("I", "PRM", copy));
            assertNotNull(topic.await("D", "PRM", original));
        }
    }

    private static Collection<ProblemResolutionMeasureDTO> measures(ProblemCauseEditorRemote editor) throws Exception
    {
        return editor.load().getResolutionMeasures();
    }
}
