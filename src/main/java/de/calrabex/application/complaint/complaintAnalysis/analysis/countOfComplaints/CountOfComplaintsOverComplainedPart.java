/*
 * Counts distinct complaints per complained part and version, with no condition of its own beyond
 * the inherited filter. Only the query is overridden.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPart;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfComplaintsOverComplainedPart extends DefaultComplaintAnalysisOverPart {

	public CountOfComplaintsOverComplainedPart(EntityManager manager, String action, String title, ComplaintAnalysisParameter[] parameters) {
		super(manager, action, title, parameters);
	}

        @Override
        protected Query createQuery() {
            // where() is used unchanged because this query has no WHERE of its own. The first
            // column joins id and version, so part A1 version 3 gives "A1 / 3". The raw id and
            // version follow as the third and fourth columns.
            return em.createNativeQuery(
                    String.format("SELECT cs_partId + ' / ' + cs_partVersion  partAndVersion, COUNT(DISTINCT co_number), cs_partId, cs_partVersion FROM CompleteComplaint %s GROUP BY partAndVersion, cs_partId, cs_partVersion", where()));
	}
}
