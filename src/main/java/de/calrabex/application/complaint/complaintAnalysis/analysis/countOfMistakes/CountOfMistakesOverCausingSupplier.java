/*
 * Counts distinct discovered mistakes per causing supplier id, as one row of id and count for each
 * supplier.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverSupplier;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfMistakesOverCausingSupplier extends DefaultComplaintAnalysisOverSupplier {

    public CountOfMistakesOverCausingSupplier(EntityManager em, String startDate, String endDate, ComplaintAnalysisParameter[] parameters) {
        super(em, startDate, endDate, parameters);
    }

    @Override
    protected Query createQuery() {
        // A mistake id is counted once per supplier however many rows carry it. Rows without a
        // causing supplier form a null group. The where() text is appended with its first WHERE
        // replaced by AND.
        return em.createNativeQuery(String.format("SELECT ca_causingSupplierId, COUNT(DISTINCT dm_discoveredMistakeId) "
                + "FROM CompleteComplaint WHERE dm_discoveredMistakeId IS NOT NULL %s GROUP BY ca_causingSupplierId", where().replaceFirst("WHERE", "AND")));
    }    
}
