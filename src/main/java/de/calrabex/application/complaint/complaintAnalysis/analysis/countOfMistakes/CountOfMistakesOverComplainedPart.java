/*
 * Counts distinct discovered mistakes for each complained part and version, returning a combined
 * label, the count, then the raw part id and version.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPart;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfMistakesOverComplainedPart extends DefaultComplaintAnalysisOverPart {

    public CountOfMistakesOverComplainedPart(EntityManager em, String startDate, String endDate, ComplaintAnalysisParameter[] parameters) {
        super(em, startDate, endDate, parameters);
    }

    @Override
    protected Query createQuery() {
        // The label partAndVersion joins part id and version around ' / '. Grouping also by the
        // raw id and version keeps one row per part version, with those two columns placed after
        // the count. Filters from where() follow as an AND condition.
        return em.createNativeQuery(String.format("SELECT cs_partId + ' / ' + cs_partVersion partAndVersion, COUNT(DISTINCT dm_discoveredMistakeId), cs_partId, cs_partVersion "
                + "FROM CompleteComplaint WHERE dm_discoveredMistakeId IS NOT NULL %s GROUP BY partAndVersion , cs_partId, cs_partVersion", where().replaceFirst("WHERE", "AND")));
    }    
}
