/*
 * Exercises the manufacturing method beans through the running program the way a remote client
 * does: each test gets a new manager or session bean from its home, makes a method with a
 * designation from Complaints.unique so it does not meet rows of earlier runs, and then checks
 * what the beans give back. A method is always made in two steps, the manager handing out a new
 * key and the session then storing the designation, which is why newMethod is the shared setup of
 * three of the four tests.
 */
package de.calrabex.application.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.Test;

import de.calrabex.application.complaint.manufacturingMethodManager.ManufacturingMethodManagerHome;
import de.calrabex.application.complaint.manufacturingMethodManager.ManufacturingMethodManagerRemote;
import de.calrabex.application.complaint.manufacturingMethodManager.ManufacturingMethodResult;
import de.calrabex.application.complaint.manufacturingMethodSession.ManufacturingMethodSessionHome;
import de.calrabex.application.complaint.manufacturingMethodSession.ManufacturingMethodSessionRemote;
import de.calrabex.common.NameExistsException;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethod;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethodPK;
import de.calrabex.persistency.messageObjects.NameChangedMessageObject;
import de.calrabex.server.RunningProgram;
import de.calrabex.server.TopicMessages;
import de.calrabex.sessions.folder.FolderRemote;

/**
 * The manufacturing method jobs of remote clients: the manager's list, create, copy, remove,
 * search and folder calls, and the session's read, write and name check.
 */
public class ManufacturingMethodJobsTest
{
    /**
     * Builds a new manager bean on every call; no test keeps one between calls.
     */
    static ManufacturingMethodManagerRemote manager() throws Exception
    {
        return RunningProgram.home("ManufacturingMethodManagerBean", ManufacturingMethodManagerHome.class).create();
    }

    /**
     * Returns a new session bean on every call, so each get and put in the tests below runs on a
     * bean of its own.
     */
    static ManufacturingMethodSessionRemote session() throws Exception
    {
        return RunningProgram.home("ManufacturingMethodSessionBean", ManufacturingMethodSessionHome.class).create();
    }

    /** A new method with this designation, made as a client makes one: manager, then session. */
    static ManufacturingMethodPK newMethod(String designation) throws Exception
    {
        // The manager only hands out the key; the designation that the tests later search by is
        // set afterwards through the session.
        ManufacturingMethodPK pk = manager().addNewManufacturingMethod();
        ManufacturingMethod method = session().get(pk);
        method.setDesignation(designation);
        // The designation set above lives in the returned object until put sends it back; without
        // this call no lookup by name would find the method.
        session().put(method);
        return pk;
    }

    @Test
    public void sessionReadsAndWritesAMethodsNameAndSymbol() throws Exception
    {
        ManufacturingMethodPK pk = manager().addNewManufacturingMethod();
        String designation = Complaints.unique("milling");
        // The topic listener is opened before the write so that the name-change message is not
        // missed, and try-with-resources closes it when the test ends.
        try(TopicMessages topic = new TopicMessages())
        {
            ManufacturingMethod method = session().get(pk);
            method.setDesignation(designation);
            // A 4 by 3 image, so reading back a width of 4 shows that this very image survived the
            // round trip, not merely that some symbol is set.
            method.setProcessSymbol(new BufferedImage(4, 3, BufferedImage.TYPE_INT_ARGB));
            session().put(method);

            assertEquals(designation, session().get(pk).getDesignation());
            assertEquals(4, session().get(pk).getProcessSymbol().getWidth(null));
            // The cast makes the test fail if the awaited message is of another type, not just if
            // none comes.
            assertNotNull((NameChangedMessageObject) topic.await("N", "MM", pk));
        }
    }

    @Test
    public void managerListsSearchesCopiesAndRemovesMethods() throws Exception
    {
        String designation = Complaints.unique("turning");
        ManufacturingMethodPK pk = newMethod(designation);

        // The name lookups come before the copy below, since after it two methods share this
        // designation.
        assertEquals(pk, manager().getManufacturingMethodPKForName(designation));
        assertTrue(manager().getManufacturingMethodPrimaryKeys().contains(pk));
        assertTrue(Arrays.asList(manager().getMethods()).contains(designation));
        assertTrue(Arrays.stream(manager().getIDs()).anyMatch(id -> id == pk.getId()));
        ManufacturingMethodResult found = manager().searchBy(designation).iterator().next();
        assertEquals(designation, found.getName());
        // Copying gives a new key but keeps the designation; the copy is then removed again and
        // must be gone from the key list.
        ManufacturingMethodPK copy = manager().addManufacturingMethod(pk);
        assertNotEquals(pk, copy);
        assertEquals(designation, session().get(copy).getDesignation());
        manager().removeManufacturingMethod(copy);
        assertFalse(manager().getManufacturingMethodPrimaryKeys().contains(copy));
    }

    @Test
    public void managerServesTheFolderCalls() throws Exception
    {
        String designation = Complaints.unique("grinding");
        ManufacturingMethodPK pk = newMethod(designation);
        // The returned object is cast to a name/key pair, and its key must name a method the
        // session can read.
        FolderRemote.NamePrimaryKeyPair item = (FolderRemote.NamePrimaryKeyPair) manager().createFolderItem();

        assertEquals(pk, manager().getPrimaryKey(designation));
        // getNames pairs each designation with a key, and the test needs a pair matching both, not
        // just the name.
        assertTrue(manager().getNames().stream().anyMatch(p -> designation.equals(p.getName()) && pk.equals(p.getPrimaryKey())));
        assertNotNull(session().get((ManufacturingMethodPK) item.getPrimaryKey()));
        // With a single key in the array, the first value object is taken as the one for pk.
        assertEquals(designation, ((FolderRemote.DefaultDisplayableValueObject) manager().getValueObjects(new Object[] {pk})[0]).getName());
    }

    @Test
    public void nameCheckRefusesADesignationInUseOnly() throws Exception
    {
        String designation = Complaints.unique("drilling");
        newMethod(designation);

        // An unused name passes by returning normally; any exception here fails the test.
        session().manufacturingMethodNameExists(Complaints.unique("unused"));
        try
        {
            session().manufacturingMethodNameExists(designation);
            // Reached only when no exception came; the AssertionError is not caught by the
            // NameExistsException handler below, so it fails the test.
            throw new AssertionError("a designation in use passed the name check");
        }
        catch(NameExistsException expected)
        {
            // the name is taken
        }
    }
}
