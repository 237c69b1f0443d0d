/*
 * Exercises the problem detection beans through their remote homes: a wizard makes detections,
 * editors read and change them, a manager searches and removes them, and two more wizards record a
 * decision and a responsible person. Most tests start from a new detection made by newDetection
 * and, where a change should be announced, open a TopicMessages block before acting and then await
 * or read the message it holds for the key. Saved state is checked by loading through a freshly
 * created editor. One test writes its rows directly with Rows instead of going through the wizard.
 */
package de.calrabex.sessions.problemsolving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

import de.calrabex.entities.notifications.NotificationDTO;
import de.calrabex.entities.problemcause.ProblemCauseDTO;
import de.calrabex.entities.problemcause.ProblemCausePK;
import de.calrabex.entities.problemdetection.IatfType;
import de.calrabex.entities.problemdetection.ProblemDetectionDTO;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;
import de.calrabex.entities.problemdetection.State;
import de.calrabex.entities.problemdetectiondocument.ProblemDetectionDocumentDTO;
import de.calrabex.entities.problemdetectiondocument.ProblemDetectionDocumentPK;
import de.calrabex.persistency.messageObjects.ValueChangedMessageObject;
import de.calrabex.server.Rows;
import de.calrabex.server.RunningProgram;
import de.calrabex.server.TopicMessages;
import de.calrabex.sessions.assignresponsiblewizard.AssignResponsiblePersonWizardHome;
import de.calrabex.sessions.evaluatedetectionwizard.EvaluateDetectionWizardHome;
import de.calrabex.sessions.evaluatedetectionwizard.EvaluateDetectionWizardRemote;
import de.calrabex.sessions.problemdetectiondocumenteditor.ProblemDetectionDocumentEditorHome;
import de.calrabex.sessions.problemdetectiondocumenteditor.ProblemDetectionDocumentRemote;
import de.calrabex.sessions.problemdetectioneditor.ProblemDetectionEditorHome;
import de.calrabex.sessions.problemdetectioneditor.ProblemDetectionEditorRemote;
import de.calrabex.sessions.problemdetectionmanager.ProblemDetectionManagerHome;
import de.calrabex.sessions.problemdetectionmanager.ProblemDetectionManagerRemote;
import de.calrabex.sessions.problemdetectionmanager.ProblemDetectionResult;
import de.calrabex.sessions.problemdetectionwizard.ProblemDetectionWizardHome;

/**
 * The problem detection jobs, one test each, through the remote homes of the running program.
 */
public class ProblemDetectionJobsTest
{
    /** A new detection with this subject and one document, made by the wizard. */
    static ProblemDetectionPK newDetection(String subject) throws Exception
    {
        return newDetection(subject, Arrays.asList(URI.create("file:///docs/" + subject.replace(' ', '_') + ".pdf")));
    }

    static ProblemDetectionPK newDetection(String subject, List<URI> documents) throws Exception
    {
        // The wizard takes its input as a map under the keys "subject" and "documents"; the result
        // is the key of the new detection.
        Map<String, Object> data = new HashMap<>();
        data.put("subject", subject);
        data.put("documents", documents);
        return RunningProgram.home("ProblemDetectionWizardBean", ProblemDetectionWizardHome.class).create().createProblemDetection(data);
    }

    /**
     * A new editor bean on the given key; tests call this again after saving so they read what was
     * stored rather than what one editor instance holds.
     */
    static ProblemDetectionEditorRemote editor(ProblemDetectionPK pk) throws Exception
    {
        return RunningProgram.home("ProblemDetectionEditorBean", ProblemDetectionEditorHome.class).create(pk);
    }

