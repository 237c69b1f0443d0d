/*
 * Exercises escalation plans and their levels through three remote beans. The plan manager
 * creates, searches and removes plans, the plan editor locks, saves and adds levels, and a level
 * editor is opened on a single level's key. Editors follow a lock, set, save, unlock order and are
 * released with remove afterwards. A level is reached only through its plan: the plan editor
 * creates it, and its key is read back from the loaded plan. The last test writes plan and level
 * rows with a foreign locking user straight into the tables and expects lock to fail as read-only.
 */
package de.calrabex.sessions.masterdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;

import de.calrabex.entities.escalationlevel.EscalationLevelDTO;
import de.calrabex.entities.escalationlevel.EscalationLevelPK;
import de.calrabex.entities.escalationplan.EscalationPlanPK;
import de.calrabex.entities.persongroup.PersonGroupPrimaryKey;
import de.calrabex.persistency.messageObjects.ReadOnlyException;
import de.calrabex.server.Rows;
import de.calrabex.server.RunningProgram;
import de.calrabex.server.TopicMessages;
import de.calrabex.sessions.escalationleveleditor.EscalationLevelEditorHome;
import de.calrabex.sessions.escalationleveleditor.EscalationLevelEditorRemote;
import de.calrabex.sessions.escalationplaneditor.EscalationPlanEditorHome;
import de.calrabex.sessions.escalationplaneditor.EscalationPlanEditorRemote;
import de.calrabex.sessions.escalationplanmanager.EscalationPlanManagerHome;
import de.calrabex.sessions.escalationplanmanager.EscalationPlanManagerRemote;
import de.calrabex.sessions.folder.FolderRemote;

/**
 * Escalation plans and their levels: the manager, the plan editor and the level editor.
 */
public class EscalationPlansTest
{
    @Test
    public void escalationPlanIsCreatedDescribedFoundAndRemoved() throws Exception
    {
        String description = MasterData.unique("Plan");
        try(TopicMessages topic = new TopicMessages())
        {
            EscalationPlanManagerRemote manager = RunningProgram.home("EscalationPlanManagerBean", EscalationPlanManagerHome.class).create();
            EscalationPlanPK key = (EscalationPlanPK) manager.createFolderItem();
            assertNotNull(topic.await("I", "EP", key));

            EscalationPlanEditorRemote editor = RunningProgram.home("EscalationPlanEditorBean", EscalationPlanEditorHome.class).create(key);
            // Locking makes admin, the caller's name, the locking user. Save runs while the lock
            // is held, and load then reads the stored description back.
            editor.lock();
            assertEquals("admin", editor.getLockingUser());
            editor.setDescription(description);
            assertEquals(description, editor.getDescription());
            editor.save();
            assertEquals(description, editor.load().getDescription());
            editor.unlock();
            assertNull(editor.getLockingUser());
            editor.remove();

            assertEquals(key, manager.getPrimaryKey(description));
            // searchBy takes an id string and a description. Each search here fills one and passes
            // null for the other, and both must find the same plan.
            assertEquals(key, manager.searchBy(null, description).iterator().next().getPrimaryKey());
            assertEquals(key, manager.searchBy(Integer.toString(key.getEscalationPlanId()), null).iterator().next().getPrimaryKey());
            assertTrue(manager.getNames().stream().anyMatch(p -> p.getName().equals(description) && key.equals(p.getPrimaryKey())));
            Object[] values = manager.getValueObjects(new Object[] { key });
            assertEquals(1, values.length);
            assertEquals(description, ((FolderRemote.DefaultDisplayableValueObject) values[0]).getDesignation());

            manager.removeFolderItem(key);
            assertNotNull(topic.await("D", "EP", key));
            assertTrue(manager.searchBy(null, description).isEmpty());
        }
    }

