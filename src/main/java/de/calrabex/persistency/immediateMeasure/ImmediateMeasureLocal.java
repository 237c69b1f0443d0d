/*
 * Extends the shared measure contract with reading and writing of the complaint that an immediate
 * measure belongs to.
 */
package de.calrabex.persistency.immediateMeasure;

import de.calrabex.persistency.abstractMeasure.AbstractMeasureLocal;
import de.calrabex.persistency.complaint.Complaint;

public interface ImmediateMeasureLocal extends AbstractMeasureLocal {

    public Complaint getComplaint();
    
    public void setComplaint(final Complaint complaint);
}