    /** Users who make detections at the same time each get their own, with its own document. */
    @Test
    public void detectionsMadeAtTheSameTimeEachGetTheirOwnKey() throws Exception
    {
        // Four threads share 24 submissions, so several creations run at once; each subject
        // carries its loop index and nanoTime to keep them distinct.
        ExecutorService users = Executors.newFixedThreadPool(4);
        try
        {
            List<Future<ProblemDetectionPK>> made = new ArrayList<>();
            for(int i = 0; i < 24; i++)
            {
                String subject = "At once " + i + " " + System.nanoTime();
                made.add(users.submit(() -> newDetection(subject)));
            }
            Set<ProblemDetectionPK> keys = new HashSet<>();
            for(Future<ProblemDetectionPK> detection : made)
            {
                // get waits for each creation and rethrows any failure from it, which fails the
                // test; the set keeps only distinct keys, so a size of 24 means no two creations
                // returned an equal key.
                keys.add(detection.get());
            }
            assertEquals(24, keys.size());
        }
        finally
        {
            // In finally so the pool's threads are released even when an assertion fails.
            users.shutdown();
        }
    }

    @Test
    public void wizardCreatesADetectionWithItsDocuments() throws Exception
    {
        try(TopicMessages topic = new TopicMessages())
        {
            // Three documents of different file types; they are compared as sets below, so their
            // order in the stored detection does not matter.
            List<URI> uris = Arrays.asList(URI.create("file:///docs/valve.pdf"), URI.create("file:///docs/seal.jpg"), URI.create("file:///docs/test.txt"));
            ProblemDetectionPK pk = newDetection("Leaking valve " + System.nanoTime(), uris);

            ProblemDetectionDTO detection = editor(pk).load();
            // The test expects the creator to be recorded as "admin".
            assertEquals("admin", detection.getCreatedBy());
            assertEquals(3, detection.getDocuments().size());
            Set<URI> stored = new HashSet<>();
            for(ProblemDetectionDocumentDTO document : detection.getDocuments())
            {
                ProblemDetectionDocumentPK documentPK = new ProblemDetectionDocumentPK(document.getId());
                // Each document's URI is read back through its own document editor, and each
                // document must also have been announced on the topic.
                stored.add(RunningProgram.home("ProblemDetectionDocumentEditorBean", ProblemDetectionDocumentEditorHome.class).create(documentPK).getDocumentURI());
                assertNotNull(topic.await("I", "PSD", documentPK));
            }
            assertEquals(new HashSet<>(uris), stored);
            assertNotNull(topic.await("I", "PS", pk));
        }
    }

    @Test
    public void managerListsFindsAndRemovesDetections() throws Exception
    {
        String subject = "Scratched housing " + System.nanoTime();
        ProblemDetectionPK pk = newDetection(subject);
        ProblemDetectionManagerRemote manager = RunningProgram.home("ProblemDetectionManagerBean", ProblemDetectionManagerHome.class).create();

        // The detection must be found when searched with its subject together with the pattern
        // "adm%" as third argument.
        Collection<ProblemDetectionResult> found = manager.searchBy(subject, null, "adm%", null, null, null);
        assertEquals(1, found.size());
        assertEquals(pk, found.iterator().next().getPrimaryKey());
        assertEquals(pk, manager.getPrimaryKey(subject));
        assertTrue(manager.getNames().stream().anyMatch(p -> subject.equals(p.getName())));
        // The manager also makes a folder item, whose key is only handled as an Object;
        // getValueObjects must return one value object for each of the two keys.
        Object created = manager.createFolderItem();
        assertEquals(2, manager.getValueObjects(new Object[] { pk, created }).length);

        try(TopicMessages topic = new TopicMessages())
        {
            manager.removeDetection(pk);
            manager.removeFolderItem(created);
            // After removal the same subject search returns nothing, and both removals must be
            // announced on the topic.
            assertTrue(manager.searchBy(subject, null, null, null, null, null).isEmpty());
            assertNotNull(topic.await("D", "PS", pk));
            assertNotNull(topic.await("D", "PS", created));
        }
    }

