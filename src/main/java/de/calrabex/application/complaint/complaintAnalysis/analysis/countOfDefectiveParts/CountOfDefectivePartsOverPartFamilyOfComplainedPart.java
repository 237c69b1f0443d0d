/*
 * Sums complained quantities per part family of the complained part, looking the family up in t_tl
 * by part id and version.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPartFamily;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfDefectivePartsOverPartFamilyOfComplainedPart extends DefaultComplaintAnalysisOverPartFamily {
   public CountOfDefectivePartsOverPartFamilyOfComplainedPart(EntityManager manager, String title, String description, ComplaintAnalysisParameter[] parameters) {
      super(manager, title, description, parameters);
   }

   @Override
   protected Query createQuery() {
      // The LEFT JOIN keeps complaints whose part has no t_tl row; their family id is null and
      // they form one null group. where() goes in unchanged since the inner query has no condition
      // of its own.
      return em.createNativeQuery(String.format("SELECT X.id_teilefamilie , SUM(COALESCE(X.cs_quantityOfDefectiveParts, 0.0)) " +
                                                "FROM ( " +
                                                "SELECT DISTINCT co_number, id_teilefamilie, cs_quantityOfDefectiveParts " +
                                                "FROM CompleteComplaint LEFT JOIN t_tl ON (cs_partId=t_tl.id_teil AND cs_partVersion=t_tl.id_teileversion) %s) X " +
                                                "GROUP BY X.id_teilefamilie", where()));
   }
}
