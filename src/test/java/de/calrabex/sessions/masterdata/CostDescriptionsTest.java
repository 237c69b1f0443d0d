/*
 * Drives the cost-description beans as a remote client. The manager creates and removes items and
 * answers look-ups by name, and an editor opened on one key sets the description, which serves as
 * that name. The first test follows one item from creation to removal and checks the messages
 * published on the topic at both ends. The second checks that a second item cannot take a name
 * already in use, and that the manager refuses to copy an item.
 */
package de.calrabex.sessions.masterdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import de.calrabex.common.NameExistsException;
import de.calrabex.entities.costdescription.CostDescriptionPrimaryKey;
import de.calrabex.server.RunningProgram;
import de.calrabex.server.TopicMessages;
import de.calrabex.sessions.costdescriptioneditor.CostDescriptionEditorHome;
import de.calrabex.sessions.costdescriptioneditor.CostDescriptionEditorRemote;
import de.calrabex.sessions.costdescriptionmanager.CostDescriptionManagerHome;
import de.calrabex.sessions.costdescriptionmanager.CostDescriptionManagerRemote;
import de.calrabex.sessions.folder.FolderRemote;

/**
 * Cost descriptions: created, named, found and removed by a remote client; a name is taken once.
 */
public class CostDescriptionsTest
{
    @Test
    public void costDescriptionIsCreatedNamedFoundAndRemoved() throws Exception
    {
        String name = MasterData.unique("Freight");
        // The topic listener is opened before the item is created, so the message published for
        // the creation is among those it can await. Try-with-resources closes it after the
        // removal.
        try(TopicMessages topic = new TopicMessages())
        {
            CostDescriptionManagerRemote manager = RunningProgram.home("CostDescriptionManagerBean", CostDescriptionManagerHome.class).create();
            CostDescriptionPrimaryKey key = (CostDescriptionPrimaryKey) manager.createFolderItem();
            assertNotNull(topic.await("I", "CD", key));

            CostDescriptionEditorRemote editor = RunningProgram.home("CostDescriptionEditorBean", CostDescriptionEditorHome.class).create(key);
            editor.setDescription(name);
            assertEquals(name, editor.getDescription());
            // Setting the description without calling lock leaves the item with no locking user.
            assertNull(editor.getLockingUser());
            editor.remove();

            assertEquals(key, manager.getPrimaryKey(name));
            assertEquals(key, manager.searchBy(name).iterator().next().getPrimaryKey());
            assertTrue(manager.getNames().stream().anyMatch(p -> p.getName().equals(name) && key.equals(p.getPrimaryKey())));
            // For a cost description, the value object's designation is the description itself,
            // the same string the name look-ups above matched.
            assertEquals(name, ((FolderRemote.DefaultDisplayableValueObject) manager.getValueObjects(new Object[] { key })[0]).getDesignation());

            manager.removeFolderItem(key);
            assertNotNull(topic.await("D", "CD", key));
            // After removal the name matches no item, so the search returns an empty collection
            // instead of the old key.
            assertTrue(manager.searchBy(name).isEmpty());
        }
    }

    @Test
    public void aNameIsTakenOnceAndCostDescriptionsAreNotCopied() throws Exception
    {
        String name = MasterData.unique("Scrap");
        CostDescriptionManagerRemote manager = RunningProgram.home("CostDescriptionManagerBean", CostDescriptionManagerHome.class).create();
        CostDescriptionEditorHome editors = RunningProgram.home("CostDescriptionEditorBean", CostDescriptionEditorHome.class);
        // The first item takes the name and its editor is left as it is; only the second item's
        // editor is checked below.
        editors.create((CostDescriptionPrimaryKey) manager.createFolderItem()).setDescription(name);
        CostDescriptionPrimaryKey other = (CostDescriptionPrimaryKey) manager.createFolderItem();
        CostDescriptionEditorRemote editor = editors.create(other);
        String before = editor.getDescription();
        try
        {
            // Giving the second item the name the first one already holds must throw
            // NameExistsException; reaching fail means the name was taken twice.
            editor.setDescription(name);
            fail("a second cost description takes the name");
        }
        catch(NameExistsException expected) { }
        // The refused rename must leave the second item's description as it was before the
        // attempt.
        assertEquals(before, editor.getDescription());
        try
        {
            // Passing an existing key to createFolderItem asks for a copy, which this manager
            // refuses with a FolderException.
            manager.createFolderItem(other);
            fail("a cost description is copied");
        }
        catch(FolderRemote.FolderException expected) { }
    }
}
