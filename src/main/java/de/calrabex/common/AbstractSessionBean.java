/*
 * Gives session beans JMS change-event publishing: each publish method wraps its data in a message
 * object, mostly with the caller's name, adds a type code and sends it through publishMessage to
 * the injected topic. Unlike AbstractProcessBean, the insert event can carry a root entity id, a
 * delete event can be published from a prebuilt RemoveMessageObject, and handleJMSException can be
 * overridden. JMS failures are logged, not thrown. notEquals is a null-safe inequality helper.
 */
package de.calrabex.common;

import de.calrabex.persistency.messageObjects.AddMessageObject;
import de.calrabex.persistency.messageObjects.LockChangedMessageObject;
import de.calrabex.persistency.messageObjects.NameChangedMessageObject;
import de.calrabex.persistency.messageObjects.NotificationMessageObject;
import de.calrabex.persistency.messageObjects.RemoveMessageObject;
import de.calrabex.persistency.messageObjects.ValueChangedMessageObject;

import java.io.Serializable;
import java.util.logging.Logger;

import javax.annotation.Resource;
import javax.ejb.Remove;
import javax.ejb.SessionContext;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Session;

public abstract class AbstractSessionBean {
    
    private static final Logger LOGGER = Logger.getLogger(AbstractSessionBean.class.getName());
  
    /**
     * Protected so subclasses can use the session context; here it supplies the caller principal
     * name for change messages.
     */
    @Resource
    protected SessionContext ctx;

    /**
     * Together with the topic below, used only by publishMessage; every event goes to this one
     * destination.
     */
    @Resource(mappedName = "CALRABEX_CONNECTION_FACTORY")
    private ConnectionFactory connectionFactory;

    @Resource(mappedName = "CALRABEX_TOPIC")
    private Destination destination;

    /**
     * Ends a stateful session: the remove() of its EJB 2.1 remote view.
     */
    @Remove
    public void remove() {
    }

////////////////////////////////////////////////////////////////////////////////

    protected final void publishCreateMessage(final Object primaryKey, final String className, final Object parentPrimaryKey) {
        // Delegates with a null root entity id.
        publishCreateMessage(primaryKey, className, parentPrimaryKey, null);
    }

    protected final void publishCreateMessage(final Object primaryKey, final String className, final Object parentPrimaryKey, final String rootEntityID) {
        try {
            // Insert event, type I, which also sets the parent key property when given. Like every
            // publish method here it is persistent, priority 4 and expires after 10 * 1000 = 10000
            // ms.
            publishMessage(new AddMessageObject(primaryKey, parentPrimaryKey, ctx.getCallerPrincipal().getName(), rootEntityID), "I", className, primaryKey == null ? null : primaryKey.toString(), parentPrimaryKey == null ? null : parentPrimaryKey.toString(), DeliveryMode.PERSISTENT, 4, 10 * 1000L);
        } catch (JMSException e) {
            handleJMSException(e);
        }
    }

    protected final void publishLockChangedMessage(final Object primaryKey, final String className, final String lockingUser) {
        try {
            // Casts primaryKey to Serializable, so a key that isn't one fails with
            // ClassCastException before any JMS work.
            publishMessage(new LockChangedMessageObject((Serializable)primaryKey, lockingUser, ctx.getCallerPrincipal().getName()), "L", className, primaryKey == null ? null : primaryKey.toString(), null, DeliveryMode.PERSISTENT, 4, 10 * 1000L);
        } catch (JMSException e) {
            handleJMSException(e);
        }
    }

    protected final void publishNameChangedMessage(final Object primaryKey, final String className, final int fieldIndex, final Object oldValue, final Object newValue) {
        try {
            // Same payload shape as the value-changed event but type N, so consumers tell name
            // changes from value changes by CALRABEXType.
            publishMessage(new NameChangedMessageObject(primaryKey, fieldIndex, oldValue, newValue, ctx.getCallerPrincipal().getName()), "N", className, primaryKey == null ? null : primaryKey.toString(), null, DeliveryMode.PERSISTENT, 4, 10 * 1000L);
        } catch (JMSException e) {
            handleJMSException(e);
        }
    }

