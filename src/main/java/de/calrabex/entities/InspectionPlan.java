/*
 * Holds one inspection plan as a JPA entity mapped to table t_pl that can also be written to and
 * read from XML through JAXB, with each field available to both. The plan is identified by an
 * embedded key made of its part family and plan id; the separate partFamily field serves as the
 * XML attribute and as a read-only view of the key's family column. Every setter records the old
 * value, stores the new one and then fires a PropertyChangeEvent under the matching PROPERTY_
 * constant, so listeners registered through the add methods see each change after it has taken
 * effect. Child characteristics, sequence steps and inspection steps are held in three collections
 * that cascade all persistence operations and that the copying constructor rebuilds for a new
 * owner. XML reading depends on the two unmarshal callbacks running around attribute population,
 * because the id attribute writes straight into the key.
 */
package de.calrabex.entities;

import de.calrabex.entities.part.Part;
import de.calrabex.entities.partfamily.PartFamily;
import de.calrabex.entities.person.Person;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Inspektionsplan
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@Entity
@Table(name = "t_pl")
public class InspectionPlan
{
    /**
     * Each constant equals the field name it describes and is passed as the event property name by
     * that field's setter, so a listener added with the named overload, for example "state", gets
     * only the events from setState.
     */
    public static final String PROPERTY_PARTFAMILY = "partFamily";
    public static final String PROPERTY_ID = "id";
    public static final String PROPERTY_DESIGNATION = "designation";
    public static final String PROPERTY_SUPERPLAN = "superPlan";
    public static final String PROPERTY_INSPECTIONTYPE = "inspectionType";
    public static final String PROPERTY_PART = "part";
    public static final String PROPERTY_ADDRESS = "address";
    public static final String PROPERTY_PRODUCTIONUNIT = "productionUnit";
    public static final String PROPERTY_CREATEDBY = "createdBy";
    public static final String PROPERTY_CREATEDON = "createdOn";
    public static final String PROPERTY_MODIFIEDBY = "modifiedBy";
    public static final String PROPERTY_MODIFIEDON = "modifiedOn";
    public static final String PROPERTY_RESPONSIBLEPERSON = "responsiblePerson";
    public static final String PROPERTY_STATE = "state";
    public static final String PROPERTY_VALIDFROM = "validFrom";
    public static final String PROPERTY_VALIDTHROUGH = "validThrough";
    public static final String PROPERTY_USERGROUP = "userGroup";
    public static final String PROPERTY_WORKSPACETYPE = "workspaceType";
    public static final String PROPERTY_SAMPLINGINTERVAL = "samplingInterval";
    public static final String PROPERTY_PRODUCTIONSTEP = "productionStep";
    public static final String PROPERTY_MEASURINGINFOCATALOGUE = "measuringInfoCatalogue";
    public static final String PROPERTY_INFO1 = "info1";
    public static final String PROPERTY_INFO2 = "info2";
    public static final String PROPERTY_INFO3 = "info3";
    public static final String PROPERTY_INFO4 = "info4";
    public static final String PROPERTY_INFO5 = "info5";
    public static final String PROPERTY_INFO6 = "info6";
    public static final String PROPERTY_INFO7 = "info7";
    public static final String PROPERTY_INFO8 = "info8";
    public static final String PROPERTY_INFO9 = "info9";
    public static final String PROPERTY_INFO10 = "info10";
    public static final String PROPERTY_NOTE = "note";
    public static final String PROPERTY_VERSION = "version";
    public static final String PROPERTY_APPROVEDBY = "approvedBy";
    public static final String PROPERTY_INSPECTIONCONTROL = "inspectionControl";
    public static final String PROPERTY_INSPECTIONPROTOCOL = "inspectionProtocol";
    public static final String PROPERTY_ARCHIVEPLAN = "archivePlan";
    public static final String PROPERTY_EVENTCATALOGUE = "eventCatalogue";
    public static final String PROPERTY_CONTROLPLANPARTID = "controlPlanPartId";
    public static final String PROPERTY_INSPECTIONPLANCHARACTERISTICS = "inspectionPlanCharacteristics";
    public static final String PROPERTY_INSPECTIONPLANSEQUENCESTEPS = "inspectionPlanSequenceSteps";
    public static final String PROPERTY_INSPECTIONSTEPS = "inspectionSteps";
    /**
     * Marked transient for both JPA and JAXB so the listener registry is neither stored in t_pl
     * nor written to XML; it is created per instance with this plan as the event source, and
     * listeners added to one plan never hear about a copy made by the copying constructor.
     */
    @XmlTransient 
    @Transient
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * Registers a listener for every property; since all setters go through the same support
     * object, it receives one event per effective change of any field or collection.
     */
    public final void addPropertyChangeListener(final PropertyChangeListener listener)
    {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Registers a listener for one property name only; pass one of the PROPERTY_ constants, since
     * a name that no setter fires under never triggers the listener.
     */
    public final void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener)
    {
        propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    /**
     * Removal has to match the way the listener was added: a listener added under a property name
     * is only removed by the named overload with that same name.
     */
    public final void removePropertyChangeListener(final PropertyChangeListener listener)
    {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    public final void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener)
    {
        propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }

    /**
     * Leaves primaryKey null, so getId and setId throw NullPointerException until the key is
     * filled by JPA loading, by beforeUnmarshal during XML reading, or by the copying constructor.
     */
    public InspectionPlan()
    {
    }

    /**
     * Throws NullPointerException when other is null, because the first read of other.designation
     * dereferences it. The three child collections are already empty LinkedLists here, since field
     * initializers run before the constructor body even though they appear later in the source.
     */
    public InspectionPlan(final PartFamily aPartFamily, final String aInspectionPlanId, final InspectionPlan other)
    {
        // The key comes from the arguments, not from other, so the copy can sit in another part
        // family or carry another id. partFamily is taken from the arguments as well, so the
        // partFamily field matches the family in the key.
        primaryKey = new InspectionPlanPrimaryKey(aPartFamily, aInspectionPlanId);
        partFamily = aPartFamily;
        // Plain fields are assigned by reference, so mutable values such as the Date fields and
        // the Person, Part and SamplingIntervalPlan references are shared between the copy and
        // other; changing a shared Date in place affects both plans.
        designation = other.designation;
        superPlan = other.superPlan;
        inspectionType = other.inspectionType;
        part = other.part;
        address = other.address;
        productionUnit = other.productionUnit;
        createdBy = other.createdBy;
        createdOn = other.createdOn;
        modifiedBy = other.modifiedBy;
        modifiedOn = other.modifiedOn;
        responsiblePerson = other.responsiblePerson;
        state = other.state;
        validFrom = other.validFrom;
        validThrough = other.validThrough;
        userGroup = other.userGroup;
        workspaceType = other.workspaceType;
        samplingInterval = other.samplingInterval;
        productionStep = other.productionStep;
        measuringInfoCatalogue = other.measuringInfoCatalogue;
        info1 = other.info1;
        info2 = other.info2;
        info3 = other.info3;
        info4 = other.info4;
        info5 = other.info5;
        info6 = other.info6;
        info7 = other.info7;
        info8 = other.info8;
        info9 = other.info9;
        info10 = other.info10;
        note = other.note;
        version = other.version;
        approvedBy = other.approvedBy;
        inspectionControl = other.inspectionControl;
        inspectionProtocol = other.inspectionProtocol;
        archivePlan = other.archivePlan;
        eventCatalogue = other.eventCatalogue;
        controlPlanPartId = other.controlPlanPartId;
        // Each child is rebuilt through a constructor given this new plan and the old child, so
        // the copy gets its own child objects in the same iteration order as other, while other's
        // collections remain unchanged.
        for (final InspectionPlanCharacteristic inspectionPlanCharacteristic : other.inspectionPlanCharacteristics)
        {
            inspectionPlanCharacteristics.add(new InspectionPlanCharacteristic(this, inspectionPlanCharacteristic));
        }
        for (final InspectionPlanSequenceStep inspectionPlanSequenceStep : other.inspectionPlanSequenceSteps)
        {
            inspectionPlanSequenceSteps.add(new InspectionPlanSequenceStep(this, inspectionPlanSequenceStep));
        }
        for (final InspectionStep inspectionStep : other.inspectionSteps)
        {
            inspectionSteps.add(new InspectionStep(this, inspectionStep));
        }
    }
    /**
     * Composite identity of the plan; excluded from XML so the id attribute reaches it only
     * through getId/setId and the family only through afterUnmarshal.
     */
    @XmlTransient
    @EmbeddedId
    private InspectionPlanPrimaryKey primaryKey;

    public final InspectionPlanPrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    /**
     * JAXB calls this before it reads the element's attributes; the fresh key has to exist at that
     * point because the id attribute is stored through setId, which writes into primaryKey and
     * would otherwise hit null.
     */
    public final void beforeUnmarshal(final Unmarshaller unmarshaller, final Object parent)
    {
        primaryKey = new InspectionPlanPrimaryKey();
    }

    /**
     * Runs after all attributes are read, when the partFamily field has already been set by its
     * adapter; copying it into the key completes the key, which is also where the persisted family
     * column comes from.
     */
    public final void afterUnmarshal(final Unmarshaller unmarshaller, final Object parent)
    {
        primaryKey.setPartFamily(partFamily);
    }
    
    /**
     * Gets the value of the id property.
     * 
     */
    @XmlAttribute
    public final String getId() {
        // The id has no field of its own: XML output reads it from the key, and a plan built by
        // the no-arg constructor but neither loaded nor unmarshalled fails here with
        // NullPointerException.
        return primaryKey.getInspectionPlanId();
    }

    /**
     * Sets the value of the id property.
     *
     */
    protected final void setId(final String aInspectionPlanId) {
        // Writes into the key and fires no property change event, unlike the field setters, so
        // listeners are not told about id changes.
        primaryKey.setInspectionPlanId(aInspectionPlanId);
    }
    /**
     * Shares column ID_TEILEFAMILIE with the key; with insertable and updatable off, JPA writes
     * the family only from primaryKey, and this field just mirrors it when loaded. In XML it is an
     * attribute whose conversion is left to ExternalPartFamilyXmlAdapter.
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalPartFamilyXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "ID_TEILEFAMILIE", referencedColumnName="ID_TEILEFAMILIE", updatable=false, insertable=false)    
    private PartFamily partFamily;

    public final PartFamily getPartFamily() {
        return partFamily;
    }

    /**
     * Only this field changes here and the key is left as it is, so a value set this way reaches
     * the database only through the key, for example when afterUnmarshal copies it over.
     */
    public final void setPartFamily(final PartFamily aPartFamily) {
        final PartFamily oldPartFamily = partFamily;
        partFamily = aPartFamily;
        // PropertyChangeSupport drops the event when old and new values are equal and non-null:
        // setting "A" over "A" notifies nobody, whereas setting null over null still fires an
        // event. The same rule holds for every setter below.
        propertyChangeSupport.firePropertyChange(PROPERTY_PARTFAMILY, oldPartFamily, aPartFamily);
    }
    @XmlAttribute
    @Column(name = "BEZEICHNUNG")        
    private String designation;

    public final String getDesignation() {
        return designation;
    }

    public final void setDesignation(final String aDesignation) {
        final String oldDesignation = designation;
        designation = aDesignation;
        propertyChangeSupport.firePropertyChange(PROPERTY_DESIGNATION, oldDesignation, aDesignation);
    }
    @XmlAttribute
    @Column(name = "ID_VORGAENGER")
    private String superPlan;

    public final String getSuperPlan() {
        return superPlan;
    }

    public final void setSuperPlan(final String aSuperPlan) {
        final String oldSuperPlan = superPlan;
        superPlan = aSuperPlan;
        propertyChangeSupport.firePropertyChange(PROPERTY_SUPERPLAN, oldSuperPlan, aSuperPlan);
    }
    /**
     * Stored as the enum constant's position rather than its name, so the first constant is 0, the
     * second 1 and so on; adding or reordering InspectionType constants changes the meaning of
     * rows already in PRUEFUNGSART.
     */
    @XmlAttribute
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "PRUEFUNGSART")
    private InspectionType inspectionType;

