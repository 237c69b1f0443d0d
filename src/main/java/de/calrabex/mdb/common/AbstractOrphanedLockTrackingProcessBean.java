package de.calrabex.mdb.common;

import de.calrabex.kernel.AbstractProcessBean;
import de.calrabex.persistency.messageObjects.LockChangedMessageObject;
import de.calrabex.persistency.messageObjects.RemoveMessageObject;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;

/**
 * Cancels a per-entity unlock timer when the lock is released or the entity removed, and restarts
 * it on each new lock; when it fires the entity is unlocked.
 */
public abstract class AbstractOrphanedLockTrackingProcessBean extends AbstractProcessBean {

    @Override
    protected void onObjectMessage(ObjectMessage objectMessage) throws JMSException {
        if (objectMessage.getObject() instanceof LockChangedMessageObject) {
            onLockChangedMessage((LockChangedMessageObject) objectMessage.getObject());
        } else {
            super.onObjectMessage(objectMessage);
        }
    }

    /**
     * The entity PK is the timer info, so the same key cancels the timer started on lock.
     */
    @Override
    protected void onDeleteMessage(ObjectMessage objectMessage, RemoveMessageObject message) {
        //The PK is used as timerInfo
        cancelTimer((Serializable) message.getEntityPK());
    }

    /**
     * A null locking user means the lock was released.
     */
    private final void onLockChangedMessage(LockChangedMessageObject message) {
        if (message.getLockingUser() == null) { //No user lock the instance
            //Remove the timeout
            onUnlockMessageReceived(message);
        } else { //The instance has been locked by a new user
            onLockMessageReceived(message);
        }
    }

    private final void onUnlockMessageReceived(LockChangedMessageObject messageObject) {
        cancelTimer(messageObject.getEntityPK());
    }

    private final void onLockMessageReceived(LockChangedMessageObject messageObject) {
        restartTimer(messageObject.getEntityPK());
    }

    /**
     * Cancelling first keeps at most one timer per entity, so each new lock restarts the full ten
     * minutes: 10 * 60 * 1000 = 600000 ms.
     */
    private final void restartTimer(Serializable timerInfo) {
        cancelTimer(timerInfo);
        //Unlock an entity instance
        startTimer(10 * 60 * 1000L, timerInfo);   //10 min
    }

    @Override
    protected void onTimeout(Serializable timerInfo) {
        //The instance timed out. Just unlock it.
        unlockEntityInstance(timerInfo);
    }

    /**
     * Does nothing here; subclasses supply the actual unlock.
     */
    protected void unlockEntityInstance(Serializable unlockingInfo) {    //Override if more informations for the unlocking are needed
    }
}
