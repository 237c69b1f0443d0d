/*
 * Builds fixture A before all tests and asks the remote analysis bean for analyses filtered to
 * that fixture's customer. Single values are read from the returned XML by their id attribute. The
 * expected figures follow from the two complaints: 2 complaints, 7 + 5 = 12 defective parts, one
 * discovered mistake and costs of 100 + 50 = 150. The tests share the static fixture and the bean
 * and only read them, except the cost-pair test, which builds its own fixture B, and the ppm test,
 * which adds a manufactured amount row.
 */
package de.calrabex.application.complaint.complaintAnalysis;

import static de.calrabex.application.complaint.complaintAnalysis.AnalysedComplaints.xpath;
import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

import de.calrabex.application.complaint.complaintEditor.ComplaintEditorRemote;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.seizedMeasure.SeizedMeasurePK;
import de.calrabex.server.Rows;
import de.calrabex.server.RunningProgram;

/**
 * The complaint analyses, one of each family, as a remote client gets them, filtered to the
 * customer of two complaints: one clarified (7 defective parts, one mistake, costs 100 + 50), one
 * not (5 defective parts).
 */
public class ComplaintAnalysisBeanTest
{
    /**
     * These are set once in makeComplaints and read by every test.
     */
    private static AnalysedComplaints data;
    private static ComplaintAnalysisParameter[] ofCustomer;
    private static ComplaintAnalysisRemote analysis;

    @BeforeClass
    public static void makeComplaints() throws Exception
    {
        data = new AnalysedComplaints("A");
        ComplaintPK clarified = data.complaint(7.0);
        // A mistake quantity of 3 does not raise the mistake count, which is 1 below: the analysis
        // counts mistakes, not their quantity.
        data.clarify(clarified, 3, 100.0, 50.0);
        data.complaint(5.0);
        // PARAM_4 with the customer's id narrows every analysis to this fixture's two complaints.
        ofCustomer = new ComplaintAnalysisParameter[] { new ComplaintAnalysisParameter(ComplaintSearchFieldParam.PARAM_4, data.customer) };
        analysis = RunningProgram.home("ComplaintAnalysisBean", ComplaintAnalysisHome.class).create();
    }

    private static double value(String xml, String id) throws Exception
    {
        // Picks the value attribute of the Value element whose id is the grouping key, such as the
        // customer's id. parseDouble throws on empty text, so a missing group fails the test.
        return Double.parseDouble(xpath(xml, "//AnalysisResult/Value[@id='" + id + "']/@value"));
    }

    @Test
    public void countOfComplaintsOverCustomer() throws Exception
    {
        // Both of the customer's complaints count, so the result is 2.
        assertEquals(2, value(analysis.countOfComplaintsOverCustomer(ofCustomer, new HashMap<String, Object>()), data.customer), 0);
    }

    /** A multiple-choice filter binds one flag per choice: the customer's complaints are external ones. */
    @Test
    public void complaintKindFilter() throws Exception
    {
        ComplaintAnalysisParameter[] external = { ofCustomer[0], new ComplaintAnalysisParameter(ComplaintSearchFieldParam.PARAM_25, "EXTERNAL_COMPLAINT") };
        ComplaintAnalysisParameter[] ofSuppliers = { ofCustomer[0], new ComplaintAnalysisParameter(ComplaintSearchFieldParam.PARAM_25, "SUPPLIER_COMPLAINT") };
        assertEquals(2, value(analysis.countOfComplaintsOverCustomer(external, new HashMap<String, Object>()), data.customer), 0);
        // This customer has no supplier complaints, so no Value element is written at all and
        // count() gives "0".
        assertEquals("0", xpath(analysis.countOfComplaintsOverCustomer(ofSuppliers, new HashMap<String, Object>()), "count(//AnalysisResult/Value)"));
    }

    @Test
    public void countOfDefectivePartsOverCustomer() throws Exception
    {
        // 7 + 5 defective parts give 12.
        assertEquals(12, value(analysis.countOfDefectivePartsOverCustomer(ofCustomer, new HashMap<String, Object>()), data.customer), 0);
    }

    @Test
    public void countOfMistakesOverFailure() throws Exception
    {
        assertEquals(1, value(analysis.countOfMistakesOverFailure(ofCustomer, new HashMap<String, Object>()), data.failure), 0);
    }

    @Test
    public void sumOfCostsOverCostDescription() throws Exception
    {
        // The seized cost of 100 and the immediate cost of 50 both carry the cost description, so
        // they sum to 150 under its id.
        assertEquals(150, value(analysis.sumOfCostsOverCostDescription(ofCustomer, new HashMap<String, Object>()),
            Integer.toString(data.costDescriptionId)), 0);
    }

    /** Two equal costs of one seized measure both count for its cause's cost centre and supplier. */
    @Test
    public void sumOfCostsOverCausingCostCenterAndSupplierCountEqualCostsEach() throws Exception
    {
        // A fixture of its own keeps this complaint out of the shared customer's figures. The
        // immediate cost is 0.0 and a second cost of 40.0 goes onto the same seized measure, so 40
        // + 40 = 80 shows that both equal amounts are counted for the cause's cost centre and for
        // its supplier.
        AnalysedComplaints twoCosts = new AnalysedComplaints("B");
        ComplaintPK pk = twoCosts.complaint(1.0);
        SeizedMeasurePK seized = twoCosts.clarify(pk, 1, 40.0, 0.0);
        ComplaintEditorRemote editor = AnalysedComplaints.editor(pk);
        editor.setOccuredCostAmount(editor.addNewOccuredCost(seized), 40.0);
        editor.remove();
        ComplaintAnalysisParameter[] itsCustomer = { new ComplaintAnalysisParameter(ComplaintSearchFieldParam.PARAM_4, twoCosts.customer) };
        assertEquals(80, value(analysis.sumOfCostsOverCausingCostCenter(itsCustomer, new HashMap<String, Object>()), twoCosts.costCentre), 0);
        assertEquals(80, value(analysis.sumOfCostsOverCausingSupplier(itsCustomer, new HashMap<String, Object>()), twoCosts.supplier), 0);
    }

    /** 7 defective parts of the clarified complaint's part out of 1000 made this month: 7000 ppm. */
    @Test
    public void ppmComplainedParts() throws Exception
    {
        Calendar now = Calendar.getInstance();
        // Every month of the current year gets 1000 made parts for the fixture's part, version
        // '1'. The expected 7000 is 7 parts per 1000, times one million.
        Rows.update("INSERT INTO ManufacturedAmount (partId, partVersion, year, amountJanuary, amountFebruary, amountMarch, amountApril,"
            + " amountMay, amountJune, amountJuly, amountAugust, amountSeptember, amountOctober, amountNovember, amountDecember)"
            + " VALUES (?, '1', ?, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000)", data.part, now.get(Calendar.YEAR));
        String xml = analysis.ppmComplainedParts(ofCustomer, new HashMap<String, Object>());
        // The group key is the year and month of now. Calendar counts months from 0, so 1 is
        // added: month index 2 becomes "03".
        assertEquals(7000, value(xml, String.format("%04d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)), 0);
        // The root element names the analysed part in a partId attribute.
        assertEquals(data.part, xpath(xml, "//AnalysisResult/@partId"));
    }
}
