/*
 * Counts distinct discovered mistakes per cause id, considering only rows that have a cause
 * record.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPotentialFailure;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfMistakesOverFailureCause extends DefaultComplaintAnalysisOverPotentialFailure {

    public CountOfMistakesOverFailureCause(EntityManager em, String startDate, String endDate, ComplaintAnalysisParameter[] parameters) {
        super(em, startDate, endDate, parameters);
    }

    @Override
    protected Query createQuery() {
        // Requiring ca_id excludes mistakes with no cause entry. The remaining ones are counted
        // once per cause id, and where() filters follow with their first WHERE rewritten to AND.
        return em.createNativeQuery(String.format("SELECT ca_causeId, COUNT(DISTINCT dm_discoveredMistakeId) FROM CompleteComplaint WHERE dm_discoveredMistakeId IS NOT NULL AND ca_id IS NOT NULL %s GROUP BY ca_causeId", where().replaceFirst("WHERE", "AND")));
    }    
}