    @Test
    public void levelIsAddedToItsPlanAndEdited() throws Exception
    {
        String groupName = MasterData.unique("Escalation team");
        // The level needs an existing user group, so a person group with a unique name and a known
        // description is made first through PersonGroupsTest.group.
        PersonGroupPrimaryKey group = PersonGroupsTest.group(groupName, "Escalated to");
        EscalationPlanPK plan = (EscalationPlanPK) RunningProgram.home("EscalationPlanManagerBean", EscalationPlanManagerHome.class).create().createFolderItem();
        EscalationPlanEditorRemote planEditor = RunningProgram.home("EscalationPlanEditorBean", EscalationPlanEditorHome.class).create(plan);
        EscalationLevelPK level;
        try(TopicMessages topic = new TopicMessages())
        {
            planEditor.createLevel();
            // After createLevel the loaded plan holds exactly one level, and that level's DTO
            // supplies the id for the level's own key.
            List<?> levels = planEditor.load().getEscalationLevels();
            assertEquals(1, levels.size());
            level = new EscalationLevelPK(((EscalationLevelDTO) levels.get(0)).getEscalationLevelId());
            assertNotNull(topic.await("I", "EL", level));
        }
        // The plan editor is released once the level's key is known; from here on, the level is
        // edited through its own bean.
        planEditor.remove();

        EscalationLevelEditorRemote editor = RunningProgram.home("EscalationLevelEditorBean", EscalationLevelEditorHome.class).create(level);
        editor.lock();
        editor.setDescription("First level");
        editor.setTimeout(3);
        editor.setTimeUnit(2);
        // The group is set by its name but read back as its id in string form, both before and
        // after save. Load gives the same id as an Integer, and the group's name and description
        // are read through the level editor.
        editor.setUserGroup(groupName);
        assertEquals(Integer.toString(group.getId()), editor.getUserGroup());
        editor.save();
        assertEquals(Integer.toString(group.getId()), editor.getUserGroup());
        assertEquals(groupName, editor.getUserGroupName());
        assertEquals("Escalated to", editor.getUserGroupDescription());
        assertEquals("First level", editor.getDescription());
        // Timeout and time unit are read back exactly as they were set, 3 and 2.
        assertEquals(3, editor.getTimeout());
        assertEquals(2, editor.getTimeUnit());
        assertEquals(Integer.valueOf(group.getId()), editor.load().getUserGroup());
        editor.unlock();
        assertNull(editor.getLockingUser());
        editor.remove();

        EscalationPlanManagerRemote manager = RunningProgram.home("EscalationPlanManagerBean", EscalationPlanManagerHome.class).create();
        // Removing the plan takes it out of the manager's name list; the level is not checked
        // afterwards.
        manager.removeFolderItem(plan);
        assertTrue(manager.getNames().stream().noneMatch(p -> plan.equals(p.getPrimaryKey())));
    }

    @Test
    public void aPlanOrLevelLockedByAnotherUserIsReadOnly() throws Exception
    {
        // Ids from uniqueId lie far above where the beans number from, so the inserted rows do not
        // clash with rows the beans make.
        int plan = MasterData.uniqueId();
        int level = MasterData.uniqueId();
        // The rows go straight into the tables with a locking user other than the caller, so no
        // editor of this test holds these locks.
        Rows.update("INSERT INTO EscalationPlan (escalationPlanId, description, lockingUser) VALUES (?, ?, 'someone else')", plan, MasterData.unique("Plan"));
        Rows.update("INSERT INTO EscalationLevel (escalationLevelId, escalationPlanId, timeUnit, timeout, lockingUser) VALUES (?, ?, 1, 1, 'someone else')", level, plan);
        try
        {
            // Calling lock on a plan another user holds throws ReadOnlyException; reaching fail
            // would mean the lock was granted to the caller.
            RunningProgram.home("EscalationPlanEditorBean", EscalationPlanEditorHome.class).create(new EscalationPlanPK(plan)).lock();
            fail("a plan locked by someone else is locked again");
        }
        catch(ReadOnlyException expected) { }
        try
        {
            // The level is checked the same way, through its own editor bean.
            RunningProgram.home("EscalationLevelEditorBean", EscalationLevelEditorHome.class).create(new EscalationLevelPK(level)).lock();
            fail("a level locked by someone else is locked again");
        }
        catch(ReadOnlyException expected) { }
    }
}
