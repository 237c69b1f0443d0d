package de.calrabex.sessions.masterdata;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;

import de.calrabex.server.RunningProgram;

/**
 * What the master-data tests share: names and ids no other test uses, rows put in the program's
 * database, and what the beans publish on CALRABEX_TOPIC meanwhile.
 */
final class MasterData implements AutoCloseable
{
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private final javax.jms.Connection connection;
    private final List<Message> received = new ArrayList<>();

    /** Starts listening on CALRABEX_TOPIC. */
    MasterData() throws Exception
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

    /** A name no other test uses, e.g. "CU-4711-3". */
    static String unique(String prefix)
    {
        return prefix + "-" + (System.nanoTime() / 1000 % 1000000) + "-" + COUNTER.incrementAndGet();
    }

    /** An id no other test uses, far above what the beans number from 0. */
    static int uniqueId()
    {
        return 5000000 + (int) (System.nanoTime() / 1000 % 1000000) * 10 + COUNTER.incrementAndGet() % 10;
    }

    /** Runs one statement on the program's database, its values as parameters. */
    static void sql(String statement, Object... values) throws Exception
    {
        RunningProgram.container();
        try(Connection c = DriverManager.getConnection(System.getProperty("calrabexDS.JdbcUrl"), "sa", "");
            PreparedStatement s = c.prepareStatement(statement))
        {
            for(int i = 0; i < values.length; i++)
            {
                s.setObject(i + 1, values[i]);
            }
            s.executeUpdate();
        }
    }

    /** The body of the message of this type, class and key, waiting at most 5 s; null if none came. */
    Serializable await(String type, String className, Object primaryKey) throws Exception
    {
        long deadline = System.currentTimeMillis() + 5000;
        synchronized(received)
        {
            while(true)
            {
                for(Message m : received)
                {
                    if(matches(m, type, className, primaryKey))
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

    private static boolean matches(Message m, String type, String className, Object primaryKey) throws JMSException
    {
        return type.equals(m.getStringProperty("CALRABEXType"))
            && className.equals(m.getStringProperty("CALRABEXClass"))
            && String.valueOf(primaryKey).equals(m.getStringProperty("CALRABEXPrimaryKeyID"));
    }

    @Override
    public void close() throws JMSException
    {
        connection.close();
    }
}
