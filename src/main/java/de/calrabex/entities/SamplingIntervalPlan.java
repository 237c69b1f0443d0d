/*
 * Maps a row of t_stip to a JPA entity that JAXB can also read and write as XML. The row holds an
 * id, a designation, ten Short range values in columns ZEIT_X1 to ZEIT_X10, a unit flag, and lead
 * and overdue times. Every field has a getter and a setter, and each setter fires a change event
 * under its PROPERTY_ constant. The JPA shared cache is off, and the copy constructor duplicates
 * all values under a new id.
 */
package de.calrabex.entities;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@Cacheable(false)
@Entity
@Table(name = "t_stip")
public class SamplingIntervalPlan {
    // <editor-fold defaultstate="collapsed" desc="Fields">

    public static final String PROPERTY_ID = "id";
    public static final String PROPERTY_DESIGNATION = "designation";
    /**
     * Each rangeN constant pairs with field rangeN and column ZEIT_XN. For example,
     * PROPERTY_RANGE4 is fired by setRange4, which writes ZEIT_X4.
     */
    public static final String PROPERTY_RANGE1 = "range1";
    public static final String PROPERTY_RANGE2 = "range2";
    public static final String PROPERTY_RANGE3 = "range3";
    public static final String PROPERTY_RANGE4 = "range4";
    public static final String PROPERTY_RANGE5 = "range5";
    public static final String PROPERTY_RANGE6 = "range6";
    public static final String PROPERTY_RANGE7 = "range7";
    public static final String PROPERTY_RANGE8 = "range8";
    public static final String PROPERTY_RANGE9 = "range9";
    public static final String PROPERTY_RANGE10 = "range10";
    public static final String PROPERTY_UNIT = "unit";
    public static final String PROPERTY_LEADTIME = "leadTime";
    public static final String PROPERTY_OVERDUETIME = "overdueTime";
    // Models
    @XmlTransient
    @Transient
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * A listener added without a name receives events for every property. A named listener
     * receives only its own property's events.
     */
    public final void addPropertyChangeListener(final PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public final void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    public final void removePropertyChangeListener(final PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    public final void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }
    // Entity
    @Id
    @XmlAttribute
    @Column(name = "ID_STICHPROBENINTERVALLPLAN")
    private String id;
    @XmlAttribute
    @Column(name = "BEZEICHNUNG")
    private String designation;
    /**
     * All numeric fields are boxed Short, so a null column stays null, and values are limited to
     * -32768 through 32767.
     */
    @XmlAttribute
    @Column(name = "ZEIT_X1")
    private Short range1;
    @XmlAttribute
    @Column(name = "ZEIT_X2")
    private Short range2;
    @XmlAttribute
    @Column(name = "ZEIT_X3")
    private Short range3;
    @XmlAttribute
    @Column(name = "ZEIT_X4")
    private Short range4;
    @XmlAttribute
    @Column(name = "ZEIT_X5")
    private Short range5;
    @XmlAttribute
    @Column(name = "ZEIT_X6")
    private Short range6;
    @XmlAttribute
    @Column(name = "ZEIT_X7")
    private Short range7;
    @XmlAttribute
    @Column(name = "ZEIT_X8")
    private Short range8;
    @XmlAttribute
    @Column(name = "ZEIT_X9")
    private Short range9;
    @XmlAttribute
    @Column(name = "ZEIT_X10")
    private Short range10;
    /**
     * The unit flag is an ordinary Short. Nothing here limits it to particular values.
     */
    @XmlAttribute
    @Column(name = "FLAG_ZEIT_STUECK")
    private Short unit;
    @XmlAttribute
    private Short leadTime;
    @XmlAttribute
    private Short overdueTime;
    // </editor-fold>

    public SamplingIntervalPlan() {
    }

    /**
     * Copies all fourteen value fields from plan, which must not be null. String and Short are
     * immutable, so the new plan shares no changeable state with the source. Listeners are not
     * copied.
     */
    public SamplingIntervalPlan(final String id, final SamplingIntervalPlan plan) {
        this.id = id;
        this.designation = plan.designation;
        this.range1 = plan.range1;
        this.range2 = plan.range2;
        this.range3 = plan.range3;
        this.range4 = plan.range4;
        this.range5 = plan.range5;
        this.range6 = plan.range6;
        this.range7 = plan.range7;
        this.range8 = plan.range8;
        this.range9 = plan.range9;
        this.range10 = plan.range10;
        this.unit = plan.unit;
        this.leadTime = plan.leadTime;
        this.overdueTime = plan.overdueTime;
    }

    public final String getId() {
        return id;
    }

    public final void setId(final String id) {
        final String oldId = this.id;
        this.id = id;
        // Fires PROPERTY_ID with the old and new ids. A change between equal non-null ids fires
        // nothing.
        propertyChangeSupport.firePropertyChange(PROPERTY_ID, oldId, id);
    }

    public final String getDesignation() {
        return designation;
    }

    public final void setDesignation(final String designation) {
        final String oldDesignation = this.designation;
        this.designation = designation;
        propertyChangeSupport.firePropertyChange(PROPERTY_DESIGNATION, oldDesignation, designation);
    }

    public final Short getRange1() {
        return range1;
    }

    public final void setRange1(final Short range1) {
        final Short oldRange1 = this.range1;
        this.range1 = range1;
        // Short values are compared with equals. Setting 7 over an existing 7 fires nothing, null
        // to 7 fires with old value null, and null to null still fires.
        propertyChangeSupport.firePropertyChange(PROPERTY_RANGE1, oldRange1, range1);
    }

    public final Short getRange2() {
        return range2;
    }

    public final void setRange2(final Short range2) {
        final Short oldRange2 = this.range2;
        this.range2 = range2;
        propertyChangeSupport.firePropertyChange(PROPERTY_RANGE2, oldRange2, range2);
    }

    public final Short getRange3() {
        return range3;
    }

    public final void setRange3(final Short range3) {
        final Short oldRange3 = this.range3;
        this.range3 = range3;
        propertyChangeSupport.firePropertyChange(PROPERTY_RANGE3, oldRange3, range3);
    }

    public final Short getRange4() {
        return range4;
    }

    public final void setRange4(final Short range4) {
        final Short oldRange4 = this.range4;
        this.range4 = range4;
        propertyChangeSupport.firePropertyChange(PROPERTY_RANGE4, oldRange4, range4);
    }

    public final Short getRange5() {
        return range5;
    }

    public final void setRange5(final Short range5) {
        final Short oldRange5 = this.range5;
        this.range5 = range5;
        // Like every range setter, this one reports only range5. Listeners that need the whole
        // plan must read the other getters themselves.
        propertyChangeSupport.firePropertyChange(PROPERTY_RANGE5, oldRange5, range5);
    }

    public final Short getRange6() {
        return range6;
    }

    public final void setRange6(final Short range6) {
        final Short oldRange6 = this.range6;
        this.range6 = range6;
        propertyChangeSupport.firePropertyChange(PROPERTY_RANGE6, oldRange6, range6);
    }

    public final Short getRange7() {
        return range7;
    }

    public final void setRange7(final Short range7) {
        final Short oldRange7 = this.range7;
        this.range7 = range7;
        propertyChangeSupport.firePropertyChange(PROPERTY_RANGE7, oldRange7, range7);
    }

    public final Short getRange8() {
        return range8;
    }

    public final void setRange8(final Short range8) {
        final Short oldRange8 = this.range8;
        this.range8 = range8;
        propertyChangeSupport.firePropertyChange(PROPERTY_RANGE8, oldRange8, range8);
    }

    public final Short getRange9() {
        return range9;
    }

    public final void setRange9(final Short range9) {
        final Short oldRange9 = this.range9;
        this.range9 = range9;
        propertyChangeSupport.firePropertyChange(PROPERTY_RANGE9, oldRange9, range9);
    }

    public final Short getRange10() {
        return range10;
    }

    public final void setRange10(final Short range10) {
        final Short oldRange10 = this.range10;
        this.range10 = range10;
        // range10 is the last of the ten numbered slots. There is no collection view, so code
        // walking the ranges has to call each getter in turn.
        propertyChangeSupport.firePropertyChange(PROPERTY_RANGE10, oldRange10, range10);
    }

    public final Short getUnit() {
        return unit;
    }

    public final void setUnit(final Short unit) {
        final Short oldUnit = this.unit;
        this.unit = unit;
        // Reports the previous unit flag together with the new one, so listeners can react to a
        // switch of unit.
        propertyChangeSupport.firePropertyChange(PROPERTY_UNIT, oldUnit, unit);
    }

    public final Short getLeadTime() {
        return leadTime;
    }

    public final void setLeadTime(final Short leadTime) {
        final Short oldLeadTime = this.leadTime;
        this.leadTime = leadTime;
        // Lead time fires its event the same way as the mapped columns do. Events do not depend on
        // how or whether a field is persisted.
        propertyChangeSupport.firePropertyChange(PROPERTY_LEADTIME, oldLeadTime, leadTime);
    }

    public final Short getOverdueTime() {
        return overdueTime;
    }

    public final void setOverdueTime(final Short overdueTime) {
        final Short oldOverdueTime = this.overdueTime;
        this.overdueTime = overdueTime;
        // Every setter keeps the order capture, assign, fire. Assigning first would make the event
        // report the new value as the old one, and it would then be skipped as unchanged.
        propertyChangeSupport.firePropertyChange(PROPERTY_OVERDUETIME, oldOverdueTime, overdueTime);
    }
}
