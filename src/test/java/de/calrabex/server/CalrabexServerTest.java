package de.calrabex.server;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.Properties;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import de.calrabex.application.complaint.callerNameSession.CallerNameSessionHome;

/**
 * Starts the program as its start does, on a database of its own, and calls it the way a remote
 * client does.
 */
public class CalrabexServerTest
{
    private static EJBContainer container;

    @BeforeClass
    public static void start() throws Exception
    {
        System.setProperty("calrabexDS.JdbcUrl", "jdbc:h2:file:" + Files.createTempDirectory("calrabex").resolve("db")
            + ";MODE=DB2;AUTO_SERVER=TRUE");
        container = CalrabexServer.start();
    }

    @AfterClass
    public static void stop()
    {
        container.close();
    }

    public static InitialContext remoteContext() throws Exception
    {
        Properties p = new Properties();
        p.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.client.RemoteInitialContextFactory");
        p.put(Context.PROVIDER_URL, "ejbd://localhost:4201");
        p.put(Context.SECURITY_PRINCIPAL, "admin");
        p.put(Context.SECURITY_CREDENTIALS, "admin");
        return new InitialContext(p);
    }

    @Test
    public void remoteHomeAnswersWithTheCallersName() throws Exception
    {
        CallerNameSessionHome home = (CallerNameSessionHome) remoteContext().lookup("CallerNameSessionBeanRemoteHome");
        assertEquals("admin", home.create().getCallerName());
    }
}
