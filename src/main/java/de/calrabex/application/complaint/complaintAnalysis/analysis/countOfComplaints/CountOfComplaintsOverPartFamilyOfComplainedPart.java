/*
 * Counts distinct complaints per part family of the complained part. The family is found by
 * matching part id and version against t_tl.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPartFamily;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfComplaintsOverPartFamilyOfComplainedPart extends DefaultComplaintAnalysisOverPartFamily {

	public CountOfComplaintsOverPartFamilyOfComplainedPart(EntityManager manager, String action, String title, ComplaintAnalysisParameter[] parameters) {
		super(manager, action, title, parameters);
	}

        @Override
        protected Query createQuery() {
            // LEFT JOIN keeps complaints whose part has no t_tl row; they fall into one NULL
            // id_teilefamilie group. where() is used unchanged, since the query has no WHERE of
            // its own.
            return em.createNativeQuery(
                    String.format("SELECT id_teilefamilie, COUNT(DISTINCT co_number) FROM CompleteComplaint LEFT JOIN t_tl ON (cs_partId=t_tl.id_teil AND cs_partVersion=t_tl.id_teileversion) %s GROUP BY id_teilefamilie", where()));
	}
}
