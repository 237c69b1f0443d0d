/*
 * Declares the local view of an escalation level entity: a DTO snapshot through view, bulk updates
 * from an attribute map through edit, the link to its owning escalation plan, and a locking-user
 * name.
 */
package de.calrabex.entities.escalationlevel;

import de.calrabex.common.CalrabexEntityLocal;
import de.calrabex.entities.escalationplan.EscalationPlan;

import java.util.Map;

public interface EscalationLevelLocal extends CalrabexEntityLocal {
    
    EscalationLevelDTO view();
    
    void edit(final Map attributes);
    
    EscalationPlan getEscalationPlan();
    
    void setEscalationPlan(final EscalationPlan plan);
    
    void setLockingUser(final String lockingUser);
    
    String getLockingUser();
    
    String getDescription();
}
