/*
 * Counts distinct discovered mistakes per calendar month, returning month, year and count rows
 * ordered chronologically. The rolling 24-month window ending at the current timestamp is written
 * into the SQL itself.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisByMonth;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfMistakesByMonth extends DefaultComplaintAnalysisByMonth {

    public CountOfMistakesByMonth(EntityManager em, String startDate, String endDate, ComplaintAnalysisParameter[] parameters) {
        super(em, startDate, endDate, parameters);
    }

    @Override
    protected Query createQuery() {
         // The inner query keeps one row per distinct creation date and mistake id, and the outer
         // COUNT(DISTINCT) counts each id once per month. An id seen on three dates in one month
         // adds 1 to that month; seen in two months, it adds 1 to each. Extra filters from where()
         // have their first WHERE turned into AND.
         return em.createNativeQuery(String.format("SELECT "
                  // Monate ohne Fehler erscheinen nicht im Ergebnis
                   + "MONTH(\"over\") m, "
                   + "YEAR(\"over\") y, "
                   + "COUNT(DISTINCT dm_discoveredMistakeId) what "
                   + "FROM ( "
                   + "SELECT DISTINCT cl_creationDate \"over\", dm_discoveredMistakeId "
                   + "FROM QADMIN.CompleteComplaint WHERE "
                   + "dm_discoveredMistakeId IS NOT NULL AND cl_id IS NOT NULL "
                   + "AND \"over\" BETWEEN DATEADD(month, -24, CURRENT TIMESTAMP) AND CURRENT TIMESTAMP %s) X GROUP BY m, y "
                   + "ORDER BY y, m"
                   , where().replaceFirst("WHERE", "AND")));          
    }    
}
