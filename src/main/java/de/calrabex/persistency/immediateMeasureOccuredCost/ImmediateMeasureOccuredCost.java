/*
 * JPA entity for a cost booked against an immediate measure, stored in the AbstractOccuredCost
 * hierarchy under the discriminator "IMOC". Its key is built from costId alone. The named query
 * returns the highest costId over every cost subtype, not only this one. The parent measure is
 * held in the inherited measure field and is cast to ImmediateMeasure when read. The three
 * constant hooks give the base class the FieldnameConstants identifiers for subject, receiver of
 * cost and amount.
 */
package de.calrabex.persistency.immediateMeasureOccuredCost;

import de.calrabex.persistency.abstractMeasure.AbstractMeasure;
import de.calrabex.persistency.abstractOccuredCost.AbstractOccuredCost;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasure;
import de.calrabex.persistency.messageConstants.FieldnameConstants;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.IdClass;
import javax.persistence.NamedQuery;

@Entity
@DiscriminatorValue("IMOC")
@IdClass(ImmediateMeasureOccuredCostPrimaryKey.class)
@NamedQuery(
    name="ImmediateMeasureOccuredCost.getMaxId",
    query="SELECT MAX(o.costId) FROM AbstractOccuredCost o"
)

public class ImmediateMeasureOccuredCost extends AbstractOccuredCost {

    @Override
    public ImmediateMeasureOccuredCostPrimaryKey getPrimaryKey() {
        // Builds a new key object on each call from the current costId.
        return new ImmediateMeasureOccuredCostPrimaryKey(this.costId);
    }

    protected ImmediateMeasureOccuredCost() {
        // Passes the same "IMOC" value as @DiscriminatorValue to the base class.
        super("IMOC");
    }

    public ImmediateMeasureOccuredCost(final int costId, final ImmediateMeasure measure) {
        // Chains through the no-arg constructor so the discriminator is set before the id and
        // measure are stored.
        this();
        this.costId = costId;
        this.measure = measure;
    }

    public ImmediateMeasureOccuredCost(final int costId, final ImmediateMeasure measure,
	    final ImmediateMeasureOccuredCost cost) {
        this(costId, measure);
        // With a null source cost, amount, cost centre and subject keep the base class defaults.
        // Id and measure always come from the arguments, never from the source.
        if (cost != null) {
            this.amount = cost.getAmount();
            this.costCentre = cost.getCostCentre();
            this.subject = cost.getSubject();
        }
    }

    public ImmediateMeasure getImmediateMeasure() {
        // Throws ClassCastException if the inherited field holds a measure that is not an
        // ImmediateMeasure.
        return (ImmediateMeasure) this.measure;
    }

    public void setImmediateMeasure(final ImmediateMeasure measure) {
        this.measure = measure;
    }

    public AbstractMeasure getParent() {
        return this.getImmediateMeasure();
    }

    public void setParent(final AbstractMeasure measure) {
        // Passing any other AbstractMeasure subtype fails here with ClassCastException.
        this.setImmediateMeasure((ImmediateMeasure) measure);
    }

    @Override
    protected final int getSubjectConstant() {
        return FieldnameConstants.IMMEDIATEMEASUREOCCUREDCOST_SUBJECT;
    }

    @Override
    protected final int getReceiverOfCostConstant() {
        return FieldnameConstants.IMMEDIATEMEASUREOCCUREDCOST_RECEIVER_OF_COST;
    }

    @Override
    protected final int getAmountConstant() {
        return FieldnameConstants.IMMEDIATEMEASUREOCCUREDCOST_AMOUNT;
    }
}
