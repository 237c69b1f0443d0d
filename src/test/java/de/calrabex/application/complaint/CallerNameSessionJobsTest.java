/*
 * Acts as a remote client of the started program. Each test takes a session from the bean's remote
 * home and checks what it reports. Some rows are first inserted straight into the database, so the
 * answers can be checked against known data.
 */
package de.calrabex.application.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;

import de.calrabex.application.complaint.callerNameSession.CallerNameSessionHome;
import de.calrabex.application.complaint.callerNameSession.CallerNameSessionRemote;
import de.calrabex.application.complaint.callerNameSession.Configuration;
import de.calrabex.server.Rows;
import de.calrabex.server.RunningProgram;

/**
 * What a remote client learns of its session and of the program's settings: caller name, roles,
 * root URL (env-entry rootPort), role owners, disabled persons, version.
 */
public class CallerNameSessionJobsTest
{
    /**
     * A new remote session is created on each call. The tests call this repeatedly rather than
     * keeping one session.
     */
    static CallerNameSessionRemote session() throws Exception
    {
        return RunningProgram.home("CallerNameSessionBean", CallerNameSessionHome.class).create();
    }

    @Test
    public void tellsTheCallerTheirNameRolesAndTheProgramsRootAndVersion() throws Exception
    {
        CallerNameSessionRemote session = session();

        assertEquals("admin", session.getCallerName());
        assertTrue(session.isCallerInRole("ComplaintAdmin"));
        assertFalse(session.isCallerInRole("NoSuchRole"));
        URL root = session.getRootURL();
        assertEquals(4204, root.getPort());
        assertEquals("/calrabex", root.getPath());
        assertEquals("4.32.5.2", session.getVersion());
    }

    @Test
    public void givesTheProcessesTheSenderAddressOfTheirMails() throws Exception
    {
        // Looks up the same bean by its global JNDI name, with the Configuration interface
        // appended after "!". This is the portable form for reaching one business interface of a
        // bean.
        Configuration configuration = (Configuration) RunningProgram.container().getContext()
            .lookup("java:global/calrabex/CallerNameSessionBean!" + Configuration.class.getName());

        assertEquals("calrabex@localhost", configuration.getSenderAddress());
    }

    @Test
    public void namesTheOwnersOfAccessGroupsAndTheDisabledPersons() throws Exception
    {
        String group = Complaints.unique("group");
        String member = Complaints.unique("member");
        String disabled = Complaints.unique("gone");
        Rows.update("INSERT INTO t_bgrz (id_benutzer, id_berechtigungsgruppe) VALUES (?, ?)", member, group);
        // Inserts a person with deaktiviert set to TRUE, whose id must then appear in
        // getDisabledPersonNames.
        Rows.update("INSERT INTO t_bn (ID_BENUTZER, bezeichnung, deaktiviert) VALUES (?, ?, TRUE)", disabled, "Left the company");

        // The second group never gets members, so any owner has to come from the first group. The
        // list compare expects exactly the one inserted member.
        Collection<String> owners = session().getRoleOwners(group, Complaints.unique("empty"));
        assertEquals(Arrays.asList(member), owners.stream().toList());
        assertTrue(session().getDisabledPersonNames().contains(disabled));
        assertFalse(session().getDisabledPersonNames().contains("admin"));
    }
}
