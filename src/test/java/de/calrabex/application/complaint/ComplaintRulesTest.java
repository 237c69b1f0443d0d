/*
 * JUnit tests that call the running complaint beans through their remote homes and check locking
 * by two users, refusal by role, closing and reopening, and the name rules. Editors from
 * Complaints.editor act as admin, as the first test's assertions show, and clarifying calls go
 * through clarification() under the second user. Each test makes its own complaints and the class
 * keeps no fields, so no state is carried from one test to the next. The name checks expect names
 * from Complaints.unique not to be in use yet.
 */
package de.calrabex.application.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.naming.InitialContext;

import org.junit.Test;

import de.calrabex.application.complaint.complaintClosing.ComplaintClosingWizardHome;
import de.calrabex.application.complaint.complaintClosing.ComplaintClosingWizardRemote;
import de.calrabex.application.complaint.complaintCreatingWizard.ComplaintCreatingWizardHome;
import de.calrabex.application.complaint.complaintEditor.ComplaintEditorHome;
import de.calrabex.application.complaint.complaintEditor.ComplaintEditorRemote;
import de.calrabex.common.NameExistsException;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.server.RunningProgram;

/**
 * The rules the complaint jobs rest on: locks of another user, closing and closed complaints,
 * unique names and their suggestion by the name mask.
 */
public class ComplaintRulesTest
{
    /** A remote client's context logged in as the second user of users.properties (a complaint champion). */
    static InitialContext clerk() throws Exception
    {
        // Each call builds a new context; beans looked up through it act as the clerk, not as the
        // admin behind Complaints.editor.
        return RunningProgram.remoteContext("clerk");
    }

    static ComplaintClosingWizardRemote closingWizard(ComplaintPK pk) throws Exception
    {
        // A new wizard for each call, bound to one complaint; only its finish() tries to close it.
        return RunningProgram.home("ComplaintClosingWizardBean", ComplaintClosingWizardHome.class).create(pk);
    }

    @Test
    public void anotherUserTakesOverALockAndEveryEditorShowsTheHolder() throws Exception
    {
        ComplaintPK pk = Complaints.newComplaint("contested", null);
        ComplaintEditorRemote admins = Complaints.editor(pk);
        // The clerk's editor comes from the clerk's own context, so its lock and unlock calls run
        // as the second user.
        ComplaintEditorRemote clerks = ((ComplaintEditorHome) clerk().lookup("ComplaintEditorBeanRemoteHome")).create(pk);
        // A lock does not shut other users out: the clerk's lockComplaint takes the admin's lock
        // over, both editors read the same holder, and that holder is null once it is unlocked.
        admins.lockComplaint(pk);

        assertEquals("admin", clerks.getComplaintLockingUser());
        clerks.lockComplaint(pk);
        assertEquals("clerk", admins.getComplaintLockingUser());
        clerks.unlockComplaint(pk);
        assertNull(admins.getComplaintLockingUser());
    }

    @Test
    public void aUserWithoutACreatingRoleCannotCreateComplaints() throws Exception
    {
        // The refusal may come wrapped in any remote exception, so only its text is checked for
        // the authorization failure. fail() inside the try still fails the test, because its
        // AssertionError is an Error and catch(Exception) does not catch it.
        try
        {
            ((ComplaintCreatingWizardHome) clerk().lookup("ComplaintCreatingWizardBeanRemoteHome")).create()
                .createComplaint(null, null, "not allowed", null, null, null, null, null, null);
            fail("a complaint champion created a complaint");
        }
        catch(Exception refused)
        {
            assertTrue(String.valueOf(refused), String.valueOf(refused).contains("Unauthorized"));
        }
    }

