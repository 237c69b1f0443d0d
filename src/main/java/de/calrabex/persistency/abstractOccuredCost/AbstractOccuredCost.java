/*
 * Maps the JPA base entity for a cost that has occurred. It links an amount to a measure, a cost
 * description as subject and a cost centre. With JOINED inheritance, each concrete subclass adds
 * its own table, joined on the key. Subclasses supply the primary key object and three integer
 * constants, while the base holds the shared fields and their accessors. Persistence callbacks
 * pass creation and removal to the inherited processing hooks. toXML writes the shared attributes
 * and, while depth allows, adds the cost centre and subject as references.
 */
package de.calrabex.persistency.abstractOccuredCost;

import de.calrabex.common.AbstractCalrabex5EntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.costcentre.CostCentre;
import de.calrabex.entities.costdescription.CostDescription;
import de.calrabex.persistency.abstractMeasure.AbstractMeasure;
import de.calrabex.util.xml.XMLUtil;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PostPersist;
import javax.persistence.PreRemove;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@Entity
@IdClass(de.calrabex.persistency.abstractOccuredCost.AbstractOccuredCostPrimaryKey.class)
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class AbstractOccuredCost extends AbstractCalrabex5EntityBean implements AbstractOccuredCostLocal {

    @Id
    protected int costId;
    
    /**
     * Persisting this cost also persists a measure that is not yet stored, through the cascade;
     * removal is not cascaded.
     */
    @ManyToOne(cascade={CascadeType.PERSIST})
    @JoinColumn(name = "measureId", referencedColumnName = "ID")
    protected AbstractMeasure measure;
    
    @ManyToOne
    @JoinColumn(name = "subjectId", referencedColumnName = "id")
    protected CostDescription subject;
    
    @ManyToOne
    @JoinColumn(name = "costCentreId", referencedColumnName = "id_kostenstelle")
    protected CostCentre costCentre;
    
    protected Double amount;
    protected String lockingUser;

    public int getCostId() {
        return costId;
    }

    @Override
    public abstract AbstractOccuredCostPrimaryKey getPrimaryKey();
    
    @Override
    public String getSubjectId() {
        return subject == null ? null : String.valueOf(subject.getId());
    }
    
    public CostDescription getSubject() {
        return subject;
    }
    
    @Override
    public void setSubject(final CostDescription subject) {
        // Ids are compared as strings built from getId, so the field changes only when the id
        // changes. A current id of 5 with a new subject of id 5 keeps the old reference, id 6
        // replaces it, null clears it, and null over null does nothing.
        final String oldId = getSubjectId();
        final String newId = subject == null ? null : String.valueOf(subject.getId());
        if ((newId != null && oldId == null) ||
            (newId == null && oldId != null) ||
            (newId != null && oldId != null && !newId.equals(oldId)))
            this.subject = subject;
    }
    
    public String getSubjectDescription() {
        return subject == null ? null : subject.getDescription();
    }
    
    @Override
    public String getCostCentreId() {
        return costCentre == null ? null : costCentre.getId();
    }
    
    public CostCentre getCostCentre() {
        return costCentre;
    }
    
    @Override
    public void setCostCentre(final CostCentre costCentre) {
        this.costCentre = costCentre;
    }
    
    @Override
    public Double getAmount() {
        return amount;
    }
    
    @Override
    public void setAmount(final Double amount) {
        this.amount = amount;
    }
    
    @Override
    public String getLockingUser() {
        return lockingUser;
    }
    
    @Override
    public void setLockingUser(final String lockingUser) {
        this.lockingUser = lockingUser;
    }
    
    protected abstract int getSubjectConstant();
    
    protected abstract int getReceiverOfCostConstant();
    
    protected abstract int getAmountConstant();
    
    /** Creates a new instance of AbstractOccuredCost */
    protected AbstractOccuredCost(String prefix) {
        super(prefix);
    }
    
    /**
     * JPA calls this after the entity is inserted, and it hands over to the inherited post-create
     * processing.
     */
    @PostPersist
    public void ejbPostCreate() {
        processPostCreate();
    }
    
    /**
     * Runs before the delete, whereas Cause hooks its removal processing after it.
     */
    @PreRemove
    public void ejbRemove() {
        processRemove();
    }
    
    /**
     * Final, so all subclasses share one layout: an OccuredCost element with id and amount, plus
     * costUnitId (the cost centre's id) and subjectId only when those links are set. The measure
     * is not written.
     */
    @Override
    public final XMLResult toXML(final Document doc, final int depth) {
        final XMLResult result = super.toXML(doc, depth);
        final Element element = result.addElement("OccuredCost");
        XMLUtil.setAttribute(element, "id", getCostId());
        XMLUtil.setAttribute(element, "amount", amount);
        if (costCentre != null)
            XMLUtil.setAttribute(element, "costUnitId", costCentre.getId());
        if (subject != null)
            XMLUtil.setAttribute(element, "subjectId", subject.getId());
        // With depth 1, the cost centre and subject are serialized at depth 0 and merged as
        // references; at depth 0 only the ids above appear.
        if (depth > 0) {
            final int nextDepth = depth - 1;
            if (costCentre != null)
                result.mergeAsRefs(costCentre.toXML(doc, nextDepth));
            if (subject != null)
                result.mergeAsRefs(subject.toXML(doc, nextDepth));
        }
        return result;
    }
    
    /**
     * Assigns all three fields directly, without the id comparison in setSubject, so the subject
     * reference is replaced even when its id is unchanged.
     */
    @Override
    public void edit(final CostDescription subject, final Double amount, final CostCentre costCentre) {
        this.subject = subject;
        this.costCentre = costCentre;
        this.amount = amount;
    }
    
}
