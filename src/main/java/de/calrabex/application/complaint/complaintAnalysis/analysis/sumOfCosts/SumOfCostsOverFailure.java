/*
 * Builds the native SQL query that sums cost amounts per mistake id over CompleteComplaint,
 * counting only rows that carry a discovered mistake. The inherited where() filter is spliced in
 * after the fixed condition.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPotentialFailure;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * Summe der Kosten, welche eine Beanstandung durch einen bestimmten Fehler entstanden sind
 */
public class SumOfCostsOverFailure extends DefaultComplaintAnalysisOverPotentialFailure {

    public SumOfCostsOverFailure(final EntityManager em, final String complaintAnalysisId, final String complaintAnalysisName, final ComplaintAnalysisParameter[] parameters) {
        super(em, complaintAnalysisId, complaintAnalysisName, parameters);
    }

    @Override
    protected Query createQuery() {
        final StringBuilder sql = new StringBuilder();
        sql.append("SELECT X.dm_mistakeId, SUM(COALESCE (X.smoc_amount, 0.0)) ");
        // DISTINCT over complaint, discovered mistake, mistake and cost makes a cost count once
        // per discovered mistake. A cost of 40 seen under two discovered mistakes with the same
        // mistake id therefore adds 80.
        sql.append("FROM ( SELECT DISTINCT co_number, dm_discoveredMistakeId, dm_mistakeId, smoc_costId, smoc_amount FROM CompleteComplaint WHERE dm_discoveredMistakeId IS NOT NULL %s");
        sql.append(") X ");
        sql.append("GROUP BY X.dm_mistakeId");
        // The first WHERE of the filter becomes AND because the subquery already has its own
        // WHERE. The match is case-sensitive.
        return em.createNativeQuery(String.format(sql.toString(), where().replaceFirst("WHERE", "AND")));
    }
}
