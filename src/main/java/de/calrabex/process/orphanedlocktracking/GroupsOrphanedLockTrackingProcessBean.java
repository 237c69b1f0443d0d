/*
 * Message-driven bean that releases locks on person groups and group users. It hears timeout
 * messages addressed to this class, plus lock and delete messages for the PG and GU classes on the
 * shared topic. Each release is announced with a lock-changed message.
 */
package de.calrabex.process.orphanedlocktracking;

import de.calrabex.entities.groupuser.GroupUser;
import de.calrabex.entities.groupuser.GroupUserPK;
import de.calrabex.entities.persongroup.PersonGroup;
import de.calrabex.entities.persongroup.PersonGroupPrimaryKey;
import de.calrabex.mdb.common.AbstractOrphanedLockTrackingProcessBean;

import java.io.Serializable;

import javax.annotation.security.RunAs;
import javax.ejb.ActivationConfigProperty;
import javax.ejb.MessageDriven;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * The selector admits two cases: TIMEOUT messages whose CALRABEXClass names this bean, or messages
 * of type L or D whose class is PG or GU.
 */
@MessageDriven(mappedName="CALRABEX_TOPIC", activationConfig={
@ActivationConfigProperty(propertyName="messageSelector",propertyValue= "JMSType='CALRABEX' AND ((CALRABEXType='TIMEOUT' AND CALRABEXClass='de.calrabex.process.orphanedlocktracking.GroupsOrphanedLockTrackingProcessBean') OR (CALRABEXClass IN('PG','GU') AND CALRABEXType IN('L','D')))")
})
@RunAs(value="User")
public class GroupsOrphanedLockTrackingProcessBean extends AbstractOrphanedLockTrackingProcessBean {
   
    @PersistenceContext
    private EntityManager em;
    
    // The key type chooses the entity. Any key that is neither a PersonGroupPrimaryKey nor a
    // GroupUserPK is ignored, and so is a key whose entity em.find no longer returns.
    protected void unlockEntityInstance(Serializable primaryKey) {
        PersonGroup entity;
        GroupUser groupUser;
        
        if(primaryKey instanceof PersonGroupPrimaryKey) {
            if((entity= em.find(PersonGroup.class,primaryKey))!=null) {
                entity.unlock();
                // The locking user is read after unlock(), so the message carries the state left
                // by the unlock. "PG" and "GU" match the class ids in the selector.
                this.publishLockChangedMessage(primaryKey,"PG",entity.getLockingUser());
            }
        }
        else if(primaryKey instanceof GroupUserPK) {
            if((groupUser= em.find(GroupUser.class,primaryKey))!=null) {
                groupUser.unlock();
                this.publishLockChangedMessage(primaryKey,"GU",groupUser.getLockingUser());
            }
        }
    }
}
