/*
 * Carries one escalation plan as a serializable value object holding its id, its description and
 * the list of its escalation levels.
 */
package de.calrabex.entities.escalationplan;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class EscalationPlanDTO implements Serializable {

    private static final long serialVersionUID =  1L;

    private int escalationPlanId;
    private String description;
    private List escalationLevels;
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    public int getEscalationPlanId() {
        return escalationPlanId;
    }
    
    public void setEscalationPlanId(int escalationPlanId) {
        this.escalationPlanId = escalationPlanId;
    }
    
    public List getEscalationLevels() {
        // Returns a read-only wrapper over the internal list, so callers can read it but not
        // change it. setEscalationLevels must have been called first, because unmodifiableList
        // does not accept a null list.
        return Collections.unmodifiableList(escalationLevels);
    }
    
    public void setEscalationLevels(List list) {
        // Copies the argument into a new LinkedList, so later changes to the caller's list do not
        // reach this object. A null argument makes addAll throw.
        escalationLevels = new LinkedList();
        escalationLevels.addAll(list);
    }
    
}
