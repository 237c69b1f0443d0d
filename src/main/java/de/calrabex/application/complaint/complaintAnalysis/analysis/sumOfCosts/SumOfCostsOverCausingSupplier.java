/*
 * Builds the query for the total cost per causing supplier; the inherited supplier base class
 * turns its rows into the result.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverSupplier;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class SumOfCostsOverCausingSupplier extends DefaultComplaintAnalysisOverSupplier {

    public SumOfCostsOverCausingSupplier(EntityManager em, String designation, String type, ComplaintAnalysisParameter[] filterCriteria) {
        super(em, designation, type, filterCriteria);
    }

    /**
     * Only smoc_ costs are summed; imoc_ costs are left out. Rows without a cause id are excluded,
     * and the filter joins with AND in place of its first WHERE. A null amount adds 0.0, and a
     * null supplier id forms its own group.
     */
    @Override
    protected Query createQuery() {

        // DISTINCT per complaint, cause and cost means a cost is counted once for every cause
        // attached to the complaint.
        return em.createNativeQuery(
                String.format("SELECT "
                        + "X.ca_causingSupplierId, "
                        + "SUM(COALESCE (X.smoc_amount, 0.0)) "
                        + "FROM (SELECT DISTINCT co_number, ca_id, ca_causingSupplierId, smoc_costId, smoc_amount "
                        + "FROM CompleteComplaint "
                        + "WHERE ca_causeId IS NOT NULL %s) X "
                        + "GROUP BY X.ca_causingSupplierId",
                        where().replaceFirst("WHERE", "AND")));
    }
}
