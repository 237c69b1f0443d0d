/*
 * Holds the settings of one characteristic inside an inspection plan, and is mapped both as a JPA
 * entity on table t_plmk and as a JAXB type that reads and writes its fields directly. Each setter
 * swaps one field and reports the old and new value through a shared PropertyChangeSupport, so
 * listeners see every change made through the API. The copy constructors share the referenced
 * entities with the source but build new failure entries owned by the copy. For XML input,
 * beforeUnmarshal must run before afterUnmarshal: it creates the primary key from the enclosing
 * plan, and afterUnmarshal then completes that key and sets the parent reference.
 */
package de.calrabex.entities;

import de.calrabex.entities.causegroup.CauseGroup;
import de.calrabex.entities.failureclass.FailureClass;
import de.calrabex.entities.partfamily.PartFamilyCharacteristic;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.Collections;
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
import javax.persistence.Transient;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@Entity
@Table(name = "t_plmk")
public class InspectionPlanCharacteristic {

    /**
     * Each constant equals the name of the field its setter changes and is passed as the property
     * name to firePropertyChange. A caller can use one with addPropertyChangeListener(String, ...)
     * to hear about that field alone.
     */
    public static final String PROPERTY_PARENT = "parent";
    public static final String PROPERTY_PARTFAMILYCHARACTERISTIC = "partFamilyCharacteristic";
    public static final String PROPERTY_VARIABLECONTROLMETHOD = "variableControlMethod";
    public static final String PROPERTY_ATTRIBUTIVECONTROLMETHOD = "attributiveControlMethod";
    public static final String PROPERTY_STATISTICSCONFIGURATION = "statisticsConfiguration";
    public static final String PROPERTY_VISUALIZATIONCONFIGURATION = "visualizationConfiguration";
    public static final String PROPERTY_CAUSEGROUP = "causeGroup";
    public static final String PROPERTY_SAMPLESIZE = "sampleSize";
    public static final String PROPERTY_FLOATINGRANGE = "floatingRange";
    public static final String PROPERTY_DOCUMENTATIONMANDATORY = "documentationMandatory";
    public static final String PROPERTY_INSTANTPRINTING = "instantPrinting";
    public static final String PROPERTY_DESTRUCTIVETESTING = "destructiveTesting";
    public static final String PROPERTY_SAMPLINGPLAN = "samplingPlan";
    public static final String PROPERTY_TESTINGACCURACY = "testingAccuracy";
    public static final String PROPERTY_DYNAMIZATIONPLAN = "dynamizationPlan";
    public static final String PROPERTY_INSPECTIONLEVEL = "inspectionLevel";
    public static final String PROPERTY_FAILURECLASS = "failureClass";
    public static final String PROPERTY_INSPECTIONDEVICETYPE = "inspectionDeviceType";
    public static final String PROPERTY_INPUTLINK = "inputLink";
    public static final String PROPERTY_TESTSPECIFICATION = "testSpecification";
    public static final String PROPERTY_COMPUTATIONRULE = "computationRule";
    public static final String PROPERTY_COSTPERMEASURINGVALUE = "costPerMeasuringValue";
    public static final String PROPERTY_UPPERLIMIT = "upperLimit";
    public static final String PROPERTY_LOWERLIMIT = "lowerLimit";
    public static final String PROPERTY_UPPERLOCATIONACTIONLIMIT = "upperLocationActionLimit";
    public static final String PROPERTY_LOWERLOCATIONACTIONLIMIT = "lowerLocationActionLimit";
    public static final String PROPERTY_UPPERDISTRIBUTIONACTIONLIMIT = "upperDistributionActionLimit";
    public static final String PROPERTY_LOWERDISTRIBUTIONACTIONLIMIT = "lowerDistributionActionLimit";
    public static final String PROPERTY_AVERAGE = "average";
    public static final String PROPERTY_AVERAGECHANGING = "averageChanging";
    public static final String PROPERTY_STANDARDDEVIATION = "standardDeviation";
    public static final String PROPERTY_TARGETCP = "targetCp";
    public static final String PROPERTY_ACTIONFREEPROPABILITY = "actionFreePropability";
    public static final String PROPERTY_EXCEEDANCEQUOTA = "exceedanceQuota";
    public static final String PROPERTY_CALCULATEACTIONLIMITS = "calculateActionLimits";
    public static final String PROPERTY_CHECKPROCESSMODEL = "checkProcessModel";
    public static final String PROPERTY_NOTE = "note";
    public static final String PROPERTY_BASECLOCKRATE = "baseClockRate";
    public static final String PROPERTY_REPETITIONSCOUNT = "repetitionsCount";
    public static final String PROPERTY_REPETITIONSOPERATOR = "repetitionsOperator";
    public static final String PROPERTY_REACTIONPLAN = "reactionPlan";
    public static final String PROPERTY_MINCPK = "minCpk";
    public static final String PROPERTY_INSPECTIONPLANCHARACTERISTICFAILURES = "inspectionPlanCharacteristicFailures";

