/*
 * Counts distinct complaints per cost subject, taking subjects from both the smoc_ and the imoc_
 * cost columns of CompleteComplaint. Only the query is overridden.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverCostDescription;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfComplaintsOverCostDescription extends DefaultComplaintAnalysisOverCostDescription {

	public CountOfComplaintsOverCostDescription(EntityManager manager, String action, String title, ComplaintAnalysisParameter[] parameters) {
		super(manager, action, title, parameters);
	}
        
        @Override
        protected Query createQuery() {
            // Each branch keeps only rows that have its own cost id, and both branches get the
            // same filter through %1$s. UNION ALL merges the branches before grouping, so the
            // outer COUNT DISTINCT removes duplicates. For example, complaint 7 with two smoc rows
            // and one imoc row, all for subject S, adds 1 to S.
            return em.createNativeQuery(
                    String.format("SELECT X.subjectId, COUNT(DISTINCT X.co_number) FROM("
                                + "SELECT smoc_subjectId subjectId, co_number FROM CompleteComplaint WHERE smoc_costId IS NOT NULL %1$s UNION ALL "
                                + "SELECT imoc_subjectId subjectId, co_number FROM CompleteComplaint WHERE imoc_costId IS NOT NULL %1$s) X GROUP BY X.subjectId",
                    where().replaceFirst("WHERE", "AND")));
	}
}
