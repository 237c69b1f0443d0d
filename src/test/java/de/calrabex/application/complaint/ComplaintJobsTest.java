/*
 * Drives each complaint job through the remote beans of the running program. The effect is checked
 * through the same beans, through direct SQL on the tables, or through messages seen on the topic.
 * Shared helpers build the data: branch adds one chain of children under a complaint, and search
 * calls the manager's wide searchBy by position. keys and numbers turn the returned collections
 * into lists that compare element by element. Most tests start from a complaint of their own, made
 * through the Complaints helpers.
 */
package de.calrabex.application.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import de.calrabex.application.complaint.complaintClosing.ComplaintClosingWizardHome;
import de.calrabex.application.complaint.complaintClosing.ComplaintClosingWizardRemote;
import de.calrabex.application.complaint.complaintCreatingWizard.ComplaintCreatingWizardHome;
import de.calrabex.application.complaint.complaintEditor.ComplaintEditor;
import de.calrabex.application.complaint.complaintEditor.ComplaintEditorRemote;
import de.calrabex.application.complaint.complaintManager.ComplaintManagerRemote;
import de.calrabex.application.complaint.complaintManager.ComplaintResult;
import de.calrabex.persistency.cause.CausePK;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.complaintSubject.ComplaintSubjectPK;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistakePK;
import de.calrabex.persistency.discoveredmistakedocumentlink.DiscoveredMistakeDocumentLinkPK;
import de.calrabex.persistency.documentLink.DocumentLinkPK;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasurePrimaryKey;
import de.calrabex.persistency.immediateMeasureOccuredCost.ImmediateMeasureOccuredCostPrimaryKey;
import de.calrabex.persistency.messageObjects.LockChangedMessageObject;
import de.calrabex.persistency.messageObjects.NotificationMessageObject;
import de.calrabex.persistency.occuredCost.OccuredCostPK;
import de.calrabex.persistency.seizedMeasure.SeizedMeasurePK;
import de.calrabex.server.RunningProgram;
import de.calrabex.server.TopicMessages;
import de.calrabex.sessions.folder.FolderRemote;

/**
 * The complaint jobs of remote clients, one test each, through the remote homes of the running
 * program: creating wizard, manager, editor, closing wizard.
 */
public class ComplaintJobsTest
{
    /** A complaint with one branch of every child: clarification, mistake, cause, seized measure, cost. */
    private static SeizedMeasurePK branch(ComplaintEditorRemote editor) throws Exception
    {
        // Each add returns the new child's key, which becomes the parent for the next add. The
        // chain therefore runs clarification, mistake, cause, seized measure, cost.
        ClarificationPK clarification = editor.addNewClarification();
        DiscoveredMistakePK mistake = editor.addNewDiscoveredMistake(clarification);
        CausePK cause = editor.addNewCause(mistake);
        SeizedMeasurePK measure = editor.addNewSeizedMeasure(cause);
        // 86400000 ms is 24 × 60 × 60 × 1000, so the until date lies one day after now.
        editor.setSeizedMeasureUntilDate(measure, new Date(System.currentTimeMillis() + 86400000L));
        // The cost key is used only to set the amount. The copy test later reads this 12.5 back
        // from the copied tree.
        editor.setOccuredCostAmount(editor.addNewOccuredCost(measure), 12.5);
        return measure;
    }

    /** searchBy as a client calls it: every criterion null but these (position in the remote signature, value). */
    @SuppressWarnings("unchecked")
    static Collection<ComplaintResult> search(Object... positionsAndValues) throws Exception
    {
        // The method is found by name, taking the first searchBy. Its parameter count sizes the
        // argument array, so every position that is not set stays null.
        Method searchBy = Arrays.stream(ComplaintManagerRemote.class.getMethods()).filter(m -> m.getName().equals("searchBy")).findFirst().get();
        Object[] arguments = new Object[searchBy.getParameterCount()];
        // Positions 24 and 25 (indexes 23 and 24) get lists naming every value written here: NULL,
        // TRUE and FALSE, then NULL and the three complaint kinds. A pair for one of these
        // positions replaces its list, since the loop runs afterwards.
        arguments[23] = Arrays.asList("NULL", "TRUE", "FALSE");
        arguments[24] = Arrays.asList("NULL", "INTERNAL_COMPLAINT", "EXTERNAL_COMPLAINT", "SUPPLIER_COMPLAINT");
        // Pairs are read two at a time, with 1-based positions: search(2, "x%") stores "x%" at
        // index 1. An odd number of arguments fails on the missing value.
        for(int i = 0; i < positionsAndValues.length; i += 2)
        {
            arguments[(Integer) positionsAndValues[i] - 1] = positionsAndValues[i + 1];
        }
        // Reflection wraps an exception thrown by the bean in InvocationTargetException, so a
        // failing search surfaces as that.
        return (Collection<ComplaintResult>) searchBy.invoke(Complaints.manager(), arguments);
    }

