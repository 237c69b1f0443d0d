/*
 * Implements the service operations as a stateless session bean published as a SOAP endpoint, with
 * all data access going through one injected JPA EntityManager. Single-record reads go through
 * getEntity, which converts a missing key into a NoResultException. Listing operations run fixed
 * SELECT DISTINCT JPQL queries, and search runs whatever JPQL string it is given. The complaint
 * operation follows a separate path: it builds a fresh DOM document, has the complaint fill it,
 * attaches the returned element and serializes the document to an XML string.
 */
package de.calrabex.ws;

import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.ControlPlan;
import de.calrabex.entities.InspectionDeviceType;
import de.calrabex.entities.InspectionPlan;
import de.calrabex.entities.InspectionPlanPrimaryKey;
import de.calrabex.entities.LinkType;
import de.calrabex.entities.LinkTypePrimaryKey;
import de.calrabex.entities.MeasureGroup;
import de.calrabex.entities.SamplingIntervalPlan;
import de.calrabex.entities.SamplingPlan;
import de.calrabex.entities.Scope;
import de.calrabex.entities.Site;
import de.calrabex.entities.causegroup.CauseGroup;
import de.calrabex.entities.causegroup.CauseGroupPrimaryKey;
import de.calrabex.entities.customer.Customer;
import de.calrabex.entities.customer.CustomerPrimaryKey;
import de.calrabex.entities.failureclass.FailureClass;
import de.calrabex.entities.failureclass.FailureClassPrimaryKey;
import de.calrabex.entities.machine.Machine;
import de.calrabex.entities.machine.MachinePrimaryKey;
import de.calrabex.entities.part.Part;
import de.calrabex.entities.part.PartPrimaryKey;
import de.calrabex.entities.partfamily.PartFamily;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.person.PersonPrimaryKey;
import de.calrabex.entities.persongroup.PersonGroup;
import de.calrabex.entities.persongroup.PersonGroupPrimaryKey;
import de.calrabex.entities.potentialfailure.PotentialFailure;
import de.calrabex.entities.potentialfailure.PotentialFailurePrimaryKey;
import de.calrabex.entities.tool.Tool;
import de.calrabex.entities.tool.ToolPrimaryKey;
import de.calrabex.persistency.complaint.Complaint;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethod;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethodPK;
import de.calrabex.util.xml.DOMToXML;
import de.calrabex.util.xml.DOMUtil;

import java.util.List;

import javax.ejb.Stateless;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;

/**
 * Because endpointInterface is set, the published operations and their signatures come from
 * CALRABEX and not from the public methods of this class.
 */
@Stateless
@WebService(
        name = "CALRABEX",
        serviceName = "CALRABEXService",
        portName = "CALRABEXPort",
        endpointInterface = "de.calrabex.ws.CALRABEX"
)
public class CALRABEXBean implements CALRABEX {

    /**
     * Injected by the container; setEntityManager lets a subclass or same-package caller supply
     * one when no injection takes place.
     */
    @PersistenceContext
    private EntityManager em;

    private static final Document createDocument() throws ParserConfigurationException {
        return DOMUtil.createDocument();
    }

    private static final String xmlResultToString(XMLResult result) throws TransformerException {
        // The element produced by toXML is not yet part of the document, so it must be appended as
        // the document's child before serializing, or it would be missing from the output.
        result.getDocument().appendChild(result.getElement());
        return DOMToXML.getInstance().getXml(result.getDocument());
    }

    /**
     * Unlike getEntity this returns null for an unknown id, so getLegacyComplaint then fails with
     * a NullPointerException, which is not wrapped in CALRABEXException.
     */
    private final Complaint getComplaint(int id) {
        return em.find(Complaint.class, new ComplaintPK(id));
    }

    protected final void setEntityManager(EntityManager em) {
        this.em = em;
    }

    @Override
    public String getLegacyComplaint(int id, int view) throws CALRABEXException {
        try {
            // A new document is created for every call, so no DOM state is shared between
            // requests.
            return xmlResultToString(getComplaint(id).toXML(createDocument(), view));
        } catch (TransformerException e) {
            throw new CALRABEXException(e);
        } catch (ParserConfigurationException e) {
            throw new CALRABEXException(e);
        }
    }

    @Override
    public ControlPlan getControlPlan(int id) {
        // A missing id surfaces as NoResultException from getEntity, not as the CALRABEXException
        // the interface declares.
        return getEntity(ControlPlan.class, id);
    }

    @Override
    public void putControlPlan(ControlPlan controlPlan) {
        // merge inserts or updates; the managed copy it returns is discarded, so later changes to
        // the passed object are not tracked.
        em.merge(controlPlan);
    }

    @Override
    public void deleteControlPlan(int id) {
        final ControlPlan c = em.find(ControlPlan.class, id);
        // Deleting an id that does not exist is a silent no-op.
        if (c == null) {
            return;
        }
        em.remove(c);
    }

    @Override
    public void postControlPlan(ControlPlan controlPlan) {
        // A missing match code is replaced by an empty string for the persist, then by the
        // generated id, e.g. a plan persisted with id 42 gets match code "42"; this requires getId
        // to be assigned by persist, and the change reaches the database at flush because the
        // entity is then managed.
        final boolean matchCodeWasNull = (controlPlan.getMatchCode() == null);
        if (matchCodeWasNull) {
            controlPlan.setMatchCode("");
        }
        // A plan submitted without a scope defaults to PROTOTYPE.
        if (controlPlan.getScope() == null) {
            controlPlan.setScope(Scope.PROTOTYPE);
        }
        em.persist(controlPlan);
        if (matchCodeWasNull) {
            controlPlan.setMatchCode(controlPlan.getId().toString());
        }
    }

