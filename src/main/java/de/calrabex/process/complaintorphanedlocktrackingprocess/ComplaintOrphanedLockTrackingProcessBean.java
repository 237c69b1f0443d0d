/*
 * A message-driven bean that listens on the shared topic for two kinds of message: timeout
 * messages addressed to this class, and lock or delete messages for eleven complaint-related
 * entity classes. It implements unlockEntityInstance. That method picks the entity type from the
 * class of the given primary key, loads the row, clears its lock, and publishes a lock-changed
 * message tagged with the matching class code. A key of any other type is ignored, and so is a key
 * with no row behind it.
 */
package de.calrabex.process.complaintorphanedlocktrackingprocess;

import de.calrabex.mdb.common.AbstractOrphanedLockTrackingProcessBean;
import de.calrabex.persistency.cause.Cause;
import de.calrabex.persistency.cause.CausePK;
import de.calrabex.persistency.clarification.Clarification;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.complaintSubject.ComplaintSubject;
import de.calrabex.persistency.complaintSubject.ComplaintSubjectPK;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistake;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistakePK;
import de.calrabex.persistency.discoveredmistakedocumentlink.DiscoveredMistakeDocumentLink;
import de.calrabex.persistency.discoveredmistakedocumentlink.DiscoveredMistakeDocumentLinkPK;
import de.calrabex.persistency.documentLink.DocumentLink;
import de.calrabex.persistency.documentLink.DocumentLinkPK;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasure;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasurePrimaryKey;
import de.calrabex.persistency.immediateMeasureOccuredCost.ImmediateMeasureOccuredCost;
import de.calrabex.persistency.immediateMeasureOccuredCost.ImmediateMeasureOccuredCostPrimaryKey;
import de.calrabex.persistency.occuredCost.OccuredCost;
import de.calrabex.persistency.occuredCost.OccuredCostPK;
import de.calrabex.persistency.seizedMeasure.SeizedMeasure;
import de.calrabex.persistency.seizedMeasure.SeizedMeasurePK;

import java.io.Serializable;

import javax.annotation.security.RunAs;
import javax.ejb.ActivationConfigProperty;
import javax.ejb.MessageDriven;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * The class codes listed in the selector are the same eleven codes passed to
 * publishLockChangedMessage in unlockEntityInstance.
 */
@RunAs("User")
@MessageDriven(mappedName = "CALRABEX_TOPIC", activationConfig = {
    @ActivationConfigProperty(propertyName = "messageSelector", propertyValue = "JMSType='CALRABEX' AND ("
    + "(CALRABEXType='TIMEOUT' AND CALRABEXClass='de.calrabex.process.complaintorphanedlocktrackingprocess.ComplaintOrphanedLockTrackingProcessBean')"
    + " OR (CALRABEXClass IN('CO','CS','IM','IMOC','DL','CL','DM','CA','SM','OC','DMDL') AND CALRABEXType IN('L','D'))"
    + ")")
})
public class ComplaintOrphanedLockTrackingProcessBean extends AbstractOrphanedLockTrackingProcessBean {

    // The container injects this context; the method below uses it for every find.
    @PersistenceContext
    private EntityManager em;

    @Override
    protected void unlockEntityInstance(final Serializable primaryKey) {
        try {
            if (primaryKey instanceof ComplaintPK) {
                // If no row exists, find returns null and unlock() throws a NullPointerException.
                // The catch block below absorbs it, so no message is published for a missing
                // entity.
                final Complaint complaint = this.em.find(Complaint.class, primaryKey);
                complaint.unlock();
                // The locking user is read after unlock, so the published message carries the
                // state after the lock is released.
                this.publishLockChangedMessage(primaryKey, "CO", complaint.getLockingUser());
            } else if (primaryKey instanceof ComplaintSubjectPK) {
                final ComplaintSubject complaint = this.em.find(ComplaintSubject.class, primaryKey);
                complaint.unlock();
                this.publishLockChangedMessage(primaryKey, "CS", complaint.getLockingUser());
            } else if (primaryKey instanceof ImmediateMeasurePrimaryKey) {
                final ImmediateMeasure im = this.em.find(ImmediateMeasure.class, primaryKey);
                im.unlock();
                this.publishLockChangedMessage(primaryKey, "IM", im.getLockingUser());
            } else if (primaryKey instanceof ImmediateMeasureOccuredCostPrimaryKey) {
                final ImmediateMeasureOccuredCost im = this.em.find(ImmediateMeasureOccuredCost.class, primaryKey);
                im.unlock();
                this.publishLockChangedMessage(primaryKey, "IMOC", im.getLockingUser());
            } else if (primaryKey instanceof DocumentLinkPK) {
                final DocumentLink documentLink = this.em.find(DocumentLink.class, primaryKey);
                documentLink.unlock();
                this.publishLockChangedMessage(primaryKey, "DL", documentLink.getLockingUser());
            } else if (primaryKey instanceof ClarificationPK) {
                final Clarification clarification = this.em.find(Clarification.class, primaryKey);
                clarification.unlock();
                this.publishLockChangedMessage(primaryKey, "CL", clarification.getLockingUser());
            } else if (primaryKey instanceof DiscoveredMistakePK) {
                final DiscoveredMistake mistake = this.em.find(DiscoveredMistake.class, primaryKey);
                mistake.unlock();
                this.publishLockChangedMessage(primaryKey, "DM", mistake.getLockingUser());
            } else if (primaryKey instanceof CausePK) {
                final Cause cause = this.em.find(Cause.class, primaryKey);
                cause.unlock();
                this.publishLockChangedMessage(primaryKey, "CA", cause.getLockingUser());
            } else if (primaryKey instanceof SeizedMeasurePK) {
                final SeizedMeasure seizedMeasure = this.em.find(SeizedMeasure.class, primaryKey);
                seizedMeasure.unlock();
                this.publishLockChangedMessage(primaryKey, "SM", seizedMeasure.getLockingUser());
            } else if (primaryKey instanceof OccuredCostPK) {
                final OccuredCost occuredCost = this.em.find(OccuredCost.class, primaryKey);
                occuredCost.unlock();
                this.publishLockChangedMessage(primaryKey, "OC", occuredCost.getLockingUser());
            } else if (primaryKey instanceof DiscoveredMistakeDocumentLinkPK) {
                // Each branch follows the same order: find, unlock, then publish with the class
                // code for the key type.
                final DiscoveredMistakeDocumentLink discoveredMistakeDocumentLink
                        = this.em.find(DiscoveredMistakeDocumentLink.class, primaryKey);
                discoveredMistakeDocumentLink.unlock();
                this.publishLockChangedMessage(primaryKey, "DMDL", discoveredMistakeDocumentLink.getLockingUser());
            }

        } catch (NullPointerException e) {
            // ignore, entity not found
        }
    }
}
