/*
 * Counts distinct discovered mistakes grouped by the multiply-recurring-failure value, giving one
 * row per value. No object key is derived for those rows and no references are added to the
 * result.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysis;
import de.calrabex.common.util.XMLResult;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.w3c.dom.Document;

public class CountOfMistakesOverMultiplyRecurringFailure extends DefaultComplaintAnalysis {

    public CountOfMistakesOverMultiplyRecurringFailure(EntityManager em, String startDate, String endDate, ComplaintAnalysisParameter[] parameters) {
        super(em, startDate, endDate, parameters);
    }

    @Override
    protected Query createQuery() {
        // The where() filters are appended with their first WHERE changed to AND. A missing
        // mistake id is the only row excluded here.
        return em.createNativeQuery(String.format("SELECT dm_multiplyRecurringFailure, COUNT(DISTINCT dm_discoveredMistakeId) FROM CompleteComplaint WHERE dm_discoveredMistakeId IS NOT NULL %s GROUP BY dm_multiplyRecurringFailure", where().replaceFirst("WHERE", "AND")));
    }

    /**
     * Returns null for every row, whatever the list holds.
     */
    @Override
    protected String getObjectPK(List<?> data) {
        return null;
    }

    /**
     * Left empty, so nothing is added to the result or document for any object id or year.
     */
    @Override
    protected void addRefs(XMLResult result, Document document, String objectID, int year) {
    }    
}
