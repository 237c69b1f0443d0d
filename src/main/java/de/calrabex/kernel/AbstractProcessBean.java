/*
 * Base for message-driven process beans that schedule timers in an external kernel, send mail and
 * publish change events. The kernel keeps timers under the bean's runtime class name, with their
 * info stored as Java-serialized bytes. getTimer finds a timer by deserializing and comparing
 * those bytes, and cancelTimer goes through getTimer. Notifications are formatted with
 * MessageFormat and mailed through the injected JavaMail session, with the sender address taken
 * from Configuration. The publish methods wrap each event in a message object and send it to one
 * JMS topic, and every call opens and closes its own kernel or JMS connection.
 */
package de.calrabex.kernel;

import de.calrabex.application.complaint.callerNameSession.Configuration;
import de.calrabex.connector.kernel.api.KernelTimer;
import de.calrabex.connector.kernel.api.outbound.KernelConnection;
import de.calrabex.connector.kernel.api.outbound.KernelConnectionFactory;
import de.calrabex.connector.kernel.api.outbound.KernelException;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.person.PersonNotificationException;
import de.calrabex.mdb.common.AbstractTrigger;
import de.calrabex.persistency.messageObjects.AddMessageObject;
import de.calrabex.persistency.messageObjects.LockChangedMessageObject;
import de.calrabex.persistency.messageObjects.NameChangedMessageObject;
import de.calrabex.persistency.messageObjects.NotificationMessageObject;
import de.calrabex.persistency.messageObjects.RemoveMessageObject;
import de.calrabex.persistency.messageObjects.ValueChangedMessageObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.Resource;
import javax.ejb.EJBException;
import javax.ejb.MessageDrivenContext;
import javax.ejb.NoSuchObjectLocalException;
import javax.ejb.ScheduleExpression;
import javax.ejb.Timer;
import javax.ejb.TimerHandle;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.naming.NamingException;

/** AbstractProcessBean Abstract MessageDriven Bean class.
 */
public abstract class AbstractProcessBean extends AbstractTrigger {

    private final static Logger LOGGER = Logger.getLogger(AbstractProcessBean.class.getName());

    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(AbstractProcessBeanResources.class.getName());

    /**
     * Used only to read the caller principal name that is stored in published event objects.
     */
    @Resource
    private MessageDrivenContext ctx;

    /**
     * Each timer operation takes its own connection from this factory and closes it before
     * returning.
     */
    @Resource(name="CALRABEX_KERNEL")
    private KernelConnectionFactory kernelConnectionFactory;

    @Resource(mappedName = "CALRABEX_MAIL")
    private Session session;

    /**
     * Provides the sender address for every outgoing mail.
     */
    @javax.ejb.EJB
    private Configuration configuration;

    @Resource(mappedName = "CALRABEX_CONNECTION_FACTORY")
    private ConnectionFactory connectionFactory;

    /**
     * All events go to this single topic; the String destination parameters of the publish methods
     * only become a message property.
     */
    @Resource(mappedName = "CALRABEX_TOPIC")
    private Destination destination;

    /**
     * Returns the first kernel timer of this class whose deserialized info equals info, where two
     * null infos count as equal. Timers whose info can't be read are logged and skipped. Null is
     * returned when nothing matches or the kernel fails. The returned Timer is a snapshot holding
     * the kernel id, the next fire time and the info.
     */
    protected final Timer getTimer(final Serializable info) {
        try {
            final KernelConnection connection = kernelConnectionFactory.getConnection();
            try {
                for (final KernelTimer timer: (Collection<KernelTimer>) connection.getTimers(this.getClass().getName())) {
                    try {
                        // createKernelTimer serializes info even when it is null, since
                        // writeObject records the null. Such a timer deserializes to null here and
                        // matches a null lookup.
                        final Serializable kernelTimerInfo = timer.getInfo() == null ? null : (Serializable)new ObjectInputStream(new ByteArrayInputStream(timer.getInfo())).readObject();

                        if ((kernelTimerInfo == null && info == null) || (info != null && kernelTimerInfo != null && kernelTimerInfo.equals(info))) {
                            return new AbstractProcessBeanTimer(timer.getId(), timer.getNextTimeToFire(), kernelTimerInfo);
                        }

                    } catch (final ClassNotFoundException e) {
                        LOGGER.log(Level.WARNING, "Can't compare Timer.", e);
                    } catch (final IOException e) {
                        LOGGER.log(Level.WARNING, "Can't compare Timer.", e);
                    }
                }
            } finally {
                // This also runs when a match returns early, so the connection is released on
                // every path.
                connection.close();
            }
        } catch (final KernelException e) {
            LOGGER.log(Level.SEVERE, "Can't get Kernel Timers.", e);
        }

        return null;
    }

