/*
 * Counts distinct complaints per receiving cost centre, drawn from both the smoc_ and the imoc_
 * cost columns. It shares its base class with the causing-cost-centre count.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverCostCentre;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfComplaintsOverReceiverCostCentre extends DefaultComplaintAnalysisOverCostCentre {

	public CountOfComplaintsOverReceiverCostCentre(EntityManager manager, String action, String title, ComplaintAnalysisParameter[] parameters) {
		super(manager, action, title, parameters);
	}

        @Override
        protected Query createQuery() {
            // Both branches keep only rows that have their own cost id and get the same filter
            // through %1$s. After UNION ALL, COUNT DISTINCT ensures a complaint counts once per
            // centre. For example, a complaint with smoc and imoc costs both in centre K adds 1 to
            // K, while costs in K and L add 1 to each.
            return em.createNativeQuery(
                    String.format("SELECT X.costCentreId, COUNT(DISTINCT X.co_number) FROM ("
                                + "SELECT smoc_costCentreId costCentreId, co_number FROM CompleteComplaint WHERE smoc_costId IS NOT NULL %1$s UNION ALL "
                                + "SELECT imoc_costCentreId costCentreId, co_number FROM CompleteComplaint WHERE imoc_costId IS NOT NULL %1$s) X GROUP BY X.costCentreId",
                    where().replaceFirst("WHERE", "AND")));
	}
}
