/*
 * Counts distinct complaints per cause id, using only rows with a cause record. It shares its base
 * class with the mistake-based count.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPotentialFailure;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfComplaintsOverFailureCause extends DefaultComplaintAnalysisOverPotentialFailure {

	public CountOfComplaintsOverFailureCause(EntityManager manager, String action, String title, ComplaintAnalysisParameter[] parameters) {
		super(manager, action, title, parameters);
	}

        @Override
        protected Query createQuery() {
            // The filter from where() is appended as AND after the ca_id test. Complaints with two
            // causes of the same ca_causeId count once for it.
            return em.createNativeQuery(
                    String.format("SELECT ca_causeId, COUNT(DISTINCT co_number) FROM CompleteComplaint WHERE ca_id IS NOT NULL %s GROUP BY ca_causeId", where().replaceFirst("WHERE", "AND")));
	}
}