    private static List<Object> keys(Collection<?> c)
    {
        // Copying into an ArrayList gives a list whose equals compares elements in iteration
        // order, whatever collection class the remote call returned. Arrays.asList on the other
        // side compares the same way.
        return new ArrayList<Object>(c);
    }

    @Test
    public void creatingWizardCreatesANamedComplaintWithTheChampionsTaskAndTellsTheTopic() throws Exception
    {
        String champion = Complaints.newPerson(Complaints.unique("champ"));
        // The listener is opened before the complaint is created, because the messages awaited
        // below are sent while it is made. Leaving the try block closes it.
        try(TopicMessages topic = new TopicMessages())
        {
            ComplaintPK pk = Complaints.newComplaint("wizard headword", champion);

            assertNotNull(RunningProgram.home("ComplaintCreatingWizardBean", ComplaintCreatingWizardHome.class).create().getName(pk));
            ComplaintEditorRemote editor = Complaints.editor(pk);
            assertEquals("wizard headword", editor.getSubjectMainValues(editor.getComplaintSubjectPK(pk)).getHeadword());
            // The champion passed at creation ends up as the holder of the complaint's task.
            assertEquals(champion, Complaints.taskHolder(pk));
            assertNotNull(topic.await("I", "CO", pk));
            assertEquals(champion, ((NotificationMessageObject) topic.await("NO", null, pk)).getPerson());
        }
    }

    @Test
    public void managerAddsCountsAndPagesComplaints() throws Exception
    {
        ComplaintManagerRemote manager = Complaints.manager();
        ComplaintPK pk = manager.addNewComplaint();

        int count = manager.getComplaintCount();
        // The page bounds are inclusive: 0 to count - 1 returns all count keys, and 1 to 1 returns
        // one key. That second check needs at least two complaints in the table.
        Collection<ComplaintPK> all = manager.getComplaintPrimaryKeys(0, count - 1);
        assertEquals(count, all.size());
        assertTrue(all.contains(pk));
        assertEquals(1, manager.getComplaintPrimaryKeys(1, 1).size());
        // A complaint added without any champion still gets a task holder other than "-".
        assertNotEquals("-", Complaints.taskHolder(pk));
    }

    @Test
    public void managerCopiesAComplaintWithItsTree() throws Exception
    {
        ComplaintPK original = Complaints.newComplaint("copy me", null);
        // One branch gives the copy a tree to walk. Its cost of 12.5 is the value checked at the
        // bottom.
        branch(Complaints.editor(original));

        ComplaintPK copy = Complaints.manager().addComplaint(original);

        assertNotEquals(original, copy);
        ComplaintEditorRemote editor = Complaints.editor(copy);
        assertEquals("copy me", editor.getSubjectMainValues(editor.getComplaintSubjectPK(copy)).getHeadword());
        // Only the first key at each level is followed. This is enough, because the original has
        // exactly one child per level.
        ClarificationPK clarification = editor.getClarificationPrimaryKeys(copy).iterator().next();
        DiscoveredMistakePK mistake = (DiscoveredMistakePK) editor.getDiscoveredMistakePKs(clarification).iterator().next();
        CausePK cause = (CausePK) editor.getCausePKs(mistake).iterator().next();
        SeizedMeasurePK measure = (SeizedMeasurePK) editor.getSeizedMeasurePrimaryKeys(cause).iterator().next();
        OccuredCostPK cost = (OccuredCostPK) editor.getOccuredCostPrimaryKeys(measure).iterator().next();
        assertEquals(12.5, editor.getOccuredCostMainValues(cost).getAmount(), 0.0);
        // The copied measure must have exactly one joined Task row, so the copy brings its own
        // task along with the measure.
        assertEquals(1, Complaints.count("SELECT COUNT(*) FROM AbstractMeasure m JOIN Task t ON t.id = m.task_id WHERE m.id = ?", measure.getId()));
    }

