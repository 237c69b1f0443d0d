/*
 * Sums discovered-mistake quantities per actually defective part and version, the mistake-side
 * counterpart of the complained-part analysis, returning a combined label plus id and version.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPart;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfDefectivePartsOverDefectivePart extends DefaultComplaintAnalysisOverPart {
   public CountOfDefectivePartsOverDefectivePart(EntityManager manager, String title, String description, ComplaintAnalysisParameter[] parameters) {
      super(manager, title, description, parameters);
   }

   @Override
   protected Query createQuery() {
      // Rows without a discovered mistake are dropped first, so complaints with no recorded
      // mistake add nothing. The grouping repeats the label with the id and version columns
      // because all three are selected outside the SUM; DISTINCT counts each complaint, quantity
      // and part once.
      return em.createNativeQuery(String.format("SELECT X.dm_actualDefectivePartId + ' / ' + dm_actualDefectivePartVersion  partAndVersion, SUM(COALESCE(X.dm_quantity, 0.0)), " +
                                                "X.dm_actualDefectivePartId, X.dm_actualDefectivePartVersion " +
                                                "FROM ( " +
                                                "SELECT DISTINCT co_number, dm_quantity, dm_actualDefectivePartId, dm_actualDefectivePartVersion " +
                                                "FROM CompleteComplaint WHERE dm_discoveredMistakeId IS NOT NULL %s) X " +
                                                "GROUP BY partAndVersion , X.dm_actualDefectivePartId, X.dm_actualDefectivePartVersion", where().replaceFirst("WHERE", "AND")));
   }
}
