/*
 * A test fixture that writes master data straight into the tables by JDBC, namely a customer, a
 * supplier, a cost centre, a part family, a part, two entries in the failure table and a cost
 * description, all named from one prefix and a time suffix. Its methods then build complaints on
 * that data through the remote creating wizard and the editor. The constructor must run first,
 * because complaint and clarify use its fields as ids. Each editor is locked when it is opened,
 * and complaint and clarify remove theirs once their changes are set.
 */
package de.calrabex.application.complaint.complaintAnalysis;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.xml.sax.InputSource;

import de.calrabex.application.complaint.complaintCreatingWizard.ComplaintCreatingWizardHome;
import de.calrabex.application.complaint.complaintEditor.ComplaintEditorHome;
import de.calrabex.application.complaint.complaintEditor.ComplaintEditorRemote;
import de.calrabex.persistency.cause.CausePK;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.complaintSubject.ComplaintSubjectPK;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistakePK;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasurePrimaryKey;
import de.calrabex.persistency.immediateMeasureOccuredCost.ImmediateMeasureOccuredCostPrimaryKey;
import de.calrabex.persistency.occuredCost.OccuredCostPK;
import de.calrabex.persistency.seizedMeasure.SeizedMeasurePK;
import de.calrabex.server.Rows;
import de.calrabex.server.RunningProgram;

/**
 * Master data of one test class (by JDBC, names unique to it) and the complaints it makes on them
 * through the creating wizard and the editor, as a remote client does.
 */
public final class AnalysedComplaints
{
    /**
     * Each field is both the id and the display name of its row. The leading letter keeps the rows
     * apart when they share a suffix; E and U separate the failure from the cause even though both
     * go to t_fh.
     */
    public final String customer, supplier, costCentre, family, part, failure, cause, costDescription;
    /**
     * The id of the cost description comes from the database and is read back, because the insert
     * computes it.
     */
    public final int costDescriptionId;

    public AnalysedComplaints(String prefix) throws Exception
    {
        RunningProgram.container();
        // The suffix is System.nanoTime in base 36 added after the caller's prefix, which keeps
        // the ids short.
        String unique = prefix + Long.toString(System.nanoTime(), 36);
        customer = "C" + unique; supplier = "S" + unique; costCentre = "K" + unique; family = "F" + unique;
        part = "P" + unique; failure = "E" + unique; cause = "U" + unique; costDescription = "D" + unique;
        // The flags make the first address a customer only and the second a supplier only.
        Rows.update("INSERT INTO t_adr (id_adresse, name_1, ist_kunde, ist_lieferant) VALUES (?, ?, 1, 0)", customer, customer);
        Rows.update("INSERT INTO t_adr (id_adresse, name_1, ist_kunde, ist_lieferant) VALUES (?, ?, 0, 1)", supplier, supplier);
        Rows.update("INSERT INTO t_kost (id_kostenstelle, bezeichnung) VALUES (?, ?)", costCentre, costCentre);
        Rows.update("INSERT INTO t_tlf (id_teilefamilie) VALUES (?)", family);
        // The part version is fixed at '1', which is why complaint and clarify name the article as
        // part + " / 1".
        Rows.update("INSERT INTO t_tl (id_teil, id_teileversion, id_teilefamilie, bezeichnung) VALUES (?, '1', ?, ?)", part, family, part);
        Rows.update("INSERT INTO t_fh (id_fehler, bezeichnung) VALUES (?, ?)", failure, failure);
        Rows.update("INSERT INTO t_fh (id_fehler, bezeichnung) VALUES (?, ?)", cause, cause);
        // The new id is the table's maximum plus one, or 1 on an empty table through COALESCE.
        // Example: a maximum of 4 gives 5.
        Rows.update("INSERT INTO CostDescription (id, description) SELECT COALESCE(MAX(id), 0) + 1, ? FROM CostDescription", costDescription);
        // The id is read back by the description, which only this fixture uses. The Number cast
        // accepts whatever numeric type the driver returns.
        costDescriptionId = ((Number) Rows.value("SELECT id FROM CostDescription WHERE description = ?", costDescription)).intValue();
    }

