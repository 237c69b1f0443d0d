/*
 * Sums discovered-mistake quantities split by the dm_multiplyRecurringFailure value, extending the
 * generic analysis directly rather than a grouped one and overriding the reference and key hooks
 * itself.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysis;
import de.calrabex.common.util.XMLResult;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.w3c.dom.Document;

public class CountOfDefectivePartsOverMultiplyRecurringFailure extends DefaultComplaintAnalysis {
   public CountOfDefectivePartsOverMultiplyRecurringFailure(EntityManager manager, String title, String description, ComplaintAnalysisParameter[] parameters) {
      super(manager, title, description, parameters);
   }

   @Override
   protected Query createQuery() {
      // Rows without a discovered mistake are skipped; DISTINCT keeps one row per complaint,
      // quantity and recurring value before summing.
      return em.createNativeQuery(String.format("SELECT X.dm_multiplyRecurringFailure, SUM(COALESCE(X.dm_quantity, 0.0)) " +
                                                "FROM ( " +
                                                "SELECT DISTINCT co_number, dm_quantity, dm_multiplyRecurringFailure " +
                                                "FROM CompleteComplaint " +
                                                "WHERE dm_discoveredMistakeId IS NOT NULL %s) X " +
                                                "GROUP BY X.dm_multiplyRecurringFailure", where().replaceFirst("WHERE", "AND")));
   }

   /**
    * Adds nothing to the XML result for any group, so its rows carry no references.
    */
   @Override
   protected void addRefs(XMLResult result, Document document, String key, int count) {
      //no refs
   }

   /**
    * Always returns null, so a row never yields an object key.
    */
   @Override
   protected String getObjectPK(List<?> list) {
      return null;
   }
}
