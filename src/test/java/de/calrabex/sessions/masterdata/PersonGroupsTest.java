/*
 * Checks person groups through three remote beans. The folder session creates, finds, copies and
 * removes groups, the editor locks a group, checks names and edits its members, and a user-group
 * manager only reads. The static group helper, also used by the escalation-plan tests, makes a
 * named group through the session and the editor and returns its key. Locks are taken by the
 * caller and must fail with ReadOnlyException where another user's name is already set, on the
 * group or on a single member row.
 */
package de.calrabex.sessions.masterdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;

import org.junit.Test;

import de.calrabex.common.NameExistsException;
import de.calrabex.common.SearchException;
import de.calrabex.entities.groupuser.GroupUserPK;
import de.calrabex.entities.persongroup.PersonGroupDTO;
import de.calrabex.entities.persongroup.PersonGroupPrimaryKey;
import de.calrabex.persistency.messageObjects.ReadOnlyException;
import de.calrabex.server.Rows;
import de.calrabex.server.RunningProgram;
import de.calrabex.server.TopicMessages;
import de.calrabex.sessions.folder.FolderRemote;
import de.calrabex.sessions.persongroup.PersonGroupSessionHome;
import de.calrabex.sessions.persongroup.PersonGroupSessionRemote;
import de.calrabex.sessions.persongroupeditor.PersonGroupEditorHome;
import de.calrabex.sessions.persongroupeditor.PersonGroupEditorRemote;
import de.calrabex.sessions.usergroupmanager.UserGroupManagerHome;
import de.calrabex.sessions.usergroupmanager.UserGroupManagerRemote;

/**
 * Person groups: the folder session, the editor with its locks and members, the user-group manager.
 */
public class PersonGroupsTest
{
    /** A new group of this name and description, made through the program. */
    static PersonGroupPrimaryKey group(String name, String description) throws Exception
    {
        // The session creates an empty item; the editor then names and describes it without taking
        // a lock.
        PersonGroupPrimaryKey key = (PersonGroupPrimaryKey) RunningProgram.home("PersonGroupSessionBean", PersonGroupSessionHome.class).create().createFolderItem();
        PersonGroupEditorRemote editor = RunningProgram.home("PersonGroupEditorBean", PersonGroupEditorHome.class).create(key);
        editor.setName(name);
        editor.setDescription(description);
        // Remove releases the editor bean once both values are set; the group itself stays.
        editor.remove();
        return key;
    }

    @Test
    public void personGroupIsCreatedFoundCopiedAndRemoved() throws Exception
    {
        String name = MasterData.unique("Team");
        try(TopicMessages topic = new TopicMessages())
        {
            PersonGroupSessionRemote session = RunningProgram.home("PersonGroupSessionBean", PersonGroupSessionHome.class).create();
            // The group helper runs inside the topic block, so the creation message for the new
            // key can be awaited.
            PersonGroupPrimaryKey key = group(name, "Quality team");
            assertNotNull(topic.await("I", "PG", key));

            // The same group is reached by name, by id and through a search, and each path must
            // agree on its key, id or name.
            assertEquals(key, session.getPrimaryKey(name));
            assertEquals(key.getId(), session.findByName(name).getId());
            assertEquals(name, session.findById(key.getId()).getName());
            // The second argument is a pattern on the description: "Quality%" must match "Quality
            // team".
            assertEquals(key, session.searchBy(name, "Quality%").iterator().next().getPrimaryKey());
            assertTrue(session.getNames().stream().anyMatch(p -> p.getName().equals(name) && key.equals(p.getPrimaryKey())));
            FolderRemote.DefaultDisplayableValueObject value = (FolderRemote.DefaultDisplayableValueObject) session.getValueObjects(new Object[] { key })[0];
            // For person groups, the value object's name is the id in string form and its
            // designation is the description.
            assertEquals(Integer.toString(key.getId()), value.getName());
            assertEquals("Quality team", value.getDesignation());

            PersonGroupEditorRemote editor = RunningProgram.home("PersonGroupEditorBean", PersonGroupEditorHome.class).create(key);
            // A member with user admin is added before copying, so the copy can be checked for
            // carrying its members over.
            editor.setGroupUserId(editor.addNewGroupUser(), "admin");
            editor.remove();
            // createFolderItem with an existing key copies that group. The copy's name ends with "
            // copy of " plus the source name, and the description and first member are taken over.
            PersonGroupPrimaryKey copy = (PersonGroupPrimaryKey) session.createFolderItem(key);
            assertNotNull(topic.await("I", "PG", copy));
            PersonGroupDTO copied = session.findById(copy.getId());
            assertTrue(copied.getName().endsWith(" copy of " + name));
            assertEquals("Quality team", copied.getDescription());
            assertEquals("admin", copied.getGroupUsers().iterator().next().getUser().getId());
            session.removeFolderItem(copy);
            assertNotNull(topic.await("D", "PG", copy));
            try
            {
                // Once removed, findById throws SearchException instead of returning a group.
                session.findById(copy.getId());
                fail("a removed group is found");
            }
            catch(SearchException expected) { }
        }
    }