    @Test
    public void editorSavesBufferedFieldsAndLocks() throws Exception
    {
        ProblemDetectionPK pk = newDetection("Wrong torque " + System.nanoTime());
        ProblemDetectionEditorRemote editor = editor(pk);
        // One hour (3600000 ms) ahead of now.
        Date reaction = new Date(System.currentTimeMillis() + 3600000L);
        try(TopicMessages topic = new TopicMessages())
        {
            // Locked first, so the locking user can be checked before the edits and seen cleared
            // after unlock.
            editor.lock();
            assertEquals("admin", editor.getLockingUser());
            editor.setDescription("torque 12 Nm instead of 15 Nm");
            editor.setStatus(State.IN_PROGRESS);
            editor.setResponsiblePerson("admin");
            editor.setIatfType(IatfType.NC1);
            editor.setDesiredReactionDate(reaction);
            // The getter returns the buffered value while load still reads the stored row, whose
            // description is null until save writes the buffered fields.
            assertEquals("torque 12 Nm instead of 15 Nm", editor.getDescription());
            assertNull(editor.load().getDescription());
            editor.save();
            editor.unlock();

            // A new editor is used so the values come from the database, not from the buffer of
            // the editor that saved them.
            ProblemDetectionDTO saved = editor(pk).load();
            assertEquals("torque 12 Nm instead of 15 Nm", saved.getDescription());
            assertEquals(State.IN_PROGRESS, saved.getStatus());
            assertEquals(IatfType.NC1, saved.getIatfType());
            assertEquals(reaction, saved.getDesiredReactionDate());
            // The test expects the person "admin" to be shown with the designation
            // "Administrator".
            assertEquals("Administrator", editor.getResponsiblePersonDesignation());
            assertNull(editor.getLockingUser());
            // The change message numbered 11 for this detection must carry the new description as
            // its new value.
            assertEquals("torque 12 Nm instead of 15 Nm", topic.change("PS", pk, 11).getNewValue());
            assertNotNull(topic.await("L", "PS", pk));
        }
    }

    @Test
    public void editorShowsTheNotificationsOfItsDetection() throws Exception
    {
        // Here the detection and its notification are written straight into the tables, with ids
        // from Rows.freeId; the notification points at the detection through DETECTIONID.
        int detection = Rows.freeId("PROBLEMDETECTION", "ID");
        int notification = Rows.freeId("NOTIFICATION", "NOTIFICATIONID");
        Rows.update("INSERT INTO PROBLEMDETECTION (ID, SUBJECT, CREATEDBY) VALUES (?, ?, 'admin')", detection, "Stored detection " + detection);
        Rows.update("INSERT INTO NOTIFICATION (NOTIFICATIONID, DETECTIONID, TEXT, NOTIFICATIONCLASS, NOTIFICATIONTYPE) VALUES (?, ?, ?, 1, 1)",
            notification, detection, "detection created");

        Collection<NotificationDTO> notifications = editor(new ProblemDetectionPK(detection)).getNotifications();
        assertEquals(1, notifications.size());
        assertEquals("detection created", notifications.iterator().next().getText());
    }

    @Test
    public void editorCreatesCopiesAndRemovesCausesAndDocuments() throws Exception
    {
        ProblemDetectionPK pk = newDetection("Burr on edge " + System.nanoTime());
        ProblemDetectionEditorRemote editor = editor(pk);
        // The wizard made exactly one document, so the first in the list is that one.
        ProblemDetectionDocumentPK original = new ProblemDetectionDocumentPK(editor.load().getDocuments().iterator().next().getId());

        // createDocument with a key copies that document, while the plain call adds another, which
        // makes three together with the original.
        ProblemDetectionDocumentPK copy = editor.createDocument(original);
        editor.createDocument();
        editor.createCause();
        // The key of the cause just created is read back by loading, then that cause is copied,
        // giving two causes.
        ProblemCausePK firstCause = new ProblemCausePK(editor.load().getProblemCauses().iterator().next().getId());
        ProblemCausePK copiedCause = editor.createCause(firstCause);

        ProblemDetectionDTO detection = editor(pk).load();
        assertEquals(3, detection.getDocuments().size());
        // The copy must keep the original's URI, which newDetection built from the subject.
        assertTrue(detection.getDocuments().stream().anyMatch(d -> new ProblemDetectionDocumentPK(d.getId()).equals(copy)
            && d.getDocumentURI().startsWith("file:///docs/Burr_on_edge")));
        assertEquals(2, detection.getProblemCauses().size());

        // Removing the copy and the copied cause must leave the original and the plain new
        // document, and only the first cause.
        editor.removeDocument(copy);
        editor.removeCause(copiedCause);
        detection = editor(pk).load();
        assertEquals(2, detection.getDocuments().size());
        assertEquals(1, detection.getProblemCauses().size());
        for(ProblemCauseDTO cause : detection.getProblemCauses())
        {
            assertEquals(firstCause.getId(), cause.getId());
        }
    }

