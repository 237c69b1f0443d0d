/*
 * Builds the query for the total cost per cost subject, taken from both cost sources; the
 * inherited cost-description base class turns its rows into the result.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverCostDescription;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class SumOfCostsOverCostDescription extends DefaultComplaintAnalysisOverCostDescription {

    public SumOfCostsOverCostDescription(EntityManager em, String designation, String type, ComplaintAnalysisParameter[] filterCriteria) {
        super(em, designation, type, filterCriteria);
    }

    /**
     * The filter only selects complaint numbers in a subquery. Every cost of a matching complaint
     * is then counted, including those on rows that would not match the filter themselves.
     * DISTINCT per complaint and cost precedes the UNION ALL. A null amount adds 0.0, and null
     * subjects share one group.
     */
    @Override
    protected Query createQuery() {

        return em.createNativeQuery(
                String.format("SELECT "
                        + "X.subjectId, "
                        + "SUM(COALESCE (X.amount, 0.0)) "
                        + "FROM ( "
                        + "SELECT DISTINCT co_number, smoc_costId, smoc_subjectId subjectId, smoc_amount amount "
                        + "FROM CompleteComplaint "
                        + "WHERE co_number IN (SELECT DISTINCT co_number FROM CompleteComplaint %1$s) "
                        + "UNION ALL "
                        + "SELECT DISTINCT co_number, imoc_costId, imoc_subjectId subjectId, imoc_amount amount "
                        + "FROM CompleteComplaint "
                        + "WHERE co_number IN (SELECT DISTINCT co_number FROM CompleteComplaint %1$s)) X "
                        + "GROUP BY X.subjectId",
                        where()));
    }
}
