/*
 * Sums cost amounts per value of dm_multiplyRecurringFailure, giving one result row per distinct
 * value of that column among discovered mistakes. It extends DefaultComplaintAnalysis directly,
 * and its getObjectPK and addRefs overrides give no key and add no references for its rows.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysis;
import de.calrabex.common.util.XMLResult;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.w3c.dom.Document;

/**
 * Summe der Kosten, welche eine Beanstandung durch mehrfach wiederkehrende Fehler entstanden sind
 */
public class SumOfCostsOverMultiplyRecurringFailure extends DefaultComplaintAnalysis {

    public SumOfCostsOverMultiplyRecurringFailure(final EntityManager em, final String complaintAnalysisId, final String complaintAnalysisName, final ComplaintAnalysisParameter[] parameters) {
        super(em, complaintAnalysisId, complaintAnalysisName, parameters);
    }

    @Override
    protected Query createQuery() {
        final StringBuilder sql = new StringBuilder();
        sql.append("SELECT X.dm_multiplyRecurringFailure, SUM(COALESCE (X.smoc_amount, 0.0)) ");
        // Keeping dm_discoveredMistakeId in the DISTINCT makes a cost count once for each
        // discovered mistake it appears with. A cost of 50 seen with two discovered mistakes of
        // the same value adds 100.
        sql.append("FROM ( SELECT DISTINCT co_number, dm_discoveredMistakeId, dm_multiplyRecurringFailure, smoc_costId, smoc_amount FROM CompleteComplaint WHERE dm_discoveredMistakeId IS NOT NULL %s");
        sql.append(") X ");
        sql.append("GROUP BY X.dm_multiplyRecurringFailure");
        return em.createNativeQuery(String.format(sql.toString(), where().replaceFirst("WHERE", "AND")));
    }

    /**
     * Gives no primary key for any row.
     */
    @Override
    protected String getObjectPK(final List<?> row) {
        return null;
    }

    /**
     * Left empty, so nothing is added for any column.
     */
    @Override
    protected void addRefs(final XMLResult queryResult, final Document ref, final String id, final int col) {}
}
