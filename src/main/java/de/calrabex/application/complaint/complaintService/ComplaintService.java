/*
 * Local EJB contract for creating a complaint and its child records, and for reading and saving
 * manufactured and supplied part amounts as objects from the xml package. Creation is chained:
 * createComplaint returns a ComplaintPK, and the other create methods take a parent key as Object
 * plus a map of field values and return the new child's key. The two cost methods take the key of
 * an immediate or seized measure created earlier. The amount methods look up records by plant or
 * recipient, article number and year.
 */
package de.calrabex.application.complaint.complaintService;

import de.calrabex.application.complaint.complaintService.xml.ManufacturedAmountXML;
import de.calrabex.application.complaint.complaintService.xml.SuppliedPartAmountXML;
import de.calrabex.common.OwnNoSuchObjectLocalException;
import de.calrabex.persistency.cause.CausePK;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistakePK;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasurePrimaryKey;
import de.calrabex.persistency.immediateMeasureOccuredCost.ImmediateMeasureOccuredCostPrimaryKey;
import de.calrabex.persistency.occuredCost.OccuredCostPK;
import de.calrabex.persistency.seizedMeasure.SeizedMeasurePK;

import java.util.ArrayList;
import java.util.HashMap;

import javax.ejb.Local;

/**
 * Local interface for complaint service
 *
 */
@Local
public interface ComplaintService {

    /**
     * Field values arrive as a map keyed by name, and this interface does not fix which keys are
     * read.
     */
    public ComplaintPK createComplaint(HashMap<String, Object> values);

    /**
     * The parent key is typed Object, so passing the key of a different entity still compiles.
     * Each child create declares OwnNoSuchObjectLocalException.
     */
    public ImmediateMeasurePrimaryKey createImmediateMeasure(Object complaintKey, HashMap<String, Object> values) throws OwnNoSuchObjectLocalException;

    /**
     * Takes the key returned by createImmediateMeasure, not a complaint key.
     */
    public ImmediateMeasureOccuredCostPrimaryKey createImmediateMeasureCost(Object immediateMeasureKey, HashMap<String, Object> values) throws OwnNoSuchObjectLocalException;

    public ClarificationPK createClarification(Object complaintKey, HashMap<String, Object> values) throws OwnNoSuchObjectLocalException;

    public DiscoveredMistakePK createDiscoveredMistake(Object complaintKey, HashMap<String, Object> values) throws OwnNoSuchObjectLocalException;

    public CausePK createCause(Object complaintKey, HashMap<String, Object> values) throws OwnNoSuchObjectLocalException;

    public SeizedMeasurePK createSeizedMeasure(Object complaintKey, HashMap<String, Object> values) throws OwnNoSuchObjectLocalException;

    /**
     * Takes the key returned by createSeizedMeasure, and its result is an OccuredCostPK rather
     * than a measure-specific key.
     */
    public OccuredCostPK createSeizedMeasureCost(Object seizedMeasureKey, HashMap<String, Object> values) throws OwnNoSuchObjectLocalException;

    /**
     * The year is a short here, as in the other amount lookups.
     */
    public ManufacturedAmountXML getManufacturedAmount(String plantID, String artno, short year);

    public void updateOrCreateManufacturedAmount(ManufacturedAmountXML amount);

    public ArrayList<SuppliedPartAmountXML> getSuppliedPartAmountOfPart(String recipientID, String artno, short year);

    /**
     * Unlike the per-part lookup, this one has no artno parameter, so it narrows only by recipient
     * and year.
     */
    public ArrayList<SuppliedPartAmountXML> getSuppliedPartAmountOfCustomer(String recipientID, short year);

    public void updateOrCreateSuppliedPartAmount(SuppliedPartAmountXML amount);

    /**
     * Identifies the supplied part by supplier, recipient and article number, with no year.
     */
    public void deleteSuppliedPart(String suppierID, String recipientID, String artno);
    
    public String manufacturedAmountTest(String f, String t, short y);
    public String saveTest(String a, String p, short year);
    public String loadTest(String a, String p, short year);
}