    @Test
    public void editorLocksTheGroupChecksNamesAndEditsMembers() throws Exception
    {
        String name = MasterData.unique("Team");
        PersonGroupPrimaryKey key = group(name, "Members");
        PersonGroupEditorRemote editor = RunningProgram.home("PersonGroupEditorBean", PersonGroupEditorHome.class).create(key);
        // The group lock is held during the edits below and given up with unlockGroup, after which
        // the locking user is null again.
        editor.lockGroup(key);
        assertEquals("admin", editor.getLockingUser());
        assertEquals(name, editor.getName());
        assertEquals("Members", editor.getDescription());
        try
        {
            // groupNameExists signals a taken name by throwing NameExistsException and returns
            // normally for a free one, as the next call shows.
            editor.groupNameExists(name);
            fail("a taken name is free");
        }
        catch(NameExistsException expected) { }
        editor.groupNameExists(MasterData.unique("Team"));

        // A new member gets its user through setGroupUserId. Its key is the only one in the
        // group's member list, and after save, load shows exactly one member.
        GroupUserPK member = editor.addNewGroupUser();
        editor.setGroupUserId(member, "admin");
        assertEquals("admin", editor.getGroupUserId(member));
        assertEquals(Collections.singletonList(member), editor.getGroupUserPrimaryKeys(key));
        assertEquals("Administrator", editor.getDesignationForUser("admin"));
        editor.save();
        assertEquals(1, editor.load().getGroupUsers().size());

        editor.unlockGroup(key);
        assertNull(editor.getLockingUser());
        // A member carries its own lock, separate from the group's, set and read through the
        // group-user calls.
        editor.lockGroupUser(member);
        assertEquals("admin", editor.getGroupUserLockingUser(member));
        editor.unlockGroupUser(member);
        assertNull(editor.getGroupUserLockingUser(member));

        // After removeGroupUser the group's member list is empty again.
        editor.removeGroupUser(member);
        assertTrue(editor.getGroupUserPrimaryKeys(key).isEmpty());
        editor.remove();
    }

    @Test
    public void aGroupOrMemberLockedByAnotherUserIsReadOnly() throws Exception
    {
        // The helper is given a null description here; the lock checks below do not depend on it.
        PersonGroupPrimaryKey key = group(MasterData.unique("Team"), null);
        PersonGroupEditorRemote editor = RunningProgram.home("PersonGroupEditorBean", PersonGroupEditorHome.class).create(key);
        GroupUserPK member = editor.addNewGroupUser();
        // setLockingUser writes another user's name as the group's lock holder, so the following
        // lockGroup must refuse.
        editor.setLockingUser("someone else");
        try
        {
            editor.lockGroup(key);
            fail("a group locked by someone else is locked again");
        }
        catch(ReadOnlyException expected) { }
        // The member's lock is written into the table by its id, and lockGroupUser must then
        // refuse it as well.
        Rows.update("UPDATE PersonGroupMember SET lockingUser = 'someone else' WHERE ID = ?", member.getId());
        try
        {
            editor.lockGroupUser(member);
            fail("a member locked by someone else is locked again");
        }
        catch(ReadOnlyException expected) { }
        // The refused lock leaves the foreign name in place on the member.
        assertEquals("someone else", editor.getGroupUserLockingUser(member));
    }

    @Test
    public void userGroupManagerFindsGroupsAndRefusesChanges() throws Exception
    {
        String name = MasterData.unique("Team");
        PersonGroupPrimaryKey key = group(name, name + " description");
        // This manager finds the same group by name and by pattern, here the name plus "%", and
        // shows the description as the designation.
        UserGroupManagerRemote manager = RunningProgram.home("UserGroupManagerBean", UserGroupManagerHome.class).create();
        assertEquals(key, manager.getPrimaryKey(name));
        assertTrue(manager.getNames().stream().anyMatch(p -> p.getName().equals(name) && key.equals(p.getPrimaryKey())));
        assertEquals(name + " description", ((FolderRemote.DefaultDisplayableValueObject) manager.getValueObjects(new Object[] { key })[0]).getDesignation());
        assertEquals(key, manager.searchBy(name + "%").iterator().next().getPrimaryKey());
        try
        {
            // Creating a group through this manager is refused with a FolderException, so it can
            // only read.
            manager.createFolderItem();
            fail("the user-group manager creates a group");
        }
        catch(FolderRemote.FolderException expected) { }
    }
}
