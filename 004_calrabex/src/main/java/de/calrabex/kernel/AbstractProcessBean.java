/*
 * Gives message-driven beans three shared services: timers kept through the kernel connection,
 * e-mail to persons, and JMS change events on one topic. Timers are stored under the runtime class
 * name with their info object serialized to bytes, and getTimer reads them back, deserializes each
 * info and matches it by equals, so the info object acts as the timer's key. Mail runs from
 * receiveNotification through receiveMail to sendMail, formatting subject and text in the person's
 * locale and taking the sender from the injected Configuration. Each publish method builds a
 * message object, mostly with the caller's name, and hands it to publishMessage, which opens and
 * closes its own JMS connection for every message.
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
import javax.ejb.EJB;
import javax.ejb.MessageDrivenContext;
import javax.ejb.Timer;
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

public abstract class AbstractProcessBean extends AbstractTrigger {

    private static final Logger LOGGER = Logger.getLogger(AbstractProcessBean.class.getName());
    /**
     * Log texts for mail errors are looked up here by key; a missing key makes getString throw
     * MissingResourceException.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(AbstractProcessBeanResources.class.getName());

    /**
     * Supplies the caller principal whose name goes into every published change message except
     * notifications.
     */
    @Resource
    private MessageDrivenContext ctx;

    /**
     * Each timer lookup or creation opens its own connection from this factory and closes it
     * before returning.
     */
    @Resource(name = "CALRABEX_KERNEL")
    private KernelConnectionFactory kernelConnectionFactory;

    /**
     * Every MimeMessage built in sendMail is bound to this session.
     */
    @Resource(mappedName = "CALRABEX_MAIL")
    private Session session;

    /**
     * Read on each mail by getSenderAddress, so a changed sender address takes effect on the next
     * send.
     */
    @EJB
    private Configuration configuration;
    
    /**
     * Together with the topic below, used only by publishMessage; every change event goes to this
     * one destination.
     */
    @Resource(mappedName = "CALRABEX_CONNECTION_FACTORY")
    private ConnectionFactory connectionFactory;

    @Resource(mappedName = "CALRABEX_TOPIC")
    private Destination destination;

