/*
 * Maps an escalation plan with an integer id, a description and a locking user, and owns its
 * EscalationLevel rows through their escalationPlan field. view builds a DTO holding the plan's
 * fields and each level's own view, and edit changes only the description. Named queries list
 * description and key pairs, filter by id and description patterns, find a plan by exact
 * description and return the largest id in use. The insert and remove callbacks pass on to the
 * parent's processPostCreate and processRemove.
 */
package de.calrabex.entities.escalationplan;

import de.calrabex.common.AbstractCalrabex5EntityBean;
import de.calrabex.common.NameExistsException;
import de.calrabex.entities.escalationlevel.EscalationLevel;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.PostPersist;
import javax.persistence.PreRemove;

@Entity
@IdClass(EscalationPlanPK.class)
@NamedQueries({
    // In ejbSelectFiltered a null parameter switches its condition off, so passing null twice
    // selects every plan.
    @NamedQuery(
        name = "EscalationPlan.listBindings",
        query = "SELECT DISTINCT o.description, NEW de.calrabex.entities.escalationplan.EscalationPlanPK(o.id)"
        + " FROM EscalationPlan o"
    ),
    @NamedQuery(
        name = "EscalationPlan.ejbSelectFiltered",
        query = "SELECT DISTINCT o FROM EscalationPlan o WHERE"
        + " (?1 IS NULL OR o.id LIKE ?1)"
        + " AND (?2 IS NULL OR o.description LIKE ?2)"
    ),
    @NamedQuery(
        name = "EscalationPlan.findByName",
        query = "SELECT DISTINCT o FROM EscalationPlan o WHERE o.description = ?1"
    ),
    @NamedQuery(
        name = "EscalationPlan.getMaxId",
        query = "SELECT MAX(o.id) FROM EscalationPlan o"
    )
})
public class EscalationPlan
        extends AbstractCalrabex5EntityBean
        implements EscalationPlanLocal {

    @Id
    @Column(name = "escalationPlanId")
    private int id;
    private String description;
    private String lockingUser;
    // Persisting and removing a plan cascade to its levels.
    @OneToMany(mappedBy = "escalationPlan", cascade = {CascadeType.PERSIST, CascadeType.REMOVE})
    private Collection<EscalationLevel> escalationLevels;

    // Passes "EP" to the parent and leaves id, description and the level collection unset.
    protected EscalationPlan() {
        super("EP");
    }

    // The description starts as the current time in milliseconds written in decimal;
    // escalationLevels stays null until it is set or loaded.
    public EscalationPlan(int id) {
        this();
        this.id = id;
        this.description = Long.toString(System.currentTimeMillis());
    }

    @PostPersist
    public void postPersist() {
        processPostCreate();
    }

    @PreRemove
    public void preRemove() {
        processRemove();
    }

    // Iterates getEscalationLevels, so the collection must not be null; an empty collection gives
    // an empty list, and the level order follows the collection's iteration order.
    @Override
    public EscalationPlanDTO view() {
        EscalationPlanDTO result = new EscalationPlanDTO();
        result.setEscalationPlanId(id);
        result.setDescription(description);
        LinkedList levels = new LinkedList<>();
        for (EscalationLevel impact : getEscalationLevels()) {
            levels.add(impact.view());
        }
         result.setEscalationLevels(levels);
        return result;
    }

    // Every key other than description is ignored; nothing here throws NameExistsException.
    @Override
    public void edit(Map data) throws NameExistsException {
        if (data.containsKey("description")) {
            this.description = (String) data.get("description");
        }
    }

    @Override
    public String getLockingUser() {
        return lockingUser;
    }

    @Override
    public void setLockingUser(String lockingUser) {
        this.lockingUser = lockingUser;
    }

    // Builds a new key object from id on every call.
    @Override
    public Object getPrimaryKey() {
        return new EscalationPlanPK(id);
    }

    @Override
    public Collection<EscalationLevel> getEscalationLevels() {
        return escalationLevels;
    }

    @Override
    public void setEscalationLevels(Collection<EscalationLevel> escalationLevels) {
        this.escalationLevels = escalationLevels;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