    @Test
    public void managerRemovesAComplaintWithItsTasksAndAppointments() throws Exception
    {
        ComplaintPK pk = Complaints.newComplaint("remove me", null);
        SeizedMeasurePK measure = branch(Complaints.editor(pk));
        // UNION drops duplicates, so the three expected ids are distinct tasks: one each for the
        // complaint, its clarification and the measure.
        List<Integer> tasks = Complaints.ints("SELECT task_id FROM Complaint WHERE number = ? UNION SELECT task_id FROM Clarification WHERE complaintNumber = ? UNION SELECT task_id FROM AbstractMeasure WHERE id = ?", pk.getNumber(), pk.getNumber(), measure.getId());
        // The value read here is the appointment id of the measure's task rather than a count. It
        // is checked as deleted below.
        int appointment = Complaints.count("SELECT t.appointmentId FROM AbstractMeasure m JOIN Task t ON t.id = m.task_id WHERE m.id = ?", measure.getId());
        assertEquals(3, tasks.size());

        Complaints.manager().removeComplaint(pk);

        // After removal, no row is left for the complaint, the measure, any of the three tasks or
        // the appointment.
        assertEquals(0, Complaints.count("SELECT COUNT(*) FROM Complaint WHERE number = ?", pk.getNumber()));
        assertEquals(0, Complaints.count("SELECT COUNT(*) FROM AbstractMeasure WHERE id = ?", measure.getId()));
        for(int task : tasks)
        {
            assertEquals(0, Complaints.count("SELECT COUNT(*) FROM Task WHERE id = ?", task));
        }
        assertEquals(0, Complaints.count("SELECT COUNT(*) FROM Appointment WHERE id = ?", appointment));
    }

    @Test
    public void managerSearchesComplaintsByTheirFields() throws Exception
    {
        String headword = Complaints.unique("searched");
        ComplaintPK first = Complaints.newComplaint(headword + " one", null);
        ComplaintPK second = Complaints.newComplaint(headword + " two", null);
        String firstName = RunningProgram.home("ComplaintCreatingWizardBean", ComplaintCreatingWizardHome.class).create().getName(first);

        // The trailing % makes position 2 a prefix pattern that matches both headwords. The
        // numbers are sorted because result order is not part of the check.
        List<Long> found = numbers(search(2, headword + "%"));
        found.sort(null);
        assertEquals(Arrays.asList((long) first.getNumber(), (long) second.getNumber()), found);
        // Position 1 takes the name read from the wizard for the first complaint, and exactly that
        // one complaint must match.
        Collection<ComplaintResult> byName = search(1, firstName);
        assertEquals(1, byName.size());
        assertEquals(headword + " one", byName.iterator().next().getHeadword());
    }

    @Test
    public void managerListsComplaintsWithTheSameFailureOnTheSamePart() throws Exception
    {
        String part = Complaints.newPart(Complaints.unique("P"));
        // The failure, customer and cost centre rows are inserted directly into their tables, each
        // with a generated id in the named column.
        String failure = Complaints.newRow("t_fh", "ID_FEHLER", Complaints.unique("F"));
        String customer = Complaints.newRow("t_adr", "ID_ADRESSE", Complaints.unique("C"));
        String sender = Complaints.newRow("t_kost", "ID_KOSTENSTELLE", Complaints.unique("K"));
        ComplaintPK listed = Complaints.newComplaint("listed", null);
        ComplaintEditorRemote editor = Complaints.editor(listed);
        ComplaintSubjectPK subject = editor.getComplaintSubjectPK(listed);
        // These subject values, together with the mistake's failure and part set below, are what
        // the three list queries are checked against.
        editor.setSubjectEntitled(subject, Boolean.TRUE);
        editor.setSubjectSenderCustomerId(subject, customer);
        editor.setSubjectSenderCostCentreId(subject, sender);
        editor.setSubjectReceiverCostCentreId(subject, sender);
        // The clarification key from addNewClarification is passed straight in, so the mistake
        // hangs under a clarification made just for it.
        DiscoveredMistakePK mistake = editor.addNewDiscoveredMistake(editor.addNewClarification());
        editor.setDiscoveredMistakeMistakeId(mistake, failure);
        editor.setDiscoveredMistakeActualIncorrectArticleId(mistake, part);
        ComplaintManagerRemote manager = Complaints.manager();
        // A number 1000 above the listed one stands for some other complaint. Passing the listed
        // number itself, as in the last check, leaves the complaint out and the list comes back
        // empty.
        int other = listed.getNumber() + 1000;

        // Each list holds just the listed complaint: the external list with a different customer
        // name, the internal list, and the customer list with the customer set on the subject.
        assertEquals(Arrays.asList((long) listed.getNumber()), numbers(manager.selectExternalList(other, failure, part, "another customer")));
        assertEquals(Arrays.asList((long) listed.getNumber()), numbers(manager.selectInternalList(other, failure, part)));
        assertEquals(Arrays.asList((long) listed.getNumber()), numbers(manager.selectCustomerList(other, failure, part, customer)));
        assertTrue(manager.selectExternalList(listed.getNumber(), failure, part, "another customer").isEmpty());
    }

