/*
 * Drives the program's timer-based processes end to end: a test makes data through the remote
 * beans or straight in the tables, waits for the process to register its timer, and then lets the
 * timer expire, pulls it forward with Processes.makeDue, or removes its cause and waits for the
 * timer to go. Results are seen from outside, as mails read through Processes.mailsTo, as rows in
 * the database or as a timer that is gone. The tests poll with suppliers that return null or false
 * until what they look for is there.
 */
package de.calrabex.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import de.calrabex.application.complaint.Complaints;
import de.calrabex.application.complaint.complaintEditor.ComplaintEditorRemote;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.process.complainttracking.basic.BasicComplaintTrackingProcessBean;
import de.calrabex.process.complainttracking.closecomplaintreminder.CloseComplaintReminderProcessBean;
import de.calrabex.process.complainttracking.handlecomplaintreminder.HandleComplaintReminderProcessBean;
import de.calrabex.process.complainttracking.overduecomplaintreminder.OverdueComplaintReminderProcessBean;
import de.calrabex.process.escalationtracking.EscalationTrackingProcessBean;
import de.calrabex.server.Rows;
import de.calrabex.server.RunningProgram;
import de.calrabex.sessions.problemresolutionmeasureeditor.ProblemResolutionMeasureEditorHome;
import de.calrabex.sessions.problemresolutionmeasureeditor.ProblemResolutionMeasureEditorRemote;

/**
 * The processes that kernel timers call back, through the program as its start sets it up: a
 * process sets a timer, the kernel fires it as a TIMEOUT message, the process acts.
 */
public class KernelTimerProcessesTest
{
    /**
     * Set up once for the class; the mail checks below read what Processes.mailsTo gets from it.
     */
    @BeforeClass
    public static void smtp() throws Exception
    {
        Processes.smtp();
    }

    @Test
    public void clarificationWhoseDeadlinePassesMailsItsAccomplisher() throws Exception
    {
        // The deadline mail is expected at this person's address.
        String accomplisher = Processes.newPerson("accomplisher");
        ComplaintPK complaint = Complaints.newComplaint("deadline", null);
        ComplaintEditorRemote editor = Complaints.editor(complaint);
        ClarificationPK clarification = editor.addNewClarification();
        editor.setClarificationAccomplisherId(clarification, accomplisher);
        // A deadline three seconds ahead, close enough for the real timer to fire within the 20
        // second wait without makeDue.
        editor.setClarificationUntilDate(clarification, new Date(System.currentTimeMillis() + 3000));

        // The timer is checked first, so a missing mail can be told apart from a timer that was
        // never set.
        assertNotNull(Processes.await(5000, () -> Processes.timer(BasicComplaintTrackingProcessBean.class, clarification)));
        // The supplier returns null while no mail has come, which keeps await polling.
        List<String> mails = Processes.await(20000, () -> Processes.mailsTo(accomplisher).isEmpty() ? null : Processes.mailsTo(accomplisher));
        assertNotNull(mails);
        assertEquals(1, mails.size());
        assertTrue(mails.get(0).startsWith("[CALRABEX] "));
        // After firing, no deadline timer for this clarification is left.
        assertNull(Processes.timer(BasicComplaintTrackingProcessBean.class, clarification));
    }

    @Test
    public void removedClarificationTakesItsDeadlineTimerAlong() throws Exception
    {
        ComplaintPK complaint = Complaints.newComplaint("removed clarification", null);
        ComplaintEditorRemote editor = Complaints.editor(complaint);
        ClarificationPK clarification = editor.addNewClarification();
        // An hour ahead, so the timer cannot fire during the test and only the removal can end it.
        editor.setClarificationUntilDate(clarification, new Date(System.currentTimeMillis() + 3600000));
        assertNotNull(Processes.await(5000, () -> Processes.timer(BasicComplaintTrackingProcessBean.class, clarification)));

        editor.removeClarification(clarification);

        // eventually waits up to 5 seconds rather than checking once, so the timer may go away
        // some time after removeClarification returns.
        assertTrue(Processes.eventually(5000, () -> Processes.timer(BasicComplaintTrackingProcessBean.class, clarification) == null));
    }

    @Test
    public void openComplaintRemindsItsChampionWhenItsTimesPass() throws Exception
    {
        String champion = Processes.newPerson("champion");
        ComplaintPK complaint = Complaints.newComplaint("reminded", champion);

        // One slot per reminder, in the order of the classes below; all three timers are then made
        // due together.
        Integer[] timers = new Integer[3];
        Class<?>[] reminders = { CloseComplaintReminderProcessBean.class, HandleComplaintReminderProcessBean.class, OverdueComplaintReminderProcessBean.class };
        for(int i = 0; i < 3; i++)
        {
            Class<?> reminder = reminders[i];
            // reminder is a new variable each round because the lambda may only capture
            // effectively final locals, and i changes.
            timers[i] = Processes.await(5000, () -> Processes.timer(reminder, complaint));
            assertNotNull(reminder.getSimpleName(), timers[i]);
        }
        // Fires all three reminders without waiting for their real times.
        Processes.makeDue(timers);

        // The creating wizard's notice, then one mail from each reminder.
        assertTrue(Processes.eventually(15000, () -> Processes.mailsTo(champion).size() >= 4));
        // Four mails, the wizard's notice plus one per reminder; the HashSet of the same texts
        // must also count four, so no two of them have the same text.
        List<String> mails = Processes.mailsTo(champion);
        assertEquals(String.valueOf(mails), 4, mails.size());
        assertEquals(String.valueOf(mails), 4, new HashSet<>(mails).size());
    }

    @Test
    public void escalationTrackingRaisesAnOpenMeasureToTheNextLevelOfItsPlan() throws Exception
    {
        // One plan with two levels: the first level's id equals the plan id and the second is plan
        // + 1; a nanoTime ending in 42 gives plan 1000042 and levels 1000042 and 1000043.
        int plan = (int) (System.nanoTime() % 1000000) + 1000000;
        Rows.update("INSERT INTO EscalationPlan (escalationPlanId, description) VALUES (?, ?)", plan, "plan " + plan);
        Rows.update("INSERT INTO EscalationLevel (escalationLevelId, escalationPlanId, description, timeout, timeUnit) VALUES (?, ?, 'at once', 0, 0)", plan, plan);
        Rows.update("INSERT INTO EscalationLevel (escalationLevelId, escalationPlanId, description, timeout, timeUnit) VALUES (?, ?, 'after an hour', 1, 1)", plan + 1, plan);
        ProblemResolutionMeasurePK measure = Problems.newMeasure(null);
        ProblemResolutionMeasureEditorRemote editor = RunningProgram.home("ProblemResolutionMeasureEditorBean", ProblemResolutionMeasureEditorHome.class).create(measure);
        editor.setEscalationPlan(plan);
        // The measure starts on the first level, whose id is the plan id; the test expects
        // escalation to move it to plan + 1.
        editor.setEscalationLevel(plan);
        editor.save();

        // The escalation timer is looked up by a fixed name, not by the measure's key.
        Integer timer = Processes.await(5000, () -> Processes.timer(EscalationTrackingProcessBean.class, "MMGT Escalation Tracking Timer"));
        assertNotNull(timer);
        Processes.makeDue(timer);

        // Comparing through Integer.valueOf(plan + 1).equals lets a null from Rows.value simply
        // keep the wait going instead of throwing.
        assertTrue(Processes.eventually(15000, () -> Integer.valueOf(plan + 1).equals(Rows.value("SELECT escalationLevel FROM ProblemResolutionMeasure WHERE id = ?", measure.getId()))));
    }
}
