/*
 * Builds complaint statistics for remote callers and returns each one as a single XML string. Most
 * public methods create one analysis object from the entity manager, a fixed English title, a
 * chart kind (PARETO, BAR or CUMULATIVE_LINE) and the caller's parameter array. Each then stores
 * that object in the analysis field and calls createXMLResult. createXMLResult puts several parts
 * into one DOM document: creation information naming the caller, that caller's Person data when a
 * Person with that name exists, the analysis output, and the output of the queries driven by the
 * caller's map. It then serializes the whole document. The analysis field is the only link between
 * an entry method and createXMLResult, so it must be assigned before createXMLResult runs.
 */
package de.calrabex.application.complaint.complaintAnalysis;

import de.calrabex.application.complaint.complaintAnalysis.analysis.AbstractComplaintAnalysis;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints.CountOfComplaintsByMonth;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints.CountOfComplaintsOverCausingCostCenter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints.CountOfComplaintsOverCausingSupplier;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints.CountOfComplaintsOverComplainedPart;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints.CountOfComplaintsOverCostDescription;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints.CountOfComplaintsOverCustomer;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints.CountOfComplaintsOverDefectivePart;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints.CountOfComplaintsOverFailure;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints.CountOfComplaintsOverFailureCause;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints.CountOfComplaintsOverMultiplyRecurringFailure;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints.CountOfComplaintsOverPartFamilyOfComplainedPart;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints.CountOfComplaintsOverPartFamilyOfDefectivePart;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfComplaints.CountOfComplaintsOverReceiverCostCentre;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts.CountOfDefectivePartsByMonth;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts.CountOfDefectivePartsOverCausingCostCenter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts.CountOfDefectivePartsOverCausingSupplier;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts.CountOfDefectivePartsOverComplainedPart;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts.CountOfDefectivePartsOverCostDescription;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts.CountOfDefectivePartsOverCustomer;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts.CountOfDefectivePartsOverDefectivePart;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts.CountOfDefectivePartsOverFailure;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts.CountOfDefectivePartsOverFailureCause;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts.CountOfDefectivePartsOverMultiplyRecurringFailure;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts.CountOfDefectivePartsOverPartFamilyOfComplainedPart;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts.CountOfDefectivePartsOverPartFamilyOfDefectivePart;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfDefectiveParts.CountOfDefectivePartsOverReceiverCostCentre;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes.CountOfMistakesByMonth;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes.CountOfMistakesOverCausingCostCenter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes.CountOfMistakesOverCausingSupplier;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes.CountOfMistakesOverComplainedPart;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes.CountOfMistakesOverCostDescription;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes.CountOfMistakesOverCustomer;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes.CountOfMistakesOverDefectivePart;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes.CountOfMistakesOverFailure;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes.CountOfMistakesOverFailureCause;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes.CountOfMistakesOverMultiplyRecurringFailure;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes.CountOfMistakesOverPartFamilyOfComplainedPart;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes.CountOfMistakesOverPartFamilyOfDefectivePart;
import de.calrabex.application.complaint.complaintAnalysis.analysis.countOfMistakes.CountOfMistakesOverReceiverCostCentre;
import de.calrabex.application.complaint.complaintAnalysis.analysis.ppm.PPMComplainedPartsAnalysis;
import de.calrabex.application.complaint.complaintAnalysis.analysis.ppm.PPMCustomerAnalysis;
import de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts.SumOfCostsByMonth;
import de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts.SumOfCostsByMonthOfCurrentYear;
import de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts.SumOfCostsOverCausingCostCenter;
import de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts.SumOfCostsOverCausingSupplier;
import de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts.SumOfCostsOverComplainedPart;
import de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts.SumOfCostsOverCostDescription;
import de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts.SumOfCostsOverCustomer;
import de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts.SumOfCostsOverDefectivePart;
import de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts.SumOfCostsOverFailure;
import de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts.SumOfCostsOverFailureCause;
import de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts.SumOfCostsOverMultiplyRecurringFailure;
import de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts.SumOfCostsOverPartFamilyOfComplainedPart;
import de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts.SumOfCostsOverPartFamilyOfDefectivePart;
import de.calrabex.application.complaint.complaintAnalysis.analysis.sumOfCosts.SumOfCostsOverReceiverCostCentre;
import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.person.Person;
import de.calrabex.sessions.qualityreport.QueryResultToXML;
import de.calrabex.util.xml.DOMToXML;
import de.calrabex.util.xml.DOMUtil;

import java.util.Map;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;

