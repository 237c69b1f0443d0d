/*
 * Counts distinct complaints by the value of the multiply-recurring-failure field, using only rows
 * that carry a discovered mistake. It extends the generic DefaultComplaintAnalysis and also
 * overrides the two row-linking hooks, so grouped values are not tied to any object.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysis;
import de.calrabex.common.util.XMLResult;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.w3c.dom.Document;

public class CountOfComplaintsOverMultiplyRecurringFailure extends DefaultComplaintAnalysis {

	public CountOfComplaintsOverMultiplyRecurringFailure(EntityManager manager, String action, String title, ComplaintAnalysisParameter[] parameters) {
		super(manager, action, title, parameters);
	}

        @Override
        protected Query createQuery() {
            // Groups on the field value itself, so each distinct value, including NULL, is one
            // row. The where() filter is appended as AND.
            return em.createNativeQuery(
                    String.format("SELECT dm_multiplyRecurringFailure, COUNT(DISTINCT co_number) FROM CompleteComplaint WHERE dm_discoveredMistakeId IS NOT NULL %s GROUP BY dm_multiplyRecurringFailure", where().replaceFirst("WHERE", "AND")));
	}

    /**
     * Returns null for every result row, so no object key is supplied.
     */
    @Override
    protected String getObjectPK(List<?> resultRow) {
        return null;
    }

    /**
     * Adds nothing to the XML for any key, so rows of this analysis carry no references.
     */
    @Override
    protected void addRefs(XMLResult xml, Document document, String key, int technicalValue) {
        //not possible            
    }
}
