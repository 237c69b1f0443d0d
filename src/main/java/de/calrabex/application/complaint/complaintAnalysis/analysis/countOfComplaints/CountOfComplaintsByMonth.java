package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisByMonth;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * Counts distinct complaints per calendar month, keyed by month and year columns.
 */
public class CountOfComplaintsByMonth extends DefaultComplaintAnalysisByMonth {

	public CountOfComplaintsByMonth(EntityManager manager, String action, String title, ComplaintAnalysisParameter[] parameters) {
		super(manager, action, title, parameters);
	}

	@Override
    protected Query createQuery() {
            // Covers only complaints created in the last 24 months up to now. The inherited filter
            // is spliced in as extra AND terms, so where() must start with WHERE or be empty. Rows
            // come ordered by year, then month.
            return em.createNativeQuery(
                    String.format("SELECT MONTH(co_systemCreationDate) m, YEAR(co_systemCreationDate) y, COUNT(DISTINCT co_number) c FROM CompleteComplaint WHERE co_systemCreationDate BETWEEN DATEADD(month, -24, CURRENT TIMESTAMP) AND CURRENT TIMESTAMP %s GROUP BY m, y ORDER BY y, m", where().replaceFirst("WHERE", "AND")));
	}
}