    @Test
    public void closingIsRefusedWhileAnOpenItemLacksAReason() throws Exception
    {
        ComplaintPK pk = Complaints.newComplaint("not ready", null);
        ComplaintEditorRemote editor = Complaints.editor(pk);
        // One immediate measure and one clarification are added and left open with no reason. The
        // admin locks the complaint so the test can check that the lock outlives the refused
        // close.
        editor.addNewImmediateMeasure();
        editor.addNewClarification();
        editor.lockComplaint(pk);
        ComplaintClosingWizardRemote wizard = closingWizard(pk);

        try
        {
            wizard.finish();
            fail("a complaint with open items and no reasons was closed");
        }
        catch(ComplaintLocal.MissingReasonsForLeavingOpenException missing)
        {
            // One open immediate measure was added above, so the count is 1.
            assertEquals(1, missing.getCountOfOpenImmediateMeasuresWithoutReason());
        }
        // A refused close changes nothing: the state stays NEW and the admin still holds the lock.
        assertEquals(ComplaintLocal.State.NEW, editor.getComplaintMainValues(pk).getState());
        assertEquals("admin", editor.getComplaintLockingUser());
    }

    @Test
    public void closingDropsTheTaskAndAddingAClarificationReopens() throws Exception
    {
        ComplaintPK pk = Complaints.newComplaint("closed, then reopened", Complaints.newPerson(Complaints.unique("champ")));
        ComplaintEditorRemote editor = Complaints.editor(pk);
        // A complaint with no open items closes at once, and a closed complaint's task holder
        // reads "-".
        closingWizard(pk).finish();
        assertEquals(ComplaintLocal.State.CLOSED, editor.getComplaintMainValues(pk).getState());
        assertEquals("-", Complaints.taskHolder(pk));

        // Adding a clarification to a closed complaint moves it back to IN_PROGRESS and gives it a
        // task holder again.
        ClarificationPK clarification = editor.addNewClarification();

        assertEquals(ComplaintLocal.State.IN_PROGRESS, editor.getComplaintMainValues(pk).getState());
        assertNotEquals("-", Complaints.taskHolder(pk));
        // Closing and reopening by hand through setComplaintState must give a holder back as well,
        // not only the path through a new clarification.
        editor.removeClarification(clarification);
        editor.setComplaintState(ComplaintLocal.State.CLOSED);
        editor.setComplaintState(ComplaintLocal.State.IN_PROGRESS);
        assertNotEquals("-", Complaints.taskHolder(pk));
    }

    @Test
    public void aNameInUseIsRefused() throws Exception
    {
        ComplaintPK taken = Complaints.newComplaint("named", null);
        String name = Complaints.unique("unique name");
        Complaints.editor(taken).setComplaintName(name);
        ComplaintEditorRemote other = Complaints.editor(Complaints.newComplaint("other", null));

        try
        {
            // setComplaintName and complaintNameExists both report a taken name by throwing
            // NameExistsException.
            other.setComplaintName(name);
            fail("a second complaint got the name " + name);
        }
        catch(NameExistsException expected)
        {
            // the name is taken
        }
        try
        {
            other.complaintNameExists(name);
            fail("the name check passed a name in use");
        }
        catch(NameExistsException expected)
        {
            // the name is taken
        }
        // For a free name complaintNameExists returns normally, so passing this line is the check.
        other.complaintNameExists(Complaints.unique("free name"));
    }

    @Test
    public void suggestedNamesFollowTheMaskAndSkipNamesInUse() throws Exception
    {
        ComplaintCreatingWizardHome wizard = RunningProgram.home("ComplaintCreatingWizardBean", ComplaintCreatingWizardHome.class);
        ComplaintPK first = Complaints.newComplaint("first", null);
        // getName suggests a name for the complaint: a five-digit counter. Example: if first gets
        // 00041 and 00042 is then taken by hand, the next suggestion must skip to 00043.
        String firstName = wizard.create().getName(first);
        assertTrue(firstName, firstName.matches("\\d{5}"));
        int counter = Integer.parseInt(firstName);
        // the name the counter suggests next is in use already
        Complaints.editor(first).setComplaintName(String.format("%05d", counter + 1));

        assertEquals(String.format("%05d", counter + 2), wizard.create().getName(Complaints.newComplaint("second", null)));
    }
}
