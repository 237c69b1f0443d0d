package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisByMonth;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfDefectivePartsByMonth extends DefaultComplaintAnalysisByMonth {
   public CountOfDefectivePartsByMonth(EntityManager manager, String title, String description, ComplaintAnalysisParameter[] parameters) {
      super(manager, title, description, parameters);
   }

   @Override
   protected Query createQuery() {
      // The inner DISTINCT collapses rows repeated by the view's joins, so a complaint's quantity
      // counts once per creation date and quantity pair. Buckets cover the last 24 months up to
      // now and are ordered by year, then month.
      return em.createNativeQuery(String.format("SELECT MONTH(\"over\") m, YEAR(\"over\") y, SUM(COALESCE (X.cs_quantityOfDefectiveParts, 0.0)) what " +
                                                "FROM ( " +
                                                "SELECT DISTINCT co_systemCreationDate \"over\", cs_quantityOfDefectiveParts " +
                                                "FROM QADMIN.CompleteComplaint " +
                                                "WHERE \"over\" BETWEEN DATEADD(month, -24, CURRENT TIMESTAMP) AND CURRENT TIMESTAMP %s) X " +
                                                "GROUP BY m, y " +
                                                "ORDER BY y, m", where().replaceFirst("WHERE", "AND")));
   }
}
