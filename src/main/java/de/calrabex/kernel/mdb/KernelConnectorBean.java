/*
 * Bridges kernel messages into JMS: onMessage picks out timeout messages and hands them to
 * onTimeoutMessage, which turns the expired timer's class name and deserialised info into a
 * TimerExpiredMessageObject and publishes it on the injected topic. Each timeout opens its own
 * connection, session and producer and closes them in reverse order through nested finally blocks.
 * Exceptions are logged at severe level rather than rethrown, so a failed publish shows up only in
 * the log.
 */
package de.calrabex.kernel.mdb;

import de.calrabex.connector.kernel.api.KernelTimer;
import de.calrabex.connector.kernel.api.inbound.KernelMessage;
import de.calrabex.connector.kernel.api.inbound.KernelMessageListener;
import de.calrabex.connector.kernel.api.inbound.impl.TimeoutKernelMessage;
import de.calrabex.persistency.messageObjects.TimerExpiredMessageObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.logging.Logger;

import javax.annotation.Resource;
import javax.annotation.security.RunAs;
import javax.ejb.MessageDriven;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.Topic;

@MessageDriven
@RunAs("User")
public class KernelConnectorBean implements KernelMessageListener {

    private final static Logger LOGGER = Logger.getLogger(KernelConnectorBean.class.getName());
    /**
     * Both resources are injected by the container by mapped name: the factory supplies
     * connections and the topic is where timeout messages are published.
     */
    @Resource(mappedName = "CALRABEX_CONNECTION_FACTORY") // NOI18N
    private ConnectionFactory connectionFactory;
    @Resource(mappedName = "CALRABEX_TOPIC") // NOI18N
    private Topic topic;

    @Override
    public void onMessage(KernelMessage message) {
        try {
            LOGGER.entering("KernelConnectorBean", "onMessage"); // NOI18N
            // Message types other than TimeoutKernelMessage are ignored without any log entry.
            if (message instanceof TimeoutKernelMessage) {

                onTimeoutMessage((TimeoutKernelMessage) message);
            }
        } catch (Exception ex) {
            LOGGER.severe(String.format("Exception in KernelConnectorBean.onMessage: %s", ex)); // NOI18N
        } finally {
            LOGGER.exiting("KernelConnectorBean", "onMessage"); // NOI18N
        }
    }

    private final void onTimeoutMessage(TimeoutKernelMessage message) {
        try {
            Connection connection = connectionFactory.createConnection();
            try {
                // Passing true requests a transacted session, for which JMS ignores the
                // acknowledge mode argument.
                Session session = connection.createSession(true, Session.AUTO_ACKNOWLEDGE);
                try {
                    MessageProducer producer = session.createProducer(topic);
                    try {
                        KernelTimer timer = message.getKernelTimer();
                        String className = timer.getClassName();
                        // The timer info is a byte array holding a Java-serialised object; null
                        // stays null, otherwise readObject can throw IOException or
                        // ClassNotFoundException, both caught below.
                        Serializable info = timer.getInfo() == null ? (Serializable) null : (Serializable) new ObjectInputStream(new ByteArrayInputStream(message.getKernelTimer().getInfo())).readObject();
                        ObjectMessage objectMessage = session.createObjectMessage(new TimerExpiredMessageObject(className, info));
                        objectMessage.setJMSType("CALRABEX"); // NOI18N
                        // Consumers select on these string properties, so CALRABEXType and
                        // CALRABEXClass must keep these names and values.
                        objectMessage.setStringProperty("CALRABEXType", "TIMEOUT"); // NOI18N
                        objectMessage.setStringProperty("CALRABEXClass", className); // NOI18N
                        // Persistent delivery keeps the message across a broker restart, priority
                        // 7 sits above the JMS default of 4 on the 0 to 9 scale, and
                        // DEFAULT_TIME_TO_LIVE means the message never expires.
                        producer.send(objectMessage, DeliveryMode.PERSISTENT, 7, Message.DEFAULT_TIME_TO_LIVE);
                    } finally {
                        producer.close();
                    }
                } finally {
                    session.close();
                }
            } finally {
                connection.close();
            }
        } catch (JMSException ex) {
            // Each catch logs and returns normally, so the catch in onMessage never sees these
            // exceptions.
            LOGGER.severe(String.format("Exception in KernelConnectorBean.onMessage: %s", ex)); // NOI18N
        } catch (ClassNotFoundException ex) {
            LOGGER.severe(String.format("Exception in KernelConnectorBean.onMessage: %s", ex)); // NOI18N
        } catch (IOException ex) {
            LOGGER.severe(String.format("Exception in KernelConnectorBean.onMessage: %s", ex)); // NOI18N
        }
    }
}