/**
 * The container lets only callers in the role "User" run these business methods and offers them to
 * remote clients through the ComplaintAnalysisHome interface. Because the bean is stateless, the
 * container may hand one instance to different callers on successive calls, so a field value left
 * by one call is not tied to the next caller.
 */
@Stateless
@RolesAllowed("User")
@RemoteHome(ComplaintAnalysisHome.class)
public final class ComplaintAnalysisBean {

    /**
     * Injected by the container. It is passed to every analysis constructor below, and
     * getPersonXML uses it to look up the calling user's Person through a named query.
     */
    @PersistenceContext
    private EntityManager em;
    /**
     * Supplies the caller principal. Its name is written into the creation information and is also
     * the key for the Person lookup.
     */
    @Resource
    private SessionContext ctx;
    /**
     * Each entry method writes this just before calling createXMLResult, which reads it. It is
     * null until the first assignment, and every call replaces whatever analysis the previous call
     * left behind.
     */
    private AbstractComplaintAnalysis analysis;
    
    
    @Init
    public void create() {
    }

    // Anzahl Reklamationen
    
    public final String countOfComplaintsOverCausingCostCenter( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        // Counts complaints per causing cost centre, ranked as a PARETO chart. The analysis
        // receives the entity manager, the title, the chart kind and the caller's parameters.
        // Every sibling method below follows the same two steps and differs only in analysis
        // class, title and chart kind. The three checked XML exceptions declared here come from
        // createXMLResult and reach the caller unhandled.
        analysis = new CountOfComplaintsOverCausingCostCenter(em, "Count of complaints over causing cost centre", "PARETO", parameters);
        
        // createXMLResult works on the analysis assigned one line above. Swapping these two steps
        // would run whatever analysis an earlier call stored, or reach the null check on a fresh
        // instance.
        return createXMLResult(parameters, map);
    }

