/*
 * Holds one failure entry of an inspection plan characteristic, stored as a JPA row and written to
 * and read from XML through JAXB. Its identity is an embedded composite key built from the parent
 * characteristic and the potential failure. The parent and potential-failure relations reuse key
 * columns read-only, so `setPotentialFailure` and the unmarshal callbacks keep the key in step
 * with them. Every setter stores the new value and then reports the change to the registered
 * `PropertyChangeListener`s under the matching `PROPERTY_*` name. During unmarshalling, JAXB calls
 * `beforeUnmarshal` first, which creates the key from the enclosing element, then fills the
 * attributes, then calls `afterUnmarshal`, which completes the key.
 */
package de.calrabex.entities;

import de.calrabex.entities.failureclass.FailureClass;
import de.calrabex.entities.potentialfailure.PotentialFailure;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * With field access, JAXB reads and writes the annotated fields directly rather than going through
 * the getters and setters, so no change events are fired while XML is read.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Entity
@Table(name = "t_plmkf")
public class InspectionPlanCharacteristicFailure {

    /**
     * Each constant equals the name of the field it describes and is passed as the event name by
     * that field's setter. A listener registered through the two-argument
     * `addPropertyChangeListener` only receives events whose name equals the string it was
     * registered with.
     */
    public static final String PROPERTY_PARENT = "parent";
    public static final String PROPERTY_POTENTIALFAILURE = "potentialFailure";
    public static final String PROPERTY_FAILURECLASS = "failureClass";
    public static final String PROPERTY_INSPECTIONDEVICETYPE = "inspectionDeviceType";
    public static final String PROPERTY_INPUTLINK = "inputLink";
    public static final String PROPERTY_TESTSPECIFICATION = "testSpecification";
    public static final String PROPERTY_COMPUTATIONRULE = "computationRule";
    public static final String PROPERTY_COSTPERMEASURINGVALUE = "costPerMeasuringValue";
    public static final String PROPERTY_UPPERACTIONLIMIT = "upperActionLimit";
    public static final String PROPERTY_LOWERACTIONLIMIT = "lowerActionLimit";
    public static final String PROPERTY_SORTINGINDEX = "sortingIndex";
    public static final String PROPERTY_MULTIPLYOCCURINGFAILURE
            = "multiplyOccuringFailure";
    public static final String PROPERTY_NOTE = "note";
    public static final String PROPERTY_CONTROLMETHOD = "controlMethod";
    public static final String PROPERTY_UPPERLIMIT = "upperLimit";
    public static final String PROPERTY_LOWERLIMIT = "lowerLimit";
    public static final String PROPERTY_PREDICTAND = "predictand";
    public static final String PROPERTY_CALCULATEACTIONLIMITS
            = "calculateActionLimits";

    /**
     * Must be "transient" to avoid to write the bound object.
     */
    @XmlTransient
    @Transient
    private final PropertyChangeSupport propertyChangeSupport
            = new PropertyChangeSupport(this);

    /**
     * Holds the PrimaryKey instance.
     */
    @XmlTransient
    @EmbeddedId
    private InspectionPlanCharacteristicFailurePrimaryKey primaryKey;

    /**
     * The three join columns are marked neither insertable nor updatable because their values are
     * written through the embedded key. The relation is excluded from XML and restored in
     * `afterUnmarshal` from the element that encloses this one.
     */
    @XmlTransient
    @ManyToOne
    @JoinColumns({
        @JoinColumn(name = "ID_PRUEFPLAN", referencedColumnName = "ID_PRUEFPLAN", updatable = false, insertable = false),
        @JoinColumn(name = "ID_TEILEFAMILIE", referencedColumnName = "ID_TEILEFAMILIE", updatable = false, insertable = false),
        @JoinColumn(name = "VID_QMERKMAL", referencedColumnName = "VID_QMERKMAL", updatable = false, insertable = false)})
    private InspectionPlanCharacteristic parent;

    /**
     * `ID_FEHLER` is also read-only here, so the column is written only through the key; that is
     * why `setPotentialFailure` mirrors the value into `primaryKey`. In XML the failure appears as
     * an attribute converted by the named adapter.
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalPotentialFailureXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "ID_FEHLER", referencedColumnName = "ID_FEHLER", updatable = false, insertable = false)
    private PotentialFailure potentialFailure;

    /**
     * Unlike the parent and potential-failure relations, this join column is insertable and
     * updatable, so `setFailureClass` alone is enough to change what gets stored.
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalFailureClassXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "ID_FEHLERKLASSE", referencedColumnName = "ID_FEHLERKLASSE")
    private FailureClass failureClass;

    /**
     * Like the failure class, the device type relation writes its own column and is not part of
     * the key.
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalInspectionDeviceTypeXmlAdapter.class)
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
     * Boxed types let a missing value be stored as SQL NULL; JAXB leaves a null attribute out of
     * the XML entirely.
     */
    @XmlAttribute
    @Column(name = "AUFWAND_P_MW")
    private Integer costPerMeasuringValue;

