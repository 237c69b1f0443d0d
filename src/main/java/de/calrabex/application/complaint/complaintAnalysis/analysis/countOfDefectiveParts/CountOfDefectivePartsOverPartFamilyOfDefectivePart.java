/*
 * Sums discovered-mistake quantities per part family of the actually defective part, resolving the
 * family through t_tl by the defective part's id and version.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPartFamily;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfDefectivePartsOverPartFamilyOfDefectivePart extends DefaultComplaintAnalysisOverPartFamily {
   public CountOfDefectivePartsOverPartFamilyOfDefectivePart(EntityManager manager, String title, String description, ComplaintAnalysisParameter[] parameters) {
      super(manager, title, description, parameters);
   }

   @Override
   protected Query createQuery() {
      // Only rows with a discovered mistake count, and the shared filter follows with AND. A
      // defective part missing from t_tl still counts, under a null family id, since the join is
      // LEFT; DISTINCT keeps one row per complaint, quantity and family.
      return em.createNativeQuery(String.format("SELECT X.id_teilefamilie, SUM(COALESCE(X.dm_quantity, 0.0)) " +
                                                "FROM ( " +
                                                "SELECT DISTINCT co_number, dm_quantity, id_teilefamilie " +
                                                "FROM CompleteComplaint LEFT JOIN t_tl ON (dm_actualDefectivePartId=t_tl.id_teil AND dm_actualDefectivePartVersion=t_tl.id_teileversion) " +
                                                "WHERE dm_discoveredMistakeId IS NOT NULL %s) X " +
                                                "GROUP BY X.id_teilefamilie", where().replaceFirst("WHERE", "AND")));
   }
}
