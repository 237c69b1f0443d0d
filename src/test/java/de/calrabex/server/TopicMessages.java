package de.calrabex.server;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;

import de.calrabex.persistency.messageObjects.ValueChangedMessageObject;

/**
 * What the beans publish on CALRABEX_TOPIC while a test runs: a subscriber in the program's JVM.
 */
public final class TopicMessages implements AutoCloseable
{
    private final Connection connection;
    private final List<Message> received = new ArrayList<>();

    public TopicMessages() throws Exception
    {
        RunningProgram.container();
        // create=false joins the broker the started program already runs in this JVM and does not
        // create a new one. That is why the constructor calls container() first.
        ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory("vm://calrabex?create=false");
        // Without this, ActiveMQ refuses to deserialize ObjectMessage bodies of the program's own
        // classes.
        factory.setTrustAllPackages(true);
        connection = factory.createConnection();
        Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        session.createConsumer(session.createTopic("CALRABEX_TOPIC")).setMessageListener(m -> {
            // The listener runs on the session's thread. It adds under the same lock await() holds
            // and wakes any waiting await().
            synchronized(received) { received.add(m); received.notifyAll(); }
        });
        connection.start();
    }

    /** The body of the first message of this type, class (null: any) and key, waiting at most 5 s; null if none came. */
    public Serializable await(String type, String className, Object primaryKey) throws Exception
    {
        return await(type, className, primaryKey, body -> true);
    }

    /** The value-changed message of this class, key and field number, waiting at most 5 s; null if none came. */
    public ValueChangedMessageObject change(String className, Object primaryKey, int field) throws Exception
    {
        // The cast throws if a U message for this class and key carries a body of another type.
        return (ValueChangedMessageObject) await("U", className, primaryKey, body -> ((ValueChangedMessageObject) body).getFieldName() == field);
    }

    /** The first message of this type, class and key whose body passes the test, waiting at most 5 s. */
    public Serializable await(String type, String className, Object primaryKey, Predicate<Serializable> which) throws Exception
    {
        // The deadline is fixed once, so wake-ups for messages that do not match never stretch the
        // wait beyond 5 s.
        long deadline = System.currentTimeMillis() + 5000;
        synchronized(received)
        {
            while(true)
            {
                // Messages are never removed. A message published before this call is still found,
                // and one message can satisfy several calls.
                for(Message m : received)
                {
                    if(matches(m, type, className, primaryKey) && which.test(((ObjectMessage) m).getObject()))
                    {
                        return ((ObjectMessage) m).getObject();
                    }
                }
                long left = deadline - System.currentTimeMillis();
                if(left <= 0)
                {
                    return null;
                }
                // left is always positive here, because wait(0) would wait without end. The wait
                // releases the lock so the listener can add.
                received.wait(left);
            }
        }
    }

    private static boolean matches(Message m, String type, String className, Object primaryKey) throws JMSException
    {
        // The key is compared as text, so its String.valueOf must equal the CALRABEXPrimaryKeyID
        // property. A null key matches only the text "null".
        return type.equals(m.getStringProperty("CALRABEXType"))
            && (className == null || className.equals(m.getStringProperty("CALRABEXClass")))
            && String.valueOf(primaryKey).equals(m.getStringProperty("CALRABEXPrimaryKeyID"));
    }

    @Override
    public void close() throws JMSException
    {
        // Closing the connection also closes the session and consumer it created.
        connection.close();
    }
}
