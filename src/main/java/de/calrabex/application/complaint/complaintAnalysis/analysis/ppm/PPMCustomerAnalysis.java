/*
 * Computes a monthly complaints-per-million figure for each combination of sending customer,
 * actual defective part and part version. The native query totals defective quantities per
 * customer, part, version, year and month, ordered by those columns, and execute walks the rows in
 * that order. When the combination differs from the cached supply record, a new analysis element
 * is opened, part and customer master data are merged as references, and the supplied-amount
 * record for the row's year is loaded. Each month with a nonzero supplied count then gets the
 * value complained / supplied × 1,000,000, together with both raw numbers.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.ppm;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysis;
import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.customer.Customer;
import de.calrabex.entities.customer.CustomerPrimaryKey;
import de.calrabex.entities.part.Part;
import de.calrabex.entities.part.PartPrimaryKey;
import de.calrabex.persistency.suppliedAmount.SuppliedPartAmount;
import de.calrabex.persistency.suppliedAmount.SuppliedPartAmountPk;
import de.calrabex.util.xml.XMLUtil;

import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PPMCustomerAnalysis extends DefaultComplaintAnalysis {

    public PPMCustomerAnalysis(EntityManager em, String designation, String type, ComplaintAnalysisParameter[] filterCriteria) {
        super(em, designation, type, filterCriteria);
    }

    /**
     * Reads each row as customer id, part id, part version, year, month and summed quantity, in
     * the query's column order.
     */
    @Override
    public final XMLResult execute(Document xml) {

        final XMLResult result = new XMLResult(xml);

        final Query query = createQuery();

        // Carried across rows: the current combination's element and the cached yearly supply
        // record, which also serves as the reference for detecting a new combination.
        Element ppmCustomerElement = null;
        SuppliedPartAmount suppliedPartAmount = null;

        for (Object[] row : (List<Object[]>) setQueryParameter(query, filterCriteria).getResultList()) {
            final List<?> entry = Arrays.asList(row);
            final String customerId = ((String) entry.get(0));
            final String partId = ((String) entry.get(1));
            final String partVersion = ((String) entry.get(2));
            final Integer year = ((Integer) entry.get(3));
            final Integer month = ((Integer) entry.get(4));
            // The sum is read through Number, so any numeric type returned for it is accepted.
            final Double value = entry.get(5) == null ? null : ((Number) entry.get(5)).doubleValue();

            // All six columns must be present; a skipped row leaves the element and cache
            // untouched.
            if (customerId == null || partId == null || partVersion == null || year == null || month == null || value == null) {
                // Invalider Signatur -> überspringen
                continue;
            }

            // Whether the row opens a new combination is decided from the cached supply record,
            // not from the previous row.
            if (suppliedPartHasChanged(customerId, partId, partVersion, suppliedPartAmount)) {

                ppmCustomerElement = createAnalysisElement(result, designation, type);

                XMLUtil.setAttribute(ppmCustomerElement, "customerId", customerId);
                XMLUtil.setAttribute(ppmCustomerElement, "partId", partId);
                XMLUtil.setAttribute(ppmCustomerElement, "partVersion", partVersion);

                // Loads the record for this combination and year, or reuses the cache if it
                // already matches.
                suppliedPartAmount = loadSuppliedPartAmount(customerId, partId, partVersion, year, suppliedPartAmount);

                final XMLResult partXML;
                // Part data comes from the part's own key when no supply record exists, else from
                // the record's supplied part.
                if (suppliedPartAmount == null) {
                    // Es wurde noch keine Stueckzahl erfasst, die zugehörigen Stammdaten über das Teil ermitteln

                    final Part part = em.find(Part.class, new PartPrimaryKey(partId, partVersion));
                    partXML = part.toXML(xml, 1);
                } else {
                    // Es wurde eine Stückzahl erfasst, die zugehörigen Stammdaten daher über die Stückzahl ermitteln

                    final Part part = suppliedPartAmount.getSuppliedPart().getPart();
                    partXML = part.toXML(xml, 1);
                }

                if (partXML != null) {
                    result.mergeAsRefs(partXML);
                }

                final XMLResult customerXML;
                // The same choice is made for the customer: looked up by its own key, or taken
                // from the supply record.
                if (suppliedPartAmount == null) {
                    // Es wurde noch keine Stueckzahl erfasst, die zugehörigen Stammdaten über den Kunden ermitteln

                    final Customer customer = em.find(Customer.class, new CustomerPrimaryKey(customerId));
                    customerXML = customer.toXML(xml, 1);
                } else {
                    // Es wurde eine Stückzahl erfasst, die zugehörigen Stammdaten daher über die Stückzahl ermitteln

                    final Customer customer = suppliedPartAmount.getSuppliedPart().getCustomer();
                    customerXML = customer.toXML(xml, 1);
                }

                if (customerXML != null) {
                    result.mergeAsRefs(customerXML);
                }
            } else {
                // Same combination, but the year may differ, and then the matching year's record
                // is fetched.
                suppliedPartAmount = loadSuppliedPartAmount(customerId, partId, partVersion, year, suppliedPartAmount);
            }

            if (suppliedPartAmount != null) {
                final Long suppliedAmount = getSuppliedPartAmount(suppliedPartAmount, month);

                if (suppliedAmount != null) {
                    // A zero supplied count is skipped to avoid dividing by zero. Example: 2
                    // complained and 40,000 supplied give 2 / 40000 × 1,000,000 = 50 ppm.
                    if (suppliedAmount != 0L) {
                        final Element valueElement = addValue(ppmCustomerElement, String.format("%04d-%02d", year, month), value / suppliedAmount * 1_000_000);

                        addRawData(valueElement, "supplied", suppliedAmount);
                        addRawData(valueElement, "complained", value);
                    }
                }
            }
        }

        return result;
    }

    /**
     * No-op: execute merges part and customer references itself.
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
     * The inner DISTINCT collapses rows equal in customer, part, version, creation date and
     * quantity before the outer query sums per year and month. A null quantity counts as 0.0. The
     * filter's first WHERE is turned into AND so it follows the non-null customer condition.
     */
    @Override
    protected final Query createQuery() {

        return em.createNativeQuery(
                String.format("SELECT "
                        + "cs_senderCustomerId customerId, "
                        + "dm_actualDefectivePartId partId, "
                        + "dm_actualDefectivePartVersion partVersion, "
                        + "YEAR(\"over\") y, "
                        + "MONTH(\"over\") m , "
                        + "SUM(COALESCE(cs_quantityOfDefectiveParts,0.0)) what "
                        + "FROM ( "
                        + "SELECT DISTINCT "
                        + "cs_senderCustomerId, "
                        + "dm_actualDefectivePartId, "
                        + "dm_actualDefectivePartVersion, "
                        + "co_systemCreationDate \"over\", "
                        + "cs_quantityOfDefectiveParts "
                        + "FROM CompleteComplaint "
                        + "WHERE cs_senderCustomerId IS NOT NULL "
                        + "%s"
                        + ") X "
                        + "GROUP BY "
                        + "customerId, "
                        + "partId, "
                        + "partVersion, "
                        + "y, "
                        + "m "
                        + "ORDER BY "
                        + "customerId, "
                        + "partId, "
                        + "partVersion, "
                        + "y, "
                        + "m",
                        where().replaceFirst("WHERE", "AND")));
    }

    /**
     * A null record always counts as a change. Otherwise the customer id, part id and part version
     * are compared with those of the record's supplied part.
     */
    private final boolean suppliedPartHasChanged(String customerId, String partId, String partVersion, SuppliedPartAmount suppliedPartAmount) {
        if (suppliedPartAmount == null) {
            return true;
        }

        return !(customerId.equals(suppliedPartAmount.getSuppliedPart().getCustomer().getId())
                && partId.equals(suppliedPartAmount.getSuppliedPart().getPart().getId())
                && partVersion.equals(suppliedPartAmount.getSuppliedPart().getPart().getVersion()));
    }

    /**
     * Reuses the given record only if customer, part, version and year (compared as int) all
     * match. Otherwise it looks up the record by part, version, customer and year as short, which
     * is null if none exists.
     */
    private final SuppliedPartAmount loadSuppliedPartAmount(String customerId, String partId, String partVersion, Integer year, SuppliedPartAmount suppliedPartAmount) {
        if (suppliedPartAmount != null
                && customerId.equals(suppliedPartAmount.getSuppliedPart().getCustomer().getId())
                && partId.equals(suppliedPartAmount.getSuppliedPart().getPart().getId())
                && partVersion.equals(suppliedPartAmount.getSuppliedPart().getPart().getVersion())
                && year.intValue() == suppliedPartAmount.getYear()) {
            // Aktuelle Anzahl wiederverwenden
            return suppliedPartAmount;
        }

        // Anzahl neu laden
        return em.find(SuppliedPartAmount.class, new SuppliedPartAmountPk(partId, partVersion, customerId, year.shortValue()));
    }

    /**
     * Maps month 1 to 12 to its monthly getter. Other months, or a getter returning null, yield
     * null, and execute then adds no value.
     */
    private final Long getSuppliedPartAmount(SuppliedPartAmount suppliedPartAmount, Integer month) {
        switch (month) {
            case 1:
                return suppliedPartAmount.getAmountJanuary();
            case 2:
                return suppliedPartAmount.getAmountFebruary();
            case 3:
                return suppliedPartAmount.getAmountMarch();
            case 4:
                return suppliedPartAmount.getAmountApril();
            case 5:
                return suppliedPartAmount.getAmountMay();
            case 6:
                return suppliedPartAmount.getAmountJune();
            case 7:
                return suppliedPartAmount.getAmountJuly();
            case 8:
                return suppliedPartAmount.getAmountAugust();
            case 9:
                return suppliedPartAmount.getAmountSeptember();
            case 10:
                return suppliedPartAmount.getAmountOctober();
            case 11:
                return suppliedPartAmount.getAmountNovember();
            case 12:
                return suppliedPartAmount.getAmountDecember();
        }

        return null;
    }
}
