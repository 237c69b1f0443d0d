/*
 * Counts distinct discovered mistakes per sending customer id, yielding one row of customer id and
 * count per customer.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverCustomer;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfMistakesOverCustomer extends DefaultComplaintAnalysisOverCustomer {

    public CountOfMistakesOverCustomer(EntityManager em, String startDate, String endDate, ComplaintAnalysisParameter[] parameters) {
        super(em, startDate, endDate, parameters);
    }

    @Override
    protected Query createQuery() {
         // The only built-in condition is a present mistake id, so rows without a sender customer
         // are grouped under null. The where() text is spliced in at %s with its leading WHERE
         // rewritten to AND to extend that condition.
         return em.createNativeQuery(String.format("SELECT "
                   + "cs_senderCustomerId, "
                   + "COUNT(DISTINCT dm_discoveredMistakeId) "
                   + "FROM CompleteComplaint WHERE "
                   + "dm_discoveredMistakeId IS NOT NULL %s GROUP BY cs_senderCustomerId"
                   , where().replaceFirst("WHERE", "AND")));
    }    
}
