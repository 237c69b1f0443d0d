/*
 * Counts distinct complaints per causing cost centre, using only rows that have a cause record,
 * that is, where ca_id is set. Only the query is defined here; the rest of the analysis comes from
 * DefaultComplaintAnalysisOverCostCentre.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverCostCentre;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfComplaintsOverCausingCostCenter extends DefaultComplaintAnalysisOverCostCentre {

	public CountOfComplaintsOverCausingCostCenter(EntityManager manager, String action, String title, ComplaintAnalysisParameter[] parameters) {
		super(manager, action, title, parameters);
	}

        @Override
        protected Query createQuery() {
            // The first WHERE in where() becomes AND, so the inherited filter extends the ca_id
            // condition. A complaint with two causes in the same cost centre still counts once for
            // that centre.
            return em.createNativeQuery(
                    String.format("SELECT ca_causingCostCentreId, COUNT(DISTINCT co_number) FROM CompleteComplaint WHERE ca_id IS NOT NULL %s GROUP BY ca_causingCostCentreId", where().replaceFirst("WHERE", "AND")));
	}
}