    protected final void publishNotificationMessage(final Object primaryKey, final String param, final String subject, final String text, final String rootEntityID) {
        try {
            // Type NO, with no class property and no caller name in the payload.
            publishMessage(new NotificationMessageObject(param, subject, text, rootEntityID), "NO", null, primaryKey == null ? null : primaryKey.toString(), null, DeliveryMode.PERSISTENT, 4, 10 * 1000L);
        } catch (JMSException e) {
            handleJMSException(e);
        }
    }

    protected final void publishRemoveMessage(final Object primaryKey, final String className, final Object parentPrimaryKey) {
        // Builds the message object from the keys and the caller name, then publishes through the
        // overload below.
        publishRemoveMessage(new RemoveMessageObject(primaryKey, parentPrimaryKey, ctx.getCallerPrincipal().getName()), className);
    }

    protected final void publishRemoveMessage(final RemoveMessageObject removeMessageObject, final String className) {
        try {
            // Takes the key strings from the message object itself, so the properties follow its
            // payload; a null entity key gives a null primaryKeyID, which is rejected only when
            // assertions are on.
            publishMessage(removeMessageObject, "D", className, removeMessageObject.getEntityPK() == null ? null : removeMessageObject.getEntityPK().toString(), removeMessageObject.getParentPK() == null ? null : removeMessageObject.getParentPK().toString(), DeliveryMode.PERSISTENT, 4, 10 * 1000L);
        } catch (JMSException e) {
            handleJMSException(e);
        }
    }

    protected final void publishValueChangedMessage(final Object primaryKey, final String className, final int fieldIndex, final Object oldValue, final Object newValue) {
        try {
            // Type U, carrying the field index and the old and new values.
            publishMessage(new ValueChangedMessageObject(primaryKey, fieldIndex, oldValue, newValue, ctx.getCallerPrincipal().getName()), "U", className, primaryKey == null ? null : primaryKey.toString(), null, DeliveryMode.PERSISTENT, 4, 10 * 1000L);
        } catch (JMSException e) {
            handleJMSException(e);
        }
    }

    private final void publishMessage(final Serializable messageObject, final String type, final String className, final String primaryKeyID, final String parentPrimaryKeyID, final int deliveryMode, final int priority, final long timeToLive) throws JMSException {
        // Enforced only when assertions are enabled; without them a null primaryKeyID passes and
        // simply leaves the CALRABEXPrimaryKeyID property unset.
        assert messageObject != null;
        assert type != null;
        assert primaryKeyID != null;
        assert deliveryMode == DeliveryMode.NON_PERSISTENT || deliveryMode == DeliveryMode.PERSISTENT;
        assert priority > -1 && priority < 10;
        assert timeToLive > -1;

        Connection connection = connectionFactory.createConnection();
        try {
            // Requests a transacted session; for a transacted session the acknowledge mode
            // argument is not used.
            Session session = connection.createSession(true, Session.AUTO_ACKNOWLEDGE);
            try {
                MessageProducer producer = session.createProducer(destination);
                try {
                    Message message = session.createObjectMessage(messageObject);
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

    /**
     * Overridable; by default it logs the exception text as severe and swallows it, so the publish
     * methods return normally after a JMS failure.
     */
    protected void handleJMSException(final JMSException e) {
        LOGGER.severe(e.toString());
    }

////////////////////////////////////////////////////////////////////////////////

    protected final boolean notEquals(final Object obj1, final Object obj2) {
        // Null-safe inequality: the same reference or two nulls give false, exactly one null gives
        // true, otherwise the result is the negation of obj1.equals(obj2).
        if(obj1 == obj2) {
            return false;
        } else if(obj1 == null || obj2 == null) {
            return true;
        } else {
            return !obj1.equals(obj2);
        }
    }

} // end of AbstractSessionBean