////////////////////////////////////////////////////////////////////////////////
// Timer methods
////////////////////////////////////////////////////////////////////////////////

    protected final Timer getTimer(final Serializable serializable) {
        // Returns the first timer of this class whose stored info equals the argument, where a
        // null argument matches only a timer stored with null info. Returns null when nothing
        // matches or the kernel can't be reached; an info that fails to deserialize is logged and
        // skipped, so one bad entry doesn't stop the search.
        KernelConnection connection;
        try {
            connection = kernelConnectionFactory.getConnection();
            try {
                // Keyed by the runtime class name, the same key createKernelTimer writes under, so
                // a subclass sees only timers it created itself.
                Collection<KernelTimer> timers = connection.getTimers(this.getClass().getName());
                for (KernelTimer timer : timers) {
                    try {
                        // Info bytes are Java-serialized as createKernelTimer writes them; a null
                        // byte array is treated as null info.
                        Serializable objectFromDB = timer.getInfo() != null ? (Serializable) new ObjectInputStream(new ByteArrayInputStream(timer.getInfo())).readObject() : null;
                        if ((serializable != null && objectFromDB != null && objectFromDB.equals(serializable)) || (serializable == null && objectFromDB == null)) {
                            // The returned Timer carries the kernel id, the next fire time and the
                            // deserialized info rather than the raw bytes.
                            return new AbstractProcessBeanTimer(this, timer.getId(), timer.getNextTimeToFire(), objectFromDB);
                        }
                    } catch (ClassNotFoundException e) {
                        LOGGER.log(Level.WARNING, "Can't compare Timer.", e);
                    } catch (IOException e) {
                        LOGGER.log(Level.WARNING, "Can't compare Timer.", e);
                    }
                }
            } finally {
                // In finally so the connection is released even on the early return from inside
                // the loop.
                connection.close();
            }
        } catch (KernelException ex) {
            LOGGER.log(Level.SEVERE, "Can't get Kernel Timers.", ex);
        }
        return null;
    }

    /**
     * Cancels at most one timer, the first whose info matches; does nothing when getTimer finds
     * none or fails.
     */
    protected final void cancelTimer(final Serializable object) {
        Timer timer = getTimer(object);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Same as createTimer with a duration: a single timer firing duration milliseconds from now.
     */
    protected final void startTimer(final long duration, final Serializable object) {
        createTimer(duration, object);
    }

    protected final void startTimer(final Date date, final Serializable object) {
        createTimer(date, object);
    }

    //------------------------------------------------------------------------------

    protected final void createTimer(final Date date, final Serializable timedObject) {
        // Passes no interval, unlike the two interval overloads further down.
        createKernelTimer(date, null, timedObject);
    }
    
    //------------------------------------------------------------------------------

    protected final void createTimer(final long duration, final Serializable timedObject) {
        GregorianCalendar calendar = new GregorianCalendar();
        // Fire time is now plus duration milliseconds; with duration 60000 a call at time t fires
        // at t + 60000 ms, one minute later.
        calendar.setTimeInMillis(calendar.getTimeInMillis() + duration);
        createKernelTimer(calendar.getTime(), null, timedObject);
    }

    //------------------------------------------------------------------------------

    protected final void createTimer(final Date date, final long interval, final Serializable timedObject) {
        // Boxes the interval so it travels in the same Long parameter the one-shot overloads fill
        // with null.
        createKernelTimer(date, new Long(interval), timedObject);
    }

    //------------------------------------------------------------------------------

    protected final void createTimer(final long duration, final long interval, final Serializable timedObject) {
        // Same start time as the duration overload above, computed from Date instead of
        // GregorianCalendar.
        createKernelTimer(new Date(new Date().getTime() + duration), new Long(interval), timedObject);
    }

    //------------------------------------------------------------------------------

    private final void createKernelTimer(final Date date, final Long interval, final Serializable info) {
        // Serializes info with Java serialization and stores it under the runtime class name,
        // where getTimer later reads it back and compares it by equals, so info needs a meaningful
        // equals. An object graph that isn't serializable fails as an IOException here. IO and
        // kernel failures are only logged, so callers get no sign that the timer wasn't created.
        try {
            KernelConnection connection = kernelConnectionFactory.getConnection();
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                try {
                    ObjectOutputStream os = new ObjectOutputStream(bos);
                    try {
                        os.writeObject(info);
                        // Read before the streams close; the finally blocks below then close the
                        // object stream, the byte stream and the connection, innermost first.
                        byte[] objectData = bos.toByteArray();
                        connection.createTimer(this.getClass().getName(), objectData, interval, date);
                    } finally {
                        os.close();
                    }
                } finally {
                    bos.close();
                }
            } finally {
                connection.close();
            }
        } catch (IOException e) {
            LOGGER.log(Level.SEVERE, "Can't create Kernel Timer.", e);
        } catch (KernelException ex) {
            LOGGER.log(Level.SEVERE, "Can't create Kernel Timer.", ex);
        }
    }

