/*
 * Sums smoc and imoc cost amounts per cost centre. The two halves of a UNION ALL share the column
 * names costCentreId and amount before grouping.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverCostCentre;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * Summe der Kosten je zugeordneter Kostenstelle
 */
public class SumOfCostsOverReceiverCostCentre extends DefaultComplaintAnalysisOverCostCentre {

    public SumOfCostsOverReceiverCostCentre(final EntityManager em, final String complaintAnalysisId, final String complaintAnalysisName, final ComplaintAnalysisParameter[] parameters) {
        super(em, complaintAnalysisId, complaintAnalysisName, parameters);
    }

    @Override
    protected Query createQuery() {
        final StringBuilder sql = new StringBuilder();
        sql.append("SELECT X.costCentreId, SUM(COALESCE (X.amount, 0.0)) ");
        // There is no fixed WHERE here, so where() goes in unchanged, through %1$s, into both
        // halves. Complaints without a cost still leave one row with a null amount, which COALESCE
        // turns into 0.0. Such rows add nothing but can form a null cost centre group.
        sql.append("FROM ( SELECT DISTINCT co_number, smoc_costId, smoc_costCentreId costCentreId, smoc_amount amount FROM CompleteComplaint %1$s");
        sql.append(" UNION ALL ");
        sql.append("SELECT DISTINCT co_number, imoc_costId, imoc_costCentreId costCentreId, imoc_amount amount FROM CompleteComplaint %1$s");
        sql.append(") X ");
        sql.append("GROUP BY X.costCentreId");
        return em.createNativeQuery(String.format(sql.toString(), where()));
    }
}
