/*
 * Maps one row of t_vkt to a JPA entity that JAXB can also read and write as XML. The row is keyed
 * by an embedded two-part key. The id and the inspection-device-type id live in that key object,
 * and their accessors read and write it, so the key must exist before those accessors run. Only
 * the designation and index setters notify listeners, through a PropertyChangeSupport owned by
 * each instance.
 */
package de.calrabex.entities;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@Entity
@Table(name = "t_vkt")
public class LinkType {
    // <editor-fold defaultstate="collapsed" desc="Fields">

    public static final String PROPERTY_ID = "id";
    /**
     * These names are used to register listeners for one property. The key setters fire no event,
     * so listeners registered for id or inspectionDeviceTypeId are never called by this class.
     */
    public static final String PROPERTY_INSPECTIONDEVICETYPEID = "inspectionDeviceTypeId";
    public static final String PROPERTY_DESIGNATION = "designation";
    public static final String PROPERTY_INDEX = "index";
    // Models
    @XmlTransient
    @Transient
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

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
    @XmlTransient
    @EmbeddedId
    private LinkTypePrimaryKey primaryKey;
    @XmlAttribute
    @Column(name = "BEZEICHNUNG")
    private String designation;
    @XmlAttribute
    @Column(name = "RANGINDEX")
    private Short index;
    // </editor-fold>

    public LinkType() {
    }

    /**
     * Builds a copy under a new key. The two ids form the key, and only designation and index are
     * taken from type, which must not be null. Listeners are not copied.
     */
    public LinkType(final String inspectionDeviceTypeId, final String combinationTypeId, final LinkType type) {
        primaryKey = new LinkTypePrimaryKey(inspectionDeviceTypeId, combinationTypeId);
        designation = type.designation;
        index = type.index;
    }

    public final LinkTypePrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    @XmlAttribute
    public final String getId() {
        // Reads through primaryKey, so it throws NullPointerException if no key was ever set.
        return primaryKey.getLinkTypeId();
    }

    /**
     * Writes the key's combination-type id directly and fires no change event.
     */
    protected final void setId(final String id) {
        primaryKey.setLinkTypeId(id);
    }

    @XmlAttribute
    public final String getInspectionDeviceTypeId() {
        return primaryKey.getLinkTypeInspectionDeviceTypeId();
    }

    protected final void setInspectionDeviceTypeId(final String inspectionDeviceTypeId) {
        primaryKey.setLinkTypeInspectionDeviceTypeId(inspectionDeviceTypeId);
    }

    public final String getDesignation() {
        return designation;
    }

    public final void setDesignation(final String designation) {
        final String oldDesignation = this.designation;
        this.designation = designation;
        // The old value is captured before assignment so the event can carry it. No event fires
        // when old and new are equal and non-null: "A" to "A" fires nothing, while null to "A"
        // fires.
        propertyChangeSupport.firePropertyChange(PROPERTY_DESIGNATION, oldDesignation, designation);
    }

    public final Short getIndex() {
        return index;
    }

    public final void setIndex(final Short index) {
        final Short oldIndex = this.index;
        this.index = index;
        // Short values are compared with equals, so setting 3 over an existing 3 fires nothing,
        // even when the boxed objects differ.
        propertyChangeSupport.firePropertyChange(PROPERTY_INDEX, oldIndex, index);
    }

    // <editor-fold defaultstate="collapsed" desc="Unmarshal">
    public final void beforeUnmarshal(final Unmarshaller unmarshaller, final Object parent) {
        // JAXB calls this before filling the object. It gives the key-backed setters a fresh,
        // empty key to write into, and any earlier key is discarded.
        primaryKey = new LinkTypePrimaryKey();
    }
    // </editor-fold>
}