    public final InspectionType getInspectionType() {
        return inspectionType;
    }

    public final void setInspectionType(final InspectionType aInspectionType) {
        final InspectionType oldInspectionType = inspectionType;
        inspectionType = aInspectionType;
        propertyChangeSupport.firePropertyChange(PROPERTY_INSPECTIONTYPE, oldInspectionType, aInspectionType);
    }
    /**
     * A part is referenced by the pair ID_TEIL and ID_TEILEVERSION, so the join needs both columns
     * to match the part's composite key; in XML the whole part becomes one attribute through
     * ExternalPartXmlAdapter.
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalPartXmlAdapter.class)
    @ManyToOne
    @JoinColumns({
        @JoinColumn(name = "ID_TEIL", referencedColumnName="ID_TEIL"),
        @JoinColumn(name = "ID_TEILEVERSION", referencedColumnName="ID_TEILEVERSION")
    })    
    private Part part;

    public final Part getPart() {
        return part;
    }

    public final void setPart(final Part aPart) {
        final Part oldPart = part;
        part = aPart;
        propertyChangeSupport.firePropertyChange(PROPERTY_PART, oldPart, aPart);
    }
    @XmlAttribute
    @Column(name = "ID_ADRESSE")
    private String address;

    public final String getAddress() {
        return address;
    }

    public final void setAddress(final String aAddress) {
        final String oldAddress = address;
        address = aAddress;
        propertyChangeSupport.firePropertyChange(PROPERTY_ADDRESS, oldAddress, aAddress);
    }
    @XmlAttribute
    @Column(name = "ID_PRODUKTIONSEINHEIT")
    private String productionUnit;

    public final String getProductionUnit() {
        return productionUnit;
    }

    public final void setProductionUnit(final String aProductionUnit) {
        final String oldProductionUnit = productionUnit;
        productionUnit = aProductionUnit;
        propertyChangeSupport.firePropertyChange(PROPERTY_PRODUCTIONUNIT, oldProductionUnit, aProductionUnit);
    }
    /**
     * createdBy, modifiedBy, responsiblePerson and approvedBy each point to a person row via
     * ID_BENUTZER, each through its own column, and each is written to XML as a single attribute
     * through ExternalPersonXmlAdapter.
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalPersonXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "id_angelegt_von", referencedColumnName="ID_BENUTZER")        
    private Person createdBy;

    public final Person getCreatedBy() {
        return createdBy;
    }

    public final void setCreatedBy(final Person aCreatedBy) {
        final Person oldCreatedBy = createdBy;
        createdBy = aCreatedBy;
        propertyChangeSupport.firePropertyChange(PROPERTY_CREATEDBY, oldCreatedBy, aCreatedBy);
    }
    /**
     * TemporalType.DATE keeps only the calendar day, so a Date carrying a time of day loses that
     * time after a round trip through the database; the same holds for modifiedOn, validFrom and
     * validThrough.
     */
    @XmlAttribute
    @Column(name = "ANGELEGT_AM")
    @Temporal(TemporalType.DATE)
    private Date createdOn;

