/*
 * Declares the remote business operations of the ComplaintAnalysis session bean, whose instances a
 * client gets from ComplaintAnalysisHome.create(). Every operation has the same shape: an array of
 * ComplaintAnalysisParameter criteria and a settings map go in, and a String comes out. The
 * methods fall into four families named countOfComplaints, sumOfCosts, countOfDefectiveParts and
 * countOfMistakes, followed by a closing PPM pair. Each of the four families offers the same
 * thirteen Over… groupings plus a ByMonth form. Every method declares RemoteException and three
 * JAXP exceptions, so callers must handle all four.
 */
package de.calrabex.application.complaint.complaintAnalysis;

import java.rmi.RemoteException;
import java.util.Map;

import javax.ejb.EJBObject;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

/**
 * This is base interface for the SessionBean ComplaintAnalysis
 */
public interface ComplaintAnalysisRemote extends EJBObject {
	/*-------------------------CountOfComplaints-------------------------*/
	public String countOfComplaintsOverCausingCostCenter(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    /**
     * Arguments cross the remote boundary by value. The array and map are serialized, so changes
     * the bean makes to them never reach the caller. Each parameter's Object value and each map
     * value must be serializable, or the call fails with a RemoteException.
     */
    public String countOfComplaintsOverCausingSupplier(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    /**
     * The settings map is keyed by String and its values are untyped. This interface fixes no key
     * names, so a key only has an effect if the bean implementation reads it.
     */
    public String countOfComplaintsOverComplainedPart(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    /**
     * A criterion's value is converted only when ComplaintAnalysisParameter.getValue is called, so
     * a malformed date or number string fails inside the bean. Under EJB rules, such an unchecked
     * exception reaches a remote client as a RemoteException.
     */
    public String countOfComplaintsOverPartFamilyOfComplainedPart(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfComplaintsOverFailure(ComplaintAnalysisParameter[] param, Map<String,Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfComplaintsOverFailureCause(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    /**
     * TransformerConfigurationException is a subclass of TransformerException, so catching
     * TransformerException, ParserConfigurationException and RemoteException covers everything
     * these methods declare.
     */
    public String countOfComplaintsOverMeasure(ComplaintAnalysisParameter[] param, Map<String,Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfComplaintsOverDefectivePart(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfComplaintsOverPartFamilyOfDefectivePart(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    /**
     * Checked exceptions other than RemoteException are EJB application exceptions and reach the
     * client as thrown, not wrapped, which lets a caller tell an XML configuration failure apart
     * from a transport failure.
     */
    public String countOfComplaintsOverCustomer(ComplaintAnalysisParameter[] param, Map<String,Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfComplaintsOverReceiverCostCentre(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfComplaintsOverCostDescription(ComplaintAnalysisParameter[] param, Map<String,Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    /**
     * For each criterion in the array, ComplaintAnalysisParameter exposes only its numeric id, its
     * native SQL string and its converted value; that is all an implementation can read from an
     * element.
     */
    public String countOfComplaintsOverMultiplyRecurringFailure(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    /**
     * The ByMonth forms take the same two arguments as the Over… ones. There is no separate period
     * argument, so any date range has to travel as criteria in param or in settings.
     */
    public String countOfComplaintsByMonth(ComplaintAnalysisParameter[] param, Map<String,Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    /*-------------------------SumOfCosts-------------------------*/
    public String sumOfCostsOverCausingCostCenter(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    /**
     * The sumOfCosts family repeats the countOfComplaints groupings in the same order. A client
     * can therefore switch the measure by picking the matching method name while keeping the same
     * criteria and settings.
     */
    public String sumOfCostsOverCausingSupplier(ComplaintAnalysisParameter[] param, Map<String,Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String sumOfCostsOverComplainedPart(ComplaintAnalysisParameter[] param, Map<String,Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String sumOfCostsOverPartFamilyOfComplainedPart(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String sumOfCostsOverFailure(ComplaintAnalysisParameter[] param, Map<String,Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String sumOfCostsOverFailureCause(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String sumOfCostsOverMeasure(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String sumOfCostsOverDefectivePart(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String sumOfCostsOverPartFamilyOfDefectivePart(ComplaintAnalysisParameter[] param, Map<String,Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String sumOfCostsOverCustomer(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String sumOfCostsOverReceiverCostCentre(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String sumOfCostsOverCostDescription(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String sumOfCostsOverMultiplyRecurringFailure(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    /**
     * Here and in the next method the array is named complaintParam instead of param; the name has
     * no effect on callers, who pass the same ComplaintAnalysisParameter array.
     */
    public String sumOfCostsByMonth(ComplaintAnalysisParameter[] complaintParam, Map<String,Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    /**
     * Only the cost family has this extra form. Its signature has no year argument, so the caller
     * cannot choose the year through a dedicated parameter.
     */
    public String sumOfCostsByMonthOfCurrentYear(ComplaintAnalysisParameter[] complaintParam, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    
    /*-------------------------CountOfDefectiveParts-------------------------*/
    public String countOfDefectivePartsOverCausingCostCenter(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    /**
     * The countOfDefectiveParts family again mirrors the thirteen groupings and ByMonth, with
     * identical signatures and declared exceptions.
     */
    public String countOfDefectivePartsOverCausingSupplier(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfDefectivePartsOverComplainedPart(ComplaintAnalysisParameter[] param, Map<String,Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfDefectivePartsOverPartFamilyOfComplainedPart(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfDefectivePartsOverFailure(ComplaintAnalysisParameter[] param, Map<String,Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfDefectivePartsOverFailureCause(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfDefectivePartsOverMeasure(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    /**
     * Every method name in this interface is distinct and none is overloaded, so a misspelled
     * grouping is caught when the client compiles rather than at run time.
     */
    public String countOfDefectivePartsOverDefectivePart(ComplaintAnalysisParameter[] param, Map<String,Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfDefectivePartsOverPartFamilyOfDefectivePart(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfDefectivePartsOverCustomer(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfDefectivePartsOverReceiverCostCentre(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfDefectivePartsOverCostDescription(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfDefectivePartsOverMultiplyRecurringFailure(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfDefectivePartsByMonth(ComplaintAnalysisParameter[] param, Map<String,Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    
    /*-------------------------CountOfMistakes-------------------------*/
    public String countOfMistakesOverCausingCostCenter(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    /**
     * The countOfMistakes family follows the same pattern. Because arguments are sent as copies, a
     * client can build the criteria array and settings map once and reuse them across calls to any
     * family.
     */
    public String countOfMistakesOverCausingSupplier(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfMistakesOverComplainedPart(ComplaintAnalysisParameter[] param, Map<String,Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfMistakesOverPartFamilyOfComplainedPart(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfMistakesOverFailure(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfMistakesOverFailureCause(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfMistakesOverMeasure(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfMistakesOverDefectivePart(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfMistakesOverPartFamilyOfDefectivePart(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfMistakesOverCustomer(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfMistakesOverReceiverCostCentre(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfMistakesOverCostDescription(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    public String countOfMistakesOverMultiplyRecurringFailure(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    /**
     * A new grouping added to this interface also needs a matching public method in the bean
     * class. Under EJB remote-interface rules it must also keep declaring RemoteException.
     */
    public String countOfMistakesByMonth(ComplaintAnalysisParameter[] param, Map<String,Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    
    /*-------------------------PPM-------------------------*/
    public String ppmComplainedParts(ComplaintAnalysisParameter[] param, Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
    /**
     * The two PPM methods have no Over… or ByMonth forms, yet they take the same criteria array
     * and settings map as the other families.
     */
    public String ppmCustomer(ComplaintAnalysisParameter[] param,Map<String, Object> settings) throws RemoteException, TransformerConfigurationException, ParserConfigurationException, TransformerException;
}