    private static List<Long> numbers(Collection<ComplaintResult> results)
    {
        // Numbers are collected in the order of the results, boxed as Long, so callers compare
        // them with lists of long values.
        List<Long> numbers = new ArrayList<>();
        for(ComplaintResult r : results)
        {
            numbers.add(r.getNumber());
        }
        return numbers;
    }

    @Test
    public void managerServesTheFolderCalls() throws Exception
    {
        ComplaintManagerRemote manager = Complaints.manager();
        // createFolderItem returns a name and key pair. The following calls look the item up by
        // name, among all names, and by key.
        FolderRemote.NamePrimaryKeyPair item = (FolderRemote.NamePrimaryKeyPair) manager.createFolderItem();

        assertEquals(item.getPrimaryKey(), manager.getPrimaryKey(item.getName()));
        boolean named = false;
        for(FolderRemote.NamePrimaryKeyPair pair : manager.getNames())
        {
            // The loop goes through every pair without stopping. named ends up true if any single
            // pair has both the item's name and its key.
            named |= pair.getName().equals(item.getName()) && pair.getPrimaryKey().equals(item.getPrimaryKey());
        }
        assertTrue(named);
        ComplaintManagerRemote.MinInformationComplaintValueObject value =
            (ComplaintManagerRemote.MinInformationComplaintValueObject) manager.getValueObjects(new Object[] {item.getPrimaryKey()})[0];
        assertEquals(item.getName(), value.getName());
        assertEquals("admin", value.getCreatorId());
        assertEquals(ComplaintManagerRemote.MinInformationComplaintValueObject.class, manager.getValueObjectClass());
    }

    @Test
    public void editorLocksAndUnlocksTheComplaintAndItsChildren() throws Exception
    {
        ComplaintPK pk = Complaints.newComplaint("locked", null);
        ComplaintEditorRemote editor = Complaints.editor(pk);
        ComplaintSubjectPK subject = editor.getComplaintSubjectPK(pk);
        ClarificationPK clarification = editor.addNewClarification();
        // The lock calls run inside the listener block, so the lock-change message for the
        // complaint can be awaited.
        try(TopicMessages topic = new TopicMessages())
        {
            editor.lockComplaint(pk);
            editor.lockComplaintSubject(subject);
            editor.lockClarification(clarification);

            // getComplaintLockingUser takes no key, because the editor from Complaints.editor(pk)
            // is tied to that complaint.
            assertEquals("admin", editor.getComplaintLockingUser());
            assertEquals("admin", editor.getSubjectLockingUser(subject));
            assertEquals("admin", editor.getClarificationLockingUser(clarification));
            assertEquals("admin", ((LockChangedMessageObject) topic.await("L", "CO", pk)).getLockingUser());
        }
        // Unlocking happens after the listener is closed. Afterwards every locking user reads
        // null.
        editor.unlockComplaint(pk);
        editor.unlockComplaintSubject(subject);
        editor.unlockClarification(clarification);
        assertNull(editor.getComplaintLockingUser());
        assertNull(editor.getSubjectLockingUser(subject));
        assertNull(editor.getClarificationLockingUser(clarification));
    }

