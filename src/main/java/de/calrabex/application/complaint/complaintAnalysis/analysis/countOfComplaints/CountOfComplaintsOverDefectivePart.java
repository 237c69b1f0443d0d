/*
 * Counts distinct complaints per actual defective part and version, using only rows that carry a
 * discovered mistake. It reuses the part-based base class shared with the complained-part count.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPart;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfComplaintsOverDefectivePart extends DefaultComplaintAnalysisOverPart {

	public CountOfComplaintsOverDefectivePart(EntityManager manager, String action, String title, ComplaintAnalysisParameter[] parameters) {
		super(manager, action, title, parameters);
	}

	@Override
    protected Query createQuery() {
            // Rows must have dm_discoveredMistakeId set, and where() joins that condition as AND.
            // Columns follow the complained-part layout: "id / version" first, then the count,
            // then the raw id and version, so the base class gets the same column order from both
            // part queries.
            return em.createNativeQuery(
                    String.format("SELECT dm_actualDefectivePartId + ' / ' + dm_actualDefectivePartVersion  partAndVersion, COUNT(DISTINCT co_number), dm_actualDefectivePartId, dm_actualDefectivePartVersion FROM CompleteComplaint WHERE dm_discoveredMistakeId IS NOT NULL %s GROUP BY partAndVersion, dm_actualDefectivePartId, dm_actualDefectivePartVersion", where().replaceFirst("WHERE", "AND")));
	}
}
