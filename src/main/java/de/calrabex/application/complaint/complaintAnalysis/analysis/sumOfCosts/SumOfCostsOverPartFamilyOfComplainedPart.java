/*
 * Sums both cost kinds of each complaint, the smoc and the imoc cost rows, per part family of the
 * complained part. Each half of the UNION ALL looks up the family in t_tl by complained part id
 * and version and drops repeated rows with DISTINCT. Each half also renames its amount to amount,
 * so the outer query can sum both halves together.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPartFamily;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * Summe der Kosten einer Beanstandung je Teilefamilie des beanstandeten Teils
 */
public class SumOfCostsOverPartFamilyOfComplainedPart extends DefaultComplaintAnalysisOverPartFamily {

    public SumOfCostsOverPartFamilyOfComplainedPart(final EntityManager em, final String complaintAnalysisId, final String complaintAnalysisName, final ComplaintAnalysisParameter[] parameters) {
        super(em, complaintAnalysisId, complaintAnalysisName, parameters);
    }

    @Override
    protected Query createQuery() {
        final StringBuilder sql = new StringBuilder();
        sql.append("SELECT X.id_teilefamilie, SUM(COALESCE (X.amount, 0.0)) ");
        // The LEFT JOIN keeps costs whose part has no t_tl row; their family is null, and GROUP BY
        // gathers them into one null group. %1$s puts the same filter into both halves.
        sql.append("FROM ( SELECT DISTINCT co_number, id_teilefamilie, smoc_costId, smoc_amount amount FROM CompleteComplaint LEFT JOIN t_tl ON (cs_partId=t_tl.id_teil AND cs_partVersion=t_tl.id_teileversion) WHERE smoc_costId IS NOT NULL %1$s");
        // UNION ALL, not UNION, so an smoc and an imoc cost that match in complaint, family, id
        // and amount are both summed.
        sql.append(" UNION ALL ");
        sql.append("SELECT DISTINCT co_number, id_teilefamilie, imoc_costId, imoc_amount amount FROM CompleteComplaint LEFT JOIN t_tl ON (cs_partId=t_tl.id_teil AND cs_partVersion=t_tl.id_teileversion) WHERE imoc_costId IS NOT NULL %1$s");
        sql.append(") X ");
        sql.append("GROUP BY X.id_teilefamilie");
        return em.createNativeQuery(String.format(sql.toString(), where().replaceFirst("WHERE", "AND")));
    }
}
