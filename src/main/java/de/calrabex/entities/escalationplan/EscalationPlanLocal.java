/*
 * Declares the local view of an escalation plan entity. It offers a DTO snapshot through view,
 * bulk updates through edit, which can reject a name with NameExistsException, read and write
 * access to its escalation levels, and a locking-user name.
 */
package de.calrabex.entities.escalationplan;

import de.calrabex.common.NameExistsException;
import de.calrabex.common.CalrabexEntityLocal;
import de.calrabex.entities.escalationlevel.EscalationLevel;

import java.util.Collection;
import java.util.Map;

public interface EscalationPlanLocal extends CalrabexEntityLocal {
    
    EscalationPlanDTO view();
    
    void edit(final Map attributes) throws NameExistsException;
    
    Collection<EscalationLevel> getEscalationLevels();
    
    void setEscalationLevels(final Collection<EscalationLevel> escalationLevels);
    
    void setLockingUser(final String lockingUser);
    
    String getLockingUser();

    String getDescription();
}
