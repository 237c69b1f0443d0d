/*
 * Counts distinct complaints per part family of the actual defective part, using only rows with a
 * discovered mistake.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPartFamily;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfComplaintsOverPartFamilyOfDefectivePart extends DefaultComplaintAnalysisOverPartFamily {

	public CountOfComplaintsOverPartFamilyOfDefectivePart(EntityManager manager, String action, String title, ComplaintAnalysisParameter[] parameters) {
		super(manager, action, title, parameters);
	}

	@Override
    protected Query createQuery() {
            // The LEFT JOIN matches the defective part id and version to t_tl, and unmatched parts
            // fall into a NULL family. The WHERE test on dm_discoveredMistakeId precedes where(),
            // so its first WHERE is rewritten to AND.
            return em.createNativeQuery(
                    String.format("SELECT id_teilefamilie, COUNT(DISTINCT co_number) FROM CompleteComplaint LEFT JOIN t_tl ON (dm_actualDefectivePartId=t_tl.id_teil AND dm_actualDefectivePartVersion=t_tl.id_teileversion) WHERE dm_discoveredMistakeId IS NOT NULL %s GROUP BY id_teilefamilie", where().replaceFirst("WHERE", "AND")));
	}
}
