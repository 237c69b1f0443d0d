/*
 * Computes a monthly defective-parts-per-million figure for each actual defective part and
 * version. The native query totals defective quantities per part, version, year and month of
 * complaint creation, and execute walks the rows in that sorted order. Each time part or version
 * changes, a new analysis element is opened, part master data is merged as references, and the
 * manufactured-amount record for that year is loaded. loadAmount keeps reusing that record while
 * part, version and year stay the same. The loop relies on the query's ORDER BY: rows of one part
 * must arrive together, or the part gets several elements.
 */
package de.calrabex.application.complaint.complaintAnalysis.analysis.ppm;

import de.calrabex.application.complaint.complaintAnalysis.ComplaintAnalysisParameter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.DefaultComplaintAnalysis;
import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.part.Part;
import de.calrabex.entities.part.PartPrimaryKey;
import de.calrabex.persistency.manufacturedAmount.ManufacturedAmount;
import de.calrabex.persistency.manufacturedAmount.ManufacturedAmountPk;
import de.calrabex.util.xml.XMLUtil;

import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PPMComplainedPartsAnalysis extends DefaultComplaintAnalysis {

    public PPMComplainedPartsAnalysis(EntityManager em, String designation, String type, ComplaintAnalysisParameter[] filterCriteria) {
        super(em, designation, type, filterCriteria);
    }

    /**
     * Reads each row as part id, part version, year, month and summed defective quantity, in the
     * query's column order, and turns each month with a known nonzero production count into one
     * value.
     */
    @Override
    public final XMLResult execute(Document xml) {

        final XMLResult result = new XMLResult(xml);

        final Query query = createQuery();

        // State carried from row to row: the element of the current part, the cached yearly amount
        // record, and the part and version of the last row that passed the null checks.
        Element ppmComplainedPartsElement = null;
        ManufacturedAmount amount = null;
        String currentPartId = null;
        String currentPartVersion = null;

        for (Object[] row : (List<Object[]>) setQueryParameter(query, filterCriteria).getResultList()) {
            final List<?> signature = Arrays.asList(row);

            final String partId = ((String) signature.get(0));
            final String partVersion = ((String) signature.get(1));
            final Integer year = ((Integer) signature.get(2));
            final Integer month = ((Integer) signature.get(3));
            // The sum is read through Number, so whatever numeric type the database returns for it
            // is accepted.
            final Double value = signature.get(4) == null ? null : ((Number) signature.get(4)).doubleValue();

            // A row with any null column is skipped before the current part is updated, so it
            // neither opens an element nor changes the cache.
            if (partId == null) {
                continue;
            }
            if (partVersion == null) {
                continue;
            }
            if (year == null) {
                continue;
            }
            if (month == null) {
                continue;
            }
            if (value == null) {
                continue;
            }

            // The part is compared against the part of the previous valid row, independent of
            // whether a manufactured amount exists for it.
            if (!(partId.equals(currentPartId) && partVersion.equals(currentPartVersion))) {
                currentPartId = partId;
                currentPartVersion = partVersion;
                ppmComplainedPartsElement = createAnalysisElement(result, designation, type);

                XMLUtil.setAttribute(ppmComplainedPartsElement, "partId", partId);
                XMLUtil.setAttribute(ppmComplainedPartsElement, "partVersion", partVersion);

                // The previous record is passed as a cache; it is reused only if it belongs to the
                // same part, version and year.
                amount = loadAmount(partId, partVersion, year, amount);

                final XMLResult partXML;
                // Without a production record the part is looked up by its own key; otherwise the
                // part held by the record is used.
                if (amount == null) {
                    // Es wurde noch keine Stueckzahl erfasst, die zugehörigen Stammdaten über das Teil ermitteln

                    final Part part = em.find(Part.class, new PartPrimaryKey(partId, partVersion));

                    partXML = part.toXML(xml, 1);
                } else {
                    // Es wurde eine Stückzahl erfasst, die zugehörigen Stammdaten daher über die Stückzahl ermitteln

                    final Part part = amount.getPart();

                    partXML = part.toXML(xml, 1);
                }

                // Part master data is merged once per new part, not once per row.
                if (partXML != null) {
                    result.mergeAsRefs(partXML);
                }
            } else {
                // Same part as before, but the year may have moved on, in which case loadAmount
                // fetches that year's record.
                amount = loadAmount(partId, partVersion, year, amount);
            }

            // No production record for the year means no value for this month, though the part's
            // element already exists.
            if (amount != null) {
                final Long manufacturedAmount = getManufacturedAmount(amount, month);

                if (manufacturedAmount != null) {
                    // A zero count is skipped so no value divides by zero. Example: 3 defective
                    // and 12,000 produced give 3 / 12000 × 1,000,000 = 250 ppm under a key of
                    // four-digit year and two-digit month.
                    if (manufacturedAmount != 0L) {
                        final Element valueElement = addValue(ppmComplainedPartsElement, String.format("%04d-%02d", year, month), value / manufacturedAmount * 1_000_000);

                        addRawData(valueElement, "produced", manufacturedAmount);
                        addRawData(valueElement, "defective", value);
                    }
                }
            }
        }

        return result;
    }

    /**
     * No-op: execute merges part references itself while walking the rows.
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
     * The inner DISTINCT collapses rows that match in part, version, creation date and quantity
     * before the outer query sums per year and month. A null quantity counts as 0.0. Only
     * complaints with both sender and receiver cost centre are read. The filter's first WHERE
     * becomes AND so it extends these fixed conditions.
     */
    @Override
    protected final Query createQuery() {

        return em.createNativeQuery(
                String.format("SELECT "
                        + "dm_actualDefectivePartId partId, "
                        + "dm_actualDefectivePartVersion partVersion, "
                        + "YEAR(\"over\") y, "
                        + "MONTH(\"over\") m , "
                        + "SUM(COALESCE(cs_quantityOfDefectiveParts,0.0)) what "
                        + "FROM ( "
                        + "SELECT DISTINCT "
                        + "dm_actualDefectivePartId, "
                        + "dm_actualDefectivePartVersion, "
                        + "co_systemCreationDate \"over\", "
                        + "cs_quantityOfDefectiveParts "
                        + "FROM QADMIN.CompleteComplaint "
                        + "WHERE cs_senderCostCentreId IS NOT NULL "
                        + "AND cs_receiverCostCentreId IS NOT NULL "
                        + "%s"
                        + ") X "
                        + "GROUP BY partId, partVersion, y, m "
                        + "ORDER BY partId, partVersion, y, m",
                        where().replaceFirst("WHERE", "AND")));
    }

    /**
     * Returns the given record when part id, version and year (compared as short) all match;
     * otherwise asks the EntityManager, which yields null when no record exists for that key.
     */
    private final ManufacturedAmount loadAmount(String partId, String partVersion, Integer year, ManufacturedAmount amount) {
        if (amount != null
                && partId.equals(amount.getPart().getId())
                && partVersion.equals(amount.getPart().getVersion())
                && amount.getYear() == year.shortValue()) {
            // Aktuelle Anzahl wiederverwenden
            return amount;
        }

        // Anzahl neu laden
        return em.find(ManufacturedAmount.class, new ManufacturedAmountPk(partId, partVersion, year.shortValue()));
    }

    /**
     * Maps month 1 to 12 onto the matching monthly getter. Any other month returns null, which
     * execute treats like a missing count. A getter may itself return null.
     */
    private final Long getManufacturedAmount(ManufacturedAmount amount, Integer month) {
        switch (month) {
            case 1:
                return amount.getAmountJanuary();
            case 2:
                return amount.getAmountFebruary();
            case 3:
                return amount.getAmountMarch();
            case 4:
                return amount.getAmountApril();
            case 5:
                return amount.getAmountMay();
            case 6:
                return amount.getAmountJune();
            case 7:
                return amount.getAmountJuly();
            case 8:
                return amount.getAmountAugust();
            case 9:
                return amount.getAmountSeptember();
            case 10:
                return amount.getAmountOctober();
            case 11:
                return amount.getAmountNovember();
            case 12:
                return amount.getAmountDecember();
        }

        return null;
    }
}
