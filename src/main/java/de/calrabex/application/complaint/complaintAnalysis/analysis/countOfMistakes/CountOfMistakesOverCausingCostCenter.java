/*
 * Counts distinct discovered mistakes per causing cost centre id, as one row of id and count for
 * each cost centre.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverCostCentre;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfMistakesOverCausingCostCenter extends DefaultComplaintAnalysisOverCostCentre {

    public CountOfMistakesOverCausingCostCenter(EntityManager em, String startDate, String endDate, ComplaintAnalysisParameter[] parameters) {
        super(em, startDate, endDate, parameters);
    }

    @Override
    protected Query createQuery() {
        // Rows with no causing cost centre form their own null group, since only a missing mistake
        // id is filtered out. The where() filters are joined on by turning their first WHERE into
        // AND.
        return em.createNativeQuery(String.format("SELECT ca_causingCostCentreId, COUNT(DISTINCT dm_discoveredMistakeId) "
                + "FROM CompleteComplaint WHERE dm_discoveredMistakeId IS NOT NULL %s GROUP BY ca_causingCostCentreId", where().replaceFirst("WHERE", "AND")));
    }    
}
