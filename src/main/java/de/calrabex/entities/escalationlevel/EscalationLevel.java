/*
 * Maps one level of an escalation plan: an integer id, the owning plan joined on escalationPlanId,
 * a description, a timeout with its time unit, a user group and a locking user. Callers build a
 * level from an id and a plan, read a DTO snapshot through view and change fields through edit
 * with a map of named values. The insert and remove callbacks pass on to the parent's
 * processPostCreate and processRemove, and getParentPK gives the parent the owning plan's key.
 */
package de.calrabex.entities.escalationlevel;

import de.calrabex.common.AbstractCalrabex5EntityBean;
import de.calrabex.entities.escalationplan.EscalationPlan;

import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.PostPersist;
import javax.persistence.PreRemove;

@Entity
@IdClass(EscalationLevelPK.class)
@NamedQuery(
    name = "EscalationLevel.getMaxId",
    query = "SELECT MAX(o.id) FROM EscalationLevel o"
)
public class EscalationLevel
        extends AbstractCalrabex5EntityBean
        implements EscalationLevelLocal {

    @Id
    @Column(name = "escalationLevelId")
    private int id;
    @ManyToOne
    @JoinColumn(name = "escalationPlanId", referencedColumnName = "escalationPlanId")
    private EscalationPlan escalationPlan;
    private String description;
    private int timeout;
    private String lockingUser;
    /**
     * userGroup is a boxed Integer, so a level can have no group, while timeUnit is a primitive
     * that always holds a number.
     */
    public Integer userGroup;
    public int timeUnit;

    protected EscalationLevel() {
        super("EL");
    }

    /**
     * timeUnit defaults to 1 and timeout stays 0 until edit sets it.
     */
    public EscalationLevel(int id, EscalationPlan escalationPlan) {
        this();
        this.id = id;
        this.escalationPlan = escalationPlan;
        this.timeUnit = 1;
    }

    @PostPersist
    public void postPersist() {
        processPostCreate();
    }

    @PreRemove
    public void ejbRemove() {
        processRemove();
    }

    @Override
    public EscalationLevelDTO view() {
        EscalationLevelDTO result = new EscalationLevelDTO();
        result.setEscalationLevelId(id);
        result.setTimeout(timeout);
        result.setTimeUnit(timeUnit);
        result.setDescription(description);
        result.setUserGroup(userGroup);
        return result;
    }

    /**
     * Only keys present in the map are applied. A null value clears description or userGroup, but
     * for timeout or timeUnit the unboxing of null throws NullPointerException, and a value of the
     * wrong type throws ClassCastException.
     */
    @Override
    public void edit(Map data) {
        if (data.containsKey("description")) {
            this.description = (String) data.get("description");
        }
        if (data.containsKey("userGroup")) {
            this.userGroup = (Integer) data.get("userGroup");
        }
        if (data.containsKey("timeout")) {
            this.timeout = (Integer) data.get("timeout");
        }
        if (data.containsKey("timeUnit")) {
            this.timeUnit = (Integer) data.get("timeUnit");
        }
    }

    /**
     * Needs escalationPlan to be set, because the key is read from that plan.
     */
    @Override
    protected Object getParentPK() {
        return escalationPlan.getPrimaryKey();
    }

    @Override
    public String getLockingUser() {
        return lockingUser;
    }

    @Override
    public void setLockingUser(String lockingUser) {
        this.lockingUser = lockingUser;
    }

    @Override
    public void setEscalationPlan(EscalationPlan escalationPlan) {
        this.escalationPlan = escalationPlan;
    }

    /**
     * Builds a new key object from id on every call.
     */
    @Override
    public Object getPrimaryKey() {
        return new EscalationLevelPK(id);
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public EscalationPlan getEscalationPlan() {
        return escalationPlan;
    }
}
