/*
 * Builds the query for the total cost per complained part and version, taken from both cost
 * sources; the inherited part base class turns its rows into the result.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPart;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class SumOfCostsOverComplainedPart extends DefaultComplaintAnalysisOverPart {

    public SumOfCostsOverComplainedPart(EntityManager em, String designation, String type, ComplaintAnalysisParameter[] filterCriteria) {
        super(em, designation, type, filterCriteria);
    }

    /**
     * The columns are a label joining id and version with " / ", then the total, the part id and
     * the version. where() goes in unchanged after each FROM, so its WHERE starts the condition
     * and an empty filter reads every row. DISTINCT per complaint, part and cost precedes the
     * UNION ALL. Grouping is by id and version.
     */
    @Override
    protected Query createQuery() {

        return em.createNativeQuery(
                String.format("SELECT "
                        + "X.cs_partId + ' / ' + X.cs_partVersion partAndVersion , "
                        + "SUM(COALESCE (X.amount, 0.0)), X.cs_partId, X.cs_partVersion "
                        + "FROM ( "
                        + "SELECT DISTINCT co_number, cs_partId, cs_partVersion, smoc_costId, smoc_amount amount "
                        + "FROM CompleteComplaint "
                        + "%1$s "
                        + "UNION ALL "
                        + "SELECT DISTINCT co_number, cs_partId, cs_partVersion, imoc_costId, imoc_amount amount "
                        + "FROM CompleteComplaint "
                        + "%1$s) X "
                        + "GROUP BY X.cs_partId, X.cs_partVersion",
                        where()));
    }
}
