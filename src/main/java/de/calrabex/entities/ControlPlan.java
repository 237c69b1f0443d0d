/*
 * Persistent, XML-bindable control plan that links a customer, contact person, part, core team,
 * supplier plant and owner, records several approval timestamps and ten free-text info fields, and
 * owns an ordered list of ControlPlanPart children. JPA maps the fields to table columns and JAXB
 * maps the same fields to XML attributes and child elements, with an adapter converting each
 * association to an attribute value. Every setter stores the new value and then fires a bound
 * property event through one per-instance PropertyChangeSupport, so listeners registered through
 * the add methods see each change made through the setters. The copy constructor clones a plan
 * without its identity, and afterUnmarshal renumbers the children after XML input so their stored
 * order follows the document.
 */
package de.calrabex.entities;

import de.calrabex.entities.contactperson.ContactPerson;
import de.calrabex.entities.customer.Customer;
import de.calrabex.entities.part.Part;
import de.calrabex.entities.person.Person;
import de.calrabex.entities.persongroup.PersonGroup;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Field access makes JAXB read and write the fields directly instead of going through the setters,
 * so unmarshalling fires no property change events. The findAll query uses DISTINCT so each plan
 * comes back once.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@Entity
@NamedQuery(name = "findAll", query = "SELECT DISTINCT cp FROM ControlPlan cp")
public class ControlPlan {

    /**
     * Created per instance with this plan as the event source, and excluded from both the table
     * and the XML, so a plan loaded from the database, unmarshalled or built by the copy
     * constructor starts with no listeners.
     */
    @XmlTransient
    @Transient
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * Each PROPERTY_ constant equals its field's name and is the name carried by change events and
     * used by the named listener methods; id and version have no setters, so events with these two
     * names are never fired here.
     */
    public static final String PROPERTY_ID = "id";
    /**
     * Null until the persistence provider assigns a generated key on persist; the copy constructor
     * leaves it null, so a copy is stored as a new row.
     */
    @Id
    @GeneratedValue
    @XmlAttribute
    private Integer id;

    public static final String PROPERTY_VERSION = "version";
    /**
     * Optimistic-locking counter maintained by JPA on each update; an update from a stale copy
     * fails instead of overwriting newer data. There is no setter, and the copy constructor leaves
     * it at 0.
     */
    @Version
    @XmlAttribute
    private int version;

    public static final String PROPERTY_MATCHCODE = "matchCode";
    @XmlAttribute
    private String matchCode;

    public static final String PROPERTY_SCOPE = "scope";
    /**
     * Stored as the enum's ordinal, so inserting or reordering Scope constants changes how
     * existing rows are read back. New plans start as PROTOTYPE.
     */
    @Enumerated(EnumType.ORDINAL)
    @XmlAttribute
    private Scope scope = Scope.PROTOTYPE;
    
