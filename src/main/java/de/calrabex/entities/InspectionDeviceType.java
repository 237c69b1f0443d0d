/*
 * Maps one row of table t_pmt to a JPA entity that JAXB can also write as an XML element, with
 * every field as an attribute. Each persistent field has a plain getter and a setter. The setter
 * keeps the old value, stores the new one, then notifies registered PropertyChangeListeners under
 * the matching PROPERTY_ name, so observers can follow edits. The listener registry is the one
 * piece of per-instance state that is neither stored in the table nor marshalled. The copy
 * constructor starts a new instance with its own empty registry.
 */
package de.calrabex.entities;

import de.calrabex.entities.person.Person;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@Cacheable(false)
@Entity
@Table(name = "t_pmt")
public class InspectionDeviceType {

    /**
     * Marked transient for both JPA and JAXB, so the listener registry is never written to the
     * table or to XML. Because it is created with this as source, every event it fires names this
     * entity as its source.
     */
    @XmlTransient
    @Transient
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * Registers for every property. Adding the same listener twice means it is notified twice,
     * because PropertyChangeSupport keeps duplicates.
     */
    public final void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Registers for one property only. Pass one of the PROPERTY_ constants below so the name
     * matches what the setters fire.
     */
    public final void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    /**
     * Removes only a registration made through the all-properties add method. A listener
     * registered for a single property stays registered after this call.
     */
    public final void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * The property name must match the one given to the add call, or the registration is not
     * found.
     */
    public final void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }

    /**
     * These are the names passed to firePropertyChange. Each equals the name of the field its
     * setter changes, so a listener keyed on a constant receives only that field's changes.
     */
    public static final String PROPERTY_ID = "id";
    public static final String PROPERTY_DESIGNATION = "designation";
    public static final String PROPERTY_CREATEDON = "createdOn";
    public static final String PROPERTY_CREATEDBY = "createdBy";
    public static final String PROPERTY_MODIFIEDON = "modifiedOn";
    public static final String PROPERTY_MODIFIEDBY = "modifiedBy";
    public static final String PROPERTY_CHECKUPINTERVALINMEASURINGS = "checkupIntervalInMeasurings";
    public static final String PROPERTY_CHECKUPINTERVALINTIMEUNITS = "checkupIntervalInTimeUnits";
    public static final String PROPERTY_CHECKUPPLAN = "checkupPlan";
    public static final String PROPERTY_CALIBRATIONINTERVALINMEASURINGS = "calibrationIntervalInMeasurings";
    public static final String PROPERTY_CALIBRATIONINTERVALINTIMEUNITS = "calibrationIntervalInTimeUnits";
    public static final String PROPERTY_COSTSPERMEASURING = "costsPerMeasuring";
    public static final String PROPERTY_INFO1 = "info1";
    public static final String PROPERTY_INFO2 = "info2";
    public static final String PROPERTY_NOTE = "note";
    public static final String PROPERTY_UNITOFTIMEBASEDCHECKUPINTERVAL = "unitOfTimeBasedCheckupInterval";
    public static final String PROPERTY_UNITOFTIMEBASEDCALIBRATIONINTERVAL = "unitOfTimeBasedCalibrationInterval";

    @XmlAttribute
    @Id
    @Column(name = "ID_PRUEFMITTELTYP")
    private String id;

    @XmlAttribute
    @Column(name = "BEZEICHNUNG")
    private String designation;

    /**
     * TemporalType.DATE maps to a date-only column, so any time of day held in this Date is not
     * kept in the table.
     */
    @XmlAttribute
    @Column(name = "ANGELEGT_AM")
    @Temporal(TemporalType.DATE)
    private Date createdOn;

    /**
     * Many-to-one link to a Person through column id_angelegt_von, which refers to ID_BENUTZER.
     * For XML the Person is passed through ExternalPersonXmlAdapter so it can be written as an
     * attribute.
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(value = ExternalPersonXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "id_angelegt_von", referencedColumnName = "ID_BENUTZER")
    private Person createdBy;

    @XmlAttribute
    @Column(name = "GEAENDERT_AM")
    @Temporal(TemporalType.DATE)
    private Date modifiedOn;

    @XmlAttribute
    @XmlJavaTypeAdapter(value = ExternalPersonXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "id_geaendert_von", referencedColumnName = "ID_BENUTZER")
    private Person modifiedBy;

    /**
     * The count-based interval is held as a Short, while the time-based interval in the next field
     * is held as text.
     */
    @XmlAttribute
    @Column(name = "PRUEFANZMESS")
    private Short checkupIntervalInMeasurings;

    @XmlAttribute
    @Column(name = "PRUEFANZZEIT")
    private String checkupIntervalInTimeUnits;

    @XmlAttribute
    @Column(name = "ID_PRUEFPLAN")
    private String checkupPlan;

    @XmlAttribute
    @Column(name = "KALIBANZMESS")
    private Short calibrationIntervalInMeasurings;

    @XmlAttribute
    @Column(name = "KALIBANZZEIT")
    private String calibrationIntervalInTimeUnits;

    @XmlAttribute
    @Column(name = "KOSTEN_PRO_MESSWERT")
    private Integer costsPerMeasuring;

    @XmlAttribute
    @Column(name = "INFOFELD_1")
    private String info1;

    @XmlAttribute
    @Column(name = "INFOFELD_2")
    private String info2;

    @XmlAttribute
    @Column(name = "NOTIZ")
    private String note;

    /**
     * Stored in its own column, apart from checkupIntervalInTimeUnits. Nothing here ties the two
     * together, so each is set through its own setter.
     */
    @XmlAttribute
    @Column(name = "EINHEIT_PRUEFZYKLUS")
    private Short unitOfTimeBasedCheckupInterval;

    @XmlAttribute
    @Column(name = "EINHEIT_KALIBZYKLUS")
    private Short unitOfTimeBasedCalibrationInterval;

    /**
     * Creates an empty entity.
     */
    public InspectionDeviceType() {
    }

    /**
     * Creates a copy of the given type under a new id.
     */
    public InspectionDeviceType(String id, InspectionDeviceType source) {
        // Copies every persistent field but not the listener registry, which the field initializer
        // has already made new and empty. Listeners on the source are therefore not carried over.
        // Fields are assigned directly, so no events fire during the copy.
        this.id = id;

        designation = source.designation;
        createdOn = source.createdOn;
        // The Person and Date objects are shared with the source, not duplicated, so mutating a
        // Date taken from one instance also changes the other.
        createdBy = source.createdBy;
        modifiedOn = source.modifiedOn;
        modifiedBy = source.modifiedBy;
        checkupIntervalInMeasurings = source.checkupIntervalInMeasurings;
        checkupIntervalInTimeUnits = source.checkupIntervalInTimeUnits;
        checkupPlan = source.checkupPlan;
        calibrationIntervalInMeasurings = source.calibrationIntervalInMeasurings;
        calibrationIntervalInTimeUnits = source.calibrationIntervalInTimeUnits;
        costsPerMeasuring = source.costsPerMeasuring;
        info1 = source.info1;
        info2 = source.info2;
        note = source.note;
        unitOfTimeBasedCheckupInterval = source.unitOfTimeBasedCheckupInterval;
        unitOfTimeBasedCalibrationInterval = source.unitOfTimeBasedCalibrationInterval;
    }

    public final String getId() {
        return id;
    }

    /**
     * The event fires after the field is updated, so listeners that read the entity see the new
     * value. PropertyChangeSupport skips the event when old and new are equal and non-null:
     * setting the same id twice notifies only once.
     */
    public final void setId(String id) {
        String oldId = this.id;
        this.id = id;
        propertyChangeSupport.firePropertyChange(PROPERTY_ID, oldId, id);
    }

    public final String getDesignation() {
        return designation;
    }

    public final void setDesignation(String designation) {
        String oldDesignation = this.designation;
        this.designation = designation;
        propertyChangeSupport.firePropertyChange(PROPERTY_DESIGNATION, oldDesignation, designation);
    }

    public final Date getCreatedOn() {
        return createdOn;
    }

    /**
     * The event carries the same Date objects the field holds, not copies.
     */
    public final void setCreatedOn(Date createdOn) {
        Date oldCreatedOn = this.createdOn;
        this.createdOn = createdOn;
        propertyChangeSupport.firePropertyChange(PROPERTY_CREATEDON, oldCreatedOn, createdOn);
    }

    public final Person getCreatedBy() {
        return createdBy;
    }

    public final void setCreatedBy(Person createdBy) {
        Person oldCreatedBy = this.createdBy;
        this.createdBy = createdBy;
        propertyChangeSupport.firePropertyChange(PROPERTY_CREATEDBY, oldCreatedBy, createdBy);
    }

    public final Date getModifiedOn() {
        return modifiedOn;
    }

    public final void setModifiedOn(Date modifiedOn) {
        Date oldModifiedOn = this.modifiedOn;
        this.modifiedOn = modifiedOn;
        propertyChangeSupport.firePropertyChange(PROPERTY_MODIFIEDON, oldModifiedOn, modifiedOn);
    }

    public final Person getModifiedBy() {
        return modifiedBy;
    }

    public final void setModifiedBy(Person modifiedBy) {
        Person oldModifiedBy = this.modifiedBy;
        this.modifiedBy = modifiedBy;
        propertyChangeSupport.firePropertyChange(PROPERTY_MODIFIEDBY, oldModifiedBy, modifiedBy);
    }

    public final Short getCheckupIntervalInMeasurings() {
        return checkupIntervalInMeasurings;
    }

    /**
     * Short values are compared with equals, so replacing 5 with 5 fires nothing. A null old value
     * with a null new value still fires, because only equal non-null pairs are suppressed.
     */
    public final void setCheckupIntervalInMeasurings(Short checkupIntervalInMeasurings) {
        Short oldCheckupIntervalInMeasurings = this.checkupIntervalInMeasurings;
        this.checkupIntervalInMeasurings = checkupIntervalInMeasurings;
        propertyChangeSupport.firePropertyChange(PROPERTY_CHECKUPINTERVALINMEASURINGS, oldCheckupIntervalInMeasurings, checkupIntervalInMeasurings);
    }

    public final String getCheckupIntervalInTimeUnits() {
        return checkupIntervalInTimeUnits;
    }

    public final void setCheckupIntervalInTimeUnits(String checkupIntervalInTimeUnits) {
        String oldCheckupIntervalInTimeUnits = this.checkupIntervalInTimeUnits;
        this.checkupIntervalInTimeUnits = checkupIntervalInTimeUnits;
        propertyChangeSupport.firePropertyChange(PROPERTY_CHECKUPINTERVALINTIMEUNITS, oldCheckupIntervalInTimeUnits, checkupIntervalInTimeUnits);
    }

    public final String getCheckupPlan() {
        return checkupPlan;
    }

    public final void setCheckupPlan(String checkupPlan) {
        String oldCheckupPlan = this.checkupPlan;
        this.checkupPlan = checkupPlan;
        propertyChangeSupport.firePropertyChange(PROPERTY_CHECKUPPLAN, oldCheckupPlan, checkupPlan);
    }

    public final Short getCalibrationIntervalInMeasurings() {
        return calibrationIntervalInMeasurings;
    }

    public final void setCalibrationIntervalInMeasurings(Short calibrationIntervalInMeasurings) {
        Short oldCalibrationIntervalInMeasurings = this.calibrationIntervalInMeasurings;
        this.calibrationIntervalInMeasurings = calibrationIntervalInMeasurings;
        propertyChangeSupport.firePropertyChange(PROPERTY_CALIBRATIONINTERVALINMEASURINGS, oldCalibrationIntervalInMeasurings, calibrationIntervalInMeasurings);
    }

    public final String getCalibrationIntervalInTimeUnits() {
        return calibrationIntervalInTimeUnits;
    }

    public final void setCalibrationIntervalInTimeUnits(String calibrationIntervalInTimeUnits) {
        String oldCalibrationIntervalInTimeUnits = this.calibrationIntervalInTimeUnits;
        this.calibrationIntervalInTimeUnits = calibrationIntervalInTimeUnits;
        propertyChangeSupport.firePropertyChange(PROPERTY_CALIBRATIONINTERVALINTIMEUNITS, oldCalibrationIntervalInTimeUnits, calibrationIntervalInTimeUnits);
    }

    public final Integer getCostsPerMeasuring() {
        return costsPerMeasuring;
    }

    /**
     * The event carries both Integers. For example, replacing 100 with 120 lets a listener read
     * the old 100 and the new 120 from one event.
     */
    public final void setCostsPerMeasuring(Integer costsPerMeasuring) {
        Integer oldCostsPerMeasuring = this.costsPerMeasuring;
        this.costsPerMeasuring = costsPerMeasuring;
        propertyChangeSupport.firePropertyChange(PROPERTY_COSTSPERMEASURING, oldCostsPerMeasuring, costsPerMeasuring);
    }

    public final String getInfo1() {
        return info1;
    }

    public final void setInfo1(String info1) {
        String oldInfo1 = this.info1;
        this.info1 = info1;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO1, oldInfo1, info1);
    }

    public final String getInfo2() {
        return info2;
    }

    public final void setInfo2(String info2) {
        String oldInfo2 = this.info2;
        this.info2 = info2;
        propertyChangeSupport.firePropertyChange(PROPERTY_INFO2, oldInfo2, info2);
    }

    public final String getNote() {
        return note;
    }

    public final void setNote(String note) {
        String oldNote = this.note;
        this.note = note;
        propertyChangeSupport.firePropertyChange(PROPERTY_NOTE, oldNote, note);
    }

    public final Short getUnitOfTimeBasedCheckupInterval() {
        return unitOfTimeBasedCheckupInterval;
    }

    public final void setUnitOfTimeBasedCheckupInterval(Short unitOfTimeBasedCheckupInterval) {
        Short oldUnitOfTimeBasedCheckupInterval = this.unitOfTimeBasedCheckupInterval;
        this.unitOfTimeBasedCheckupInterval = unitOfTimeBasedCheckupInterval;
        propertyChangeSupport.firePropertyChange(PROPERTY_UNITOFTIMEBASEDCHECKUPINTERVAL, oldUnitOfTimeBasedCheckupInterval, unitOfTimeBasedCheckupInterval);
    }

    public final Short getUnitOfTimeBasedCalibrationInterval() {
        return unitOfTimeBasedCalibrationInterval;
    }

    /**
     * Like every setter here it is final, so a subclass cannot override it and skip the
     * notification step.
     */
    public final void setUnitOfTimeBasedCalibrationInterval(Short unitOfTimeBasedCalibrationInterval) {
        Short oldUnitOfTimeBasedCalibrationInterval = this.unitOfTimeBasedCalibrationInterval;
        this.unitOfTimeBasedCalibrationInterval = unitOfTimeBasedCalibrationInterval;
        propertyChangeSupport.firePropertyChange(PROPERTY_UNITOFTIMEBASEDCALIBRATIONINTERVAL, oldUnitOfTimeBasedCalibrationInterval, unitOfTimeBasedCalibrationInterval);
    }

}
