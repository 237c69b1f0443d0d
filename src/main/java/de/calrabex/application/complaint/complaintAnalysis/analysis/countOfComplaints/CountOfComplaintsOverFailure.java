/*
 * Counts distinct complaints per mistake id, using only rows that have a discovered mistake.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPotentialFailure;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfComplaintsOverFailure extends DefaultComplaintAnalysisOverPotentialFailure {

	public CountOfComplaintsOverFailure(EntityManager manager, String action, String title, ComplaintAnalysisParameter[] parameters) {
		super(manager, action, title, parameters);
	}

	@Override
    protected Query createQuery() {
            // where() is turned into an AND term after the dm_discoveredMistakeId test. A
            // complaint with several discovered mistakes sharing one dm_mistakeId counts once for
            // that id.
            return em.createNativeQuery(
                    String.format("SELECT dm_mistakeId, COUNT(DISTINCT co_number) FROM CompleteComplaint WHERE dm_discoveredMistakeId IS NOT NULL %s GROUP BY dm_mistakeId", where().replaceFirst("WHERE", "AND")));
	}
}
