/*
 * JPA entity for table t_qmk, keyed by the int column VID_QMERKMAL, that belongs to one PartFamily
 * through ID_TEILEFAMILIE. Every setter saves the old value, assigns the new one and then fires a
 * PropertyChangeEvent through a per-instance PropertyChangeSupport, so registered listeners see
 * each edit. The constructors and afterUnmarshal assign fields directly and fire nothing. During
 * JAXB unmarshalling, parent is excluded from binding and is restored afterwards from the
 * enclosing object.
 */
package de.calrabex.entities.partfamily;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

@XmlAccessorType(XmlAccessType.FIELD)
@Cacheable(false)
@Entity
@Table(name = "t_qmk")
public class PartFamilyCharacteristic
{
    /**
     * These values equal the literals passed to firePropertyChange in the setters, so listeners
     * registered by name can use the constants.
     */
    public static final String PROPERTY_ID = "id",
                               PROPERTY_PARENT = "parent",
                               PROPERTY_MATCHCODE = "matchCode",
                               PROPERTY_CHARACTERISTIC = "characteristic",
                               PROPERTY_SORTINGINDEX = "sortingIndex",
                               PROPERTY_DESIGNATION = "designation";

    /**
     * Marked Transient and XmlTransient, so neither JPA nor JAXB stores it. Listeners exist only
     * on this in-memory instance and are lost when the entity is reloaded or copied.
     */
    @XmlTransient
    @Transient
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public final void addPropertyChangeListener(PropertyChangeListener propertyChangeListener)
    {
        this.propertyChangeSupport.addPropertyChangeListener(propertyChangeListener);
    }

    /**
     * Receives events only for the named property, for example PROPERTY_SORTINGINDEX.
     */
    public final void addPropertyChangeListener(String propertyName, PropertyChangeListener propertyChangeListener)
    {
        this.propertyChangeSupport.addPropertyChangeListener(propertyName, propertyChangeListener);
    }

    public final void removePropertyChangeListener(PropertyChangeListener propertyChangeListener)
    {
        this.propertyChangeSupport.removePropertyChangeListener(propertyChangeListener);
    }

    /**
     * PropertyChangeSupport keeps named and unnamed registrations apart, so removal must use the
     * same form that was used to add the listener.
     */
    public final void removePropertyChangeListener(String propertyName, PropertyChangeListener propertyChangeListener)
    {
        this.propertyChangeSupport.removePropertyChangeListener(propertyName, propertyChangeListener);
    }

    /**
     * Confer with the requirements for entity beans.
     */
    private PartFamilyCharacteristic()
    {
    }

    /**
     * Creates a new <code>PartFamilyCharacteristic</code> instance.
     *
     * @param parent the <code>PartFamily</code> parent
     */
    public PartFamilyCharacteristic(PartFamily parent)
    {
        // id stays 0 and the other fields stay null until they are set.
        this.parent = parent;
    }

    /**
     * Creates a new <code>PartFamilyCharacteristic</code> instance with parts of another
     * <code>PartFamilyCharacteristic</code>.
     *
     * @param parent the <code>PartFamily</code> parent
     * @param other the other <code>PartFamilyCharacteristic</code>
     */
    public PartFamilyCharacteristic(PartFamily parent, PartFamilyCharacteristic other)
    {
        // The id is not copied, so the copy starts with id 0, and it starts with no listeners.
        this.parent = parent;
        this.matchCode = other.matchCode;
        this.characteristic = other.characteristic;
        this.sortingIndex = other.sortingIndex;
        this.designation = other.designation;
    }

    /**
     * Creates a new <code>PartFamilyCharacteristic</code> instance by copying another
     * <code>PartFamilyCharacteristic</code>.
     *
     * @param other the other <code>PartFamilyCharacteristic</code>
     */
    public PartFamilyCharacteristic(PartFamilyCharacteristic other)
    {
        // The copy shares the other instance's parent but is not added to that parent's
        // collection.
        this(other.parent, other);
    }

    /**
     * Primary key stored in VID_QMERKMAL; this is distinct from matchCode, which is stored in
     * ID_QMERKMAL.
     */
    @Id
    @XmlAttribute
    @Column(name = "VID_QMERKMAL")
    private int id;

    public final int getId()
    {
        return this.id;
    }

    public final void setId(int id)
    {
        int oldId = this.id;
        this.id = id;
        // This uses the int overload, which fires only when the values differ: changing 0 to 5
        // fires old 0 and new 5, while setting 5 again fires nothing.
        this.propertyChangeSupport.firePropertyChange("id", oldId, this.id);
    }

    /**
     * Owning side of the association; JPA writes ID_TEILEFAMILIE from this field, not from the
     * family's collection.
     */
    @XmlTransient
    @ManyToOne
    @JoinColumn(name = "ID_TEILEFAMILIE", referencedColumnName = "ID_TEILEFAMILIE")
    private PartFamily parent;

    public final PartFamily getParent()
    {
        return this.parent;
    }

    public final void setParent(PartFamily parent)
    {
        PartFamily oldParent = this.parent;
        this.parent = parent;
        // For object values, no event fires when old and new are equal and non-null.
        this.propertyChangeSupport.firePropertyChange("parent", oldParent, this.parent);
    }

    @XmlAttribute
    @Column(name = "ID_QMERKMAL")
    private String matchCode;

    public final String getMatchCode()
    {
        return this.matchCode;
    }

    public final void setMatchCode(String matchCode)
    {
        String oldMatchCode = this.matchCode;
        this.matchCode = matchCode;
        this.propertyChangeSupport.firePropertyChange("matchCode", oldMatchCode, this.matchCode);
    }

    @XmlAttribute
    @Column(name = "ID_MERKMAL")
    private String characteristic;

    public final String getCharacteristic()
    {
        return this.characteristic;
    }

    public final void setCharacteristic(String characteristic)
    {
        String oldCharacteristic = this.characteristic;
        this.characteristic = characteristic;
        this.propertyChangeSupport.firePropertyChange("characteristic", oldCharacteristic, this.characteristic);
    }

    @XmlAttribute
    @Column(name = "SORTIERINDEX")
    private String sortingIndex;

    public final String getSortingIndex()
    {
        return this.sortingIndex;
    }

    public final void setSortingIndex(String sortingIndex)
    {
        String oldSortingIndex = this.sortingIndex;
        this.sortingIndex = sortingIndex;
        this.propertyChangeSupport.firePropertyChange("sortingIndex", oldSortingIndex, this.sortingIndex);
    }

    /**
     * With no Column annotation, JPA's defaults map this field to a column named designation.
     */
    @XmlAttribute
    private String designation;

    public final String getDesignation()
    {
        return this.designation;
    }

    public final void setDesignation(String designation)
    {
        String oldDesignation = this.designation;
        this.designation = designation;
        this.propertyChangeSupport.firePropertyChange("designation", oldDesignation, this.designation);
    }

    // XML

    public final void afterUnmarshal(Unmarshaller unmarshaller, Object target)
    {
        // JAXB passes the enclosing object, which must be a PartFamily or the cast throws
        // ClassCastException. A null target leaves parent null.
        this.parent = (PartFamily)target;
    }
}