////////////////////////////////////////////////////////////////////////////////

    public void receiveNotification(final Person person, final String subject, Object[] params0, final String text, Object[] params1) throws PersonNotificationException {
        // Formats subject with params0 and text with params1 using MessageFormat in the person's
        // locale: subject Case {0} closed with params0 {"42"} gives Case 42 closed. As usual for
        // MessageFormat, a single quote starts a quoted section, so literal apostrophes must be
        // doubled. Sends without copy recipients, and any MessagingException, a missing address
        // included, comes back wrapped in PersonNotificationException.
        try {
            Locale locale = person.getLocale();
            MessageFormat subjectFormat = new MessageFormat(subject, locale);
            MessageFormat textFormat = new MessageFormat(text, locale);
            this.receiveMail(person, subjectFormat.format(params0), textFormat.format(params1), null);
        } catch (MessagingException e) {
            throw new PersonNotificationException(e);
        }
    }

    //------------------------------------------------------------------------------

    protected void receiveMail(final Person person, final String subject, final String text, final Person[] copyRecipients) throws MessagingException {
        try {
            // A null address alone is only logged here; the send is refused below only if there
            // are also no copy recipients.
            Address receiver = person.getEmail();
            if(receiver == null) {
                LOGGER.info(BUNDLE.getString(AbstractProcessBeanResourceConstants.ERROR_PERSON_EMAIL_MISSING));
            }
            Collection<Address> imagArray;
            // CC addresses come from non-null persons that have an address; a person without one
            // is logged and left out, a null entry is skipped without a log.
            if(copyRecipients != null) {
                imagArray = new LinkedList<Address>();
                for(int i=0; i<copyRecipients.length;i++) {
                    Person p = copyRecipients[i];
                    if(p != null) {
                        Address a = p.getEmail();
                        if(a != null) {
                            imagArray.add(a);
                        } else {
                            LOGGER.info(BUNDLE.getString(AbstractProcessBeanResourceConstants.ERROR_COPY_RECIPIENT_PERSON_EMAIL_MISSING));
                        }
                    }
                }
            } else {
                imagArray = null;
            }
            // The check uses the array length, not the number of addresses collected, so a
            // non-empty array whose persons have no address still goes on to sendMail.
            if((copyRecipients == null || copyRecipients.length <= 0) && receiver == null) {
                LOGGER.info(BUNDLE.getString(AbstractProcessBeanResourceConstants.ERROR_NO_RECIPIENT_FOR_EMAIL));
                throw new SendFailedException("No receiver email address provided.");
            } else {
                this.sendMail(this.getSenderAddress(), receiver, imagArray, subject, text);
            }
        } catch (NamingException exception) {
            LOGGER.warning(MessageFormat.format(BUNDLE.getString(AbstractProcessBeanResourceConstants.ERROR_NAMINGEXCEPTION), exception));
            throw new SendFailedException(exception.getMessage());
        } catch (MessagingException exception) {
            LOGGER.warning(MessageFormat.format(BUNDLE.getString(AbstractProcessBeanResourceConstants.ERROR_MESSAGINGEXCEPTION), exception));
            throw exception;
        }
    }

    //------------------------------------------------------------------------------

    private final void sendMail(final Address sender, final Address recipient, final Collection<Address> copyRecipients, final String subject, final String text) throws MessagingException {
        // Builds one plain-text MimeMessage on the injected session, prefixes every subject with
        // [CALRABEX], adds the recipient as TO only when present and each copy address as CC, then
        // sends it with Transport.send, whose failures propagate to receiveMail.
        if(LOGGER.isLoggable(Level.FINER)) {
            LOGGER.finer(BUNDLE.getString(AbstractProcessBeanResourceConstants.INFO_ATTEMPTING_EMAIL));
        }
        Message message = new MimeMessage(this.session);
        message.setFrom(sender);
        message.setSubject("[CALRABEX] " + subject);
        message.setText(text);
        if(recipient != null) {
            message.addRecipient(Message.RecipientType.TO, recipient);
        }
        if(copyRecipients != null) {
            Iterator<Address> iterator = copyRecipients.iterator();
            while(iterator.hasNext()) {
                message.addRecipient(Message.RecipientType.CC, iterator.next());
            }
        }
        Transport.send(message);
        if(LOGGER.isLoggable(Level.FINE)) {
            LOGGER.finer(BUNDLE.getString(AbstractProcessBeanResourceConstants.INFO_SUCCESSFULLY_SENT_EMAIL));
        }
    }

    //------------------------------------------------------------------------------

    private final Address getSenderAddress() throws NamingException {
        try {
            // Any exception from reading the configured value or parsing it into an address
            // becomes a NamingException.
            return new InternetAddress(configuration.getSenderAddress());
        } catch (Exception e) {
            LOGGER.warning(String.format("AddressException in AbstractProcessBean.getSenderAddress: %s", e));
            throw new NamingException("SenderAddress property is null or invalid");
        }
    }

