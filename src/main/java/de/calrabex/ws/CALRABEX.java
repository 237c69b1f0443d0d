/*
 * Declares the operations of a service that callers reach either locally as an EJB or remotely as
 * a SOAP web service. Most operations read one record by key or list all records of a kind.
 * Control plans can also be created, updated and deleted; parts and inspection plans can be
 * updated. Checked failures are declared as CALRABEXException, and one operation returns a
 * complaint serialized as an XML string rather than an entity.
 */
package de.calrabex.ws;

import de.calrabex.entities.ControlPlan;
import de.calrabex.entities.InspectionDeviceType;
import de.calrabex.entities.InspectionPlan;
import de.calrabex.entities.LinkType;
import de.calrabex.entities.MeasureGroup;
import de.calrabex.entities.SamplingIntervalPlan;
import de.calrabex.entities.SamplingPlan;
import de.calrabex.entities.Site;
import de.calrabex.entities.causegroup.CauseGroup;
import de.calrabex.entities.customer.Customer;
import de.calrabex.entities.failureclass.FailureClass;
import de.calrabex.entities.machine.Machine;
import de.calrabex.entities.part.Part;
import de.calrabex.entities.partfamily.PartFamily;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.persongroup.PersonGroup;
import de.calrabex.entities.potentialfailure.PotentialFailure;
import de.calrabex.entities.tool.Tool;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethod;

import java.util.List;

import javax.ejb.Local;
import javax.jws.WebService;

@Local
@WebService
public interface CALRABEX {

    /**
     * The second argument is handed to the complaint's XML conversion and selects which rendering
     * comes back; the result is a serialized document, not an entity.
     */
    public String getLegacyComplaint(int id, int view) throws CALRABEXException;

    public ControlPlan getControlPlan(int id) throws CALRABEXException;

    /**
     * Updates an existing control plan by merging it; postControlPlan is the call that creates a
     * new one.
     */
    public void putControlPlan(ControlPlan controlPlan) throws CALRABEXException;

    public void deleteControlPlan(int id) throws CALRABEXException;

    public void postControlPlan(ControlPlan controlPlan) throws CALRABEXException;

    public List<ControlPlan> getControlPlans() throws CALRABEXException;

    /**
     * A part is identified by the pair of part number and variant, and both are needed to find it.
     */
    public Part getPart(String partNumber, String variant) throws CALRABEXException;

    public void putPart(Part part) throws CALRABEXException;

    public Customer getCustomer(String name) throws CALRABEXException;

    public PersonGroup getPersonGroup(int id) throws CALRABEXException;

    public Machine getMachine(String name) throws CALRABEXException;

    public Tool getTool(String name) throws CALRABEXException;

    public PartFamily getPartFamily(String name) throws CALRABEXException;

    public ManufacturingMethod getManufacturingMethod(int id) throws CALRABEXException;

    public InspectionDeviceType getInspectionDeviceType(String name) throws CALRABEXException;

    public List<InspectionDeviceType> getInspectionDeviceTypes() throws CALRABEXException;

    public SamplingPlan getSamplingPlan(String name) throws CALRABEXException;

    public List<SamplingPlan> getSamplingPlans() throws CALRABEXException;

    public SamplingIntervalPlan getSamplingIntervalPlan(String name) throws CALRABEXException;

    public List<SamplingIntervalPlan> getSamplingIntervalPlans() throws CALRABEXException;

    public MeasureGroup getMeasureGroup(String name) throws CALRABEXException;

    public List<MeasureGroup> getMeasureGroups() throws CALRABEXException;

    public Person getPerson(String id) throws CALRABEXException;

    public Site getSite(String id) throws CALRABEXException;

    public List<Site> getSites() throws CALRABEXException;

    public FailureClass getFailureClass(String id) throws CALRABEXException;

    public CauseGroup getCauseGroup(String id) throws CALRABEXException;

    public PotentialFailure getPotentialFailure(String id) throws CALRABEXException;

    /**
     * Inspection plans use a two-part key, and link types share that same pair of part number and
     * plan number.
     */
    public InspectionPlan getInspectionPlan(String partNumber, String planNumber) throws CALRABEXException;

    public void putInspectionPlan(InspectionPlan plan) throws CALRABEXException;

    public List<InspectionPlan> getInspectionPlans() throws CALRABEXException;

    public LinkType getLinkType(String partNumber, String planNumber) throws CALRABEXException;

    /**
     * Declares no checked exception, so a malformed query reaches the caller as a runtime
     * exception; the element type of the list depends on the query's select clause.
     */
    public List<?> search(String query);

}
