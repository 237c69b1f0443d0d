/*
 * Checks that problem management mails each of its notifications to the right persons exactly once
 * and keeps one notification row per mail. The test makes two persons, then uses the detection
 * editor and the `Problems` helpers to build a detection with a responsible owner, a cause and a
 * measure. It then waits for the last expected mail to reach admin and pauses so that any repeat
 * can arrive. `assertOnce` counts each expected text in that person's mails and in the
 * `Notification` table. The SMTP server must be running before any of this, which the class-level
 * setup ensures.
 */
package de.calrabex.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import de.calrabex.entities.problemcause.ProblemCausePK;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;
import de.calrabex.server.Rows;
import de.calrabex.server.RunningProgram;
import de.calrabex.sessions.problemdetectioneditor.ProblemDetectionEditorHome;
import de.calrabex.sessions.problemdetectioneditor.ProblemDetectionEditorRemote;

/**
 * Notification creation and mailing: what problem management tells the persons it names.
 */
public class NotificationProcessesTest
{
    /**
     * Runs once before the tests, so the program's mails reach a server from the first
     * notification on.
     */
    @BeforeClass
    public static void smtp() throws Exception
    {
        // The server is created on the first call of a run; later calls return the same one.
        Processes.smtp();
    }

    @Test
    public void problemManagementMailsEachNotificationOnceAndLeavesItsRow() throws Exception
    {
        // Unique person names keep mails from other tests apart, since mails are matched by the
        // address `name@localhost`.
        String owner = Processes.newPerson("owner");
        String responsible = Processes.newPerson("responsible");

        ProblemDetectionPK detection = Problems.newDetection();
        ProblemDetectionEditorRemote editor = RunningProgram.home("ProblemDetectionEditorBean", ProblemDetectionEditorHome.class).create(detection);
        // The responsible person is set and saved between `lock` and `unlock`, so the lock is
        // released again before `newCause` opens its own editor on the same detection.
        editor.lock();
        editor.setResponsiblePerson(owner);
        editor.save();
        editor.unlock();
        ProblemCausePK cause = Problems.newCause(detection);
        ProblemResolutionMeasurePK measure = Problems.newMeasure(cause, responsible);

        String created = "Detection \"" + detection.getId() + "\" created.";
        // The subject is read back after the save, because `newDetection` generated it and the
        // test does not know it otherwise.
        String set = "Responsible person set for detection \"" + editor.load().getSubject() + "\": \"" + owner + "\".";
        String causeCreated = "Cause \"" + cause.getId() + "\" created.";
        String measureCreated = "ResolutionMeasure \"" + measure.getId() + "\" created.";
        // A rolled-back delivery would be delivered, and mailed, again within these seconds.
        assertTrue(Processes.eventually(15000, () -> Processes.mailTextsTo("admin").contains(measureCreated)));
        // Once the last mail has come, these 3 s let any second delivery of a notification arrive
        // too, so the counts below would see it.
        Thread.sleep(3000);
        // The responsible person of the measure hears only of the measure, the detection's owner
        // hears of the responsible-person change and the cause, and admin hears of all four
        // events.
        assertOnce(responsible, measureCreated);
        assertOnce(owner, set, causeCreated);
        assertOnce("admin", created, set, causeCreated, measureCreated);
    }

    /** Each text reaches the person in one mail and one notification row. */
    private static void assertOnce(String person, String... texts) throws Exception
    {
        List<String> expected = Arrays.asList(texts);
        // Waits until every text has arrived, then takes a fresh snapshot below, because the
        // polled list is not kept.
        assertTrue(Processes.eventually(15000, () -> Processes.mailTextsTo(person).containsAll(expected)));
        List<String> mails = Processes.mailTextsTo(person);
        for(String text : texts)
        {
            // Exactly 1 fails on a missing mail and on a duplicate alike, and the message shows
            // every text this person received.
            assertEquals(String.valueOf(mails), 1, Collections.frequency(mails, text));
            // Counts only rows whose `failureCode` is null, so a row left by a failed delivery
            // does not count toward the one expected.
            assertEquals(text, 1L, ((Number) Rows.value("SELECT COUNT(*) FROM Notification WHERE receiverId = ? AND text = ? AND failureCode IS NULL", person, text)).longValue());
        }
    }
}
