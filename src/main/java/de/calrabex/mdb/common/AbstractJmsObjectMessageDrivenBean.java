/*
 * Receives JMS messages and hands each ObjectMessage to the subclass hook onObjectMessage, unless
 * its payload is a TimerExpiredMessageObject. Subclasses may override filterTimeoutObjectMessage
 * to route timer payloads elsewhere.
 */
package de.calrabex.mdb.common;

import de.calrabex.persistency.messageObjects.TimerExpiredMessageObject;

import java.util.logging.Logger;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

/**
 * Ein Message Driven Bean, welches Objektnachrichten entgegennimmt.
 */
public abstract class AbstractJmsObjectMessageDrivenBean implements MessageListener {
    
    private static final Logger LOGGER = Logger.getLogger(AbstractJmsObjectMessageDrivenBean.class.getName());
    

   /**
    * Hauptmethode der @MessageDrivenBean
    */
    public void onMessage(Message _message) {
        try {
            LOGGER.entering("AbstractJmsObjectMessageDrivenBean", "onMessage");
            // Messages that are not ObjectMessages are dropped without any log entry.
            if (_message instanceof ObjectMessage) {
                filterTimeoutObjectMessage((ObjectMessage) _message);
            }
            return;
        } catch (Exception e) {
            LOGGER.severe(String.format("Exception in AbstractJmsObjectMessageDrivenBean.onMessage: %s", e));
        } finally {
            // Runs on the normal return and after a caught exception, so every entering record
            // gets its matching exiting record.
            LOGGER.exiting("AbstractJmsObjectMessageDrivenBean", "onMessage");
        }
    }
    
    /**
    * Filtert die Timeout-Nachrichten aus Objektnachrichten
    */
    protected void filterTimeoutObjectMessage(ObjectMessage _objectMessage) throws JMSException {
        if (!(_objectMessage.getObject() instanceof TimerExpiredMessageObject)) {
            onObjectMessage(_objectMessage);
        }
    }
    
    /** Verarbeitet Objektnachrichten */
    protected abstract void onObjectMessage(ObjectMessage _objectMessage) throws JMSException;
    
}