    /**
     * Cancels at most one timer, the first match from getTimer; further timers with equal info
     * stay scheduled, and nothing happens when none matches.
     */
    protected final void cancelTimer(final Serializable info) {
        final Timer timer = getTimer(info);
        if (timer != null) timer.cancel();
    }

    protected final void startTimer(final long duration, final Serializable info) {
        createTimer(duration, info);
    }

    protected final void startTimer(final Date start, final Serializable info) {
        createTimer(start, info);
    }

    protected final void createTimer(final Date start, final Serializable info) {
        createKernelTimer(start, null, info);
    }

    protected final void createTimer(final long duration, final Serializable info) {
        final GregorianCalendar calendar = new GregorianCalendar();
        // The start is duration milliseconds from now; for example, 60000 starts the timer one
        // minute after the call, with no interval.
        calendar.setTimeInMillis(calendar.getTimeInMillis() + duration);
        createKernelTimer(calendar.getTime(), null, info);
    }

    protected final void createTimer(final Date start, final long interval, final Serializable info) {
        // The interval is boxed so the kernel receives a non-null interval, while the variants
        // without an interval pass null.
        createKernelTimer(start, new Long(interval), info);
    }

    protected final void createTimer(final long duration, final long interval, final Serializable info) {
        // Computes the start the same way as the duration variant above, here by adding to the
        // current Date.
        createKernelTimer(new Date(new Date().getTime() + duration), new Long(interval), info);
    }

