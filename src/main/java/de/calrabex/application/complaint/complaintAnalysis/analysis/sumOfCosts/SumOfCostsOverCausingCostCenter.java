/*
 * Builds the query for the total cost per causing cost centre; the inherited cost-centre base
 * class turns its rows into the result.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverCostCentre;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class SumOfCostsOverCausingCostCenter extends DefaultComplaintAnalysisOverCostCentre {

    public SumOfCostsOverCausingCostCenter(EntityManager em, String designation, String type, ComplaintAnalysisParameter[] filterCriteria) {
        super(em, designation, type, filterCriteria);
    }

    /**
     * Only the smoc_ cost columns are read, not the imoc_ ones used by other totals. Only rows
     * with a cause id are read, with the filter's first WHERE turned into AND. A null amount adds
     * 0.0, and a null cost centre forms its own group.
     */
    @Override
    protected Query createQuery() {

        // DISTINCT on complaint, cause and cost id keeps each cost once per cause. A complaint
        // with two causes therefore adds its amount once per cause.
        return em.createNativeQuery(
                String.format("SELECT "
                        + "X.ca_causingCostCentreId, "
                        + "SUM(COALESCE (X.smoc_amount, 0.0)) "
                        + "FROM (SELECT DISTINCT co_number, ca_id, ca_causingCostCentreId, smoc_costId, smoc_amount "
                        + "FROM CompleteComplaint "
                        + "WHERE ca_causeId IS NOT NULL %s) X "
                        + "GROUP BY X.ca_causingCostCentreId",
                        where().replaceFirst("WHERE", "AND")));
    }
}
