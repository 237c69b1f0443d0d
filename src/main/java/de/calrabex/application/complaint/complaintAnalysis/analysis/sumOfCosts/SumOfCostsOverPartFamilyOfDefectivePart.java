package de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPartFamily;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * Summe der Kosten einer Beanstandung je Teilefamilie des tatsächlich defekten Teils
 */
public class SumOfCostsOverPartFamilyOfDefectivePart extends DefaultComplaintAnalysisOverPartFamily {

    public SumOfCostsOverPartFamilyOfDefectivePart(final EntityManager em, final String complaintAnalysisId, final String complaintAnalysisName, final ComplaintAnalysisParameter[] parameters) {
        super(em, complaintAnalysisId, complaintAnalysisName, parameters);
    }

    @Override
    protected Query createQuery() {
        final StringBuilder sql = new StringBuilder();
        sql.append("SELECT X.id_teilefamilie, SUM(COALESCE (X.smoc_amount, 0.0)) ");
        // The DISTINCT leaves out the defective part version, so the same cost under two versions of
        // one family is counted once.
        sql.append("FROM ( SELECT DISTINCT co_number, id_teilefamilie, smoc_costId, smoc_amount FROM CompleteComplaint LEFT JOIN t_tl ON (dm_actualDefectivePartId=t_tl.id_teil AND dm_actualDefectivePartVersion=t_tl.id_teileversion) WHERE dm_discoveredMistakeId IS NOT NULL %s");
        sql.append(") X ");
        sql.append("GROUP BY X.id_teilefamilie");
        // The family comes from the actually defective part and version, not the complained part.
        // The leading WHERE of where() becomes AND.
        return em.createNativeQuery(String.format(sql.toString(), where().replaceFirst("WHERE", "AND")));
    }
}
