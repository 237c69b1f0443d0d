/*
 * Builds the query for a by-month cost total over the last 24 months, combining the two cost
 * sources of each complaint; the inherited by-month base class turns its rows into the result.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisByMonth;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class SumOfCostsByMonth extends DefaultComplaintAnalysisByMonth {

    public SumOfCostsByMonth(EntityManager em, String designation, String type, ComplaintAnalysisParameter[] filterCriteria) {
        super(em, designation, type, filterCriteria);
    }

    /**
     * The query returns month, year and total, in that column order. %1$s puts the same filter
     * text into both sources, with its first WHERE turned into AND so it extends the cost-id and
     * date conditions. The window runs from 24 months before the current timestamp up to it. A
     * null amount counts as 0.0.
     */
    @Override
    protected Query createQuery() {

        // The two cost sources are merged with UNION ALL, so the same amount appearing in both is
        // counted twice. DISTINCT only removes duplicate join rows within each source. Rows are
        // ordered by year, then month.
        return em.createNativeQuery(
                String.format("SELECT "
                        + "MONTH(X.creationDate) m, "
                        + "YEAR(X.creationDate) y, "
                        + "SUM(COALESCE (X.amount, 0.0)) "
                        + "FROM ( "
                        + "SELECT DISTINCT co_number, sm_creationDate creationDate, smoc_costId costId, smoc_amount amount "
                        + "FROM CompleteComplaint "
                        + "WHERE smoc_costId IS NOT NULL "
                        + "AND creationDate BETWEEN DATEADD(month, -24, CURRENT TIMESTAMP) AND CURRENT TIMESTAMP %1$s "
                        + "UNION ALL "
                        + "SELECT DISTINCT co_number, im_creationDate creationDate, imoc_costId costId, imoc_amount amount "
                        + "FROM CompleteComplaint "
                        + "WHERE imoc_costId IS NOT NULL "
                        + "AND creationDate BETWEEN DATEADD(month, -24, CURRENT TIMESTAMP) AND CURRENT TIMESTAMP %1$s) X "
                        + "GROUP BY m, y "
                        + "ORDER BY y, m",
                        where().replaceFirst("WHERE", "AND")));
    }
}
