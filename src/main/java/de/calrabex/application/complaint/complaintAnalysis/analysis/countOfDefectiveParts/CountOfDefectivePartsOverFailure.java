/*
 * Sums discovered-mistake quantities per mistake id, using the potential-failure grouping of its
 * base class.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPotentialFailure;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfDefectivePartsOverFailure extends DefaultComplaintAnalysisOverPotentialFailure {
   public CountOfDefectivePartsOverFailure(EntityManager manager, String title, String description, ComplaintAnalysisParameter[] parameters) {
      super(manager, title, description, parameters);
   }

   @Override
   protected Query createQuery() {
      // DISTINCT runs over complaint, mistake id and quantity, so two rows of one complaint with
      // the same mistake and quantity 2 add 2 once. The shared filter is appended with AND after
      // the fixed discovered-mistake condition, and a null quantity counts as 0.0.
      return em.createNativeQuery(String.format("SELECT X.dm_mistakeId , SUM(COALESCE(X.dm_quantity, 0.0)) " +
                                                "FROM ( " +
                                                "SELECT DISTINCT co_number, dm_mistakeId, dm_quantity " +
                                                "FROM CompleteComplaint " +
                                                "WHERE dm_discoveredMistakeId IS NOT NULL %s) X " +
                                                "GROUP BY X.dm_mistakeId", where().replaceFirst("WHERE", "AND")));
   }
}
