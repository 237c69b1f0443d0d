/*
 * Sums the quantities of discovered mistakes per causing cost centre, reusing the cost-centre
 * grouping from its base class, which supplies the entity manager as em and the shared filter
 * through where().
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverCostCentre;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfDefectivePartsOverCausingCostCenter extends DefaultComplaintAnalysisOverCostCentre {
   public CountOfDefectivePartsOverCausingCostCenter(EntityManager manager, String title, String description, ComplaintAnalysisParameter[] parameters) {
      super(manager, title, description, parameters);
   }

   /**
    * Only rows with a discovered mistake count. The inner DISTINCT keeps one row per complaint,
    * cost centre, mistake and quantity, so a mistake repeated by the view's joins adds its
    * quantity once.
    */
   @Override
   protected Query createQuery() {
      return em.createNativeQuery(String.format("SELECT X.ca_causingCostCentreId, SUM(COALESCE(X.dm_quantity, 0.0)) " +
                                                "FROM ( " +
                                                "SELECT DISTINCT co_number, ca_causingCostCentreId, dm_discoveredMistakeId, dm_quantity " +
                                                "FROM CompleteComplaint " +
                                                "WHERE dm_discoveredMistakeId IS NOT NULL %s) X " +
                                                "GROUP BY X.ca_causingCostCentreId", where().replaceFirst("WHERE", "AND")));
   }
}