    @Test
    public void editorSetsAndReadsTheFieldsOfTheComplaintAndEveryChild() throws Exception
    {
        ComplaintPK pk = Complaints.newComplaint("before", null);
        ComplaintEditorRemote editor = Complaints.editor(pk);
        ComplaintSubjectPK subject = editor.getComplaintSubjectPK(pk);
        String name = Complaints.unique("renamed");
        // setComplaintName and setComplaintStateNote take no key and act on the editor's own
        // complaint.
        editor.setComplaintName(name);
        editor.setComplaintStateNote("waiting for parts");
        editor.setSubjectHeadword(subject, "after");
        editor.setSubjectQuantityOrdered(subject, 100.0);
        DocumentLinkPK link = editor.addNewDocumentLink();
        editor.setDocumentLinkURI(link, URI.create("file:///complaint.pdf"));
        ImmediateMeasurePrimaryKey immediate = editor.addNewImmediateMeasure();
        editor.setImmediateMeasureNote(immediate, "sort out stock");
        ImmediateMeasureOccuredCostPrimaryKey immediateCost = editor.addNewImmediateMeasureOccuredCost(immediate);
        editor.setImmediateMeasureOccuredCostAmount(immediateCost, 20.0);
        ClarificationPK clarification = editor.addNewClarification();
        editor.setClarificationDescription(clarification, "why");
        DiscoveredMistakePK mistake = editor.addNewDiscoveredMistake(clarification);
        editor.setDiscoveredMistakeQuantity(mistake, 7);
        DiscoveredMistakeDocumentLinkPK mistakeLink = editor.addNewDiscoveredMistakeDocumentLink(mistake);
        editor.setDiscoveredMistakeDocumentLinkDescription(mistakeLink, "photo");
        CausePK cause = editor.addNewCause(mistake);
        editor.setCauseNote(cause, "worn tool");
        SeizedMeasurePK seized = editor.addNewSeizedMeasure(cause);
        editor.setSeizedMeasureNote(seized, "new tool");
        OccuredCostPK seizedCost = editor.addNewOccuredCost(seized);
        editor.setOccuredCostAmount(seizedCost, 30.0);

        assertEquals(name, editor.getComplaintMainValues(pk).getName());
        assertEquals("waiting for parts", editor.getComplaintMainValues(pk).getStateNote());
        assertEquals("after", editor.getSubjectMainValues(subject).getHeadword());
        assertEquals(100.0, editor.getSubjectQuantityValues(subject).getQuantityOrdered(), 0.0);
        assertEquals(URI.create("file:///complaint.pdf"), editor.getDocumentLinkMainValues(link).getURI());
        assertEquals("sort out stock", editor.getImmediateMeasureMainValues(immediate).getNote());
        assertEquals(20.0, editor.getImmediateMeasureOccuredCostMainValues(immediateCost).getAmount(), 0.0);
        assertEquals("why", editor.getClarificationMainValues(clarification).getDescription());
        assertEquals(Integer.valueOf(7), editor.getDiscoveredMistakeMainValues(mistake).getQuantity());
        assertEquals("photo", editor.getDiscoveredMistakeDocumentLinkMainValues(mistakeLink).getDescription());
        assertEquals("worn tool", editor.getCauseMainValues(cause).getNote());
        assertEquals("new tool", editor.getSeizedMeasureMainValues(seized).getNote());
        assertEquals(30.0, editor.getOccuredCostMainValues(seizedCost).getAmount(), 0.0);
        // The expected total is 50.0: the immediate measure cost of 20.0 plus the seized measure
        // cost of 30.0.
        assertEquals(50.0, editor.calculateComplaintTotalCosts(), 0.0);
    }