////////////////////////////////////////////////////////////////////////////////

    private final void handleJMSException(final JMSException e) {
        // JMS failures end here: logged as severe and swallowed, so no publish method throws to
        // its caller.
        LOGGER.severe(String.format("JMSException in AbstractProcessBean.handleJMSException: %s", e));
    }

    //------------------------------------------------------------------------------

    protected final void publishCreateMessage(final Object primaryKey, final String className, final Object parentPrimaryKey) {
        try {
            // Insert event, type I, which also sets the parent key property when one is given.
            // Like every publish method in this class it is persistent, priority 4 and expires
            // after 10 * 1000 = 10000 ms.
            publishMessage(new AddMessageObject(primaryKey, parentPrimaryKey, ctx.getCallerPrincipal().getName()),
                    "I", className, primaryKey == null ? null : primaryKey.toString(),
                    parentPrimaryKey == null ? null : parentPrimaryKey.toString(),
                    DeliveryMode.PERSISTENT, 4, 10 * 1000L);
        } catch (JMSException e) {
            handleJMSException(e);
        }
    }

    //------------------------------------------------------------------------------


    protected final void publishLockChangedMessage(final Object primaryKey, final String className, final String lockingUser) {
        try {
            // Casts primaryKey to Serializable, so a key that isn't one fails with
            // ClassCastException before any JMS work.
            publishMessage(new LockChangedMessageObject((Serializable)primaryKey, lockingUser, ctx.getCallerPrincipal().getName()),
                    "L", className, primaryKey == null ? null : primaryKey.toString(), null,
                    DeliveryMode.PERSISTENT, 4, 10 * 1000L);
        } catch (JMSException e) {
            handleJMSException(e);
        }
    }

    //------------------------------------------------------------------------------

    private final void publishMessage(final Serializable messageObject, final String type, final String className, final String primaryKeyID, final String parentPrimaryKeyID, final int deliveryMode, final int priority, final long timeToLive) throws JMSException {
        // Enforced only when assertions are enabled; without them a null primaryKeyID passes and
        // simply leaves the CALRABEXPrimaryKeyID property unset.
        assert messageObject != null;
        assert type != null;
        assert primaryKeyID != null;
        assert deliveryMode == DeliveryMode.NON_PERSISTENT || deliveryMode == DeliveryMode.PERSISTENT;
        // JMS priorities run from 0 to 9.
        assert priority > -1 && priority < 10;
        assert timeToLive > -1;

        Connection connection = connectionFactory.createConnection();
        try {
            // Requests a transacted session; for a transacted session the acknowledge mode
            // argument is not used.
            javax.jms.Session session = connection.createSession(true, javax.jms.Session.AUTO_ACKNOWLEDGE);
            try {
                MessageProducer producer = session.createProducer(destination);
                try {
                    javax.jms.Message message = session.createObjectMessage(messageObject);
                    // Consumers can select on JMSType CALRABEX and the CALRABEX string properties;
                    // each optional property is set only when non-null, so a selector on an absent
                    // property doesn't match.
                    message.setJMSType("CALRABEX");
                    message.setStringProperty("CALRABEXType", type);
                    if(className != null) {
                        message.setStringProperty("CALRABEXClass", className);
                    }
                    if(primaryKeyID != null) {
                        message.setStringProperty("CALRABEXPrimaryKeyID", primaryKeyID);
                    }
                    if(parentPrimaryKeyID != null) {
                        message.setStringProperty("CALRABEXParentPrimaryKeyID", parentPrimaryKeyID);
                    }
                    producer.send(message, deliveryMode, priority, timeToLive);
                } finally {
                    // Producer, session and connection close in nested finally blocks, innermost
                    // first, even when send throws.
                    producer.close();
                }
            } finally {
                session.close();
            }
        } finally {
             connection.close();
        }
    }

    //------------------------------------------------------------------------------

    protected final void publishNameChangedMessage(final Object primaryKey, final String className, final int fieldIndex, final Object oldValue, final Object newValue) {
        try {
            // Same payload shape as the value-changed event but type N, so consumers tell name
            // changes from value changes by CALRABEXType.
            publishMessage(new NameChangedMessageObject(primaryKey, fieldIndex, oldValue, newValue, ctx.getCallerPrincipal().getName()),
                    "N", className, primaryKey == null ? null : primaryKey.toString(), null, DeliveryMode.PERSISTENT, 4, 10 * 1000L);
        } catch (JMSException e) {
            handleJMSException(e);
        }
    }

    //------------------------------------------------------------------------------

    protected final void publishNotificationMessage(final Object primaryKey, final String param, final String subject, final String text, final String rootEntityID) {
        try {
            // Type NO, with no class property and no caller name in the payload.
            publishMessage(new NotificationMessageObject(param, subject, text, rootEntityID),
                    "NO", null, primaryKey == null ? null : primaryKey.toString(),
                    null, DeliveryMode.PERSISTENT, 4, 10 * 1000L);
        } catch (JMSException e) {
            handleJMSException(e);
        }
    }

    //------------------------------------------------------------------------------

    protected final void publishRemoveMessage(final Object primaryKey, final String className, final Object parentPrimaryKey) {
        try {
            // Delete event, type D; like the insert event it also sets the parent key property
            // when a parent key is given.
            publishMessage(new RemoveMessageObject(primaryKey, parentPrimaryKey, ctx.getCallerPrincipal().getName()),
                    "D", className, primaryKey == null ? null : primaryKey.toString(),
                    parentPrimaryKey == null ? null : parentPrimaryKey.toString(),
                    DeliveryMode.PERSISTENT, 4, 10 * 1000L);
        } catch (JMSException e) {
            handleJMSException(e);
        }
    }

    //------------------------------------------------------------------------------

    protected final void publishValueChangedMessage(final Object primaryKey, final String className, final int fieldIndex, final Object oldValue, final Object newValue) {
        try {
            // Type U, carrying the field index and the old and new values.
            publishMessage(new ValueChangedMessageObject(primaryKey, fieldIndex, oldValue, newValue, ctx.getCallerPrincipal().getName()),
                    "U", className, primaryKey == null ? null : primaryKey.toString(),
                    null, DeliveryMode.PERSISTENT, 4, 10 * 1000L);
        } catch (JMSException e) {
            handleJMSException(e);
        }
    }

} // end of AbstractProcessBean
