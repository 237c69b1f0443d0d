/*
 * Sums the complained quantity of defective parts per complained part and version, returning a
 * combined label plus the separate id and version columns for the part-based base class.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPart;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfDefectivePartsOverComplainedPart extends DefaultComplaintAnalysisOverPart {
   public CountOfDefectivePartsOverComplainedPart(EntityManager manager, String title, String description, ComplaintAnalysisParameter[] parameters) {
      super(manager, title, description, parameters);
   }

   @Override
   protected Query createQuery() {
      // where() goes in unchanged because the inner query has no condition of its own. DISTINCT
      // keeps one row per complaint and part, so a complaint with quantity 4 repeated over three
      // joined rows adds 4, not 12.
      return em.createNativeQuery(String.format("SELECT X.cs_partId + ' / ' + X.cs_partVersion  partAndVersion , SUM(COALESCE(X.cs_quantityOfDefectiveParts, 0.0)), " +
                                                "X.cs_partId, X.cs_partVersion " +
                                                "FROM ( " +
                                                "SELECT DISTINCT co_number, cs_quantityOfDefectiveParts, cs_partId, cs_partVersion " +
                                                "FROM CompleteComplaint %s) X " +
                                                "GROUP BY partAndVersion , X.cs_partId, X.cs_partVersion", where()));
   }
}