    @Override
    public final List<ControlPlan> getControlPlans() {
		// Runs the persistence unit's query named findAll and returns its list unchecked as
		// control plans.
		return em.createNamedQuery("findAll").getResultList();
    }

    @Override
    public final Part getPart(String partNumber, String variant) {
        return getEntity(Part.class, new PartPrimaryKey(partNumber, variant));
    }

    @Override
    public void putPart(Part part) {
        em.merge(part);
    }

    @Override
    public final Customer getCustomer(String id) {
        return getEntity(Customer.class, new CustomerPrimaryKey(id));
    }

    @Override
    public final PersonGroup getPersonGroup(int id) {
        return getEntity(PersonGroup.class, new PersonGroupPrimaryKey(id));
    }

    @Override
    public final Machine getMachine(String name) {
        return getEntity(Machine.class, new MachinePrimaryKey(name));
    }

    @Override
    public final Tool getTool(String name) {
        return getEntity(Tool.class, new ToolPrimaryKey(name));
    }

    @Override
    public final PartFamily getPartFamily(String name) {
        // Part families are looked up by the bare name string, whereas most other lookups wrap the
        // key in a primary-key class.
        return getEntity(PartFamily.class, name);
    }

    @Override
    public final ManufacturingMethod getManufacturingMethod(int id) {
        return getEntity(ManufacturingMethod.class, new ManufacturingMethodPK(id));
    }

    @Override
    public final InspectionDeviceType getInspectionDeviceType(String name) {
        return getEntity(InspectionDeviceType.class, name);
    }

    @Override
    public final List<InspectionDeviceType> getInspectionDeviceTypes() {
    	// Returns every inspection device type; the list is empty when none exist, and no ordering
    	// is requested.
    	String query = "SELECT DISTINCT idt FROM InspectionDeviceType idt";
        return em.createQuery(query).getResultList();
    }

    @Override
    public final SamplingPlan getSamplingPlan(String name) {
        return getEntity(SamplingPlan.class, name);
    }

    @Override
    public final List<SamplingPlan> getSamplingPlans() {
    	String query = "SELECT DISTINCT sp FROM SamplingPlan sp";
        return em.createQuery(query).getResultList();
    }

    @Override
    public final SamplingIntervalPlan getSamplingIntervalPlan(String name) {
        return getEntity(SamplingIntervalPlan.class, name);
    }

    @Override
    public final List<SamplingIntervalPlan> getSamplingIntervalPlans() {
    	String query = "SELECT DISTINCT sip FROM SamplingIntervalPlan sip";
        return em.createQuery(query).getResultList();
    }

    @Override
    public final MeasureGroup getMeasureGroup(String name) {
        return getEntity(MeasureGroup.class, name);
    }

    @Override
    public final List<MeasureGroup> getMeasureGroups() {
    	String query = "SELECT DISTINCT mg FROM MeasureGroup mg";
        return em.createQuery(query).getResultList();
    }

    @Override
    public final Person getPerson(String id) {
        return getEntity(Person.class, new PersonPrimaryKey(id));
    }

    @Override
    public final Site getSite(String name) {
        // Sites are keyed by the plain name string, like part families and sampling plans.
        return getEntity(Site.class, name);
    }

    @Override
    public final FailureClass getFailureClass(String name) {
        return getEntity(FailureClass.class, new FailureClassPrimaryKey(name));
    }

    @Override
    public final CauseGroup getCauseGroup(String name) {
        return getEntity(CauseGroup.class, new CauseGroupPrimaryKey(name));
    }

    @Override
    public final PotentialFailure getPotentialFailure(String name) {
        return getEntity(PotentialFailure.class, new PotentialFailurePrimaryKey(name));
    }

    @Override
    public final List<Site> getSites() {
    	String query = "SELECT DISTINCT s FROM Site s";
        return em.createQuery(query).getResultList();
    }

    @Override
    public final InspectionPlan getInspectionPlan(String partNumber, String planNumber) {
        // Both key parts are needed; a plan number alone cannot locate an inspection plan.
        return getEntity(InspectionPlan.class, new InspectionPlanPrimaryKey(partNumber, planNumber));
    }

    @Override
    public void putInspectionPlan(InspectionPlan plan) {
        em.merge(plan);
    }

    @Override
    public LinkType getLinkType(String partNumber, String planNumber) throws CALRABEXException {
        return getEntity(LinkType.class, new LinkTypePrimaryKey(partNumber, planNumber));
    }

    @Override
    public final List<InspectionPlan> getInspectionPlans() {
    	String query = "SELECT DISTINCT ip FROM InspectionPlan ip ";
        return em.createQuery(query).getResultList();
    }

    // Throws NoResultException instead of returning null when no entity exists for the key.
    private final <T> T getEntity(Class<T> c, Object primaryKey) {
        // The key object must match the entity's declared id type, or em.find rejects it with
        // IllegalArgumentException before any lookup.
        T t = em.find(c, primaryKey);
        if (t == null) {
            throw new NoResultException();
        }
        return t;
    }

    @Override
    public final List<?> search(String query) {
        // The string is executed as JPQL as given, with nothing added; the result type follows its
        // select clause, and an invalid query raises IllegalArgumentException.
        return em.createQuery(query).getResultList();
    }

}
