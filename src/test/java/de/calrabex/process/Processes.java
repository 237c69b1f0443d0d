package de.calrabex.process;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.apache.activemq.ActiveMQConnectionFactory;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import de.calrabex.application.complaint.Complaints;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.process.complainttracking.closecomplaintreminder.CloseComplaintReminderProcessBean;
import de.calrabex.process.complainttracking.handlecomplaintreminder.HandleComplaintReminderProcessBean;
import de.calrabex.process.complainttracking.overduecomplaintreminder.OverdueComplaintReminderProcessBean;
import de.calrabex.server.Rows;
import de.calrabex.server.RunningProgram;

/**
 * What the tests of the processes share: the program's SMTP server, the kernel's Timer table, the
 * topic, and the persons the processes work on.
 */
final class Processes
{
    /**
     * Shared by all test classes of the run; set once by smtp().
     */
    private static GreenMail smtp;

    private Processes() { super(); }

    /** A person row, as the master data would hold one, with a mail address of its own. */
    static String newPerson(String prefix) throws Exception
    {
        return Complaints.newPerson(Complaints.unique(prefix));
    }

    /** Polls until the probe gives a value other than null and false; that value, or null after the time. */
    static <T> T await(long millis, Callable<T> probe) throws Exception
    {
        // The probe runs at least once, even for a zero time.
        long deadline = System.currentTimeMillis() + millis;
        while(true)
        {
            T result = probe.call();
            // FALSE counts as no value, so a boolean condition can be polled.
            if(result != null && !Boolean.FALSE.equals(result))
            {
                return result;
            }
            if(System.currentTimeMillis() > deadline)
            {
                return null;
            }
            // At 200 ms a 5000 ms wait makes about 25 probes.
            Thread.sleep(200);
        }
    }

    /** Whether the condition holds within the time. */
    static boolean eventually(long millis, Callable<Boolean> condition) throws Exception
    {
        // True only for TRUE, because FALSE is mapped to null by await.
        return await(millis, condition) != null;
    }

    /** The id of the kernel timer a process bean set with this info, or null when there is none. */
    static Integer timer(Class<?> processBean, Object info) throws Exception
    {
        // Only the class narrows in SQL; info is a serialized column and is matched in Java.
        try(Connection c = Rows.connect(); PreparedStatement s = c.prepareStatement("SELECT id, info FROM Timer WHERE class = ?"))
        {
            s.setString(1, processBean.getName());
            try(ResultSet r = s.executeQuery())
            {
                while(r.next())
                {
                    // Each row's info is read back as the Java object the process stored.
                    try(ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(r.getBytes(2))))
                    {
                        // The stored key's equals decides the match; info must not be null.
                        if(info.equals(in.readObject()))
                        {
                            // The first matching timer is taken.
                            return r.getInt(1);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Lets the time of stored timers pass: they become due now, and the first lock of a new
     * complaint makes the lock tracker set one timer, which re-arms the kernel's sweep from the
     * table (the sweep then fires the due timers one after the other).
     */
    static void makeDue(Integer... timerIds) throws Exception
    {
        // The kick complaint gets its own reminder timers. Waiting for them lets its creation
        // settle before the lock; a missing one costs only the wait.
        ComplaintPK kick = Complaints.newComplaint("kernel kick", null);
        for(Class<?> reminder : new Class<?>[] { CloseComplaintReminderProcessBean.class, HandleComplaintReminderProcessBean.class, OverdueComplaintReminderProcessBean.class })
        {
            await(5000, () -> timer(reminder, kick));
        }
        for(Integer id : timerIds)
        {
            // One second in the past, so the sweep sees the timer as due.
            Rows.update("UPDATE Timer SET nextTimeToFire = DATEADD(SECOND, -1, CURRENT_TIMESTAMP) WHERE id = ?", id);
        }
        // The lock comes last, after the rows are due, so the re-armed sweep finds them.
        Complaints.editor(kick).lockComplaint(kick);
    }

    /** Publishes a message on CALRABEX_TOPIC as the program's clients and beans do. */
    static void publish(Serializable body, String type, String className, Object primaryKey) throws Exception
    {
        // The container, and with it the broker, must run first; create=false makes the vm
        // transport join that broker instead of starting another.
        RunningProgram.container();
        javax.jms.Connection connection = new ActiveMQConnectionFactory("vm://calrabex?create=false").createConnection();
        try
        {
            // Not transacted, so the send needs no commit.
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            ObjectMessage message = session.createObjectMessage(body);
            // The JMS type and these three properties are what the program's messages carry.
            message.setJMSType("CALRABEX");
            message.setStringProperty("CALRABEXType", type);
            message.setStringProperty("CALRABEXClass", className);
            message.setStringProperty("CALRABEXPrimaryKeyID", primaryKey.toString());
            session.createProducer(session.createTopic("CALRABEX_TOPIC")).send(message);
        }
        finally
        {
            // Closing the connection also closes its session and producer.
            connection.close();
        }
    }

    /** The SMTP server the program mails to, for all tests of a run. */
    static synchronized GreenMail smtp() throws Exception
    {
        // Synchronized with the null check, so one server per JVM, whichever test class comes
        // first.
        if(smtp == null)
        {
            // Bound to the port the program is configured to mail to.
            smtp = new GreenMail(new ServerSetup(RunningProgram.smtpPort(), "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
            smtp.start();
            // Stopped only at JVM exit, since no test stops it.
            Runtime.getRuntime().addShutdownHook(new Thread(smtp::stop));
        }
        return smtp;
    }

    /** The subjects of the mails to this person so far. */
    static List<String> mailsTo(String person) throws Exception
    {
        List<String> subjects = new ArrayList<>();
        for(MimeMessage m : mailMessagesTo(person))
        {
            subjects.add(m.getSubject());
        }
        return subjects;
    }

    /** The texts of the mails to this person so far. */
    static List<String> mailTextsTo(String person) throws Exception
    {
        List<String> texts = new ArrayList<>();
        for(MimeMessage m : mailMessagesTo(person))
        {
            // Trimmed so texts compare equal without trailing line breaks.
            texts.add(GreenMailUtil.getBody(m).trim());
        }
        return texts;
    }

    private static List<MimeMessage> mailMessagesTo(String person) throws Exception
    {
        List<MimeMessage> mails = new ArrayList<>();
        for(MimeMessage m : smtp().getReceivedMessages())
        {
            for(javax.mail.Address a : m.getRecipients(Message.RecipientType.TO))
            {
                // Only TO recipients at person@localhost count.
                if(a.toString().equals(person + "@localhost"))
                {
                    mails.add(m);
                }
            }
        }
        return mails;
    }
}
