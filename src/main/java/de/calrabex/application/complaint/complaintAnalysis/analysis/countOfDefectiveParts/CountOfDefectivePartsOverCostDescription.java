/*
 * Sums complained quantities per cost subject, taking subjects from two cost sources, the smoc and
 * imoc columns, and grouping them together under one subjectId.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverCostDescription;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfDefectivePartsOverCostDescription extends DefaultComplaintAnalysisOverCostDescription {
   public CountOfDefectivePartsOverCostDescription(EntityManager manager, String title, String description, ComplaintAnalysisParameter[] parameters) {
      super(manager, title, description, parameters);
   }

   @Override
   protected Query createQuery() {
      // The %1$s placeholder puts the same filter into both halves. UNION ALL keeps duplicates
      // across halves, so a complaint with quantity 3 listed under the same subject in both
      // sources adds 6; within each half DISTINCT keeps one row per complaint, subject and
      // quantity.
      return em.createNativeQuery(String.format("SELECT X.subjectId, SUM(COALESCE(X.cs_quantityOfDefectiveParts, 0.0))" +
                                                " FROM ( " +
                                                "SELECT DISTINCT smoc_subjectId subjectId, cs_quantityOfDefectiveParts, co_number " +
                                                "FROM CompleteComplaint WHERE smoc_costId IS NOT NULL %1$s " +
                                                "UNION ALL " +
                                                "SELECT DISTINCT imoc_subjectId subjectId, cs_quantityOfDefectiveParts, co_number " +
                                                "FROM CompleteComplaint WHERE imoc_costId IS NOT NULL %1$s) X " +
                                                "GROUP BY X.subjectId", where().replaceFirst("WHERE", "AND")));
   }
}