    public final Date getCreatedOn() {
        return createdOn;
    }

    public final void setCreatedOn(final Date aCreatedOn) {
        final Date oldCreatedOn = createdOn;
        createdOn = aCreatedOn;
        propertyChangeSupport.firePropertyChange(PROPERTY_CREATEDON, oldCreatedOn, aCreatedOn);
    }
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalPersonXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "id_geaendert_von", referencedColumnName="ID_BENUTZER")            
    private Person modifiedBy;

    public final Person getModifiedBy() {
        return modifiedBy;
    }

    public final void setModifiedBy(final Person aModifiedBy) {
        final Person oldModifiedBy = modifiedBy;
        modifiedBy = aModifiedBy;
        propertyChangeSupport.firePropertyChange(PROPERTY_MODIFIEDBY, oldModifiedBy, aModifiedBy);
    }
    @XmlAttribute
    @Column(name = "GEAENDERT_AM")
    @Temporal(TemporalType.DATE)
    private Date modifiedOn;

    public final Date getModifiedOn() {
        return modifiedOn;
    }

    public final void setModifiedOn(final Date aModifiedOn) {
        final Date oldModifiedOn = modifiedOn;
        modifiedOn = aModifiedOn;
        propertyChangeSupport.firePropertyChange(PROPERTY_MODIFIEDON, oldModifiedOn, aModifiedOn);
    }
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalPersonXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "id_zustaendig_ist", referencedColumnName="ID_BENUTZER")            
    private Person responsiblePerson;

    public final Person getResponsiblePerson() {
        return responsiblePerson;
    }

    public final void setResponsiblePerson(final Person aResponsiblePerson) {
        final Person oldResponsiblePerson = responsiblePerson;
        responsiblePerson = aResponsiblePerson;
        propertyChangeSupport.firePropertyChange(PROPERTY_RESPONSIBLEPERSON, oldResponsiblePerson, aResponsiblePerson);
    }
    /**
     * As with inspectionType, the ordinal is what is stored in PLANSTATUS, so the order of the
     * InspectionPlanState constants is part of the data format.
     */
    @XmlAttribute
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "PLANSTATUS")        
    private InspectionPlanState state;

    public final InspectionPlanState getState() {
        return state;
    }

    public final void setState(final InspectionPlanState aState) {
        final InspectionPlanState oldState = state;
        state = aState;
        propertyChangeSupport.firePropertyChange(PROPERTY_STATE, oldState, aState);
    }
    @XmlAttribute
    @Column(name = "GUELTIG_AB")
    @Temporal(TemporalType.DATE)        
    private Date validFrom;

    public final Date getValidFrom() {
        return validFrom;
    }

    public final void setValidFrom(final Date aValidFrom) {
        final Date oldValidFrom = validFrom;
        validFrom = aValidFrom;
        propertyChangeSupport.firePropertyChange(PROPERTY_VALIDFROM, oldValidFrom, aValidFrom);
    }
    @XmlAttribute
    @Column(name = "GUELTIG_BIS")
    @Temporal(TemporalType.DATE)            
    private Date validThrough;

    public final Date getValidThrough() {
        return validThrough;
    }

    public final void setValidThrough(final Date aValidThrough) {
        final Date oldValidThrough = validThrough;
        validThrough = aValidThrough;
        propertyChangeSupport.firePropertyChange(PROPERTY_VALIDTHROUGH, oldValidThrough, aValidThrough);
    }
    @XmlAttribute
    @Column(name = "ID_BENUTZERGRUPPE")
    private String userGroup;

    public final String getUserGroup() {
        return userGroup;
    }

    public final void setUserGroup(final String aUserGroup) {
        final String oldUserGroup = userGroup;
        userGroup = aUserGroup;
        propertyChangeSupport.firePropertyChange(PROPERTY_USERGROUP, oldUserGroup, aUserGroup);
    }
    @XmlAttribute
    @Column(name = "PRUEFPLATZTYP")
    private String workspaceType;

    public final String getWorkspaceType() {
        return workspaceType;
    }

    public final void setWorkspaceType(final String aWorkspaceType) {
        final String oldWorkspaceType = workspaceType;
        workspaceType = aWorkspaceType;
        propertyChangeSupport.firePropertyChange(PROPERTY_WORKSPACETYPE, oldWorkspaceType, aWorkspaceType);
    }
    /**
     * Column stichprobenintervall holds the id of a SamplingIntervalPlan row, while the Java field
     * exposes the whole plan object; XML conversion goes through
     * ExternalSamplingIntervalPlanXmlAdapter.
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalSamplingIntervalPlanXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "stichprobenintervall", referencedColumnName="ID_STICHPROBENINTERVALLPLAN")
    private SamplingIntervalPlan samplingInterval;

    public final SamplingIntervalPlan getSamplingInterval() {
        return samplingInterval;
    }

    public final void setSamplingInterval(final SamplingIntervalPlan aSamplingInterval) {
        final SamplingIntervalPlan oldSamplingInterval = samplingInterval;
        samplingInterval = aSamplingInterval;
        propertyChangeSupport.firePropertyChange(PROPERTY_SAMPLINGINTERVAL, oldSamplingInterval, aSamplingInterval);
    }
    @XmlAttribute
    @Column(name = "ARBEITSGANG")
    private String productionStep;

    public final String getProductionStep() {
        return productionStep;
    }

    public final void setProductionStep(final String aProductionStep) {
        final String oldProductionStep = productionStep;
        productionStep = aProductionStep;
        propertyChangeSupport.firePropertyChange(PROPERTY_PRODUCTIONSTEP, oldProductionStep, aProductionStep);
    }
    @XmlAttribute
    @Column(name = "ID_MESSINFOKATALOG")
    private String measuringInfoCatalogue;

    public final String getMeasuringInfoCatalogue() {
        return measuringInfoCatalogue;
    }

    public final void setMeasuringInfoCatalogue(final String aMeasuringInfoCatalogue) {
        final String oldMeasuringInfoCatalogue = measuringInfoCatalogue;
        measuringInfoCatalogue = aMeasuringInfoCatalogue;
        propertyChangeSupport.firePropertyChange(PROPERTY_MEASURINGINFOCATALOGUE, oldMeasuringInfoCatalogue, aMeasuringInfoCatalogue);
    }
    @XmlAttribute
    @Column(name = "INFOFELD_1")
    private String info1;

    public final String getInfo1() {
        return info1;
    }

    public final void setInfo1(final String aInfo1) {
        final String oldInfo1 = info1;
        info1 = aInfo1;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO1, oldInfo1, aInfo1);
    }
    @XmlAttribute
    @Column(name = "INFOFELD_2")
    private String info2;

    public final String getInfo2() {
        return info2;
    }

    public final void setInfo2(final String aInfo2) {
        final String oldInfo2 = info2;
        info2 = aInfo2;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO2, oldInfo2, aInfo2);
    }
    @XmlAttribute
    @Column(name = "INFOFELD_3")
    private String info3;

    public final String getInfo3() {
        return info3;
    }

    public final void setInfo3(final String aInfo3) {
        final String oldInfo3 = info3;
        info3 = aInfo3;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO3, oldInfo3, aInfo3);
    }
    @XmlAttribute
    @Column(name = "INFOFELD_4")
    private String info4;

    public final String getInfo4() {
        return info4;
    }

    public final void setInfo4(final String aInfo4) {
        final String oldInfo4 = info4;
        info4 = aInfo4;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO4, oldInfo4, aInfo4);
    }
    @XmlAttribute
    @Column(name = "INFOFELD_5")            
    private String info5;

    public final String getInfo5() {
        return info5;
    }

    public final void setInfo5(final String aInfo5) {
        final String oldInfo5 = info5;
        info5 = aInfo5;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO5, oldInfo5, aInfo5);
    }
    @XmlAttribute
    @Column(name = "INFOFELD_6")
    private String info6;

    public final String getInfo6() {
        return info6;
    }

    public final void setInfo6(final String aInfo6) {
        final String oldInfo6 = info6;
        info6 = aInfo6;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO6, oldInfo6, aInfo6);
    }
    @XmlAttribute
    @Column(name = "INFOFELD_7")            
    private String info7;

    public final String getInfo7() {
        return info7;
    }

    public final void setInfo7(final String aInfo7) {
        final String oldInfo7 = info7;
        info7 = aInfo7;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO7, oldInfo7, aInfo7);
    }
    @XmlAttribute
    @Column(name = "INFOFELD_8")
    private String info8;

    public final String getInfo8() {
        return info8;
    }

    public final void setInfo8(final String aInfo8) {
        final String oldInfo8 = info8;
        info8 = aInfo8;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO8, oldInfo8, aInfo8);
    }
    @XmlAttribute
    @Column(name = "INFOFELD_9")            
    private String info9;

    public final String getInfo9() {
        return info9;
    }

    public final void setInfo9(final String aInfo9) {
        final String oldInfo9 = info9;
        info9 = aInfo9;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO9, oldInfo9, aInfo9);
    }
    @XmlAttribute
    @Column(name = "INFOFELD_10")            
    private String info10;

    public final String getInfo10() {
        return info10;
    }

    public final void setInfo10(final String aInfo10) {
        final String oldInfo10 = info10;
        info10 = aInfo10;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO10, oldInfo10, aInfo10);
    }
    @XmlAttribute
    @Column(name = "NOTIZ")
    private String note;

    public final String getNote() {
        return note;
    }

    public final void setNote(final String aNote) {
        final String oldNote = note;
        note = aNote;
        propertyChangeSupport.firePropertyChange(PROPERTY_NOTE, oldNote, aNote);
    }
    @XmlAttribute
    @Column(name = "PLANVERSION")
    private String version;

    public final String getVersion() {
        return version;
    }

    public final void setVersion(final String aVersion) {
        final String oldVersion = version;
        version = aVersion;
        propertyChangeSupport.firePropertyChange(PROPERTY_VERSION, oldVersion, aVersion);
    }
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalPersonXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "id_freigegeben_von", referencedColumnName="ID_BENUTZER")            
    private Person approvedBy;

    public final Person getApprovedBy() {
        return approvedBy;
    }

    public final void setApprovedBy(final Person aApprovedBy) {
        final Person oldApprovedBy = approvedBy;
        approvedBy = aApprovedBy;
        propertyChangeSupport.firePropertyChange(PROPERTY_APPROVEDBY, oldApprovedBy, aApprovedBy);
    }
    @XmlAttribute
    @Column(name = "ID_PRUEFUNGSSTEUERUNG")
    private String inspectionControl;

    public final String getInspectionControl() {
        return inspectionControl;
    }

    public final void setInspectionControl(final String aInspectionControl) {
        final String oldInspectionControl = inspectionControl;
        inspectionControl = aInspectionControl;
        propertyChangeSupport.firePropertyChange(PROPERTY_INSPECTIONCONTROL, oldInspectionControl, aInspectionControl);
    }
    @XmlAttribute
    @Column(name = "ID_PRUEFPROTOKOLL")
    private String inspectionProtocol;

    public final String getInspectionProtocol() {
        return inspectionProtocol;
    }

    public final void setInspectionProtocol(final String aInspectionProtocol) {
        final String oldInspectionProtocol = inspectionProtocol;
        inspectionProtocol = aInspectionProtocol;
        propertyChangeSupport.firePropertyChange(PROPERTY_INSPECTIONPROTOCOL, oldInspectionProtocol, aInspectionProtocol);
    }
    @XmlAttribute
    @Column(name = "ID_ARCHIVIERUNGSPLAN")
    private String archivePlan;

    public final String getArchivePlan() {
        return archivePlan;
    }

    public final void setArchivePlan(final String aArchivePlan) {
        final String oldArchivePlan = archivePlan;
        archivePlan = aArchivePlan;
        propertyChangeSupport.firePropertyChange(PROPERTY_ARCHIVEPLAN, oldArchivePlan, aArchivePlan);
    }
    @XmlAttribute
    @Column(name = "ID_EREIGNISKATALOG")
    private String eventCatalogue;

    public final String getEventCatalogue() {
        return eventCatalogue;
    }

    public final void setEventCatalogue(final String aEventCatalogue) {
        final String oldEventCatalogue = eventCatalogue;
        eventCatalogue = aEventCatalogue;
        propertyChangeSupport.firePropertyChange(PROPERTY_EVENTCATALOGUE, oldEventCatalogue, aEventCatalogue);
    }
    /**
     * Declared as Integer rather than int so a null column value can be held; an absent attribute
     * in XML also leaves it null.
     */
    @XmlAttribute
    @Column(name = "CONTROLPLANPART_ID")
    private Integer controlPlanPartId;

    public final Integer getControlPlanPartId() {
        return controlPlanPartId;
    }

    public final void setControlPlanPartId(final Integer aControlPlanPartId) {
        final Integer oldControlPlanPartId = controlPlanPartId;
        controlPlanPartId = aControlPlanPartId;
        propertyChangeSupport.firePropertyChange(PROPERTY_CONTROLPLANPARTID, oldControlPlanPartId, aControlPlanPartId);
    }
    /**
     * The child's parent field owns the relationship, so each child must point to this plan for
     * its row to be linked; cascade ALL carries persist, merge, remove and refresh from the plan
     * to its children. In XML each child is written as its own repeated
     * inspectionPlanCharacteristic element.
     */
    @XmlElement(name = "inspectionPlanCharacteristic")
    @OneToMany(mappedBy = "parent", cascade = CascadeType.ALL)
    private Collection<InspectionPlanCharacteristic> inspectionPlanCharacteristics
            = new LinkedList<InspectionPlanCharacteristic>();

    /**
     * Returns a read-only view, not a copy: later changes to the underlying list show through,
     * while any add or remove on the view throws UnsupportedOperationException, so the list can
     * only be changed by replacing it with the setter.
     */
    public final Collection<InspectionPlanCharacteristic> getInspectionPlanCharacteristics()
    {
        return Collections.unmodifiableCollection(inspectionPlanCharacteristics);
    }

    /**
     * Stores the caller's collection itself, so the caller can still change its contents
     * afterwards without any event firing; a new instance always triggers an event unless it
     * equals the old one, and the parent links of the new children are not set here.
     */
    public final void setInspectionPlanCharacteristics(
            final Collection<InspectionPlanCharacteristic> aInspectionPlanCharacteristics)
    {
        final Collection<InspectionPlanCharacteristic> oldInspectionPlanCharacteristics = inspectionPlanCharacteristics;
        inspectionPlanCharacteristics = aInspectionPlanCharacteristics;
        propertyChangeSupport.firePropertyChange(PROPERTY_INSPECTIONPLANCHARACTERISTICS, oldInspectionPlanCharacteristics, aInspectionPlanCharacteristics);
    }
    /**
     * Mapped the same way as the characteristics: owned by the child's parent field, cascading
     * every operation, with one inspectionPlanSequenceStep element per child in XML.
     */
    @XmlElement(name = "inspectionPlanSequenceStep")
    @OneToMany(mappedBy = "parent", cascade = CascadeType.ALL)
    private Collection<InspectionPlanSequenceStep> inspectionPlanSequenceSteps
            = new LinkedList<InspectionPlanSequenceStep>();

    /**
     * Same read-only view behaviour as the characteristics getter.
     */
    public final Collection<InspectionPlanSequenceStep> getInspectionPlanSequenceSteps()
    {
        return Collections.unmodifiableCollection(inspectionPlanSequenceSteps);
    }

    public final void setInspectionPlanSequenceSteps(
            final Collection<InspectionPlanSequenceStep> aInspectionPlanSequenceSteps)
    {
        final Collection<InspectionPlanSequenceStep> oldInspectionPlanSequenceSteps = inspectionPlanSequenceSteps;
        inspectionPlanSequenceSteps = aInspectionPlanSequenceSteps;
        propertyChangeSupport.firePropertyChange(PROPERTY_INSPECTIONPLANSEQUENCESTEPS, oldInspectionPlanSequenceSteps, aInspectionPlanSequenceSteps);
    }
    /**
     * Third child list, mapped like the other two and written as repeated inspectionStep elements.
     */
    @XmlElement(name = "inspectionStep")
    @OneToMany(mappedBy = "parent", cascade = CascadeType.ALL)
    private Collection<InspectionStep> inspectionSteps
            = new LinkedList<InspectionStep>();

    public final Collection<InspectionStep> getInspectionSteps()
    {
        return Collections.unmodifiableCollection(inspectionSteps);
    }

    public final void setInspectionSteps(
            final Collection<InspectionStep> aInspectionSteps)
    {
        // As with the other collection setters, the reference is replaced as a whole and the old
        // collection is passed to listeners as the event's old value.
        final Collection<InspectionStep> oldInspectionSteps = inspectionSteps;
        inspectionSteps = aInspectionSteps;
        propertyChangeSupport.firePropertyChange(PROPERTY_INSPECTIONSTEPS, oldInspectionSteps, aInspectionSteps);
    }

}