    @Test
    public void editorAddsCopiesAndRemovesChildren() throws Exception
    {
        ComplaintPK pk = Complaints.newComplaint("children", null);
        ComplaintEditorRemote editor = Complaints.editor(pk);
        DocumentLinkPK link = editor.addNewDocumentLink();
        // Each add with an existing key makes a copy under the same parent and returns the copy's
        // key.
        DocumentLinkPK linkCopy = editor.addDocumentLink(link);
        ImmediateMeasurePrimaryKey immediate = editor.addNewImmediateMeasure();
        ImmediateMeasurePrimaryKey immediateCopy = editor.addImmediateMeasure(immediate);
        ImmediateMeasureOccuredCostPrimaryKey immediateCost = editor.addNewImmediateMeasureOccuredCost(immediate);
        ImmediateMeasureOccuredCostPrimaryKey immediateCostCopy = editor.addImmediateMeasureOccuredCost(immediate, immediateCost);
        ClarificationPK clarification = editor.addNewClarification();
        DiscoveredMistakePK mistake = editor.addNewDiscoveredMistake(clarification);
        DiscoveredMistakePK mistakeCopy = editor.addDiscoveredMistake(clarification, mistake);
        DiscoveredMistakeDocumentLinkPK mistakeLink = editor.addNewDiscoveredMistakeDocumentLink(mistake);
        DiscoveredMistakeDocumentLinkPK mistakeLinkCopy = editor.addDiscoveredMistakeDocumentLink(mistake, mistakeLink);
        CausePK cause = editor.addNewCause(mistake);
        CausePK causeCopy = editor.addCause(mistake, cause);
        SeizedMeasurePK seized = editor.addNewSeizedMeasure(cause);
        SeizedMeasurePK seizedCopy = editor.addSeizedMeasure(cause, seized);
        OccuredCostPK cost = editor.addNewOccuredCost(seized);
        OccuredCostPK costCopy = editor.addOccuredCost(seized, cost);
        // The clarification is copied last, after its mistake got a copy. The clarification copy
        // therefore carries two mistakes, as checked below.
        ClarificationPK clarificationCopy = editor.addClarification(clarification);

        assertEquals(2, editor.getDocumentLinkPrimaryKeys(pk).size());
        assertEquals(2, editor.getImmediateMeasurePrimaryKeys(pk).size());
        assertEquals(2, editor.getImmediateMeasureOccuredCostPrimaryKeys(immediate).size());
        assertEquals(2, editor.getClarificationPrimaryKeys(pk).size());
        assertEquals(2, editor.getDiscoveredMistakePKs(clarification).size());
        assertEquals(2, editor.getDiscoveredMistakeDocumentLinkPKs(mistake).size());
        assertEquals(2, editor.getCausePKs(mistake).size());
        assertEquals(2, editor.getSeizedMeasurePrimaryKeys(cause).size());
        assertEquals(2, editor.getOccuredCostPrimaryKeys(seized).size());
        assertEquals(2, editor.getDiscoveredMistakePKs(clarificationCopy).size());

        // Copies are removed from the deepest level up, each together with its parent's key.
        // Afterwards each level holds only its original again.
        editor.removeOccuredCost(seized, costCopy);
        editor.removeSeizedMeasure(cause, seizedCopy);
        editor.removeCause(mistake, causeCopy);
        editor.removeDiscoveredMistakeDocumentLink(mistake, mistakeLinkCopy);
        editor.removeDiscoveredMistake(clarification, mistakeCopy);
        editor.removeClarification(clarificationCopy);
        editor.removeImmediateMeasureOccuredCost(immediate, immediateCostCopy);
        editor.removeImmediateMeasure(immediateCopy);
        editor.removeDocumentLink(linkCopy);
        assertEquals(keys(Arrays.asList(link)), keys(editor.getDocumentLinkPrimaryKeys(pk)));
        assertEquals(keys(Arrays.asList(immediate)), keys(editor.getImmediateMeasurePrimaryKeys(pk)));
        assertEquals(keys(Arrays.asList(immediateCost)), keys(editor.getImmediateMeasureOccuredCostPrimaryKeys(immediate)));
        assertEquals(keys(Arrays.asList(clarification)), keys(editor.getClarificationPrimaryKeys(pk)));
        assertEquals(keys(Arrays.asList(mistake)), keys(editor.getDiscoveredMistakePKs(clarification)));
        assertEquals(keys(Arrays.asList(mistakeLink)), keys(editor.getDiscoveredMistakeDocumentLinkPKs(mistake)));
        assertEquals(keys(Arrays.asList(cause)), keys(editor.getCausePKs(mistake)));
        assertEquals(keys(Arrays.asList(seized)), keys(editor.getSeizedMeasurePrimaryKeys(cause)));
        assertEquals(keys(Arrays.asList(cost)), keys(editor.getOccuredCostPrimaryKeys(seized)));
    }