    public static final String PROPERTY_CUSTOMER = "customer";
    /**
     * The foreign key column refers to the customer's ID_ADRESSE column; in XML the customer is
     * written as a single attribute whose value ExternalCustomerXmlAdapter converts to and from
     * the entity.
     */
    @ManyToOne
    @JoinColumn(name = "customer_id_adresse", referencedColumnName = "ID_ADRESSE")
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalCustomerXmlAdapter.class)
    private Customer customer;
    
    public static final String PROPERTY_CONTACT = "contact";
    /**
     * Two-column foreign key: a contact row matches only if both VID_PERSON and ID_ADRESSE agree,
     * and both columns are null when no contact is set.
     */
    @ManyToOne
    @JoinColumns({
        @JoinColumn(name = "contact_vid_person", referencedColumnName = "VID_PERSON"),
        @JoinColumn(name = "contact_id_adresse", referencedColumnName = "ID_ADRESSE")
    })
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalContactPersonXmlAdapter.class)
    private ContactPerson contact;

    public static final String PROPERTY_INITIALLYAPPROVEDON = "initiallyApprovedOn";
    /**
     * TIMESTAMP keeps the time of day as well as the date; the same mapping is used for every date
     * field of the plan.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @XmlAttribute
    private Date initiallyApprovedOn;
    
    public static final String PROPERTY_REVISIONDATE = "revisionDate";
    @Temporal(TemporalType.TIMESTAMP)
    @XmlAttribute
    private Date revisionDate;
    
    public static final String PROPERTY_PART = "part";
    /**
     * The part is identified by two columns, ID_TEIL and ID_TEILEVERSION, so the plan points at
     * one specific part version rather than at the part in general.
     */
    @ManyToOne
    @JoinColumns({
        @JoinColumn(name = "part_id_teil", referencedColumnName = "ID_TEIL"),
        @JoinColumn(name = "part_id_teileversion", referencedColumnName = "ID_TEILEVERSION")
    })
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalPartXmlAdapter.class)
    private Part part;
    
    public static final String PROPERTY_CORETEAM = "coreTeam";
    /**
     * Single-column link to a person group; ExternalPersonGroupXmlAdapter turns it into an
     * attribute value for XML.
     */
    @ManyToOne
    @JoinColumn(name = "coreTeam_id", referencedColumnName = "ID")
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalPersonGroupXmlAdapter.class)
    private PersonGroup coreTeam;
    
    public static final String PROPERTY_APPROVEDBYCUSTOMERDEVELOPMENTON = "approvedByCustomerDevelopmentOn";
    @Temporal(TemporalType.TIMESTAMP)
    @XmlAttribute
    private Date approvedByCustomerDevelopmentOn;
    
    public static final String PROPERTY_APPROVEDBYSUPPLIERPLANTON = "approvedBySupplierPlantOn";
    @Temporal(TemporalType.TIMESTAMP)
    @XmlAttribute
    private Date approvedBySupplierPlantOn;
    
    public static final String PROPERTY_APPROVEDBYCUSTOMERQUALITYCONTROLON = "approvedByCustomerQualityControlOn";
    @Temporal(TemporalType.TIMESTAMP)
    @XmlAttribute
    private Date approvedByCustomerQualityControlOn;

    public static final String PROPERTY_SUPPLIERPLANT = "supplierPlant";
    /**
     * Link to a Site through its ID_STANDORT column, converted for XML by ExternalSiteXmlAdapter.
     */
    @ManyToOne
    @JoinColumn(name = "supplierPlant_id_standort", referencedColumnName = "ID_STANDORT")
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalSiteXmlAdapter.class)
    private Site supplierPlant;
    
    public static final String PROPERTY_ADDITIONALLYAPPROVEDBYSUPPLIERON = "additionallyApprovedBySupplierOn";
    @Temporal(TemporalType.TIMESTAMP)
    @XmlAttribute
    private Date additionallyApprovedBySupplierOn;
    public static final String PROPERTY_ADDITIONALLYAPPROVEDBYCUSTOMERON = "additionallyApprovedByCustomerOn";
    @Temporal(TemporalType.TIMESTAMP)
    @XmlAttribute
    private Date additionallyApprovedByCustomerOn;
    
    public static final String PROPERTY_OWNER = "owner";
    /**
     * Link to a Person through ID_BENUTZER, converted for XML by ExternalPersonXmlAdapter.
     */
    @ManyToOne
    @JoinColumn(name = "owner_id_benutzer", referencedColumnName = "ID_BENUTZER")
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalPersonXmlAdapter.class)
    private Person owner;

    public static final String PROPERTY_INFO1 = "info1";
    /**
     * The ten info fields carry no column annotations, so each is stored in a column with the JPA
     * default name and written as an XML attribute of the same name.
     */
    @XmlAttribute
    private String info1;
    public static final String PROPERTY_INFO2 = "info2";
    @XmlAttribute
    private String info2;
    public static final String PROPERTY_INFO3 = "info3";
    @XmlAttribute
    private String info3;
    public static final String PROPERTY_INFO4 = "info4";
    @XmlAttribute
    private String info4;
    public static final String PROPERTY_INFO5 = "info5";
    @XmlAttribute
    private String info5;
    public static final String PROPERTY_INFO6 = "info6";
    @XmlAttribute
    private String info6;
    public static final String PROPERTY_INFO7 = "info7";
    @XmlAttribute
    private String info7;
    public static final String PROPERTY_INFO8 = "info8";
    @XmlAttribute
    private String info8;
    public static final String PROPERTY_INFO9 = "info9";
    @XmlAttribute
    private String info9;
    public static final String PROPERTY_INFO10 = "info10";
    @XmlAttribute
    private String info10;

    public static final String PROPERTY_CONTROLPLANPARTS = "controlPlanParts";
    /**
     * The children own the relation through their parent property, and JPA loads them sorted by
     * parentSequenceIndex. Cascade ALL persists, merges and deletes the children along with the
     * plan, and orphanRemoval deletes any child dropped from this list on flush. In XML each child
     * is a separate controlPlanPart element, in list order. The list starts empty rather than
     * null.
     */
    @XmlElement(name="controlPlanPart")
    @OneToMany(mappedBy = "parent", cascade = CascadeType.ALL, orphanRemoval = true)
    @OrderBy("parentSequenceIndex")
    private List<ControlPlanPart> controlPlanParts = new LinkedList<>();

    /**
     * Registers a listener for events of every property of this plan.
     */
    public final void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Registers a listener that receives only events whose name equals propertyName; pass one of
     * the PROPERTY_ constants.
     */
    public final void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    public final void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    public final void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }

    /**
     * No-argument constructor used by JPA when loading rows and by JAXB when unmarshalling; all
     * fields keep their declared defaults.
     */
    public ControlPlan() {
    }

    /**
     * Builds an unsaved copy of source: id stays null, version stays 0 and no listeners are taken
     * over. Associations and Date objects are shared with the source, not duplicated, so mutating
     * a copied Date in place also changes it in the source. A null source throws
     * NullPointerException on the first field access.
     */
    public ControlPlan(ControlPlan source) {
        this.matchCode = source.matchCode;
        this.scope = source.scope;
        this.customer = source.customer;
        this.contact = source.contact;
        this.initiallyApprovedOn = source.initiallyApprovedOn;
        this.revisionDate = source.revisionDate;
        this.part = source.part;
        this.coreTeam = source.coreTeam;
        this.approvedByCustomerDevelopmentOn = source.approvedByCustomerDevelopmentOn;
        this.approvedBySupplierPlantOn = source.approvedBySupplierPlantOn;
        this.approvedByCustomerQualityControlOn = source.approvedByCustomerQualityControlOn;
        this.supplierPlant = source.supplierPlant;
        this.additionallyApprovedBySupplierOn = source.additionallyApprovedBySupplierOn;
        this.additionallyApprovedByCustomerOn = source.additionallyApprovedByCustomerOn;
        this.owner = source.owner;
        this.info1 = source.info1;
        this.info2 = source.info2;
        this.info3 = source.info3;
        this.info4 = source.info4;
        this.info5 = source.info5;
        this.info6 = source.info6;
        this.info7 = source.info7;
        this.info8 = source.info8;
        this.info9 = source.info9;
        this.info10 = source.info10;
        // Each child is rebuilt through the ControlPlanPart copy constructor with this new plan as
        // its first argument and appended in the source's order, so the copy gets its own child
        // objects in the same sequence.
        for (ControlPlanPart controlPlanPart : source.controlPlanParts) {
            this.controlPlanParts.add(new ControlPlanPart(this, controlPlanPart));
        }
    }

    /**
     * Null for a plan that has not been persisted yet.
     */
    public final Integer getId() {
        return id;
    }

    /**
     * Reflects the version JPA last loaded or wrote; 0 for a new or copied plan.
     */
    public final int getVersion() {
        return version;
    }

    public final String getMatchCode() {
        return matchCode;
    }

    /**
     * Reads the old value before assigning so the event carries both values. PropertyChangeSupport
     * suppresses the event when old and new are equal and non-null: setting "A" over "A" notifies
     * nobody, while null over null still fires. Every setter below works the same way.
     */
    public final void setMatchCode(String newMatchCode) {
        String oldMatchCode = this.matchCode;
        this.matchCode = newMatchCode;
        propertyChangeSupport.firePropertyChange(PROPERTY_MATCHCODE, oldMatchCode, newMatchCode);
    }

    public final Scope getScope() {
        return scope;
    }

    /**
     * Null is accepted and stored as is; only the default value of the field guards against a
     * missing scope.
     */
    public final void setScope(Scope newScope) {
        Scope oldScope = this.scope;
        this.scope = newScope;
        propertyChangeSupport.firePropertyChange(PROPERTY_SCOPE, oldScope, newScope);
    }

    public final Customer getCustomer() {
        return customer;
    }

    /**
     * The event's equality check uses Customer.equals, so replacing a customer with an equal
     * instance fires no event.
     */
    public final void setCustomer(Customer newCustomer) {
        Customer oldCustomer = this.customer;
        this.customer = newCustomer;
        propertyChangeSupport.firePropertyChange(PROPERTY_CUSTOMER, oldCustomer, newCustomer);
    }

    public final ContactPerson getContact() {
        return contact;
    }

    public final void setContact(ContactPerson newContact) {
        ContactPerson oldContact = this.contact;
        this.contact = newContact;
        propertyChangeSupport.firePropertyChange(PROPERTY_CONTACT, oldContact, newContact);
    }

    public final Date getInitiallyApprovedOn() {
        return initiallyApprovedOn;
    }

    /**
     * The Date reference is stored without copying, so later changes to the caller's Date object
     * alter this plan without firing an event.
     */
    public final void setInitiallyApprovedOn(Date newInitiallyApprovedOn) {
        Date oldInitiallyApprovedOn = this.initiallyApprovedOn;
        this.initiallyApprovedOn = newInitiallyApprovedOn;
        propertyChangeSupport.firePropertyChange(PROPERTY_INITIALLYAPPROVEDON, oldInitiallyApprovedOn, newInitiallyApprovedOn);
    }

    public final Date getRevisionDate() {
        return revisionDate;
    }

    public final void setRevisionDate(Date newRevisionDate) {
        Date oldRevisionDate = this.revisionDate;
        this.revisionDate = newRevisionDate;
        propertyChangeSupport.firePropertyChange(PROPERTY_REVISIONDATE, oldRevisionDate, newRevisionDate);
    }

    public final Part getPart() {
        return part;
    }

    /**
     * Replacing the part changes the two stored key columns together on the next flush.
     */
    public final void setPart(Part newPart) {
        Part oldPart = this.part;
        this.part = newPart;
        propertyChangeSupport.firePropertyChange(PROPERTY_PART, oldPart, newPart);
    }

    public final PersonGroup getCoreTeam() {
        return coreTeam;
    }

    public final void setCoreTeam(PersonGroup newCoreTeam) {
        PersonGroup oldCoreTeam = this.coreTeam;
        this.coreTeam = newCoreTeam;
        propertyChangeSupport.firePropertyChange(PROPERTY_CORETEAM, oldCoreTeam, newCoreTeam);
    }

    public final Date getApprovedByCustomerDevelopmentOn() {
        return approvedByCustomerDevelopmentOn;
    }

    /**
     * Like the other approval dates, null is accepted and stored as given.
     */
    public final void setApprovedByCustomerDevelopmentOn(Date newApprovedByCustomerDevelopmentOn) {
        Date oldApprovedByCustomerDevelopmentOn = this.approvedByCustomerDevelopmentOn;
        this.approvedByCustomerDevelopmentOn = newApprovedByCustomerDevelopmentOn;
        propertyChangeSupport.firePropertyChange(PROPERTY_APPROVEDBYCUSTOMERDEVELOPMENTON, oldApprovedByCustomerDevelopmentOn, newApprovedByCustomerDevelopmentOn);
    }

    public final Date getApprovedBySupplierPlantOn() {
        return approvedBySupplierPlantOn;
    }

    public final void setApprovedBySupplierPlantOn(Date newApprovedBySupplierPlantOn) {
        Date oldApprovedBySupplierPlantOn = this.approvedBySupplierPlantOn;
        this.approvedBySupplierPlantOn = newApprovedBySupplierPlantOn;
        propertyChangeSupport.firePropertyChange(PROPERTY_APPROVEDBYSUPPLIERPLANTON, oldApprovedBySupplierPlantOn, newApprovedBySupplierPlantOn);
    }

    public final Date getApprovedByCustomerQualityControlOn() {
        return approvedByCustomerQualityControlOn;
    }

    public final void setApprovedByCustomerQualityControlOn(Date newApprovedByCustomerQualityControlOn) {
        Date oldApprovedByCustomerQualityControlOn = this.approvedByCustomerQualityControlOn;
        this.approvedByCustomerQualityControlOn = newApprovedByCustomerQualityControlOn;
        propertyChangeSupport.firePropertyChange(PROPERTY_APPROVEDBYCUSTOMERQUALITYCONTROLON, oldApprovedByCustomerQualityControlOn, newApprovedByCustomerQualityControlOn);
    }

    public final Site getSupplierPlant() {
        return supplierPlant;
    }

    /**
     * The event compares sites with Site.equals before notifying.
     */
    public final void setSupplierPlant(Site newSupplierPlant) {
        Site oldSupplierPlant = this.supplierPlant;
        this.supplierPlant = newSupplierPlant;
        propertyChangeSupport.firePropertyChange(PROPERTY_SUPPLIERPLANT, oldSupplierPlant, newSupplierPlant);
    }

    public final Date getAdditionallyApprovedBySupplierOn() {
        return additionallyApprovedBySupplierOn;
    }

    public final void setAdditionallyApprovedBySupplierOn(Date newAdditionallyApprovedBySupplierOn) {
        Date oldAdditionallyApprovedBySupplierOn = this.additionallyApprovedBySupplierOn;
        this.additionallyApprovedBySupplierOn = newAdditionallyApprovedBySupplierOn;
        propertyChangeSupport.firePropertyChange(PROPERTY_ADDITIONALLYAPPROVEDBYSUPPLIERON, oldAdditionallyApprovedBySupplierOn, newAdditionallyApprovedBySupplierOn);
    }

    public final Date getAdditionallyApprovedByCustomerOn() {
        return additionallyApprovedByCustomerOn;
    }

    public final void setAdditionallyApprovedByCustomerOn(Date newAdditionallyApprovedByCustomerOn) {
        Date oldAdditionallyApprovedByCustomerOn = this.additionallyApprovedByCustomerOn;
        this.additionallyApprovedByCustomerOn = newAdditionallyApprovedByCustomerOn;
        propertyChangeSupport.firePropertyChange(PROPERTY_ADDITIONALLYAPPROVEDBYCUSTOMERON, oldAdditionallyApprovedByCustomerOn, newAdditionallyApprovedByCustomerOn);
    }

    public final Person getOwner() {
        return owner;
    }

    /**
     * Events for the owner go to listeners registered for PROPERTY_OWNER and to those registered
     * for all properties.
     */
    public final void setOwner(Person newOwner) {
        Person oldOwner = this.owner;
        this.owner = newOwner;
        propertyChangeSupport.firePropertyChange(PROPERTY_OWNER, oldOwner, newOwner);
    }

    public final String getInfo1() {
        return info1;
    }

    /**
     * The info setters do not check or trim their input; any string, including null or empty, is
     * stored and reported as is.
     */
    public final void setInfo1(String newInfo1) {
        String oldInfo1 = this.info1;
        this.info1 = newInfo1;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO1, oldInfo1, newInfo1);
    }

    public final String getInfo2() {
        return info2;
    }

    public final void setInfo2(String newInfo2) {
        String oldInfo2 = this.info2;
        this.info2 = newInfo2;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO2, oldInfo2, newInfo2);
    }

    public final String getInfo3() {
        return info3;
    }

    public final void setInfo3(String newInfo3) {
        String oldInfo3 = this.info3;
        this.info3 = newInfo3;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO3, oldInfo3, newInfo3);
    }

    public final String getInfo4() {
        return info4;
    }

    public final void setInfo4(String newInfo4) {
        String oldInfo4 = this.info4;
        this.info4 = newInfo4;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO4, oldInfo4, newInfo4);
    }

    public final String getInfo5() {
        return info5;
    }

    public final void setInfo5(String newInfo5) {
        String oldInfo5 = this.info5;
        this.info5 = newInfo5;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO5, oldInfo5, newInfo5);
    }

    public final String getInfo6() {
        return info6;
    }

    public final void setInfo6(String newInfo6) {
        String oldInfo6 = this.info6;
        this.info6 = newInfo6;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO6, oldInfo6, newInfo6);
    }

    public final String getInfo7() {
        return info7;
    }

    public final void setInfo7(String newInfo7) {
        String oldInfo7 = this.info7;
        this.info7 = newInfo7;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO7, oldInfo7, newInfo7);
    }

    public final String getInfo8() {
        return info8;
    }

    public final void setInfo8(String newInfo8) {
        String oldInfo8 = this.info8;
        this.info8 = newInfo8;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO8, oldInfo8, newInfo8);
    }

    public final String getInfo9() {
        return info9;
    }

    public final void setInfo9(String newInfo9) {
        String oldInfo9 = this.info9;
        this.info9 = newInfo9;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO9, oldInfo9, newInfo9);
    }

    public final String getInfo10() {
        return info10;
    }

    public final void setInfo10(String newInfo10) {
        String oldInfo10 = this.info10;
        this.info10 = newInfo10;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO10, oldInfo10, newInfo10);
    }

    /**
     * Returns a read-only view, so add or remove calls on it throw UnsupportedOperationException,
     * while changes made to the underlying list through setControlPlanParts still show through.
     */
    public final List<ControlPlanPart> getControlPlanParts() {
        return Collections.unmodifiableList(controlPlanParts);
    }

    /**
     * Stores the caller's list object itself rather than a copy, so later changes the caller makes
     * to that list are reflected in this plan. Because List.equals compares elements, passing a
     * list with the same elements as the current one fires no event.
     */
    public final void setControlPlanParts(List<ControlPlanPart> newControlPlanParts) {
        List<ControlPlanPart> oldControlPlanParts = this.controlPlanParts;
        this.controlPlanParts = newControlPlanParts;
        propertyChangeSupport.firePropertyChange(PROPERTY_CONTROLPLANPARTS, oldControlPlanParts, newControlPlanParts);
    }

    /**
     * JAXB callback invoked after this plan and its controlPlanPart elements have been
     * unmarshalled. It numbers the children 0, 1, 2 in document order so that the
     * parentSequenceIndex ordering used when loading reproduces the XML order.
     */
    public final void afterUnmarshal(Unmarshaller u, Object parent) {
        int index = 0;
        for (ControlPlanPart controlPlanPart : controlPlanParts) {
            // Post-increment hands the current index to the child and then advances it: with three
            // children the indexes are 0, 1 and 2, and an empty list leaves nothing to number.
            controlPlanPart.setParentSequenceIndex(index++);
        }
    }
}