    /**
     * Marked transient for both JPA and JAXB, so it is neither stored nor serialized. It is final
     * and created in the instance initializer, so every constructor, including the private no-arg
     * one, has a working instance.
     */
    @XmlTransient
    @Transient
    private final PropertyChangeSupport propertyChangeSupport;
    /**
     * There is no setter. Only the two-argument constructor and beforeUnmarshal assign it, so an
     * object built with the parent-only or private constructor has a null key until one of those
     * paths runs.
     */
    @XmlTransient
    @EmbeddedId
    private InspectionPlanCharacteristicPrimaryKey primaryKey;
    /**
     * Both join columns are neither insertable nor updatable, so JPA never writes them from this
     * reference. setParent changes only the in-memory object, not the stored plan columns.
     */
    @XmlTransient
    @ManyToOne
    @JoinColumns({
        // The plan is found by matching both columns together, so the join needs both values in
        // the row.
        @JoinColumn(name = "ID_PRUEFPLAN", referencedColumnName = "ID_PRUEFPLAN", updatable = false, insertable = false)
        ,
            @JoinColumn(name = "ID_TEILEFAMILIE", referencedColumnName = "ID_TEILEFAMILIE", updatable = false, insertable = false)
    })
    private InspectionPlan parent;
    /**
     * Read-only for JPA like the parent columns. In XML it is an attribute converted by the
     * adapter, and afterUnmarshal copies it into the primary key.
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(value = ExternalPartFamilyCharacteristicXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "VID_QMERKMAL", referencedColumnName = "VID_QMERKMAL", updatable = false, insertable = false)
    private PartFamilyCharacteristic partFamilyCharacteristic;
    /**
     * Stored by ordinal, so the stored number depends on the order of the ControlMethod constants;
     * reordering or inserting constants changes how existing rows are read.
     */
    @XmlAttribute
    @Enumerated(value = EnumType.ORDINAL)
    @Column(name = "ERFASSUNGSART_VARIABEL")
    private ControlMethod variableControlMethod;
    /**
     * Also stored by ordinal, with the same dependence on the order of the ControlMethod
     * constants.
     */
    @XmlAttribute
    @Enumerated(value = EnumType.ORDINAL)
    @Column(name = "ERFASSUNGSART_ATTRIBUTIV")
    private ControlMethod attributiveControlMethod;
    /**
     * Kept as a plain string column rather than an entity relation, so JPA loads no object for it
     * and checks no reference. The same holds for the other String fields below that map to
     * columns whose names begin with ID_.
     */
    @XmlAttribute
    @Column(name = "ID_STATISTIKDEFINITION")
    private String statisticsConfiguration;
    @XmlAttribute
    @Column(name = "ID_DARSTELLUNGSDEFINITION")
    private String visualizationConfiguration;
    /**
     * Unlike the part family characteristic, this relation is insertable and updatable, so
     * changing it changes the stored foreign key. In XML the adapter writes it as an attribute,
     * not a nested element.
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(value = ExternalCauseGroupXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "ID_FEHLERURSACHENGRUPPE", referencedColumnName = "ID_FEHLERURSACHENGRUPPE")
    private CauseGroup causeGroup;
    /**
     * A boxed type, so null is a legal state and is stored as SQL NULL. The same holds for the
     * other wrapper-typed fields.
     */
    @XmlAttribute
    @Column(name = "STICHPROBENUMFANG")
    private Integer sampleSize;
    /**
     * Uses Short to match the column, so values outside -32768..32767 cannot be held.
     */
    @XmlAttribute
    @Column(name = "GLEITBEREICH")
    private Short floatingRange;
    /**
     * A nullable Boolean gives three states: true, false, and not set.
     */
    @XmlAttribute
    @Column(name = "DOKUPFLICHT")
    private Boolean documentationMandatory;
    @XmlAttribute
    @Column(name = "SOFORTDRUCK")
    private Boolean instantPrinting;
    @XmlAttribute
    @Column(name = "ZERSTOERENDE_PRUEFUNG")
    private Boolean destructiveTesting;
    /**
     * A writable many-to-one relation like causeGroup, also turned into an XML attribute by its
     * own adapter.
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(value = ExternalSamplingPlanXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "ID_STICHPROBENPLAN", referencedColumnName = "ID_STICHPROBENPLAN")
    private SamplingPlan samplingPlan;
    @XmlAttribute
    @Column(name = "ID_PRUEFSCHAERFE")
    private String testingAccuracy;
    @XmlAttribute
    @Column(name = "ID_DYNAMISIERUNGSPLAN")
    private String dynamizationPlan;
    @XmlAttribute
    @Column(name = "ID_PRUEFNIVEAU")
    private String inspectionLevel;
    /**
     * A writable relation, serialized as an attribute through its adapter.
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(value = ExternalFailureClassXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "ID_FEHLERKLASSE", referencedColumnName = "ID_FEHLERKLASSE")
    private FailureClass failureClass;
    /**
     * A writable relation, serialized as an attribute through its adapter.
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(value = ExternalInspectionDeviceTypeXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "ID_PRUEFMITTELTYP", referencedColumnName = "ID_PRUEFMITTELTYP")
    private InspectionDeviceType inspectionDeviceType;
    @XmlAttribute
    @Column(name = "ID_VERKNUEPFUNG")
    private String inputLink;
    @XmlAttribute
    @Column(name = "ID_PRUEFVORSCHRIFT")
    private String testSpecification;
    @XmlAttribute
    @Column(name = "ID_RECHENVORSCHRIFT")
    private String computationRule;
    /**
     * Stored as an integer count, so fractions cannot be held.
     */
    @XmlAttribute
    @Column(name = "AUFWAND_P_MW")
    private Integer costPerMeasuringValue;
    /**
     * The upper and lower limits are separate nullable values. Nothing here checks that the lower
     * one stays below the upper one, and the same is true of the action limit pairs that follow.
     */
    @XmlAttribute
    @Column(name = "OG")
    private Double upperLimit;
    @XmlAttribute
    @Column(name = "UG")
    private Double lowerLimit;
    @XmlAttribute
    @Column(name = "OEG1")
    private Double upperLocationActionLimit;
    @XmlAttribute
    @Column(name = "UEG1")
    private Double lowerLocationActionLimit;
    @XmlAttribute
    @Column(name = "OEG2")
    private Double upperDistributionActionLimit;
    @XmlAttribute
    @Column(name = "UEG2")
    private Double lowerDistributionActionLimit;
    @XmlAttribute
    @Column(name = "MITTELWERT")
    private Double average;
    /**
     * The only primitive double among the numeric fields, so it can never be null and starts at
     * 0.0 on a new object.
     */
    @XmlAttribute
    @Column(name = "MITTELWERTAENDERUNG")
    private double averageChanging;
    @XmlAttribute
    @Column(name = "STANDARTABWEICHUNG")
    private Double standardDeviation;
    @XmlAttribute
    @Column(name = "SOLL_CP")
    private Double targetCp;
    @XmlAttribute
    @Column(name = "NICHTEINGRIFFSWAHRSCHEI")
    private Double actionFreePropability;
    @XmlAttribute
    @Column(name = "UEBERSCHREITUNGSANTEIL")
    private Double exceedanceQuota;
    /**
     * Kept as a Short rather than a Boolean, so any value in the Short range can be stored; no
     * check limits it to two states.
     */
    @XmlAttribute
    @Column(name = "EGS_BERECHNEN")
    private Short calculateActionLimits;
    /**
     * Kept as a Short like calculateActionLimits, with no range check.
     */
    @XmlAttribute
    @Column(name = "PROZESSMODELL_PRUEFEN")
    private Short checkProcessModel;
    @XmlAttribute
    @Column(name = "NOTIZ")
    private String note;
    @XmlAttribute
    @Column(name = "GRUNDTAKT")
    private Integer baseClockRate;
    @XmlAttribute
    @Column(name = "MEHRFACHUMFANG")
    private Integer repetitionsCount;
    @XmlAttribute
    @Column(name = "MEHRFACHOPERATOR")
    private Integer repetitionsOperator;
    /**
     * The field is named reactionPlan but holds a MeasureGroup, joined on the ID_MASSNAHMENGRUPPE
     * column and serialized as an attribute through its adapter.
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(value = ExternalMeasureGroupXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "ID_MASSNAHMENGRUPPE", referencedColumnName = "ID_MASSNAHMENGRUPPE")
    private MeasureGroup reactionPlan;
    @XmlAttribute
    private Double minCpk;
    /**
     * mappedBy makes the failure's parent field the owning side, so the foreign key comes from
     * each failure. With cascade ALL, persisting, merging or removing this object does the same to
     * every entry. In XML each entry is a repeated element named
     * inspectionPlanCharacteristicFailure.
     */
    @XmlElement(name = "inspectionPlanCharacteristicFailure")
    @OneToMany(mappedBy = "parent", cascade = CascadeType.ALL)
    private Collection<InspectionPlanCharacteristicFailure> inspectionPlanCharacteristicFailures;

