/*
 * Counts distinct discovered mistakes for each actually defective part and version, returning a
 * combined label, the count, then the raw part id and version.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPart;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfMistakesOverDefectivePart extends DefaultComplaintAnalysisOverPart {

    public CountOfMistakesOverDefectivePart(EntityManager em, String startDate, String endDate, ComplaintAnalysisParameter[] parameters) {
        super(em, startDate, endDate, parameters);
    }

    @Override
    protected Query createQuery() {
        // The label joins the defective part id and version around ' / '. Grouping additionally by
        // both raw columns gives one row per part version, and COUNT(DISTINCT) counts each mistake
        // once within it. Filters from where() are attached as an AND clause.
        return em.createNativeQuery(String.format("SELECT dm_actualDefectivePartId + ' / ' + dm_actualDefectivePartVersion partAndVersion, COUNT(DISTINCT dm_discoveredMistakeId), "
                + "dm_actualDefectivePartId, dm_actualDefectivePartVersion "
                + "FROM CompleteComplaint WHERE dm_discoveredMistakeId IS NOT NULL %s GROUP BY partAndVersion, dm_actualDefectivePartId, dm_actualDefectivePartVersion", where().replaceFirst("WHERE", "AND")));
    }    
}
