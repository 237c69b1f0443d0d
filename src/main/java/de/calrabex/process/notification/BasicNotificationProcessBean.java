/*
 * Receives notification messages from the topic, looks up the addressed person through JPA and
 * hands subject and text to the inherited receiveMail for sending. onObjectMessage unwraps the
 * payload and passes only NotificationMessageObject instances on to receiveNotification. getPerson
 * and find turn a null person id or an unknown key into null, so such a message is dropped instead
 * of failing. A MessagingException while sending is logged and swallowed, so the message still
 * counts as consumed.
 */
package de.calrabex.process.notification;

import de.calrabex.common.OwnNoSuchObjectLocalException;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.person.PersonPrimaryKey;
import de.calrabex.kernel.AbstractProcessBean;
import de.calrabex.mdb.common.AbstractTriggerResourceConstants;
import de.calrabex.persistency.messageObjects.NotificationMessageObject;

import java.io.Serializable;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.annotation.security.RunAs;
import javax.ejb.ActivationConfigProperty;
import javax.ejb.MessageDriven;
import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.mail.MessagingException;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Only messages with JMSType 'CALRABEX' and CALRABEXType 'NO' reach this bean; other notification
 * traffic on the same topic is filtered out by the container.
 */
@MessageDriven(mappedName = "CALRABEX_TOPIC", activationConfig = {
    @ActivationConfigProperty(propertyName = "messageSelector", propertyValue = "JMSType='CALRABEX' AND CALRABEXType IN('NO')")})
@RunAs("User")
public class BasicNotificationProcessBean extends AbstractProcessBean {

    @PersistenceContext
    private EntityManager em;
    private final static Logger LOGGER = Logger.getLogger(BasicNotificationProcessBean.class.getName());
    // Log texts come from the English or German tracking bundle, chosen for the JVM default locale
    // when the class loads.
    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(BasicNotificationTrackingProcessResources.class.getName());

    // Payloads of any other type are only logged as a warning; they are not rethrown.
    @Override
    protected void onObjectMessage(ObjectMessage objectMessage) throws JMSException {
        Serializable message = objectMessage.getObject();
        if (message instanceof NotificationMessageObject) {
            receiveNotification((NotificationMessageObject) message);
        } else {
            LOGGER.warning(BUNDLE.getString(AbstractTriggerResourceConstants.ERROR_UNKNOWN_MESSAGE_CONTENT));
        }

    }

    // Returns silently when no person is found. A MessagingException from sending is logged at
    // info level and not passed on to the caller.
    public void receiveNotification(NotificationMessageObject message) {
        Person person = getPerson(message.getPerson());
        if (person == null) {
            return;

        }
        try {
            receiveMail(person, message.getSubject(), message.getText(), null);
        } catch (MessagingException e) {
            LOGGER.info("Notification/eMail could not be send.");
        }
    }

    private Person getPerson(String pid) {
        try {
            // A null id skips the database lookup. A non-null id with no matching row makes find
            // throw, and the catch below turns that into null.
            return pid == null ? null : find(Person.class, new PersonPrimaryKey(pid));
        } catch (OwnNoSuchObjectLocalException e) {
            LOGGER.info(e.getMessage());
            return null;
        }
    }

    private <T> T find(Class<T> clazz, Object primaryKey) throws OwnNoSuchObjectLocalException {
        // EntityManager.find returns null for an unknown key; that null is turned into
        // OwnNoSuchObjectLocalException, so callers handle absence as an exception.
        Object object = em.find(clazz, primaryKey);
        if (object == null) {
            throw new OwnNoSuchObjectLocalException();
        }
        return (T) object;
    }
}