    /** A complaint of the customer on the part, from and to the cost centre, with its defective parts. */
    public ComplaintPK complaint(double defectiveParts) throws Exception
    {
        // The wizard creates the complaint on the cost centre, the customer and the part. The
        // receiver cost centre and the count of defective parts are then set on its subject
        // through an editor.
        ComplaintPK pk = RunningProgram.home("ComplaintCreatingWizardBean", ComplaintCreatingWizardHome.class).create()
            .createComplaint(costCentre, customer, "analysed", part + " / 1", null, 10.0, null, "admin", null);
        ComplaintEditorRemote editor = editor(pk);
        ComplaintSubjectPK subject = editor.getComplaintSubjectPK(pk);
        editor.setSubjectReceiverCostCentreId(subject, costCentre);
        editor.setSubjectQuantityOfDefectParts(subject, defectiveParts);
        // The editor is removed once its values are set, so no editor bean stays open after the
        // call.
        editor.remove();
        return pk;
    }

    /**
     * Adds a clarification with one mistake (the failure on the part, mistakeQuantity times), its
     * cause (from the cost centre and the supplier), a seized measure with a cost of seizedCost and
     * an immediate measure with a cost of immediateCost, both of the cost description; returns the
     * seized measure.
     */
    public SeizedMeasurePK clarify(ComplaintPK pk, int mistakeQuantity, double seizedCost, double immediateCost) throws Exception
    {
        ComplaintEditorRemote editor = editor(pk);
        // The chain runs clarification, discovered mistake, cause, seized measure, occurred cost,
        // with each new key passed to the next add. The immediate measure and its cost hang off
        // the complaint, not off the clarification.
        ClarificationPK clarification = editor.addNewClarification();
        DiscoveredMistakePK mistake = editor.addNewDiscoveredMistake(clarification);
        editor.setDiscoveredMistakeMistakeId(mistake, failure);
        editor.setDiscoveredMistakeActualIncorrectArticleId(mistake, part + " / 1");
        editor.setDiscoveredMistakeQuantity(mistake, mistakeQuantity);
        CausePK causePK = editor.addNewCause(mistake);
        editor.setCauseCauseId(causePK, cause);
        editor.setCauseCausingCostCentre(causePK, costCentre);
        editor.setCauseCausingSupplierId(causePK, supplier);
        SeizedMeasurePK seized = editor.addNewSeizedMeasure(causePK);
        OccuredCostPK cost = editor.addNewOccuredCost(seized);
        editor.setOccuredCostSubject(cost, costDescription);
        editor.setOccuredCostReceiverOfCost(cost, costCentre);
        editor.setOccuredCostAmount(cost, seizedCost);
        ImmediateMeasurePrimaryKey immediate = editor.addNewImmediateMeasure();
        ImmediateMeasureOccuredCostPrimaryKey immediateCostPK = editor.addNewImmediateMeasureOccuredCost(immediate);
        editor.setImmediateMeasureOccuredCostSubject(immediateCostPK, costDescription);
        editor.setImmediateMeasureOccuredCostReceiverOfCost(immediateCostPK, costCentre);
        editor.setImmediateMeasureOccuredCostAmount(immediateCostPK, immediateCost);
        editor.remove();
        return seized;
    }

    /**
     * Package-private so that the tests in this package can add further costs. The complaint is
     * locked before the editor is handed out, and the setters in complaint and clarify rely on
     * that lock.
     */
    static ComplaintEditorRemote editor(ComplaintPK pk) throws Exception
    {
        ComplaintEditorRemote editor = RunningProgram.home("ComplaintEditorBean", ComplaintEditorHome.class).create(pk);
        editor.lockComplaint(pk);
        return editor;
    }

    /** The text an XPath expression selects in an XML answer. */
    public static String xpath(String xml, String expression) throws Exception
    {
        // The whole string is parsed as one document, and the result is XPath's string value: the
        // text of the first match, or empty text if nothing matches. count() comes back as number
        // text, such as "0".
        return XPathFactory.newInstance().newXPath().evaluate(expression,
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))));
    }
}
