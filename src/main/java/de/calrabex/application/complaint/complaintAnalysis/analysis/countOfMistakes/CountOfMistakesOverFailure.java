/*
 * Counts distinct discovered mistakes per mistake id, giving one row of mistake id and count for
 * each.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPotentialFailure;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfMistakesOverFailure extends DefaultComplaintAnalysisOverPotentialFailure {

    public CountOfMistakesOverFailure(EntityManager em, String startDate, String endDate, ComplaintAnalysisParameter[] parameters) {
        super(em, startDate, endDate, parameters);
    }

    @Override
    protected Query createQuery() {
        // COUNT(DISTINCT) means several rows sharing one discovered mistake add only 1 to their
        // group. The where() filters are appended with their first WHERE turned into AND.
        return em.createNativeQuery(String.format("SELECT dm_mistakeId, COUNT(DISTINCT dm_discoveredMistakeId) FROM CompleteComplaint WHERE dm_discoveredMistakeId IS NOT NULL %s GROUP BY dm_mistakeId", where().replaceFirst("WHERE", "AND")));
    }    
}
