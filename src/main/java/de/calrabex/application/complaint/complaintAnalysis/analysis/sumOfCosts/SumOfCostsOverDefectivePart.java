/*
 * Builds the query for the total cost per actual defective part and version, using only complaints
 * with a discovered mistake; the inherited part base class turns its rows into the result.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPart;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class SumOfCostsOverDefectivePart extends DefaultComplaintAnalysisOverPart {

    public SumOfCostsOverDefectivePart(EntityManager em, String designation, String type, ComplaintAnalysisParameter[] filterCriteria) {
        super(em, designation, type, filterCriteria);
    }

    /**
     * The columns are a label joining id and version with " / ", then the total, the id and the
     * version. The label is built inside the DISTINCT, which is taken per complaint and cost. Only
     * smoc_ costs are summed, and the filter's first WHERE becomes AND after the mistake
     * condition.
     */
    @Override
    protected Query createQuery() {

        return em.createNativeQuery(
                String.format("SELECT "
                        + "X.partAndVersion, "
                        + "SUM(COALESCE (X.smoc_amount, 0.0)), X.dm_actualDefectivePartId, X.dm_actualDefectivePartVersion "
                        + "FROM ( "
                        + "SELECT DISTINCT "
                        + "co_number, "
                        + "dm_actualDefectivePartId + ' / ' + dm_actualDefectivePartVersion  partAndVersion, "
                        + "dm_actualDefectivePartId, "
                        + "dm_actualDefectivePartVersion, "
                        + "smoc_costId, "
                        + "smoc_amount "
                        + "FROM CompleteComplaint "
                        + "WHERE dm_discoveredMistakeId IS NOT NULL %s) X "
                        + "GROUP BY X.partAndVersion,  X.dm_actualDefectivePartId, X.dm_actualDefectivePartVersion",
                        where().replaceFirst("WHERE", "AND")));
    }
}
