/*
 * Serves each entity as XML by turning the path segments after its type name into the entity's key
 * and passing that key to the entity manager's find. Where a type has a key class, the class is
 * built from the segments, in the order its constructor takes them. The other types get the raw
 * String or int, which then has to be the entity's own id type. No method writes anything. Each
 * GET is one lookup in the container-managed persistence context, and JAX-RS marshals the returned
 * object through its JAXB mapping.
 */
package de.calrabex.server;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import de.calrabex.entities.InspectionDeviceType;
import de.calrabex.entities.MeasureGroup;
import de.calrabex.entities.SamplingIntervalPlan;
import de.calrabex.entities.SamplingPlan;
import de.calrabex.entities.Site;
import de.calrabex.entities.causegroup.CauseGroup;
import de.calrabex.entities.causegroup.CauseGroupPrimaryKey;
import de.calrabex.entities.contactperson.ContactPerson;
import de.calrabex.entities.contactperson.ContactPersonPK;
import de.calrabex.entities.customer.Customer;
import de.calrabex.entities.customer.CustomerPrimaryKey;
import de.calrabex.entities.failureclass.FailureClass;
import de.calrabex.entities.failureclass.FailureClassPrimaryKey;
import de.calrabex.entities.machine.Machine;
import de.calrabex.entities.machine.MachinePrimaryKey;
import de.calrabex.entities.part.Part;
import de.calrabex.entities.part.PartPrimaryKey;
import de.calrabex.entities.partfamily.PartFamily;
import de.calrabex.entities.partfamily.PartFamilyCharacteristic;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.person.PersonPrimaryKey;
import de.calrabex.entities.persongroup.PersonGroup;
import de.calrabex.entities.persongroup.PersonGroupPrimaryKey;
import de.calrabex.entities.potentialfailure.PotentialFailure;
import de.calrabex.entities.potentialfailure.PotentialFailurePrimaryKey;
import de.calrabex.entities.tool.Tool;
import de.calrabex.entities.tool.ToolPrimaryKey;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethod;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethodPK;

/**
 * The XML of each entity type the {@code External*XmlAdapter}s refer to, read over HTTP GET at
 * {@code /calrabex/entities/<type>/<key>}: where the {@code calrabex.uri.*} templates point, so a
 * SOAP client's references unmarshal from this program's own database. A missing entity answers
 * 204 (no content).
 */
@Stateless
@Path("entities")
@Produces(MediaType.APPLICATION_XML)
public class ExternalEntityResource
{
    /**
     * Injected by the container into this stateless bean. find returns null when no row has the
     * key, and that null is what reaches JAX-RS as the result.
     */
    @PersistenceContext
    private EntityManager em;

    /**
     * The segment is wrapped in CustomerPrimaryKey because that key class, not a bare String, is
     * what find is given for Customer. Passing an argument of the wrong id type to find is
     * rejected by JPA.
     */
    @GET @Path("customer/{id}")
    public Customer customer(@PathParam("id") String id) { return em.find(Customer.class, new CustomerPrimaryKey(id)); }

    /**
     * Two segments make the composite key: /contactperson/7/A1 looks up ContactPersonPK(7, "A1").
     * JAX-RS converts the first segment to int, so a non-numeric value fails before this method
     * runs.
     */
    @GET @Path("contactperson/{id}/{addressId}")
    public ContactPerson contactPerson(@PathParam("id") int id, @PathParam("addressId") String addressId) { return em.find(ContactPerson.class, new ContactPersonPK(id, addressId)); }

    /**
     * A part needs both its id and its version. /part/X/2 looks up PartPrimaryKey("X", "2"), with
     * the version kept as text.
     */
    @GET @Path("part/{id}/{version}")
    public Part part(@PathParam("id") String id, @PathParam("version") String version) { return em.find(Part.class, new PartPrimaryKey(id, version)); }

    @GET @Path("persongroup/{id}")
    public PersonGroup personGroup(@PathParam("id") int id) { return em.find(PersonGroup.class, new PersonGroupPrimaryKey(id)); }

    @GET @Path("person/{id}")
    public Person person(@PathParam("id") String id) { return em.find(Person.class, new PersonPrimaryKey(id)); }

    /**
     * Site, like the other types looked up with a bare id below, gets the segment itself as its
     * key. The parameter's Java type, String here, must therefore be the entity's id type.
     */
    @GET @Path("site/{id}")
    public Site site(@PathParam("id") String id) { return em.find(Site.class, id); }

    @GET @Path("partfamily/{id}")
    public PartFamily partFamily(@PathParam("id") String id) { return em.find(PartFamily.class, id); }

    /** The one type here that is no XML root element: wrapped in its element. */
    @GET @Path("partfamilycharacteristic/{id}")
    public JAXBElement<PartFamilyCharacteristic> partFamilyCharacteristic(@PathParam("id") int id)
    {
        // find may return null here as well. The element name is fixed to partFamilyCharacteristic
        // with no namespace, since the QName is built from a local part only.
        return new JAXBElement<>(new QName("partFamilyCharacteristic"), PartFamilyCharacteristic.class, em.find(PartFamilyCharacteristic.class, id));
    }

    @GET @Path("machine/{id}")
    public Machine machine(@PathParam("id") String id) { return em.find(Machine.class, new MachinePrimaryKey(id)); }

    @GET @Path("tool/{id}")
    public Tool tool(@PathParam("id") String id) { return em.find(Tool.class, new ToolPrimaryKey(id)); }

    /**
     * ManufacturingMethodPK has a public int constructor, so this key is built here from the
     * converted segment like the others.
     */
    @GET @Path("manufacturingmethod/{id}")
    public ManufacturingMethod manufacturingMethod(@PathParam("id") int id) { return em.find(ManufacturingMethod.class, new ManufacturingMethodPK(id)); }

    @GET @Path("inspectiondevicetype/{id}")
    public InspectionDeviceType inspectionDeviceType(@PathParam("id") String id) { return em.find(InspectionDeviceType.class, id); }

    @GET @Path("samplingplan/{id}")
    public SamplingPlan samplingPlan(@PathParam("id") String id) { return em.find(SamplingPlan.class, id); }

    @GET @Path("samplingintervalplan/{id}")
    public SamplingIntervalPlan samplingIntervalPlan(@PathParam("id") String id) { return em.find(SamplingIntervalPlan.class, id); }

    @GET @Path("measuregroup/{id}")
    public MeasureGroup measureGroup(@PathParam("id") String id) { return em.find(MeasureGroup.class, id); }

    /**
     * The id of PotentialFailurePrimaryKey maps to column ID_FEHLER, so the segment is that
     * column's value.
     */
    @GET @Path("potentialfailure/{id}")
    public PotentialFailure potentialFailure(@PathParam("id") String id) { return em.find(PotentialFailure.class, new PotentialFailurePrimaryKey(id)); }

    @GET @Path("failureclass/{id}")
    public FailureClass failureClass(@PathParam("id") String id) { return em.find(FailureClass.class, new FailureClassPrimaryKey(id)); }

    @GET @Path("causegroup/{id}")
    public CauseGroup causeGroup(@PathParam("id") String id) { return em.find(CauseGroup.class, new CauseGroupPrimaryKey(id)); }
}
