/*
 * Counts distinct discovered mistakes per part family of the complained part, looking the family
 * up by part id and version.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysisOverPartFamily;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CountOfMistakesOverPartFamilyOfComplainedPart extends DefaultComplaintAnalysisOverPartFamily {

    public CountOfMistakesOverPartFamilyOfComplainedPart(EntityManager em, String startDate, String endDate, ComplaintAnalysisParameter[] parameters) {
        super(em, startDate, endDate, parameters);
    }

    @Override
    protected Query createQuery() {
        // The LEFT JOIN keeps complaints whose part has no match in t_tl; they land in a null
        // id_teilefamilie group. COUNT(DISTINCT) keeps a mistake from being counted twice if the
        // join repeats rows. where() follows as AND.
        return em.createNativeQuery(String.format("SELECT id_teilefamilie, COUNT(DISTINCT dm_discoveredMistakeId) "
                + "FROM CompleteComplaint LEFT JOIN t_tl ON (cs_partId=t_tl.id_teil AND cs_partVersion=t_tl.id_teileversion) WHERE dm_discoveredMistakeId IS NOT NULL %s GROUP BY id_teilefamilie", where().replaceFirst("WHERE", "AND")));
    }    
}
