/*
 * Builds the query for the total cost per sending customer, taken from both cost sources; the
 * inherited customer base class turns its rows into the result.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverCustomer;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class SumOfCostsOverCustomer extends DefaultComplaintAnalysisOverCustomer {

    public SumOfCostsOverCustomer(EntityManager em, String designation, String type, ComplaintAnalysisParameter[] filterCriteria) {
        super(em, designation, type, filterCriteria);
    }

    /**
     * where() is placed unchanged after each FROM, so its WHERE clause filters both sources and an
     * empty filter reads every row. DISTINCT per complaint, customer and cost precedes the UNION
     * ALL. A null amount adds 0.0, and a null customer id forms its own group.
     */
    @Override
    protected Query createQuery() {

        return em.createNativeQuery(
                String.format("SELECT "
                        + "X.cs_senderCustomerId, "
                        + "SUM(COALESCE (X.amount, 0.0)) "
                        + "FROM ( "
                        + "SELECT DISTINCT co_number, cs_senderCustomerId, smoc_costId, smoc_amount amount "
                        + "FROM CompleteComplaint "
                        + "%1$s "
                        + "UNION ALL "
                        + "SELECT DISTINCT co_number, cs_senderCustomerId, imoc_costId, imoc_amount amount "
                        + "FROM CompleteComplaint "
                        + "%1$s) X "
                        + "GROUP BY X.cs_senderCustomerId",
                        where()));
    }
}
