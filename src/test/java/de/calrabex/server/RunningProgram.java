package de.calrabex.server;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Properties;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * The program as its start runs it, on a database of its own, once for all tests of a run; and
 * the ways its clients reach it.
 */
public final class RunningProgram
{
    private static EJBContainer container;

    private RunningProgram() { super(); }

    /**
     * Synchronized and static, so tests calling this at the same time share one container that is
     * started only once.
     */
    public static synchronized EJBContainer container() throws Exception
    {
        if(container == null)
        {
            // Puts the database in a new temporary directory, so every run begins without earlier
            // rows. If the configured URL lacks ./data/calrabex, the replace leaves it as it is.
            System.setProperty("calrabexDS.JdbcUrl", CalrabexServer.settings().getProperty("calrabexDS.JdbcUrl")
                .replace("./data/calrabex", Files.createTempDirectory("calrabex").resolve("db").toString()));
            // The program mails to an SMTP server on a free port, which a test serves (see smtpPort()).
            try(ServerSocket free = new ServerSocket(0))
            {
                // The socket only finds a free port; closing it at the end of the try releases the
                // port for the test's SMTP server.
                System.setProperty("CALRABEX_MAIL.mail.smtp.port", Integer.toString(free.getLocalPort()));
            }
            container = CalrabexServer.start();
            final EJBContainer started = container;
            // No test closes the shared container, so it is closed when the JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(started::close));
        }
        return container;
    }

    /** A remote client's context, logged in as the user of users.properties. */
    public static InitialContext remoteContext() throws Exception
    {
        return remoteContext("admin");
    }

    /** A remote client's context, logged in as this user of users.properties (whose password is its name). */
    public static InitialContext remoteContext(String user) throws Exception
    {
        container();
        Properties p = new Properties();
        p.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.client.RemoteInitialContextFactory");
        p.put(Context.PROVIDER_URL, "ejbd://localhost:" + CalrabexServer.settings().getProperty("ejbd.port"));
        p.put(Context.SECURITY_PRINCIPAL, user);
        // The password is the user name, as users.properties is set up for these tests.
        p.put(Context.SECURITY_CREDENTIALS, user);
        return new InitialContext(p);
    }

    /** The remote home of a bean, as a remote client looks it up. */
    public static <T> T home(String beanName, Class<T> homeType) throws Exception
    {
        // The JNDI name is the bean name plus RemoteHome, for example
        // CallerNameSessionBeanRemoteHome.
        return homeType.cast(remoteContext().lookup(beanName + "RemoteHome"));
    }

    /** The port of the SMTP server the program mails to; a test that checks mails serves it. */
    public static int smtpPort() throws Exception
    {
        container();
        // The property is set only by container(), so calling that first keeps parseInt from
        // receiving null.
        return Integer.parseInt(System.getProperty("CALRABEX_MAIL.mail.smtp.port"));
    }

    /** Where the SOAP services are published. */
    public static String soapBase() throws Exception
    {
        container();
        return "http://localhost:" + CalrabexServer.settings().getProperty("httpejbd.port") + "/calrabex/";
    }
}
