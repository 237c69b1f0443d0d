/*
 * Sums the complained quantity of defective parts per sending customer for the customer-grouped
 * base analysis.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverCustomer;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfDefectivePartsOverCustomer extends DefaultComplaintAnalysisOverCustomer {
   public CountOfDefectivePartsOverCustomer(EntityManager manager, String title, String description, ComplaintAnalysisParameter[] parameters) {
      super(manager, title, description, parameters);
   }

   @Override
   protected Query createQuery() {
      // The inner query has no fixed condition, so where() goes in unchanged; DISTINCT on
      // complaint number, quantity and customer makes each complaint count once per customer, and
      // COALESCE turns missing quantities into 0.0 so they add nothing.
      return em.createNativeQuery(String.format("SELECT X.cs_senderCustomerId, SUM(COALESCE(X.cs_quantityOfDefectiveParts, 0.0)) " +
                                                "FROM ( " +
                                                "SELECT DISTINCT co_number, cs_quantityOfDefectiveParts, cs_senderCustomerId " +
                                                "FROM CompleteComplaint %s) X " +
                                                "GROUP BY X.cs_senderCustomerId", where()));
   }
}
