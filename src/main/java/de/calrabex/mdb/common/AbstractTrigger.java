package de.calrabex.mdb.common;

import de.calrabex.persistency.messageObjects.AddMessageObject;
import de.calrabex.persistency.messageObjects.RemoveMessageObject;
import de.calrabex.persistency.messageObjects.TimerExpiredMessageObject;
import de.calrabex.persistency.messageObjects.ValueChangedMessageObject;

import java.io.Serializable;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.ejb.TimedObject;
import javax.ejb.Timer;
import javax.jms.JMSException;
import javax.jms.ObjectMessage;

/**
 * Die Oberklasse fuer die Trigger, die mit Nachrichten
 * gestartet werden.
 * Ein Trigger muss nur davon erben und ggf. einige Methoden ueberschreiben.
 */
public abstract class AbstractTrigger extends AbstractJmsObjectMessageDrivenBean implements TimedObject {
    
    private static final Logger LOGGER = Logger.getLogger(AbstractTrigger.class.getName());
    
    /** Das Resource-Bundle */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(AbstractTriggerResources.class.getName());
    
    /**
     * Der Timeout eines Timer-Beans; leitet an onTimeout weiter.
     * @param _timer der Timer
     */
    public final void ejbTimeout(Timer _timer) {
        try {
            // Exceptions from onTimeout are logged and swallowed, so the container never sees a
            // failed timeout.
            onTimeout(_timer.getInfo());
        } catch (Exception e) {
            LOGGER.severe(String.format("Exception in AbstractTrigger.ejbTimeout: %s", e));
        }
    }
    
    /**
    * Filtert die Timeout-Nachrichten aus Objektnachrichten
    */
    @Override
    protected void filterTimeoutObjectMessage(ObjectMessage _objectMessage) throws JMSException {
        // getObject is read once and reused, so the payload is deserialized a single time per
        // dispatch.
        final Serializable s = _objectMessage.getObject();
        // Timer messages are checked first, so a payload that is both a timer message and a change
        // message is treated only as a timer.
        if (s instanceof TimerExpiredMessageObject) {
            onTimeoutMessage(_objectMessage, (TimerExpiredMessageObject) s);
        } else {
           onObjectMessage(_objectMessage);
        }
    }
    
    /** Verarbeitet eingehende Nachrichten */
    @Override
    protected void onObjectMessage(ObjectMessage _objectMessage) throws JMSException {
        // The order of the checks decides dispatch for a payload matching several types; the first
        // match wins.
        final Serializable s = _objectMessage.getObject();
        if (s instanceof ValueChangedMessageObject) {
            
            onUpdateMessage(_objectMessage, (ValueChangedMessageObject) s);
            
        } else if (s instanceof AddMessageObject) {
            
            onInsertMessage(_objectMessage, (AddMessageObject) s);
            
        } else if (s instanceof RemoveMessageObject) {
            
            onDeleteMessage(_objectMessage, (RemoveMessageObject) s);
            
        } else {
            // Unknown payloads are logged at fine level only and otherwise ignored.
            LOGGER.fine(BUNDLE.getString(AbstractTriggerResourceConstants.ERROR_UNKNOWN_MESSAGE_CONTENT));
        }
    }
    /**
     * Verarbeitet Loesch-Nachrichten. Tut standardmaessig nichts.
     * @param _objectMessage die Nachricht
     * @param _messageObject der Nachrichteninhalt
     */
    protected void onDeleteMessage(ObjectMessage _objectMessage, RemoveMessageObject _messageObject) {
    }
    
    /**
     * Verarbeitet Aenderungs-Nachrichten. Tut standardmaessig nichts.
     * @param _objectMessage die Nachricht
     * @param _messageObject der Nachrichteninhalt
     */
    protected void onUpdateMessage(ObjectMessage _objectMessage, ValueChangedMessageObject _messageObject) {
    }
    
    /**
     * Verarbeitet Einfuege-Nachrichten. Tut standardmaessig nichts.
     * @param _objectMessage die Nachricht
     * @param _messageObject der Nachrichteninhalt
     */
    protected void onInsertMessage(ObjectMessage _objectMessage, AddMessageObject _messageObject) {
    }
    
    /**
     * Verarbeitet eingehende Timeout-Nachrichten, die an diese Klasse gerichtet sind
     */
    private final void onTimeoutMessage(ObjectMessage _objectMessage, TimerExpiredMessageObject _timerMessage) {
        // Only timer messages naming this concrete runtime class are handled, so subclasses
        // sharing a destination ignore each other's timers. A null class name throws and ends up
        // logged by onMessage.
        if (_timerMessage.getClassName().equals(this.getClass().getName())) {
            onTimeout(_timerMessage.getInfo());
        }
    }
    
    /**
     * Verarbeitet einen Timeout. Tut standardmaessig nichts.
     * @param _info die Timer-Info
     */
    protected void onTimeout(Serializable _info) {
    }
}
