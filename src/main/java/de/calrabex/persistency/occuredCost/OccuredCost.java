/*
 * Holds one cost entry attached to a SeizedMeasure, stored in the AbstractOccuredCost hierarchy
 * under discriminator "OC". The inherited measure field serves as the parent link. The parent
 * accessors cast between the general measure types and SeizedMeasure. The getMaxId query reads the
 * highest costId across every AbstractOccuredCost row. SeizedMeasure's copy constructor uses that
 * value to number cloned costs.
 */
package de.calrabex.persistency.occuredCost;

import de.calrabex.persistency.abstractMeasure.AbstractMeasure;
import de.calrabex.persistency.abstractMeasure.AbstractMeasureLocal;
import de.calrabex.persistency.abstractOccuredCost.AbstractOccuredCost;
import de.calrabex.persistency.complaint.ComplaintLocal;
import de.calrabex.persistency.messageConstants.FieldnameConstants;
import de.calrabex.persistency.messageObjects.ClarificationClosedException;
import de.calrabex.persistency.seizedMeasure.SeizedMeasure;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.IdClass;
import javax.persistence.NamedQuery;

@Entity
@NamedQuery(name = "OccuredCost.getMaxId", query = "SELECT MAX(o.costId) FROM AbstractOccuredCost o")
@DiscriminatorValue("OC")
@IdClass(OccuredCostPK.class)
public class OccuredCost extends AbstractOccuredCost implements OccuredCostLocal {

    /**
     * A fresh key object is built from costId on every call.
     */
    public OccuredCostPK getPrimaryKey() {
        return new OccuredCostPK(costId);
    }

    public SeizedMeasure getSeizedMeasure() {
        // Casts the inherited measure reference, so a parent that is not a SeizedMeasure fails
        // here with a ClassCastException.
        return (SeizedMeasure) measure;
    }

    public void setSeizedMeasure(SeizedMeasure m) {
        this.measure = m;
    }

    /**
     * Passes "OC", the same value as the discriminator annotation, to the superclass.
     */
    protected OccuredCost() {
        super("OC");
    }

    public OccuredCost(int id, SeizedMeasure m) {
        this();
        costId = id;
        measure = m;
    }

    /**
     * Only amount, cost centre and subject are copied from the source; with a null source those
     * fields keep their defaults.
     */
    public OccuredCost(int id, SeizedMeasure m, OccuredCost sourceOCost) {
        this(id, m);

        if (sourceOCost != null) {
            amount = sourceOCost.getAmount();
            costCentre = sourceOCost.getCostCentre();
            subject = sourceOCost.getSubject();
        }
    }

    public AbstractMeasure getParent() {
        return getSeizedMeasure();
    }

    /**
     * Any parent other than a SeizedMeasure throws ClassCastException when cast.
     */
    public void setParent(AbstractMeasureLocal parent) {
        setSeizedMeasure((SeizedMeasure) parent);
    }

    @Override
    protected final int getSubjectConstant() {
        return FieldnameConstants.OCCUREDCOST_SUBJECT;
    }

    @Override
    protected final int getReceiverOfCostConstant() {
        return FieldnameConstants.OCCUREDCOST_RECEIVER_OF_COST;
    }

    @Override
    protected final int getAmountConstant() {
        return FieldnameConstants.OCCUREDCOST_AMOUNT;
    }

    protected final void checkClarificationClosed() throws ClarificationClosedException,
	    ComplaintLocal.State.UnknownStateException {
        // Walks measure, cause, discovered mistake and clarification, so every link must be set. A
        // clarification state value of 0 rejects the call.
        if (getSeizedMeasure().getCause().getDiscoveredMistake().getClarification().getState().getValue() == 0) {
            throw new ClarificationClosedException();
        }
    }
}
