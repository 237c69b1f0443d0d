/*
 * Supplies the cost-description-specific unlock step to AbstractOrphanedLockTrackingProcessBean.
 * The selector admits TIMEOUT messages addressed to this class and CALRABEXClass 'CD' messages of
 * type 'L' or 'D'.
 */
package de.calrabex.process.costdescriptionorphanedlocktrackingprocess;

import de.calrabex.entities.costdescription.CostDescription;
import de.calrabex.entities.costdescription.CostDescriptionPrimaryKey;
import de.calrabex.mdb.common.AbstractOrphanedLockTrackingProcessBean;

import java.io.Serializable;

import javax.annotation.security.RunAs;
import javax.ejb.ActivationConfigProperty;
import javax.ejb.MessageDriven;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@RunAs("User")
@MessageDriven(mappedName = "CALRABEX_TOPIC", activationConfig =
{
    @ActivationConfigProperty(propertyName = "messageSelector", propertyValue = "JMSType='CALRABEX' AND ((CALRABEXType='TIMEOUT' AND CALRABEXClass='de.calrabex.process.costdescriptionorphanedlocktrackingprocess.CostDescriptionOrphanedLockTrackingProcessBean')"
    + " OR (CALRABEXClass='CD' AND CALRABEXType IN('L','D')))"),
})
public class CostDescriptionOrphanedLockTrackingProcessBean extends AbstractOrphanedLockTrackingProcessBean {
    
    @PersistenceContext private EntityManager em;
    
    @Override
    protected void unlockEntityInstance(Serializable primaryKey) {
        // Keys of other entity types are ignored, so only CostDescription rows are unlocked here;
        // the entity is loaded by key and released through its own unlock method.
        if (primaryKey instanceof CostDescriptionPrimaryKey) {
            final CostDescription entity = em.find(CostDescription.class, primaryKey);
            entity.unlock();
        }
    }
    
}