    /**
     * Serializes info and registers it with the kernel under this class name, the same key
     * getTimer later lists by. IO and kernel failures are only logged, so callers get no sign when
     * a timer was not created.
     */
    private final void createKernelTimer(final Date start, final Long interval, final Serializable info) {
        try {
            final KernelConnection connection = kernelConnectionFactory.getConnection();
            try {
                final ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
                try {
                    final ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteOutputStream);
                    try {
                        objectOutputStream.writeObject(info);

                        final byte[] kernelTimerInfo = byteOutputStream.toByteArray();

                        connection.createTimer(this.getClass().getName(), kernelTimerInfo, interval, start);                        

                    } finally {
                        // The object stream, the byte stream and then the connection are closed in
                        // that order, whether or not creation succeeded.
                        objectOutputStream.close();
                    }
                } finally {
                    byteOutputStream.close();
                }
            } finally {
                connection.close();
            }

        } catch (final IOException e) {
            LOGGER.log(Level.SEVERE, "Can't create Kernel Timer.", e);
        } catch (final KernelException e) {
            LOGGER.log(Level.SEVERE, "Can't create Kernel Timer.", e);
        }
    }

    /**
     * Adapts a kernel timer to the EJB Timer interface. Only cancel reaches the kernel; the other
     * methods return values captured at lookup, return fixed values or throw.
     */
    private final class AbstractProcessBeanTimer implements Timer {

        private final int id;
        private final Date date;
        private final Serializable info;

        public AbstractProcessBeanTimer(final int id, final Date date, final Serializable info) {
            this.id = id;
            this.date = date;
            this.info = info;
        }

        @Override
        public final void cancel() throws IllegalStateException, NoSuchObjectLocalException, EJBException {
            try {
                final KernelConnection connection = kernelConnectionFactory.getConnection();
                try {
                    // Cancels by the kernel id captured at lookup; a failure is logged and not
                    // thrown.
                    connection.cancelTimer(id);
                } finally {
                    connection.close();
                }

            } catch (final KernelException e) {
                LOGGER.log(Level.SEVERE, "Can't delete Kernel Timer.", e);
            }
        }

        public final TimerHandle getHandle() throws IllegalStateException, NoSuchObjectLocalException, EJBException {
            // Handles and remaining time are not provided for kernel timers, so these calls throw
            // UnsupportedOperationException.
            throw new UnsupportedOperationException();
        }

        @Override
        public final Serializable getInfo() throws IllegalStateException, NoSuchObjectLocalException, EJBException {
            return info;
        }

        public final Date getNextTimeout() throws IllegalStateException, NoSuchObjectLocalException, EJBException {
            // Returns the fire time read when the timer was looked up; it is not refreshed
            // afterwards.
            return date;
        }

        public final ScheduleExpression getSchedule() throws IllegalStateException, NoSuchObjectLocalException, EJBException {
            // Kernel timers have no schedule expression, so this call always throws.
            throw new IllegalStateException();
        }

        public final long getTimeRemaining() throws IllegalStateException, NoSuchObjectLocalException, EJBException {
            throw new UnsupportedOperationException();
        }

        public final boolean isCalendarTimer() throws IllegalStateException, NoSuchObjectLocalException, EJBException {
            return false;
        }

        public final boolean isPersistent() throws IllegalStateException, NoSuchObjectLocalException, EJBException {
            return false;
        }

    }

    /**
     * Formats subject and body with MessageFormat in the person's locale, then mails the person
     * without copies. For example, the template "Case {0} closed" with the argument "42" gives
     * "Case 42 closed". Any MessagingException, including the one thrown for a missing address,
     * becomes a PersonNotificationException.
     */
    public void receiveNotification(final Person person, final String subjectTemplate, final Object[] subjectArguments, final String bodyTemplate, final Object[] bodyArguments) throws PersonNotificationException {
        try {
            final Locale locale = person.getLocale();

            final MessageFormat subjectFormat = new MessageFormat(subjectTemplate, locale);
            final String subject = subjectFormat.format(subjectArguments);

            final MessageFormat bodyFormat = new MessageFormat(bodyTemplate, locale);
            final String body = bodyFormat.format(bodyArguments);

            receiveMail(person, subject, body, null);

        } catch (final MessagingException e) {
            throw new PersonNotificationException(e);
        }
    }

    /**
     * Sends to the recipient as TO and to the copy recipients as CC. A recipient without an
     * address is only logged, and copy entries that are null or have no address are skipped with a
     * log entry. A SendFailedException is thrown when there is neither a non-empty copy array nor
     * a recipient address.
     */
    protected void receiveMail(final Person recipient, final String subject, final String message, final Person[] copyRecipients) throws MessagingException {
        try {
            final Address recipientAddress = recipient.getEmail();

            if (recipientAddress == null) {
                LOGGER.info(BUNDLE.getString(AbstractProcessBeanResourceConstants.ERROR_PERSON_EMAIL_MISSING));
            }

            Collection recipients;

            // recipients stays null when no copy array is given, so sendMail adds no CC addresses.
            if (copyRecipients != null) {
                recipients = new LinkedList();

                for (int i = 0; i < copyRecipients.length; i++) {
                    final Person copyRecipient = copyRecipients[i];

                    if (copyRecipient != null) {
                        final Address copyRecipientAddress = copyRecipient.getEmail();

                        if (copyRecipientAddress != null) {
                            recipients.add(copyRecipientAddress);

                        } else {
                            LOGGER.info(BUNDLE.getString(AbstractProcessBeanResourceConstants.ERROR_COPY_RECIPIENT_PERSON_EMAIL_MISSING));
                        }
                    }
                }

            } else {
                recipients = null;
            }

            if ((copyRecipients != null && copyRecipients.length > 0) || recipientAddress != null) {
                sendMail(getSenderAddress(), recipientAddress, recipients, subject, message);

            } else {
                LOGGER.info(BUNDLE.getString(AbstractProcessBeanResourceConstants.ERROR_NO_RECIPIENT_FOR_EMAIL));
                throw new SendFailedException("No receiver email address provided.");
            }

        } catch (final NamingException e) {
            // A sender address that can't be built surfaces as NamingException and is turned into
            // SendFailedException, so callers only have to handle MessagingException.
            LOGGER.warning(MessageFormat.format(BUNDLE.getString(AbstractProcessBeanResourceConstants.ERROR_NAMINGEXCEPTION), e));
            throw new SendFailedException(e.getMessage());

        } catch (MessagingException e) {
            LOGGER.warning(MessageFormat.format(BUNDLE.getString(AbstractProcessBeanResourceConstants.ERROR_MESSAGINGEXCEPTION), e));
            throw e;
        }
    }

    /**
     * Builds one MIME message from the injected session. It adds TO only when a recipient is given
     * and one CC for each collected address, then sends it with Transport.send, which throws
     * MessagingException on failure.
     */
    private final void sendMail(final Address sender, final Address recipient, final Collection copyRecipients, final String subject, final String text) throws MessagingException {
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.finer(BUNDLE.getString(AbstractProcessBeanResourceConstants.INFO_ATTEMPTING_EMAIL));
        }

        final Message message = new MimeMessage(session);

        message.setFrom(sender);
        // Every subject gets the "[CALRABEX] " prefix.
        message.setSubject("[CALRABEX] " + subject);
        message.setText(text);

        if (recipient != null) {
            message.addRecipient(Message.RecipientType.TO, recipient);
        }

        if (copyRecipients != null) {
            for (final Iterator iterator = copyRecipients.iterator(); iterator.hasNext();) {
                message.addRecipient(Message.RecipientType.CC, (Address) iterator.next());
            }
        }

        Transport.send(message);

        if (LOGGER.isLoggable(Level.FINE)) {
            LOGGER.finer(BUNDLE.getString(AbstractProcessBeanResourceConstants.INFO_SUCCESSFULLY_SENT_EMAIL));
        }
    }

    private final Address getSenderAddress() throws NamingException {
        try {
            // Any failure, including a null or malformed configured address, is reported as
            // NamingException.
            return new InternetAddress(configuration.getSenderAddress());

        } catch (final Exception e) {
            LOGGER.warning(String.format("AddressException in AbstractProcessBean.getSenderAddress: %s", e));
            throw new NamingException("SenderAddress property is null or invalid");
        }
    }

    /**
     * A JMSException stops here: it is logged and not rethrown, so it never reaches callers of the
     * publish methods.
     */
    private final void handleJMSException(final JMSException exception) {
        LOGGER.severe(String.format("JMSException in AbstractProcessBean.handleJMSException: %s", exception));
    }

    protected final void publishCreateMessage(final Object origin, final String destination, final Object domainKeyObject) {
        try {
            publishMessage(new AddMessageObject(origin, domainKeyObject, ctx.getCallerPrincipal().getName()), "I", destination, origin == null ? null : origin.toString(), domainKeyObject == null ? null : domainKeyObject.toString(), DeliveryMode.PERSISTENT, 4, 10000) ;

        } catch (final JMSException exception) {
            handleJMSException(exception);
        }
    }

    protected final void publishLockChangedMessage(final Object origin, final String destination, final String lockingUser) {
        try {
            // Type L event; origin must be Serializable or the cast fails with ClassCastException.
            publishMessage(new LockChangedMessageObject((Serializable)origin, lockingUser, ctx.getCallerPrincipal().getName()), "L", destination, origin == null ? null : origin.toString(), null, DeliveryMode.PERSISTENT, 4, 10000) ;

        } catch (final JMSException exception) {
            handleJMSException(exception);
        }
    }

    /**
     * Sends one object message per call over a fresh connection, session and producer, which are
     * closed in reverse order in finally blocks. The message gets the JMS type CALRABEX and the
     * property CALRABEXType. The class, primary key and parent key properties are set only when
     * their values are non-null.
     */
    private final void publishMessage(final Serializable serializable, final String type, final String destination, final String domainKey, final String domainKeyObjectKey, final int deliveryMode, final int priority, final long timeToLive) throws JMSException {
        assert serializable != null;
        assert type != null;
        assert domainKey != null;
        assert deliveryMode == javax.jms.DeliveryMode.PERSISTENT || deliveryMode == javax.jms.DeliveryMode.NON_PERSISTENT;
        // Priority must lie in the JMS range 0 to 9 and the time to live must not be negative; the
        // callers here pass 4 and 10000 milliseconds.
        assert priority > -1 && priority < 10;
        assert timeToLive > -1;

        final Connection connection = connectionFactory.createConnection();

        try {
            final javax.jms.Session session = connection.createSession(true, javax.jms.Session.AUTO_ACKNOWLEDGE);

            try {
                // this.destination is the injected topic; the parameter of the same name is only
                // copied into the CALRABEXClass property below.
                final MessageProducer messageProducer = session.createProducer(this.destination);

                try {
                    final javax.jms.Message message = session.createObjectMessage(serializable);

                    message.setJMSType("CALRABEX");
                    message.setStringProperty("CALRABEXType", type);

                    if (destination != null) {
                        message.setStringProperty("CALRABEXClass", destination);
                    }

                    if (domainKey != null) {
                        message.setStringProperty("CALRABEXPrimaryKeyID", domainKey);
                    }

                    if (domainKeyObjectKey != null) {
                        message.setStringProperty("CALRABEXParentPrimaryKeyID", domainKeyObjectKey);
                    }

                    messageProducer.send(message, deliveryMode, priority, timeToLive);
                } finally {
                    messageProducer.close();
                }
            } finally {
                session.close();
            }
        } finally {
            connection.close();
        }
    }

    protected final void publishNameChangedMessage(final Object origin, final String destination, final int column, final Object oldValue, final Object newValue) {
        try {
            // Type N event, carrying the column index and the old and new values.
            publishMessage(new NameChangedMessageObject(origin, column, oldValue, newValue, ctx.getCallerPrincipal().getName()), "N", destination, origin == null ? null : origin.toString(), null, DeliveryMode.PERSISTENT, 4, 10000) ;

        } catch (final JMSException exception) {
            handleJMSException(exception);
        }
    }

    protected final void publishNotificationMessage(final Object origin, final String subject, final String message, final String topic, final String keyClass) {
        try {
            // Type NO event; unlike the other events it has no class property and no caller
            // principal name in its payload.
            publishMessage(new NotificationMessageObject(subject, message, topic, keyClass), "NO", null, origin == null ? null : origin.toString(), null, DeliveryMode.PERSISTENT, 4, 10000) ;

        } catch (final JMSException exception) {
            handleJMSException(exception);
        }
    }

    protected final void publishRemoveMessage(final Object origin, final String destination, final Object domainKeyObject) {
        try {
            // Type D event, keyed the same way as the create event.
            publishMessage(new RemoveMessageObject(origin, domainKeyObject, ctx.getCallerPrincipal().getName()), "D", destination, origin == null ? null : origin.toString(), domainKeyObject == null ? null : domainKeyObject.toString(), DeliveryMode.PERSISTENT, 4, 10000) ;

        } catch (final JMSException exception) {
            handleJMSException(exception);
        }
    }

    protected final void publishValueChangedMessage(final Object origin, final String destination, final int column, final Object oldValue, final Object newValue) {
        try {
            // Type U event, carrying the column index and the old and new values.
            publishMessage(new ValueChangedMessageObject(origin, column, oldValue, newValue, ctx.getCallerPrincipal().getName()), "U", destination, origin == null ? null : origin.toString(), null, DeliveryMode.PERSISTENT, 4, 10000) ;

        } catch (final JMSException exception) {
            handleJMSException(exception);
        }
    }

}
