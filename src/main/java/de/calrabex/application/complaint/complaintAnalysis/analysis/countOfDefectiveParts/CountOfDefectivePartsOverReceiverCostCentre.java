/*
 * Sums complained quantities per receiving cost centre, gathering cost-centre ids from the smoc
 * and imoc cost columns under one costCentreId.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverCostCentre;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfDefectivePartsOverReceiverCostCentre extends DefaultComplaintAnalysisOverCostCentre {
   public CountOfDefectivePartsOverReceiverCostCentre(EntityManager manager, String title, String description, ComplaintAnalysisParameter[] parameters) {
      super(manager, title, description, parameters);
   }

   @Override
   protected Query createQuery() {
      // Each half keeps only rows with a cost in its source, and %1$s gives both the same filter.
      // UNION ALL adds both halves, so a complaint of quantity 2 found under cost centre K in both
      // sources contributes 4; DISTINCT removes duplicates only within a half.
      return em.createNativeQuery(String.format("SELECT X.costCentreId, SUM(COALESCE(X.cs_quantityOfDefectiveParts, 0.0)) " +
                                                "FROM ( " +
                                                "SELECT DISTINCT smoc_costCentreId costCentreId, cs_quantityOfDefectiveParts, co_number " +
                                                "FROM CompleteComplaint WHERE smoc_costId IS NOT NULL %1$s " +
                                                "UNION ALL " +
                                                "SELECT DISTINCT imoc_costCentreId costCentreId, cs_quantityOfDefectiveParts, co_number " +
                                                "FROM CompleteComplaint WHERE imoc_costId IS NOT NULL %1$s) X " +
                                                "GROUP BY X.costCentreId", where().replaceFirst("WHERE", "AND")));
   }
}
