/*
 * Each test leaves a lock behind as a client could, waits for the matching orphaned-lock process
 * to set a timer for the locked object, and then either pulls the timer forward with
 * Processes.makeDue and waits until the lock is gone, or ends the lock itself and waits until the
 * timer is gone. Complaints and their clarifications are locked through the complaint editor,
 * person groups through their own editor, and cost descriptions by a row together with a message
 * published on the lock topic. Each lock is held as admin, the user the checks expect.
 */
package de.calrabex.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import de.calrabex.application.complaint.Complaints;
import de.calrabex.application.complaint.complaintEditor.ComplaintEditorRemote;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.entities.costdescription.CostDescriptionPrimaryKey;
import de.calrabex.entities.persongroup.PersonGroupPrimaryKey;
import de.calrabex.persistency.messageObjects.LockChangedMessageObject;
import de.calrabex.process.complaintorphanedlocktrackingprocess.ComplaintOrphanedLockTrackingProcessBean;
import de.calrabex.process.costdescriptionorphanedlocktrackingprocess.CostDescriptionOrphanedLockTrackingProcessBean;
import de.calrabex.process.orphanedlocktracking.GroupsOrphanedLockTrackingProcessBean;
import de.calrabex.server.Rows;
import de.calrabex.server.RunningProgram;
import de.calrabex.sessions.persongroupeditor.PersonGroupEditorHome;
import de.calrabex.sessions.persongroupeditor.PersonGroupEditorRemote;

/**
 * The orphaned-lock trackers: a lock a client leaves is released when its time passes.
 */
public class LockTrackingProcessesTest
{
    @Test
    public void complaintLockLeftByAClientIsReleasedByTheTracker() throws Exception
    {
        ComplaintPK complaint = Complaints.newComplaint("left locked", null);
        ComplaintEditorRemote editor = Complaints.editor(complaint);
        editor.lockComplaint(complaint);
        // Confirms the lock took hold before the tracker's timer is waited for.
        assertEquals("admin", editor.getComplaintLockingUser());

        Integer timer = Processes.await(5000, () -> Processes.timer(ComplaintOrphanedLockTrackingProcessBean.class, complaint));
        assertNotNull(timer);
        // Forces the timeout now rather than after the tracker's own interval.
        Processes.makeDue(timer);

        // Polled for up to 15 seconds, through a new editor each time, until no user holds the
        // lock.
        assertTrue(Processes.eventually(15000, () -> Complaints.editor(complaint).getComplaintLockingUser() == null));
    }

    @Test
    public void unlockingEndsTheLockTimer() throws Exception
    {
        ComplaintPK complaint = Complaints.newComplaint("unlocked", null);
        ComplaintEditorRemote editor = Complaints.editor(complaint);
        editor.lockComplaint(complaint);
        // The timer must exist before the unlock; unlocking earlier would leave nothing whose
        // disappearance the test could see.
        assertNotNull(Processes.await(5000, () -> Processes.timer(ComplaintOrphanedLockTrackingProcessBean.class, complaint)));

        editor.unlockComplaint(complaint);

        assertTrue(Processes.eventually(5000, () -> Processes.timer(ComplaintOrphanedLockTrackingProcessBean.class, complaint) == null));
    }

    @Test
    public void removingALockedPartEndsItsLockTimer() throws Exception
    {
        ComplaintPK complaint = Complaints.newComplaint("locked part removed", null);
        ComplaintEditorRemote editor = Complaints.editor(complaint);
        ClarificationPK clarification = editor.addNewClarification();
        // Only the clarification is locked, and the timer is looked up by the clarification's key,
        // not the complaint's.
        editor.lockClarification(clarification);
        assertNotNull(Processes.await(5000, () -> Processes.timer(ComplaintOrphanedLockTrackingProcessBean.class, clarification)));

        editor.removeClarification(clarification);

        // eventually allows the timer to go some time after removeClarification returns.
        assertTrue(Processes.eventually(5000, () -> Processes.timer(ComplaintOrphanedLockTrackingProcessBean.class, clarification) == null));
    }

    @Test
    public void groupLockLeftByAClientIsReleasedByTheTracker() throws Exception
    {
        // A group id from 1000000 up, such as 1000077; the row is made directly, since the test
        // needs only an existing group to lock.
        PersonGroupPrimaryKey group = new PersonGroupPrimaryKey((int) (System.nanoTime() % 1000000) + 1000000);
        Rows.update("INSERT INTO PersonGroup (ID, name) VALUES (?, ?)", group.getId(), Complaints.unique("group"));
        PersonGroupEditorRemote editor = RunningProgram.home("PersonGroupEditorBean", PersonGroupEditorHome.class).create(group);
        editor.lockGroup(group);
        // Confirms the group lock took hold before the tracker's timer is waited for.
        assertEquals("admin", editor.getLockingUser());

        Integer timer = Processes.await(5000, () -> Processes.timer(GroupsOrphanedLockTrackingProcessBean.class, group));
        assertNotNull(timer);
        Processes.makeDue(timer);

        // The release is checked in the table, as a null lockingUser, rather than through the
        // editor.
        assertTrue(Processes.eventually(15000, () -> Rows.value("SELECT lockingUser FROM PersonGroup WHERE ID = ?", group.getId()) == null));
    }

    @Test
    public void costDescriptionLockAnnouncedByAClientIsReleasedByTheTracker() throws Exception
    {
        // No bean of the program locks cost descriptions; a client announces its lock on the topic.
        CostDescriptionPrimaryKey costDescription = new CostDescriptionPrimaryKey((int) (System.nanoTime() % 1000000) + 1000000);
        // The row already carries admin as locking user, so the tracker has a lock to release.
        Rows.update("INSERT INTO CostDescription (id, description, lockingUser) VALUES (?, ?, 'admin')", costDescription.getId(), Complaints.unique("cost"));
        // The timer is awaited only after this publication, which is the tracker's sole cue in
        // this test.
        Processes.publish(new LockChangedMessageObject(costDescription, "admin", "admin"), "L", "CD", costDescription);

        Integer timer = Processes.await(5000, () -> Processes.timer(CostDescriptionOrphanedLockTrackingProcessBean.class, costDescription));
        assertNotNull(timer);
        Processes.makeDue(timer);

        // As with groups, the release shows as a null lockingUser in the row.
        assertTrue(Processes.eventually(15000, () -> Rows.value("SELECT lockingUser FROM CostDescription WHERE id = ?", costDescription.getId()) == null));
    }
}
