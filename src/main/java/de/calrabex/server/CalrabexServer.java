package de.calrabex.server;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;

import javax.ejb.embeddable.EJBContainer;

/**
 * The program's start: boots the embedded OpenEJB container with the program's own classes and
 * the host settings of {@code calrabex.properties} (each can be overridden by a system property of
 * the same name), then serves remote EJB and SOAP until the process is stopped.
 */
public final class CalrabexServer
{
    private CalrabexServer() { super(); }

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

    public static EJBContainer start() throws IOException
    {
        return EJBContainer.createEJBContainer(settings());
    }

    public static void main(String[] args) throws Exception
    {
        final EJBContainer container = start();
        final CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> { container.close(); stopped.countDown(); }));
        Properties settings = settings();
        System.out.println("calrabex serves remote EJB on ejbd://" + settings.getProperty("ejbd.bind") + ":" + settings.getProperty("ejbd.port")
            + " and SOAP on http://" + settings.getProperty("httpejbd.bind") + ":" + settings.getProperty("httpejbd.port") + "/calrabex/");
        stopped.await();
    }
}