    @Test
    public void editorNotifiesTheResponsiblePersons() throws Exception
    {
        String other = Complaints.newPerson(Complaints.unique("resp"));
        ComplaintPK pk = Complaints.newComplaint("notified", null);
        ComplaintEditorRemote editor = Complaints.editor(pk);
        editor.setSubjectChampionId(editor.getComplaintSubjectPK(pk), other);
        ClarificationPK clarification = editor.addNewClarification();
        editor.setClarificationAccomplisherId(clarification, other);
        ImmediateMeasurePrimaryKey immediate = editor.addNewImmediateMeasure();
        editor.setImmediateMeasureResponsiblePerson(immediate, other);
        // The nested adds build the chain clarification, mistake, cause in one line, so the seized
        // measure has a parent to hang under.
        SeizedMeasurePK seized = editor.addNewSeizedMeasure(editor.addNewCause(editor.addNewDiscoveredMistake(clarification)));
        editor.setSeizedMeasureResponsiblePerson(seized, other);
        try(TopicMessages topic = new TopicMessages())
        {
            // The same person, other, was set above as champion, accomplisher and responsible
            // person. Each of the four calls must therefore produce a notification for that
            // person, keyed by its own item.
            editor.complaintNotification(false, "headword", "", "");
            editor.clarificationNotification(clarification, true, false);
            editor.immediateMeasureNotification(immediate, false, true);
            editor.seizedMeasureNotification(seized, true, false);

            assertEquals(other, ((NotificationMessageObject) topic.await("NO", null, pk)).getPerson());
            assertEquals(other, ((NotificationMessageObject) topic.await("NO", null, clarification)).getPerson());
            assertEquals(other, ((NotificationMessageObject) topic.await("NO", null, immediate)).getPerson());
            assertEquals(other, ((NotificationMessageObject) topic.await("NO", null, seized)).getPerson());
        }
    }

    @Test
    public void closingWizardListsOpenItemsTakesReasonsAndCloses() throws Exception
    {
        ComplaintPK pk = Complaints.newComplaint("to close", null);
        ComplaintEditorRemote editor = Complaints.editor(pk);
        ImmediateMeasurePrimaryKey immediate = editor.addNewImmediateMeasure();
        ClarificationPK clarification = editor.addNewClarification();
        editor.setClarificationDescription(clarification, "open question");
        SeizedMeasurePK seized = editor.addNewSeizedMeasure(editor.addNewCause(editor.addNewDiscoveredMistake(clarification)));
        editor.setOccuredCostAmount(editor.addNewOccuredCost(seized), 8.0);
        // The complaint is locked before the closing wizard is created for it. The final check
        // shows the lock is gone after finish.
        editor.lockComplaint(pk);
        ComplaintClosingWizardRemote wizard = RunningProgram.home("ComplaintClosingWizardBean", ComplaintClosingWizardHome.class).create(pk);

        // Each open list holds exactly the one item of its kind added above.
        assertEquals(keys(Arrays.asList(immediate)), keys(wizard.getOpenImmediateMeasures()));
        assertEquals(keys(Arrays.asList(clarification)), keys(wizard.getOpenClarifications()));
        assertEquals(keys(Arrays.asList(seized)), keys(wizard.getOpenSeizedMeasures()));
        assertEquals("open question", wizard.getDescriptionForClarification(clarification));
        // A reason is set for each of the three open items before finish, and the seized measure's
        // reason is read back by its key.
        wizard.setReasonForLeavingOpen(immediate, "supplier");
        wizard.setReasonForLeavingOpen(clarification, "customer");
        wizard.setReasonForLeavingOpen(seized, "budget");
        assertEquals("budget", wizard.getReasonForLeavingOpenByPK(seized));
        wizard.finish();
        // remove ends the wizard session once finish has run. The results are then read through
        // the editor.
        wizard.remove();

        ComplaintEditor.ComplaintMainValues closed = editor.getComplaintMainValues(pk);
        assertEquals(ComplaintLocal.State.CLOSED, closed.getState());
        assertEquals("admin", closed.getFinisherId());
        assertNotNull(closed.getSystemFinishingDate());
        // Total costs of 8.0 come from the single cost added on the seized measure.
        assertEquals(8.0, closed.getTotalCosts(), 0.0);
        assertNull(editor.getComplaintLockingUser());
    }
}