    /**
     * Counts complaints per causing supplier, again ranked as PARETO.
     */
    public final String countOfComplaintsOverCausingSupplier( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfComplaintsOverCausingSupplier(em, "Count of complaints over causing supplier", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }
    
    /**
     * Groups complaints by the complained part itself. The next method groups by that part's
     * family instead.
     */
    public final String countOfComplaintsOverComplainedPart( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfComplaintsOverComplainedPart(em, "Count of complaints over complained part", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts complaints per part family of the complained part, as PARETO.
     */
    public final String countOfComplaintsOverPartFamilyOfComplainedPart( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfComplaintsOverPartFamilyOfComplainedPart(em, "Count of complaints over part family of complained part", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts complaints per failure, ranked as PARETO.
     */
    public final String countOfComplaintsOverFailure( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfComplaintsOverFailure(em, "Count of complaints over failure", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * The class groups by failure cause, but the title it receives says only "cause".
     */
    public final String countOfComplaintsOverFailureCause( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfComplaintsOverFailureCause(em, "Count of complaints over cause", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }
    
    public final String countOfComplaintsOverMeasure( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
        throw new UnsupportedOperationException();
    }

    /**
     * Groups by the defective part, which is a separate grouping key from the complained part used
     * above.
     */
    public final String countOfComplaintsOverDefectivePart( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfComplaintsOverDefectivePart(em, "Count of complaints over defective part", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts complaints per part family of the defective part, as PARETO.
     */
    public final String countOfComplaintsOverPartFamilyOfDefectivePart( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfComplaintsOverPartFamilyOfDefectivePart(em, "Count of complaints over part family of defective part", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts complaints per customer, ranked as PARETO.
     */
    public final String countOfComplaintsOverCustomer( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfComplaintsOverCustomer(em, "Count of complaints over customer", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * The class name speaks of the receiver cost centre, while the title it receives calls it the
     * charged cost centre.
     */
    public final String countOfComplaintsOverReceiverCostCentre( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfComplaintsOverReceiverCostCentre(em, "Count of complaints over charged cost centre", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts complaints per cost description, ranked as PARETO.
     */
    public final String countOfComplaintsOverCostDescription( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfComplaintsOverCostDescription(em, "Count of complaints over cost description", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts complaints per multiply recurring failure; the title string is passed exactly as
     * written.
     */
    public final String countOfComplaintsOverMultiplyRecurringFailure( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfComplaintsOverMultiplyRecurringFailure(em, "Count of complaints over multiply recuring failure", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }
    
    /**
     * A time series rather than a ranking, so the chart kind is BAR, not PARETO. Among all methods
     * here, only SumOfCostsByMonthOfCurrentYear uses the CUMULATIVE_LINE kind.
     */
    public final String countOfComplaintsByMonth( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfComplaintsByMonth(em, "Count of complaints by month", "BAR", parameters);
        
        return createXMLResult(parameters, map);
    }

    // Kosten
    
    public final String sumOfCostsOverCausingCostCenter( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        // Cost sums reuse the grouping keys of the complaint counts and add one cumulative
        // current-year view. This method sums costs per causing cost centre as a PARETO chart.
        analysis = new SumOfCostsOverCausingCostCenter(em, "Sum of costs over causing cost centre", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Sums costs per causing supplier, ranked as PARETO.
     */
    public final String sumOfCostsOverCausingSupplier( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new SumOfCostsOverCausingSupplier(em, "Sum of costs over causing supplier", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }
    
    /**
     * Sums costs per complained part, ranked as PARETO.
     */
    public final String sumOfCostsOverComplainedPart( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new SumOfCostsOverComplainedPart(em, "Sum of costs over complained part", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Sums costs per part family of the complained part, as PARETO.
     */
    public final String sumOfCostsOverPartFamilyOfComplainedPart( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new SumOfCostsOverPartFamilyOfComplainedPart(em, "Sum of costs over part family of complained part", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Sums costs per failure, ranked as PARETO.
     */
    public final String sumOfCostsOverFailure( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new SumOfCostsOverFailure(em, "Sum of costs over failure", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Sums costs per failure cause; like its count counterpart, the title says only "cause".
     */
    public final String sumOfCostsOverFailureCause( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new SumOfCostsOverFailureCause(em, "Sum of costs over cause", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }
    
    public final String sumOfCostsOverMeasure( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
        throw new UnsupportedOperationException();
    }

    /**
     * Sums costs per defective part, ranked as PARETO.
     */
    public final String sumOfCostsOverDefectivePart( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new SumOfCostsOverDefectivePart(em, "Sum of costs over defective part", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Sums costs per part family of the defective part, as PARETO.
     */
    public final String sumOfCostsOverPartFamilyOfDefectivePart( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new SumOfCostsOverPartFamilyOfDefectivePart(em, "Sum of costs over part family of defective part", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Sums costs per customer, ranked as PARETO.
     */
    public final String sumOfCostsOverCustomer( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new SumOfCostsOverCustomer(em, "Sum of costs over customer", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Sums costs per receiver cost centre, titled as the charged cost centre.
     */
    public final String sumOfCostsOverReceiverCostCentre( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new SumOfCostsOverReceiverCostCentre(em, "Sum of costs over charged cost centre", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Sums costs per cost description, ranked as PARETO.
     */
    public final String sumOfCostsOverCostDescription( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new SumOfCostsOverCostDescription(em, "Sum of costs over cost description", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Sums costs per multiply recurring failure, ranked as PARETO.
     */
    public final String sumOfCostsOverMultiplyRecurringFailure( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new SumOfCostsOverMultiplyRecurringFailure(em, "Sum of costs over multiply recuring failure", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }
    
    public final String sumOfCostsByMonth( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        // The title presents this as an annual comparison of monthly cost sums, drawn as BAR like
        // the other by-month series.
        analysis = new SumOfCostsByMonth(em, "Annual comparison of sum of costs by month", "BAR", parameters);
        
        return createXMLResult(parameters, map);
    }

    public final String sumOfCostsByMonthOfCurrentYear( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        // The only analysis in this class drawn as CUMULATIVE_LINE. Its title marks the monthly
        // sums as cumulative, and the class name limits it to the current year.
        analysis = new SumOfCostsByMonthOfCurrentYear(em, "Sum of costs by month (cumulative)", "CUMULATIVE_LINE", parameters);
        
        return createXMLResult(parameters, map);
    }
    
    // Anzahl fehlerhafter Teile
        
    public final String countOfDefectivePartsOverCausingCostCenter( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        // Defective-part counts use the same grouping keys as the complaint counts. This one
        // groups by causing cost centre as a PARETO chart.
        analysis = new CountOfDefectivePartsOverCausingCostCenter(em, "Count of defective parts over causing cost centre", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts defective parts per causing supplier, as PARETO.
     */
    public final String countOfDefectivePartsOverCausingSupplier( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfDefectivePartsOverCausingSupplier(em, "Count of defective parts over causing supplier", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }
    
    /**
     * Counts defective parts per complained part, as PARETO.
     */
    public final String countOfDefectivePartsOverComplainedPart( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfDefectivePartsOverComplainedPart(em, "Count of defective parts over complained part", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts defective parts per part family of the complained part.
     */
    public final String countOfDefectivePartsOverPartFamilyOfComplainedPart( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfDefectivePartsOverPartFamilyOfComplainedPart(em, "Count of defective parts over part family of complained part", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts defective parts per failure, ranked as PARETO.
     */
    public final String countOfDefectivePartsOverFailure( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfDefectivePartsOverFailure(em, "Count of defective parts over failure", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts defective parts per failure cause, titled with "cause" alone.
     */
    public final String countOfDefectivePartsOverFailureCause( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfDefectivePartsOverFailureCause(em, "Count of defective parts over cause", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }
    
    public final String countOfDefectivePartsOverMeasure( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
        throw new UnsupportedOperationException();
    }

    /**
     * Counts defective parts per defective part, as PARETO.
     */
    public final String countOfDefectivePartsOverDefectivePart( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfDefectivePartsOverDefectivePart(em, "Count of defective parts over defective part", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts defective parts per part family of the defective part.
     */
    public final String countOfDefectivePartsOverPartFamilyOfDefectivePart( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfDefectivePartsOverPartFamilyOfDefectivePart(em, "Count of defective parts over part family of defective part", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts defective parts per customer, ranked as PARETO.
     */
    public final String countOfDefectivePartsOverCustomer( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfDefectivePartsOverCustomer(em, "Count of defective parts over customer", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts defective parts per receiver cost centre, titled as the charged cost centre.
     */
    public final String countOfDefectivePartsOverReceiverCostCentre( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfDefectivePartsOverReceiverCostCentre(em, "Count of defective parts over charged cost centre", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts defective parts per cost description, as PARETO.
     */
    public final String countOfDefectivePartsOverCostDescription( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfDefectivePartsOverCostDescription(em, "Count of defective parts over cost description", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts defective parts per multiply recurring failure, as PARETO.
     */
    public final String countOfDefectivePartsOverMultiplyRecurringFailure( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfDefectivePartsOverMultiplyRecurringFailure(em, "Count of defective parts over multiply recuring failure", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }
    
    public final String countOfDefectivePartsByMonth( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        // Monthly series of defective-part counts, drawn as BAR.
        analysis = new CountOfDefectivePartsByMonth(em, "Count of defective parts by month", "BAR", parameters);
        
        return createXMLResult(parameters, map);
    }
    
    // Anzahl Fehler
        
    public final String countOfMistakesOverCausingCostCenter( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        // Mistake counts again use the complaint-count grouping keys. This one groups by causing
        // cost centre as a PARETO chart.
        analysis = new CountOfMistakesOverCausingCostCenter(em, "Count of mistakes over causing cost centre", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts mistakes per causing supplier, as PARETO.
     */
    public final String countOfMistakesOverCausingSupplier( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfMistakesOverCausingSupplier(em, "Count of mistakes over causing supplier", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }
    
    /**
     * Counts mistakes per complained part, as PARETO.
     */
    public final String countOfMistakesOverComplainedPart( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfMistakesOverComplainedPart(em, "Count of mistakes over complained part", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts mistakes per part family of the complained part.
     */
    public final String countOfMistakesOverPartFamilyOfComplainedPart( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfMistakesOverPartFamilyOfComplainedPart(em, "Count of mistakes over part family of complained part", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts mistakes per failure, ranked as PARETO.
     */
    public final String countOfMistakesOverFailure( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfMistakesOverFailure(em, "Count of mistakes over failure", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts mistakes per failure cause, titled with "cause" alone.
     */
    public final String countOfMistakesOverFailureCause( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfMistakesOverFailureCause(em, "Count of mistakes over cause", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }
    
    public final String countOfMistakesOverMeasure( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
        throw new UnsupportedOperationException();
    }

    /**
     * Counts mistakes per defective part, as PARETO.
     */
    public final String countOfMistakesOverDefectivePart( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfMistakesOverDefectivePart(em, "Count of mistakes over defective part", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts mistakes per part family of the defective part.
     */
    public final String countOfMistakesOverPartFamilyOfDefectivePart( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfMistakesOverPartFamilyOfDefectivePart(em, "Count of mistakes over part family of defective part", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts mistakes per customer, ranked as PARETO.
     */
    public final String countOfMistakesOverCustomer( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfMistakesOverCustomer(em, "Count of mistakes over customer", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts mistakes per receiver cost centre, titled as the charged cost centre.
     */
    public final String countOfMistakesOverReceiverCostCentre( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfMistakesOverReceiverCostCentre(em, "Count of mistakes over charged cost centre", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts mistakes per cost description, as PARETO.
     */
    public final String countOfMistakesOverCostDescription( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfMistakesOverCostDescription(em, "Count of mistakes over cost description", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }

    /**
     * Counts mistakes per multiply recurring failure, as PARETO.
     */
    public final String countOfMistakesOverMultiplyRecurringFailure( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        analysis = new CountOfMistakesOverMultiplyRecurringFailure(em, "Count of mistakes over multiply recuring failure", "PARETO", parameters);
        
        return createXMLResult(parameters, map);
    }
    
    public final String countOfMistakesByMonth( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        // Monthly series of mistake counts, drawn as BAR.
        analysis = new CountOfMistakesByMonth(em, "Count of mistakes by month", "BAR", parameters);
        
        return createXMLResult(parameters, map);
    }
    
    // PPM
    
    public final String ppmComplainedParts( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        // PPM figures per complained part. Unlike the grouped counts, these use BAR rather than
        // PARETO.
        analysis = new PPMComplainedPartsAnalysis(em, "PPM of complained part", "BAR", parameters);
        
        return createXMLResult(parameters, map);
    }
    
    public final String ppmCustomer( ComplaintAnalysisParameter[] parameters, Map<String, Object> map ) throws TransformerConfigurationException, ParserConfigurationException, TransformerException {
 
        // PPM figures per customer, also drawn as BAR. It passes through the same createXMLResult
        // path as every other analysis.
        analysis = new PPMCustomerAnalysis(em, "PPM of customer", "BAR", parameters);
        
        return createXMLResult(parameters, map);
    }
    
    // Sonstiges

    private final String createXMLResult(ComplaintAnalysisParameter[] parameters, Map<String, Object> map) throws ParserConfigurationException, TransformerConfigurationException, TransformerException {
        // This check runs only when assertions are enabled. Without them, a null analysis surfaces
        // as a NullPointerException at analysis.execute, after the document has been created and
        // the Person lookup has already queried the database.
        assert analysis != null;
        
        // erzeugen des XML Dokuments
        Document document = DOMUtil.createDocument();
        // Each call creates one new DOM document, and every step below uses it, because DOM nodes
        // can only be inserted into the document that owns them. The result object collects all
        // parts in an element that is later attached as the document's content.
        XMLResult result = new XMLResult(document);

        //Benutzer, der die Anfrage absendet, angeben
        String user = ctx.getCallerPrincipal().getName();
        // Records the caller's principal name in the result. The same string is then the key for
        // the Person lookup on the next line.
        result.addCreationInformation(user);

        // Level 1 is handed through to Person.toXML. A null return means either the name was null
        // or no Person with that name exists; in both cases the person part is left out rather
        // than failing the call.
        XMLResult xml = getPersonXML(document, 1, user);

        if (xml != null) {
            // Person data is merged with mergeAsRefs, while the analysis output and query output
            // below are merged with plain merge.
            result.mergeAsRefs(xml);
        }

        // The analysis is executed against the same document so that the nodes it returns can be
        // merged into result. Any exception it throws ends the call before the queries run or
        // anything is serialized.
        result.merge(analysis.execute(document));

        // Anbinden des Body Dokuments an das Query Document
        document.appendChild(result.getElement());

        // Ausführen der Queries
        XMLResult sqlResult = new QueryResultToXML(document, "Query").create(map);
        // The queries run only after result's element has been attached to the document, using
        // that same document, the name "Query" and the caller's map. Their output is merged last,
        // after the analysis output. The return step then has the DOMToXML instance serialize the
        // whole document into the returned string.
        result.merge(sqlResult);
        
        // Transformation nach XML
        return DOMToXML.getInstance().getXml(document);
    }

    /**
     * Turns the caller's name into that Person's XML at the given nesting level. It returns null
     * when the name is null or no Person matches. Other persistence errors still propagate; for
     * example, getSingleResult throws NonUniqueResultException when more than one Person matches
     * the name.
     */
    private final XMLResult getPersonXML(Document document, int level, String userName) {
        // Checked only when assertions are enabled; a null document would otherwise first fail
        // inside Person.toXML.
        assert document != null;

        // A null name returns at once, so the query never runs with a null parameter.
        if (userName == null) {
            return null;
        }

        try {
            // The name is bound to the named query's first positional parameter. getSingleResult
            // requires exactly one row, and the cast expects the query to yield Person entities.
            Person person = (Person) em.createNamedQuery("Person.findByName").setParameter(1, userName).getSingleResult();

            // Passes the level from createXMLResult, which is 1, through unchanged, so the Person
            // decides its own nesting from that value.
            return person.toXML(document, level);

        } catch (NoResultException e) {
            // unbekannter Benutzer: keine Personendaten
        }

        // Reached only after a NoResultException was caught. An unknown caller therefore still
        // gets a complete analysis result, just without person data.
        return null;
    }
}
