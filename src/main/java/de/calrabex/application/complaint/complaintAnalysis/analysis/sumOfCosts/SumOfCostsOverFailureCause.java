/*
 * Sums cost amounts per cause id over CompleteComplaint for rows that have a cause entry, first
 * removing repeated rows in a subquery and then grouping.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPotentialFailure;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * Summe der Kosten, welche eine Beanstandung durch bestimmte Fehlerursachen entstanden sind
 */
public class SumOfCostsOverFailureCause extends DefaultComplaintAnalysisOverPotentialFailure {

    public SumOfCostsOverFailureCause(final EntityManager em, final String complaintAnalysisId, final String complaintAnalysisName, final ComplaintAnalysisParameter[] parameters) {
        super(em, complaintAnalysisId, complaintAnalysisName, parameters);
    }

    @Override
    protected Query createQuery() {
        final StringBuilder sql = new StringBuilder();
        sql.append("SELECT X.ca_causeId, SUM(COALESCE (X.smoc_amount, 0.0)) ");
        // The filter tests ca_id, but DISTINCT keeps only ca_causeId. Two entries with the same
        // cause id on one complaint therefore share a cost once: a cost of 100 under both adds
        // 100, not 200.
        sql.append("FROM ( SELECT DISTINCT co_number, ca_causeId, smoc_costId, smoc_amount FROM CompleteComplaint WHERE ca_id IS NOT NULL %s");
        sql.append(") X ");
        sql.append("GROUP BY X.ca_causeId");
        // Turning the first WHERE into AND lets the inherited filter extend the subquery's own
        // condition.
        return em.createNativeQuery(String.format(sql.toString(), where().replaceFirst("WHERE", "AND")));
    }
}