    {
        // The instance initializer runs before every constructor body, so the copy constructor's
        // loop can add to the list right away, and objects made by JPA or JAXB through the private
        // constructor start with an empty list instead of null.
        this.propertyChangeSupport = new PropertyChangeSupport(this);
        this.inspectionPlanCharacteristicFailures = new LinkedList<>();
    }

    /**
     * The listener gets events for every property that any setter changes.
     */
    public final void addPropertyChangeListener(PropertyChangeListener listener) {
        this.propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * The listener gets events only for the given name, which should be one of the PROPERTY_
     * constants.
     */
    public final void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        this.propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    /**
     * Removes a listener that was added without a property name.
     */
    public final void removePropertyChangeListener(PropertyChangeListener listener) {
        this.propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Must be given the same name used when the listener was added, or nothing is removed.
     */
    public final void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        this.propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }

    /**
     * Leaves primaryKey, parent and every value field unset, with only the listener support and an
     * empty failure list ready. It is used by reflection.
     */
    private InspectionPlanCharacteristic() {
    }

    /**
     * Sets only the parent. The primary key stays null, and this class offers no later way to set
     * it apart from the JAXB callback.
     */
    public InspectionPlanCharacteristic(final InspectionPlan parent) {
        this.parent = parent;
    }

    /**
     * Copies every value field from the source into a new object under the given parent, which may
     * be a different plan. Referenced entities such as the part family characteristic, cause group
     * and sampling plan are shared, not cloned. Failure entries are recreated, and listeners are
     * not copied. A null source fails with a NullPointerException at the latest when its fields
     * are read.
     */
    public InspectionPlanCharacteristic(final InspectionPlan parent,
                                        final InspectionPlanCharacteristic characteristic) {
        // The key is built from the target parent and the source object, so it does not depend on
        // fields of this object that are not yet copied.
        this.primaryKey = new InspectionPlanCharacteristicPrimaryKey(parent, characteristic);
        this.parent = parent;
        this.partFamilyCharacteristic = characteristic.partFamilyCharacteristic;
        this.variableControlMethod = characteristic.variableControlMethod;
        this.attributiveControlMethod = characteristic.attributiveControlMethod;
        this.statisticsConfiguration = characteristic.statisticsConfiguration;
        this.visualizationConfiguration = characteristic.visualizationConfiguration;
        this.causeGroup = characteristic.causeGroup;
        this.sampleSize = characteristic.sampleSize;
        this.floatingRange = characteristic.floatingRange;
        this.documentationMandatory = characteristic.documentationMandatory;
        this.instantPrinting = characteristic.instantPrinting;
        this.destructiveTesting = characteristic.destructiveTesting;
        this.samplingPlan = characteristic.samplingPlan;
        this.testingAccuracy = characteristic.testingAccuracy;
        this.dynamizationPlan = characteristic.dynamizationPlan;
        this.inspectionLevel = characteristic.inspectionLevel;
        this.failureClass = characteristic.failureClass;
        this.inspectionDeviceType = characteristic.inspectionDeviceType;
        this.inputLink = characteristic.inputLink;
        this.testSpecification = characteristic.testSpecification;
        this.computationRule = characteristic.computationRule;
        this.costPerMeasuringValue = characteristic.costPerMeasuringValue;
        this.upperLimit = characteristic.upperLimit;
        this.lowerLimit = characteristic.lowerLimit;
        this.upperLocationActionLimit = characteristic.upperLocationActionLimit;
        this.lowerLocationActionLimit = characteristic.lowerLocationActionLimit;
        this.upperDistributionActionLimit = characteristic.upperDistributionActionLimit;
        this.lowerDistributionActionLimit = characteristic.lowerDistributionActionLimit;
        this.average = characteristic.average;
        // The only primitive copied here, so a source that was never set passes 0.0 rather than
        // null.
        this.averageChanging = characteristic.averageChanging;
        this.standardDeviation = characteristic.standardDeviation;
        this.targetCp = characteristic.targetCp;
        this.actionFreePropability = characteristic.actionFreePropability;
        this.exceedanceQuota = characteristic.exceedanceQuota;
        this.calculateActionLimits = characteristic.calculateActionLimits;
        this.checkProcessModel = characteristic.checkProcessModel;
        this.note = characteristic.note;
        this.baseClockRate = characteristic.baseClockRate;
        this.repetitionsCount = characteristic.repetitionsCount;
        this.repetitionsOperator = characteristic.repetitionsOperator;
        this.reactionPlan = characteristic.reactionPlan;
        this.minCpk = characteristic.minCpk;
        // Iterates the source's own list, not the read-only view. Each entry is copied with this
        // object as its owner, so the copies belong to the new characteristic and are added in the
        // source's iteration order. An empty source list leaves the copy's list empty.
        for (InspectionPlanCharacteristicFailure plmkf : characteristic.inspectionPlanCharacteristicFailures) {
            this.inspectionPlanCharacteristicFailures.add(new InspectionPlanCharacteristicFailure(this, plmkf));
        }
    }

    /**
     * Kopiert alle Werte der übergebenen Prüfmerkmalzuordnung in die neue.
     */
    public InspectionPlanCharacteristic(final InspectionPlanCharacteristic characteristic) {
        // Keeps the copy in the same plan as the source, because the source's parent becomes both
        // the new parent and the basis of the new key.
        this(characteristic.parent, characteristic);
    }

    /**
     * Returns null for objects built with the parent-only or private constructor until
     * beforeUnmarshal has run.
     */
    public final InspectionPlanCharacteristicPrimaryKey getPrimaryKey() {
        return this.primaryKey;
    }

    public final InspectionPlan getParent() {
        return this.parent;
    }

    /**
     * Like every setter here, it saves the old value before assigning so the event reports both
     * values. PropertyChangeSupport sends no event when the old and new values are equal and
     * non-null. The primary key is not updated to the new parent.
     */
    public final void setParent(final InspectionPlan parent) {
        final InspectionPlan tmp = this.parent;
        this.parent = parent;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_PARENT, tmp, parent);
    }

