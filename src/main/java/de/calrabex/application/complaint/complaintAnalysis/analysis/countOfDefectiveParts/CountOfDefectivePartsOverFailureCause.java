/*
 * Sums discovered-mistake quantities per failure cause id, reusing the potential-failure grouping
 * of its base class.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPotentialFailure;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfDefectivePartsOverFailureCause extends DefaultComplaintAnalysisOverPotentialFailure {
   public CountOfDefectivePartsOverFailureCause(EntityManager manager, String title, String description, ComplaintAnalysisParameter[] parameters) {
      super(manager, title, description, parameters);
   }

   @Override
   protected Query createQuery() {
      // A row counts only when it has both a cause record (ca_id) and a discovered mistake;
      // DISTINCT over complaint, cause and quantity then adds each quantity once per complaint and
      // cause, e.g. quantity 5 repeated by joins still sums to 5.
      return em.createNativeQuery(String.format("SELECT X.ca_causeId , SUM(COALESCE(X.dm_quantity, 0.0)) " +
                                                "FROM ( " +
                                                "SELECT DISTINCT co_number, ca_causeId, dm_quantity " +
                                                "FROM CompleteComplaint " +
                                                "WHERE ca_id IS NOT NULL AND dm_discoveredMistakeId IS NOT NULL %s) X " +
                                                "GROUP BY X.ca_causeId", where().replaceFirst("WHERE", "AND")));
   }
}
