package de.calrabex.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import de.calrabex.application.complaint.callerNameSession.CallerNameSessionHome;

/**
 * The program's start: a remote client reaches a bean through its EJB 2.1 home.
 */
public class CalrabexServerTest
{
    @Test
    public void remoteHomeAnswersWithTheCallersName() throws Exception
    {
        CallerNameSessionHome home = RunningProgram.home("CallerNameSessionBean", CallerNameSessionHome.class);
        // The home is looked up through remoteContext(), which logs in as admin, so the bean must
        // report that login as its caller.
        assertEquals("admin", home.create().getCallerName());
    }
}
