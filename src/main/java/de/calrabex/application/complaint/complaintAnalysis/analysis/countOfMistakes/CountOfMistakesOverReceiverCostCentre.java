/*
 * Counts distinct discovered mistakes per receiving cost centre id, using only rows that carry a
 * cost entry.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverCostCentre;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfMistakesOverReceiverCostCentre extends DefaultComplaintAnalysisOverCostCentre {

    public CountOfMistakesOverReceiverCostCentre(EntityManager em, String startDate, String endDate, ComplaintAnalysisParameter[] parameters) {
        super(em, startDate, endDate, parameters);
    }

    @Override
    protected Query createQuery() {
        // Rows without smoc_costId are dropped, so mistakes with no cost record count toward no
        // cost centre. Filters from where() are inserted at %s with their first WHERE turned into
        // AND.
        return em.createNativeQuery(String.format("SELECT smoc_costCentreId, COUNT(DISTINCT dm_discoveredMistakeId) "
                + "FROM CompleteComplaint WHERE dm_discoveredMistakeId IS NOT NULL AND smoc_costId IS NOT NULL %s GROUP BY smoc_costCentreId", where().replaceFirst("WHERE", "AND")));
    }    
}
