/*
 * Counts distinct complaints per causing supplier, using only rows where a cause record (ca_id)
 * exists. Only the query is overridden; the rest of the analysis comes from
 * DefaultComplaintAnalysisOverSupplier.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverSupplier;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfComplaintsOverCausingSupplier extends DefaultComplaintAnalysisOverSupplier {

	public CountOfComplaintsOverCausingSupplier(EntityManager manager, String action, String title, ComplaintAnalysisParameter[] parameters) {
		super(manager, action, title, parameters);
	}

	@Override
    protected Query createQuery() {
            // The first WHERE in where() becomes AND so the filter follows the ca_id test. A
            // complaint whose causes name no supplier falls into the NULL supplier group.
            return em.createNativeQuery(
                    String.format("SELECT ca_causingSupplierId, COUNT(DISTINCT co_number) FROM CompleteComplaint WHERE ca_id IS NOT NULL %s GROUP BY ca_causingSupplierId", where().replaceFirst("WHERE", "AND")));
	}
}
