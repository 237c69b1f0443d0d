/*
 * Counts distinct complaints per sending customer, with no condition of its own beyond the
 * inherited filter.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverCustomer;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfComplaintsOverCustomer extends DefaultComplaintAnalysisOverCustomer {

	public CountOfComplaintsOverCustomer(EntityManager manager, String action, String title, ComplaintAnalysisParameter[] parameters) {
		super(manager, action, title, parameters);
	}

        @Override
        protected Query createQuery() {
            // where() goes in unchanged, as the query has no WHERE of its own. Complaints without
            // a sender customer form a single NULL group.
            return em.createNativeQuery(
                    String.format("SELECT cs_senderCustomerId, COUNT(DISTINCT co_number) FROM CompleteComplaint %s GROUP BY cs_senderCustomerId", where()));
	}
}
