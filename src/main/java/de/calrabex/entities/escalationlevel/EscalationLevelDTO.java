/*
 * Carries one escalation level as a serializable value object holding an id, a timeout with its
 * unit code, a description and an optional user group, each read and written through plain
 * accessors. The public int constants number these fields in declaration order from 1 to 5, giving
 * each field a fixed index.
 */
package de.calrabex.entities.escalationlevel;

import java.io.Serializable;

public class EscalationLevelDTO implements Serializable {
    
    /**
     * Each constant is the previous one plus one, so adding a constant in the middle shifts the
     * index of every later one.
     */
    public static final int ESCALATION_LEVEL_ID = 1;
    public static final int TIMEOUT = ESCALATION_LEVEL_ID + 1;
    public static final int TIME_UNIT = TIMEOUT + 1;
    public static final int DESCRIPTION = TIME_UNIT + 1;
    public static final int USER_GROUP = DESCRIPTION + 1;
    
    private int escalationLevelId;
    private int timeout;
    private int timeUnit;
    private String description;
    /**
     * Boxed so that a level can carry no user group, in which case getUserGroup returns null.
     */
    private Integer userGroup;
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    public int getEscalationLevelId() {
        return escalationLevelId;
    }
    
    public void setEscalationLevelId(int escalationLevelId) {
        this.escalationLevelId = escalationLevelId;
    }
    
    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(int timeUnit) {
        this.timeUnit = timeUnit;
    }

    public Integer getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(Integer userGroup) {
        this.userGroup = userGroup;
    }
    
}
