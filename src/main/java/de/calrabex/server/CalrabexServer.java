package de.calrabex.server;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;

import javax.ejb.embeddable.EJBContainer;
import javax.ws.rs.core.UriBuilder;

import de.calrabex.entities.ExternalEntityXmlAdapter;

/**
 * The program's start: boots the embedded OpenEJB container with the program's own classes and
 * the host settings of {@code calrabex.properties} (each can be overridden by a system property of
 * the same name), then serves remote EJB and SOAP until the process is stopped.
 */
public final class CalrabexServer
{
    private CalrabexServer() { super(); }

    /**
     * Only keys already present in calrabex.properties can be overridden; a system property with
     * any other name is ignored. If the resource is missing, getResourceAsStream yields null and
     * load throws a NullPointerException.
     */
    public static Properties settings() throws IOException
    {
        Properties result = new Properties();
        try(InputStream in = CalrabexServer.class.getResourceAsStream("/calrabex.properties"))
        {
            result.load(in);
        }
        for(String name : System.getProperties().stringPropertyNames())
        {
            if(result.containsKey(name))
            {
                result.setProperty(name, System.getProperty(name));
            }
        }
        return result;
    }

    public static EJBContainer start() throws IOException, ClassNotFoundException
    {
        Properties settings = settings();
        // The base URI template of each entity type the External*XmlAdapters refer to: calrabex.uri.<class name>.
        for(String name : settings.stringPropertyNames())
        {
            if(name.startsWith("calrabex.uri."))
            {
                // A key like "calrabex.uri.de.calrabex.entities.Site" maps the class
                // de.calrabex.entities.Site. An unknown class name throws ClassNotFoundException,
                // and a missing httpejbd.port makes replace throw a NullPointerException.
                ExternalEntityXmlAdapter.map(Class.forName(name.substring("calrabex.uri.".length())),
                    UriBuilder.fromUri(settings.getProperty(name).replace("${httpejbd.port}", settings.getProperty("httpejbd.port"))));
            }
        }
        return EJBContainer.createEJBContainer(settings);
    }

    public static void main(String[] args) throws Exception
    {
        final EJBContainer container = start();
        final CountDownLatch stopped = new CountDownLatch(1);
        // The hook closes the container before releasing the latch, so main returns only after
        // shutdown has run.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> { container.close(); stopped.countDown(); }));
        Properties settings = settings();
        System.out.println("calrabex serves remote EJB on ejbd://" + settings.getProperty("ejbd.bind") + ":" + settings.getProperty("ejbd.port")
            + " and SOAP on http://" + settings.getProperty("httpejbd.bind") + ":" + settings.getProperty("httpejbd.port") + "/calrabex/");
        // Blocks the main thread until the shutdown hook counts down.
        stopped.await();
    }
}