    @XmlAttribute
    @Column(name = "OEG")
    private Double upperActionLimit;

    @XmlAttribute
    @Column(name = "UEG")
    private Double lowerActionLimit;

    @XmlAttribute
    @Column(name = "SORTIERINDEX")
    private Short sortingIndex;

    @XmlAttribute
    @Column(name = "MEHRFACHFEHLER")
    private Short multiplyOccuringFailure;

    @XmlAttribute
    @Column(name = "NOTIZ")
    private String note;

    /**
     * The constant's ordinal position is what gets stored, so reordering or inserting constants in
     * `ControlMethod` changes the meaning of rows that are already saved.
     */
    @XmlAttribute
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "REGELKARTE")
    private ControlMethod controlMethod;

    @XmlAttribute
    @Column(name = "OG")
    private Double upperLimit;

    @XmlAttribute
    @Column(name = "UG")
    private Double lowerLimit;

    @XmlAttribute
    @Column(name = "ERWARTUNGSWERT")
    private Double predictand;

    /**
     * Kept as a `Short` column like `multiplyOccuringFailure`; the setter accepts any value or
     * null without a range check.
     */
    @XmlAttribute
    @Column(name = "EGS_BERECHNEN")
    private Short calculateActionLimits;

    /**
     * Listeners added here receive the events of every property. Passing null is ignored by
     * `PropertyChangeSupport` and throws nothing.
     */
    public final void addPropertyChangeListener(final PropertyChangeListener l) {
        this.propertyChangeSupport.addPropertyChangeListener(l);
    }

    /**
     * The listener receives only events whose name equals `propertyName`, for example
     * `PROPERTY_NOTE` for calls to `setNote`.
     */
    public final void addPropertyChangeListener(final String propertyName,
            final PropertyChangeListener l) {
        this.propertyChangeSupport.addPropertyChangeListener(
                propertyName, l);
    }

    /**
     * Removes one registration of a listener added without a name; removing a listener that was
     * never added has no effect.
     */
    public final void removePropertyChangeListener(
            final PropertyChangeListener l) {
        this.propertyChangeSupport.removePropertyChangeListener(l);
    }

    /**
     * Must use the same name the listener was registered with, or the registration stays in place.
     */
    public final void removePropertyChangeListener(final String propertyName,
            final PropertyChangeListener l) {
        this.propertyChangeSupport.removePropertyChangeListener(
                propertyName, l);
    }

    /**
     * For JPA use.
     */
    @SuppressWarnings("unused")
    private InspectionPlanCharacteristicFailure() {

    }

    /**
     * Not for JPA use.
     *
     * @param parent The QM_MERKMAL to bind to.
     */
    public InspectionPlanCharacteristicFailure(
            final InspectionPlanCharacteristic parent) {
        // The primary key stays null here, so a later `setPotentialFailure` changes only the
        // relation and not the key until a key is assigned. The assignment is direct, so no event
        // is fired.
        this.parent = parent;
    }

    /**
     * Not for JPA use a copy constructor.
     *
     * @param parent
     * @param f
     */
    public InspectionPlanCharacteristicFailure(
            final InspectionPlanCharacteristic parent,
            final InspectionPlanCharacteristicFailure f) {
        // The key is built from the new parent together with the source entry. The related
        // entities are copied as references and therefore shared with `f`. The fields are assigned
        // directly, so no events fire, and listeners on `f` are not carried over because this
        // instance has its own `PropertyChangeSupport`.
        this.primaryKey = new InspectionPlanCharacteristicFailurePrimaryKey(
                parent, f);
        this.parent = parent;
        this.potentialFailure = f.potentialFailure;
        this.failureClass = f.failureClass;
        this.inspectionDeviceType = f.inspectionDeviceType;
        this.inputLink = f.inputLink;
        this.testSpecification = f.testSpecification;
        this.computationRule = f.computationRule;
        this.costPerMeasuringValue = f.costPerMeasuringValue;
        this.upperActionLimit = f.upperActionLimit;
        this.lowerActionLimit = f.lowerActionLimit;
        this.sortingIndex = f.sortingIndex;
        this.multiplyOccuringFailure = f.multiplyOccuringFailure;
        this.note = f.note;
        this.controlMethod = f.controlMethod;
        this.upperLimit = f.upperLimit;
        this.lowerLimit = f.lowerLimit;
        this.predictand = f.predictand;
        this.calculateActionLimits = f.calculateActionLimits;
    }

    /**
     * Not for JPA use a copy constructor.
     *
     * @param f
     */
    public InspectionPlanCharacteristicFailure(
        final InspectionPlanCharacteristicFailure f) {
        // The copy is bound to the same parent as `f`, which makes it a sibling of `f` under one
        // characteristic.
        this(f.parent, f);
    }

    public final InspectionPlanCharacteristicFailurePrimaryKey getPrimaryKey() {
        return this.primaryKey;
    }

    public final InspectionPlanCharacteristic getParent() {
        return this.parent;
    }

    public final void setParent(final InspectionPlanCharacteristic parent) {
        // Unlike `setPotentialFailure`, this leaves `primaryKey` unchanged, so the key may still
        // refer to the previous parent.
        final InspectionPlanCharacteristic oldParent = this.parent;
        this.parent = parent;
        this.propertyChangeSupport.firePropertyChange(
            PROPERTY_PARENT, oldParent, parent);
    }

    public final PotentialFailure getPotentialFailure() {
        return this.potentialFailure;
    }

    public final void setPotentialFailure(
        final PotentialFailure potentialFailure) {
        // The old value is captured before assignment so the event can report both sides of the
        // change.
        final PotentialFailure oldPotentialFailure = this.potentialFailure;
        this.potentialFailure = potentialFailure;
        // The primary key, when present, is updated too, so the key and the relation agree.
        if (this.primaryKey != null) {
            this.primaryKey.setPotentialFailure(potentialFailure);
        }
        // The event is fired after the key is updated, so a listener that reads `getPrimaryKey()`
        // already sees the new failure.
        this.propertyChangeSupport.firePropertyChange(
                PROPERTY_POTENTIALFAILURE, oldPotentialFailure, potentialFailure);
    }

    public final FailureClass getFailureClass() {
        return this.failureClass;
    }

    public final void setFailureClass(
            final FailureClass failureClass) {
        // `PropertyChangeSupport` skips the event when the old and new values are equal and both
        // non-null, so re-setting the same failure class notifies nobody.
        final FailureClass oldFailureClass = this.failureClass;
        this.failureClass = failureClass;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_FAILURECLASS,
                oldFailureClass, failureClass);
    }

    public final InspectionDeviceType getInspectionDeviceType() {
        return this.inspectionDeviceType;
    }

    public final void setInspectionDeviceType(
        final InspectionDeviceType inspectionDeviceType) {
        final InspectionDeviceType oldInspectionDeviceType
                = this.inspectionDeviceType;
        this.inspectionDeviceType = inspectionDeviceType;
        this.propertyChangeSupport.firePropertyChange(
                PROPERTY_INSPECTIONDEVICETYPE, oldInspectionDeviceType,
                inspectionDeviceType);
    }

    public final String getInputLink() {
        return this.inputLink;
    }

    /**
     * Strings are compared with `equals`, so setting "A" over an equal "A" fires nothing, while
     * null to "A" or "A" to null does fire.
     */
    public final void setInputLink(final String inputLink) {
        final String oldInputLink = this.inputLink;
        this.inputLink = inputLink;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_INPUTLINK,
                oldInputLink, inputLink);
    }

    public final String getTestSpecification() {
        return this.testSpecification;
    }

    public final void setTestSpecification(final String testSpecification) {
        final String oldTestSpecification = this.testSpecification;
        this.testSpecification = testSpecification;
        this.propertyChangeSupport.firePropertyChange(
                PROPERTY_TESTSPECIFICATION,
                oldTestSpecification, testSpecification);
    }

    public final String getComputationRule() {
        return this.computationRule;
    }

    public final void setComputationRule(final String computationRule) {
        final String oldComputationRule = this.computationRule;
        this.computationRule = computationRule;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_COMPUTATIONRULE,
                oldComputationRule, computationRule);
    }

    public final Integer getCostPerMeasuringValue() {
        return this.costPerMeasuringValue;
    }

    public final void setCostPerMeasuringValue(
            final Integer costPerMeasuringValue) {
        final Integer oldCostPerMeasuringValue = this.costPerMeasuringValue;
        this.costPerMeasuringValue = costPerMeasuringValue;
        this.propertyChangeSupport.firePropertyChange(
                PROPERTY_COSTPERMEASURINGVALUE, oldCostPerMeasuringValue,
                costPerMeasuringValue);
    }

    public final Double getUpperActionLimit() {
        return this.upperActionLimit;
    }

    /**
     * The value is stored as given; this setter does not compare it with `lowerActionLimit` or the
     * other limits.
     */
    public final void setUpperActionLimit(final Double upperActionLimit) {
        final Double oldUpperActionLimit = this.upperActionLimit;
        this.upperActionLimit = upperActionLimit;
        this.propertyChangeSupport.firePropertyChange(
                PROPERTY_UPPERACTIONLIMIT, oldUpperActionLimit,
                upperActionLimit);
    }

    public final Double getLowerActionLimit() {
        return this.lowerActionLimit;
    }

    public final void setLowerActionLimit(final Double lowerActionLimit) {
        final Double oldLowerActionLimit = this.lowerActionLimit;
        this.lowerActionLimit = lowerActionLimit;
        this.propertyChangeSupport.firePropertyChange(
                PROPERTY_LOWERACTIONLIMIT, oldLowerActionLimit,
                lowerActionLimit);
    }

    public final Short getSortingIndex() {
        return this.sortingIndex;
    }

    /**
     * For example, changing the index from 3 to 3 fires no event, from 3 to 4 fires one with old 3
     * and new 4, and from null to null fires one, because equality is only tested when both values
     * are non-null.
     */
    public final void setSortingIndex(final Short sortingIndex) {
        final Short oldSortingIndex = this.sortingIndex;
        this.sortingIndex = sortingIndex;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_SORTINGINDEX,
                oldSortingIndex, sortingIndex);
    }

    public final Short getMultiplyOccuringFailure() {
        return this.multiplyOccuringFailure;
    }

    public final void setMultiplyOccuringFailure(
        final Short multiplyOccuringFailure) {
        final Short oldMultiplyOccuringFailure = this.multiplyOccuringFailure;
        this.multiplyOccuringFailure = multiplyOccuringFailure;
        this.propertyChangeSupport.firePropertyChange(
                PROPERTY_MULTIPLYOCCURINGFAILURE, oldMultiplyOccuringFailure,
                multiplyOccuringFailure);
    }

    public final String getNote() {
        return this.note;
    }

    public final void setNote(final String note) {
        final String oldNote = this.note;
        this.note = note;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_NOTE,
                oldNote, note);
    }

    public final ControlMethod getControlMethod() {
        return this.controlMethod;
    }

    /**
     * Enum constants compare by identity, so an event is fired only when a different constant or
     * null is involved.
     */
    public final void setControlMethod(final ControlMethod controlMethod) {
        final ControlMethod oldControlMethod = this.controlMethod;
        this.controlMethod = controlMethod;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_CONTROLMETHOD,
                oldControlMethod, controlMethod);
    }

    public final Double getUpperLimit() {
        return this.upperLimit;
    }

    /**
     * Like the action limits, this is stored unchanged and reported under `PROPERTY_UPPERLIMIT`.
     */
    public final void setUpperLimit(final Double upperLimit) {
        final Double oldUpperLimit = this.upperLimit;
        this.upperLimit = upperLimit;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_UPPERLIMIT,
                oldUpperLimit, upperLimit);
    }

    public final Double getLowerLimit() {
        return this.lowerLimit;
    }

    public final void setLowerLimit(final Double lowerLimit) {
        final Double oldLowerLimit = this.lowerLimit;
        this.lowerLimit = lowerLimit;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_LOWERLIMIT,
                oldLowerLimit, lowerLimit);
    }

    public final Double getPredictand() {
        return this.predictand;
    }

    public final void setPredictand(final Double predictand) {
        final Double oldPredictand = this.predictand;
        this.predictand = predictand;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_PREDICTAND,
                oldPredictand, predictand);
    }

    public final Short getCalculateActionLimits() {
        return this.calculateActionLimits;
    }

    public final void setCalculateActionLimits(
            final Short calculateActionLimits) {
        // The notification goes out after the field is assigned, so a listener reading the getter
        // sees the new value.
        final Short oldCalculateActionLimits = this.calculateActionLimits;
        this.calculateActionLimits = calculateActionLimits;
        this.propertyChangeSupport.firePropertyChange(
                PROPERTY_CALCULATEACTIONLIMITS, oldCalculateActionLimits,
                calculateActionLimits);
    }

    /**
     * JAXB calls this before it reads this element's attributes, passing the enclosing object as
     * `parent`. The key is therefore created from the parent alone, since `potentialFailure` is
     * not known yet. The cast throws `ClassCastException` if the enclosing object is not an
     * `InspectionPlanCharacteristic`.
     */
    public final void beforeUnmarshal(
            final Unmarshaller unmarshaller, final Object parent) {
        this.primaryKey = new InspectionPlanCharacteristicFailurePrimaryKey(
                (InspectionPlanCharacteristic) parent);
    }

    /**
     * By now JAXB has filled the attributes, so the potential failure decoded by its adapter can
     * be copied into the key created in `beforeUnmarshal`; that earlier call is required, because
     * `primaryKey` would otherwise be null here. Both values are assigned without firing events.
     */
    public final void afterUnmarshal(
            final Unmarshaller unmarshaller, final Object parent) {
        this.parent = (InspectionPlanCharacteristic) parent;
        this.primaryKey.setPotentialFailure(this.potentialFailure);
    }
}