    @Test
    public void documentEditorSavesItsFields() throws Exception
    {
        ProblemDetectionPK pk = newDetection("Photo of crack " + System.nanoTime());
        ProblemDetectionDocumentPK documentPK = new ProblemDetectionDocumentPK(editor(pk).load().getDocuments().iterator().next().getId());
        ProblemDetectionDocumentRemote document = RunningProgram.home("ProblemDetectionDocumentEditorBean", ProblemDetectionDocumentEditorHome.class).create(documentPK);
        try(TopicMessages topic = new TopicMessages())
        {
            // Same order as in the detection editor: lock, set, save, unlock.
            document.lock();
            document.setNote("taken at incoming inspection");
            document.setDocumentURI(URI.create("file:///docs/crack.jpg"));
            document.save();
            document.unlock();

            ProblemDetectionDocumentDTO saved = document.load();
            assertEquals("taken at incoming inspection", saved.getNote());
            assertEquals(URI.create("file:///docs/crack.jpg"), document.getDocumentURI());
            assertNull(document.getLockingUser());
            // The topic carries the URI as a string, while getDocumentURI returns it as a URI.
            assertEquals("file:///docs/crack.jpg", topic.change("PSD", documentPK, 3).getNewValue());
        }
    }

    @Test
    public void evaluateWizardRecordsTheDecision() throws Exception
    {
        ProblemDetectionPK pk = newDetection("Noise in gearbox " + System.nanoTime());
        Date decidedOn = new Date();
        EvaluateDetectionWizardRemote wizard = RunningProgram.home("EvaluateDetectionWizardBean", EvaluateDetectionWizardHome.class).create(pk);
        // The first decision is made before the topic is opened, so the message read below is the
        // one from the second call, whose old value is this first note.
        wizard.evaluateDetection(State.ACCEPTED, "first note", "admin", decidedOn);
        try(TopicMessages topic = new TopicMessages())
        {
            wizard.evaluateDetection(State.ACCEPTED, "confirmed on test bench", "admin", decidedOn);

            ProblemDetectionDTO decided = wizard.view();
            assertEquals(State.ACCEPTED, decided.getStatus());
            assertEquals("confirmed on test bench", decided.getDecisionNote());
            assertEquals(decidedOn, decided.getDecidedOn());
            // The change message numbered 5 for the detection gives both the replaced and the new
            // decision note.
            ValueChangedMessageObject note = topic.change("PS", pk, 5);
            assertEquals("first note", note.getOldValue());
            assertEquals("confirmed on test bench", note.getNewValue());
        }
    }

    @Test
    public void assignResponsibleWizardSetsThePerson() throws Exception
    {
        ProblemDetectionPK pk = newDetection("Missing label " + System.nanoTime());
        Map<String, Object> fields = new HashMap<>();
        fields.put("responsiblePerson", "admin");
        try(TopicMessages topic = new TopicMessages())
        {
            // Saving and loading use two separate wizard instances, so the loaded person must come
            // from what was stored.
            RunningProgram.home("AssignResponsiblePersonWizardBean", AssignResponsiblePersonWizardHome.class).create().save(pk, fields);

            assertEquals("admin", RunningProgram.home("AssignResponsiblePersonWizardBean", AssignResponsiblePersonWizardHome.class).create().load(pk).getResponsiblePerson());
            // The change message numbered 1 for this detection carries the person as its new
            // value.
            assertEquals("admin", topic.change("PS", pk, 1).getNewValue());
        }
    }
}
