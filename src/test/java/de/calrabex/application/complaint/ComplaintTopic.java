package de.calrabex.application.complaint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;

import de.calrabex.server.RunningProgram;

/**
 * What the complaint beans publish on CALRABEX_TOPIC while a test runs: a subscriber in the
 * program's JVM.
 */
final class ComplaintTopic implements AutoCloseable
{
    private final Connection connection;
    private final List<Message> received = new ArrayList<>();

    ComplaintTopic() throws Exception
    {
        RunningProgram.container();
        ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory("vm://calrabex?create=false");
        factory.setTrustAllPackages(true);
        connection = factory.createConnection();
        Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        session.createConsumer(session.createTopic("CALRABEX_TOPIC")).setMessageListener(m -> {
            synchronized(received) { received.add(m); received.notifyAll(); }
        });
        connection.start();
    }

    /** The body of the first message of this type, class (null: any) and key, waiting at most 5 s; null if none came. */
    Serializable await(String type, String className, Object primaryKey) throws Exception
    {
        long deadline = System.currentTimeMillis() + 5000;
        synchronized(received)
        {
            while(true)
            {
                for(Message m : received)
                {
                    if(type.equals(m.getStringProperty("CALRABEXType"))
                        && (className == null || className.equals(m.getStringProperty("CALRABEXClass")))
                        && String.valueOf(primaryKey).equals(m.getStringProperty("CALRABEXPrimaryKeyID")))
                    {
                        return ((ObjectMessage) m).getObject();
                    }
                }
                long left = deadline - System.currentTimeMillis();
                if(left <= 0)
                {
                    return null;
                }
                received.wait(left);
            }
        }
    }

    @Override
    public void close() throws JMSException
    {
        connection.close();
    }
}
