/*
 * Notifies the champion of a complaint's subject when the complaint is still in state NEW a set
 * time after it was created. Insert messages with a ComplaintPK start a timer that carries the
 * key, and delete messages with one cancel the timer by that key. The timeout handler reloads the
 * complaint and publishes the overdue mail header and text it supplies, unless the complaint is
 * missing, has left state NEW, or its subject has no champion. The message selector admits only
 * timeouts addressed to this class and CALRABEXClass 'CO' messages of type 'I' or 'D'.
 */
package de.calrabex.process.complainttracking.overduecomplaintreminder;

import de.calrabex.kernel.AbstractProcessBean;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.messageObjects.AddMessageObject;
import de.calrabex.persistency.messageObjects.RemoveMessageObject;

import java.io.Serializable;
import java.util.logging.Logger;

import javax.annotation.Resource;
import javax.annotation.security.RunAs;
import javax.ejb.ActivationConfigProperty;
import javax.ejb.MessageDriven;
import javax.jms.ObjectMessage;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Wird aktiviert, wenn eine Beschwerde angelegt wird.
 * Befindet sich die Beschwerde nach Ablauf der vorgegebenen Zeit immer noch
 * im Status NEU, wird der Champion benachrichtigt.
 */
@RunAs("User")
@MessageDriven(mappedName = "CALRABEX_TOPIC", activationConfig =
{
    @ActivationConfigProperty(propertyName = "messageSelector", propertyValue = "JMSType='CALRABEX' AND ((CALRABEXType='TIMEOUT' AND CALRABEXClass='de.calrabex.process.complainttracking.overduecomplaintreminder.OverdueComplaintReminderProcessBean')"
    + " OR (CALRABEXClass='CO' AND CALRABEXType IN('I','D')))"),
})
public class OverdueComplaintReminderProcessBean extends AbstractProcessBean {
    
    @PersistenceContext private EntityManager em;
    
    // 24*60*60*1000 = 86,400,000, one day in milliseconds; it is the default, and an injected
    // environment entry with this name replaces it.
    @Resource private long duration = 24*60*60*1000;
    
    private static final Logger LOGGER = Logger.getLogger(OverdueComplaintReminderProcessBean.class.getName());
    
    @Override
    protected void onInsertMessage(ObjectMessage message, AddMessageObject addMessageObject) {
        // Only complaint keys start a timer; other entity keys on the topic are skipped.
        if (addMessageObject.getEntityPK() instanceof ComplaintPK) {
            onInsertComplaintMessage((ComplaintPK)addMessageObject.getEntityPK());
        }
    }
    
    private final void onInsertComplaintMessage(ComplaintPK complaintPrimaryKey) {
        // The primary key is the timer's payload, which onTimeout casts back after its instanceof
        // check.
        startTimer(duration, complaintPrimaryKey);
    }
    
    @Override
    protected void onDeleteMessage(ObjectMessage message, RemoveMessageObject removeMessageObject) {
        if (removeMessageObject.getEntityPK() instanceof ComplaintPK) {
            onDeleteComplaintMessage((ComplaintPK)removeMessageObject.getEntityPK());
        }
    }
    
    private final void onDeleteComplaintMessage(ComplaintPK complaintPrimaryKey) {
        // Same key as on insert, so the timer started for this complaint can be found again.
        cancelTimer(complaintPrimaryKey);
    }
    
    @Override
    protected void onTimeout(Serializable preference) {
        if (preference instanceof ComplaintPK) {
            onComplaintTimeout((ComplaintPK)preference);
        }
    }
    
    private final void onComplaintTimeout(ComplaintPK complaintPrimaryKey) {
        // The entity is looked up again because its state may have changed since the timer was
        // started.
        final Complaint complaint = em.find(Complaint.class, complaintPrimaryKey);
        if (complaint == null) {
            LOGGER.severe("onComplaintTimeout(complaintPrimaryKey): Complaint not found.");
            return;
        }
        
        // Unlike a closed-only check, any state other than NEW ends here, so a complaint that has
        // been picked up but not closed gets no overdue notice.
        if (!complaint.getState().equals(ComplaintLocal.State.NEW)) {
            return; 
        }
        // Without a champion there is no recipient, so nothing is sent.
        if (complaint.getComplaintSubject().getChampionId() == null) {
            return; //champion not found
        }
        
        // Send notification
        publishNotificationMessage(complaint.getPrimaryKey(), complaint.getComplaintSubject().getChampionId(), complaint.getMailHeaderForOverdueNotification(), complaint.getMailTextForOverdueNotification(), "");       
        
        
    }
}
