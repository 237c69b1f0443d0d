/*
 * Totals complaint costs per month over the twelve months before the current timestamp and writes
 * them as values of one analysis element. That window can span two calendar years. The query
 * merges both cost sources with UNION ALL and returns year, month and total, ordered by year and
 * month. execute adds one value per row in that order.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysis;
import de.calrabex.common.util.XMLResult;

import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SumOfCostsByMonthOfCurrentYear extends DefaultComplaintAnalysis {

    public SumOfCostsByMonthOfCurrentYear(EntityManager em, String designation, String type, ComplaintAnalysisParameter[] filterCriteria) {
        super(em, designation, type, filterCriteria);
    }

    /**
     * Creates one element before the loop, so an empty result still yields an element with no
     * values. Each row adds a value keyed by four-digit year and two-digit month, formatted from
     * the first two columns, holding the third column's sum. Example: year 2 and month 7 give the
     * key "0002-07".
     */
    @Override
    public final XMLResult execute(Document xml) {

        final XMLResult result = new XMLResult(xml);
        final Query query = createQuery();

        final Element complaintsPerMonthElement = createAnalysisElement(result, designation, type);

        for (Object[] row : (List<Object[]>) setQueryParameter(query, filterCriteria).getResultList()) {
            final List<?> monthSignature = Arrays.asList(row);
            addValue(complaintsPerMonthElement, String.format("%04d-%02d", monthSignature.get(0), monthSignature.get(1)), monthSignature.get(2));
        }

        return result;
    }

    /**
     * No-op: this analysis adds no references.
     */
    @Override
    protected void addRefs(XMLResult result, Document xml, String typeName, int typeNumber) {
    }

    /**
     * Returns null; execute here does not call it.
     */
    @Override
    protected String getObjectPK(List<?> signature) {
        return null;
    }

    /**
     * DISTINCT inside each source removes repeated join rows per complaint and cost. UNION ALL
     * keeps equal amounts from the two sources apart. Each source gets the same filter through
     * %1$s, with its first WHERE turned into AND. A null amount counts as 0.0.
     */
    @Override
    protected Query createQuery() {

        return em.createNativeQuery(
                String.format("SELECT "
                        + "YEAR(X.creationDate) y, "
                        + "MONTH(X.creationDate) m, "
                        + "SUM(COALESCE (X.amount, 0.0)) "
                        + "FROM ( "
                        + "SELECT DISTINCT co_number, sm_creationDate creationDate, smoc_costId costId, smoc_amount amount "
                        + "FROM CompleteComplaint "
                        + "WHERE smoc_costId IS NOT NULL "
                        + "AND creationDate BETWEEN DATEADD(month, -12, CURRENT TIMESTAMP) AND CURRENT TIMESTAMP %1$s "
                        + "UNION ALL "
                        + "SELECT DISTINCT co_number, im_creationDate creationDate, imoc_costId costId, imoc_amount amount "
                        + "FROM CompleteComplaint "
                        + "WHERE imoc_costId IS NOT NULL "
                        + "AND creationDate BETWEEN DATEADD(month, -12, CURRENT TIMESTAMP) AND CURRENT TIMESTAMP %1$s) X "
                        + "GROUP BY y, m "
                        + "ORDER BY y, m",
                        where().replaceFirst("WHERE", "AND")));
    }
}