    public final PartFamilyCharacteristic getPartFamilyCharacteristic() {
        return this.partFamilyCharacteristic;
    }

    /**
     * Changes only this field. The primary key keeps the characteristic it was built with; only
     * afterUnmarshal copies this field into the key.
     */
    public final void setPartFamilyCharacteristic(final PartFamilyCharacteristic partFamilyCharacteristic) {
        final PartFamilyCharacteristic tmp = this.partFamilyCharacteristic;
        this.partFamilyCharacteristic = partFamilyCharacteristic;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_PARTFAMILYCHARACTERISTIC, tmp, partFamilyCharacteristic);
    }

    public final ControlMethod getVariableControlMethod() {
        return this.variableControlMethod;
    }

    public final void setVariableControlMethod(final ControlMethod variableControlMethod) {
        final ControlMethod tmp = this.variableControlMethod;
        this.variableControlMethod = variableControlMethod;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_VARIABLECONTROLMETHOD, tmp, variableControlMethod);
    }

    public final ControlMethod getAttributiveControlMethod() {
        return this.attributiveControlMethod;
    }

    public final void setAttributiveControlMethod(final ControlMethod attributiveControlMethod) {
        final ControlMethod tmp = this.attributiveControlMethod;
        this.attributiveControlMethod = attributiveControlMethod;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_ATTRIBUTIVECONTROLMETHOD, tmp, attributiveControlMethod);
    }

    public final String getStatisticsConfiguration() {
        return this.statisticsConfiguration;
    }

    public final void setStatisticsConfiguration(final String statisticsConfiguration) {
        final String tmp = this.statisticsConfiguration;
        this.statisticsConfiguration = statisticsConfiguration;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_STATISTICSCONFIGURATION, tmp, statisticsConfiguration);
    }

    public final String getVisualizationConfiguration() {
        return this.visualizationConfiguration;
    }

    public final void setVisualizationConfiguration(final String visualizationConfiguration) {
        final String tmp = this.visualizationConfiguration;
        this.visualizationConfiguration = visualizationConfiguration;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_VISUALIZATIONCONFIGURATION, tmp, visualizationConfiguration);
    }

    public final CauseGroup getCauseGroup() {
        return this.causeGroup;
    }

    public final void setCauseGroup(final CauseGroup causeGroup) {
        final CauseGroup tmp = this.causeGroup;
        this.causeGroup = causeGroup;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_CAUSEGROUP, tmp, causeGroup);
    }

    public final Integer getSampleSize() {
        return this.sampleSize;
    }

    /**
     * Accepts null, which reports a change from the old value to null.
     */
    public final void setSampleSize(final Integer sampleSize) {
        final Integer tmp = this.sampleSize;
        this.sampleSize = sampleSize;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_SAMPLESIZE, tmp, sampleSize);
    }

    public final Short getFloatingRange() {
        return this.floatingRange;
    }

    public final void setFloatingRange(final Short floatingRange) {
        final Short tmp = this.floatingRange;
        this.floatingRange = floatingRange;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_FLOATINGRANGE, tmp, floatingRange);
    }

    public final Boolean getDocumentationMandatory() {
        return this.documentationMandatory;
    }

    public final void setDocumentationMandatory(final Boolean documentationMandatory) {
        final Boolean tmp = this.documentationMandatory;
        this.documentationMandatory = documentationMandatory;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_DOCUMENTATIONMANDATORY, tmp, documentationMandatory);
    }

    public final Boolean getInstantPrinting() {
        return this.instantPrinting;
    }

    public final void setInstantPrinting(final Boolean instantPrinting) {
        final Boolean tmp = this.instantPrinting;
        this.instantPrinting = instantPrinting;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_INSTANTPRINTING, tmp, instantPrinting);
    }

    public final Boolean getDestructiveTesting() {
        return this.destructiveTesting;
    }

    public final void setDestructiveTesting(final Boolean destructiveTesting) {
        final Boolean tmp = this.destructiveTesting;
        this.destructiveTesting = destructiveTesting;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_DESTRUCTIVETESTING, tmp, destructiveTesting);
    }

    public final SamplingPlan getSamplingPlan() {
        return this.samplingPlan;
    }

    public final void setSamplingPlan(final SamplingPlan samplingPlan) {
        final SamplingPlan tmp = this.samplingPlan;
        this.samplingPlan = samplingPlan;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_SAMPLINGPLAN, tmp, samplingPlan);
    }

    public final String getTestingAccuracy() {
        return this.testingAccuracy;
    }

    public final void setTestingAccuracy(final String testingAccuracy) {
        final String tmp = this.testingAccuracy;
        this.testingAccuracy = testingAccuracy;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_TESTINGACCURACY, tmp, testingAccuracy);
    }

    public final String getDynamizationPlan() {
        return this.dynamizationPlan;
    }

    public final void setDynamizationPlan(final String dynamizationPlan) {
        final String tmp = this.dynamizationPlan;
        this.dynamizationPlan = dynamizationPlan;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_DYNAMIZATIONPLAN, tmp, dynamizationPlan);
    }

    public final String getInspectionLevel() {
        return this.inspectionLevel;
    }

    public final void setInspectionLevel(final String inspectionLevel) {
        final String tmp = this.inspectionLevel;
        this.inspectionLevel = inspectionLevel;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_INSPECTIONLEVEL, tmp, inspectionLevel);
    }

    public final FailureClass getFailureClass() {
        return this.failureClass;
    }

    public final void setFailureClass(final FailureClass failureClass) {
        final FailureClass tmp = this.failureClass;
        this.failureClass = failureClass;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_FAILURECLASS, tmp, failureClass);
    }

    public final InspectionDeviceType getInspectionDeviceType() {
        return this.inspectionDeviceType;
    }

    public final void setInspectionDeviceType(final InspectionDeviceType inspectionDeviceType) {
        final InspectionDeviceType tmp = this.inspectionDeviceType;
        this.inspectionDeviceType = inspectionDeviceType;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_INSPECTIONDEVICETYPE, tmp, inspectionDeviceType);
    }

    public final String getInputLink() {
        return this.inputLink;
    }

    public final void setInputLink(final String inputLink) {
        final String tmp = this.inputLink;
        this.inputLink = inputLink;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_INPUTLINK, tmp, inputLink);
    }

    public final String getTestSpecification() {
        return this.testSpecification;
    }

    public final void setTestSpecification(final String testSpecification) {
        final String tmp = this.testSpecification;
        this.testSpecification = testSpecification;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_TESTSPECIFICATION, tmp, testSpecification);
    }

    public final String getComputationRule() {
        return this.computationRule;
    }

    public final void setComputationRule(final String computationRule) {
        final String tmp = this.computationRule;
        this.computationRule = computationRule;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_COMPUTATIONRULE, tmp, computationRule);
    }

    public final Integer getCostPerMeasuringValue() {
        return this.costPerMeasuringValue;
    }

    public final void setCostPerMeasuringValue(final Integer costPerMeasuringValue) {
        final Integer tmp = this.costPerMeasuringValue;
        this.costPerMeasuringValue = costPerMeasuringValue;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_COSTPERMEASURINGVALUE, tmp, costPerMeasuringValue);
    }

    public final Double getUpperLimit() {
        return this.upperLimit;
    }

    public final void setUpperLimit(final Double upperLimit) {
        final Double tmp = this.upperLimit;
        this.upperLimit = upperLimit;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_UPPERLIMIT, tmp, upperLimit);
    }

    public final Double getLowerLimit() {
        return this.lowerLimit;
    }

    public final void setLowerLimit(final Double lowerLimit) {
        final Double tmp = this.lowerLimit;
        this.lowerLimit = lowerLimit;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_LOWERLIMIT, tmp, lowerLimit);
    }

    public final Double getUpperLocationActionLimit() {
        return this.upperLocationActionLimit;
    }

    public final void setUpperLocationActionLimit(final Double upperLocationActionLimit) {
        final Double tmp = this.upperLocationActionLimit;
        this.upperLocationActionLimit = upperLocationActionLimit;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_UPPERLOCATIONACTIONLIMIT, tmp, upperLocationActionLimit);
    }

    public final Double getLowerLocationActionLimit() {
        return this.lowerLocationActionLimit;
    }

    public final void setLowerLocationActionLimit(final Double lowerLocationActionLimit) {
        final Double tmp = this.lowerLocationActionLimit;
        this.lowerLocationActionLimit = lowerLocationActionLimit;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_LOWERLOCATIONACTIONLIMIT, tmp, lowerLocationActionLimit);
    }

    public final Double getUpperDistributionActionLimit() {
        return this.upperDistributionActionLimit;
    }

    public final void setUpperDistributionActionLimit(final Double upperDistributionActionLimit) {
        final Double tmp = this.upperDistributionActionLimit;
        this.upperDistributionActionLimit = upperDistributionActionLimit;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_UPPERDISTRIBUTIONACTIONLIMIT, tmp, upperDistributionActionLimit);
    }

    public final Double getLowerDistributionActionLimit() {
        return this.lowerDistributionActionLimit;
    }

    public final void setLowerDistributionActionLimit(final Double lowerDistributionActionLimit) {
        final Double tmp = this.lowerDistributionActionLimit;
        this.lowerDistributionActionLimit = lowerDistributionActionLimit;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_LOWERDISTRIBUTIONACTIONLIMIT, tmp, lowerDistributionActionLimit);
    }

    public final Double getAverage() {
        return this.average;
    }

    public final void setAverage(final Double average) {
        final Double tmp = this.average;
        this.average = average;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_AVERAGE, tmp, average);
    }

    public final double getAverageChanging() {
        return this.averageChanging;
    }

    /**
     * The primitives are boxed to Double for the event. Setting the same number again sends no
     * event, because the boxed values are equal.
     */
    public final void setAverageChanging(final double averageChanging) {
        final double tmp = this.averageChanging;
        this.averageChanging = averageChanging;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_AVERAGECHANGING, tmp, averageChanging);
    }

    public final Double getStandardDeviation() {
        return this.standardDeviation;
    }

    public final void setStandardDeviation(final Double standardDeviation) {
        final Double tmp = this.standardDeviation;
        this.standardDeviation = standardDeviation;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_STANDARDDEVIATION, tmp, standardDeviation);
    }

    public final Double getTargetCp() {
        return this.targetCp;
    }

    public final void setTargetCp(final Double targetCp) {
        final Double tmp = this.targetCp;
        this.targetCp = targetCp;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_TARGETCP, tmp, targetCp);
    }

    public final Double getActionFreePropability() {
        return this.actionFreePropability;
    }

    public final void setActionFreePropability(final Double actionFreePropability) {
        final Double tmp = this.actionFreePropability;
        this.actionFreePropability = actionFreePropability;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_ACTIONFREEPROPABILITY, tmp, actionFreePropability);
    }

    public final Double getExceedanceQuota() {
        return this.exceedanceQuota;
    }

    public final void setExceedanceQuota(final Double exceedanceQuota) {
        final Double tmp = this.exceedanceQuota;
        this.exceedanceQuota = exceedanceQuota;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_EXCEEDANCEQUOTA, tmp, exceedanceQuota);
    }

    public final Short getCalculateActionLimits() {
        return this.calculateActionLimits;
    }

    public final void setCalculateActionLimits(final Short calculateActionLimits) {
        final Short tmp = this.calculateActionLimits;
        this.calculateActionLimits = calculateActionLimits;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_CALCULATEACTIONLIMITS, tmp, calculateActionLimits);
    }

    public final Short getCheckProcessModel() {
        return this.checkProcessModel;
    }

    public final void setCheckProcessModel(final Short checkProcessModel) {
        final Short tmp = this.checkProcessModel;
        this.checkProcessModel = checkProcessModel;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_CHECKPROCESSMODEL, tmp, checkProcessModel);
    }

    public final String getNote() {
        return this.note;
    }

    public final void setNote(final String note) {
        final String tmp = this.note;
        this.note = note;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_NOTE, tmp, note);
    }

    public final Integer getBaseClockRate() {
        return this.baseClockRate;
    }

    public final void setBaseClockRate(final Integer baseClockRate) {
        final Integer tmp = this.baseClockRate;
        this.baseClockRate = baseClockRate;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_BASECLOCKRATE, tmp, baseClockRate);
    }

    public final Integer getRepetitionsCount() {
        return this.repetitionsCount;
    }

    public final void setRepetitionsCount(final Integer repetitionsCount) {
        final Integer tmp = this.repetitionsCount;
        this.repetitionsCount = repetitionsCount;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_REPETITIONSCOUNT, tmp, repetitionsCount);
    }

    public final Integer getRepetitionsOperator() {
        return this.repetitionsOperator;
    }

    public final void setRepetitionsOperator(final Integer repetitionsOperator) {
        final Integer tmp = this.repetitionsOperator;
        this.repetitionsOperator = repetitionsOperator;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_REPETITIONSOPERATOR, tmp, repetitionsOperator);
    }

    public final MeasureGroup getReactionPlan() {
        return this.reactionPlan;
    }

    public final void setReactionPlan(final MeasureGroup reactionPlan) {
        final MeasureGroup tmp = this.reactionPlan;
        this.reactionPlan = reactionPlan;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_REACTIONPLAN, tmp, reactionPlan);
    }

    public final Double getMinCpk() {
        return this.minCpk;
    }

    public final void setMinCpk(final Double minCpk) {
        final Double tmp = this.minCpk;
        this.minCpk = minCpk;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_MINCPK, tmp, minCpk);
    }

    /**
     * Returns a read-only view that still reflects later changes to the underlying list. Callers
     * cannot add or remove entries through it, so changes go through the setter, a copy
     * constructor, or JAXB writing the field directly.
     */
    public final Collection<InspectionPlanCharacteristicFailure> getInspectionPlanCharacteristicFailures() {
        return Collections.unmodifiableCollection(this.inspectionPlanCharacteristicFailures);
    }

    /**
     * Stores the caller's collection itself, without copying it, so later changes the caller makes
     * show up in this object and in views from the getter. Passing null makes a later getter call
     * throw a NullPointerException from Collections.unmodifiableCollection.
     */
    public final void setInspectionPlanCharacteristicFailures(final Collection<InspectionPlanCharacteristicFailure> inspectionPlanCharacteristicFailures) {
        final Collection<InspectionPlanCharacteristicFailure> tmp = this.inspectionPlanCharacteristicFailures;
        this.inspectionPlanCharacteristicFailures = inspectionPlanCharacteristicFailures;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_INSPECTIONPLANCHARACTERISTICFAILURES, tmp, inspectionPlanCharacteristicFailures);
    }

    /**
     * JAXB-Callback: legt den Primärschlüssel für den übergeordneten Prüfplan an.
     */
    public final void beforeUnmarshal(Unmarshaller unmarshaller, Object parent) {
        // JAXB passes the enclosing object as parent. The cast requires this element to sit
        // directly inside an InspectionPlan element, and otherwise throws a ClassCastException. At
        // this point no attributes have been read, so the key holds only the plan.
        this.primaryKey = new InspectionPlanCharacteristicPrimaryKey((InspectionPlan) parent);
    }

    public final void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
        this.parent = (InspectionPlan) parent;
        this.primaryKey.setPartFamilyCharacteristic(this.partFamilyCharacteristic);
    }

}
