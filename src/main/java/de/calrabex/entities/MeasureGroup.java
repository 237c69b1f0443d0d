/*
 * Maps a row of t_mng to a JPA entity that JAXB can also write as XML, and its setters report each
 * change to registered listeners. Most columns are plain strings, including the predecessor and
 * permittedTo ids. The responsible person is a many-to-one relation joined on ID_BENUTZER and
 * passed through an adapter for XML. The JPA shared cache is switched off for this entity, so
 * reads are not served from it.
 */
package de.calrabex.entities;

import de.calrabex.entities.person.Person;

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
@Table(name = "t_mng")
public class MeasureGroup {
    // <editor-fold defaultstate="collapsed" desc="Fields">

    public static final String PROPERTY_ID = "id";
    public static final String PROPERTY_DESIGNATION = "designation";
    public static final String PROPERTY_PREDECESSOR = "predecessor";
    public static final String PROPERTY_PERMITTEDTO = "permittedTo";
    public static final String PROPERTY_NOTE = "note";
    public static final String PROPERTY_RESPONSIBLEPERSON = "responsiblePerson";
    // Models
    @XmlTransient
    @Transient
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * Listeners live in a transient, XML-transient field, so they are neither persisted nor
     * marshalled.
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
    @Column(name = "ID_MASSNAHMENGRUPPE")
    private String id;
    @XmlAttribute
    @Column(name = "BEZEICHNUNG")
    private String designation;
    /**
     * Kept as a raw id string rather than a relation, so JPA loads only the id and not the entity
     * it names.
     */
    @XmlAttribute
    @Column(name = "ID_VORGAENGER")
    private String predecessor;
    @XmlAttribute
    @Column(name = "ID_ERGREIFBAR_VON")
    private String permittedTo;
    @XmlAttribute
    @Column(name = "NOTIZ")
    private String note;
    /**
     * JPA loads a ManyToOne eagerly by default. Because this is an XML attribute, the adapter has
     * to turn the Person into a text value.
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalPersonXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "ID_BENUTZER", referencedColumnName = "ID_BENUTZER")
    private Person responsiblePerson;
    // </editor-fold>

    public MeasureGroup() {
    }

    /**
     * Copies every field except id from group, which must not be null. The Person reference is
     * shared, not cloned, so both groups point at the same Person instance.
     */
    public MeasureGroup(final String id, final MeasureGroup group) {
        this.id = id;
        this.designation = group.designation;
        this.predecessor = group.predecessor;
        this.permittedTo = group.permittedTo;
        this.note = group.note;
        this.responsiblePerson = group.responsiblePerson;
    }

    public final String getId() {
        return id;
    }

    public final void setId(final String id) {
        final String oldId = this.id;
        this.id = id;
        // Fires PROPERTY_ID with both ids. Equal non-null ids fire nothing.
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

    public final String getPredecessor() {
        return predecessor;
    }

    public final void setPredecessor(final String predecessor) {
        final String oldPredecessor = this.predecessor;
        this.predecessor = predecessor;
        // The predecessor is only stored and reported. Nothing here checks that it names an
        // existing group or differs from this id.
        propertyChangeSupport.firePropertyChange(PROPERTY_PREDECESSOR, oldPredecessor, predecessor);
    }

    public final String getPermittedTo() {
        return permittedTo;
    }

    public final void setPermittedTo(final String permittedTo) {
        final String oldPermittedTo = this.permittedTo;
        this.permittedTo = permittedTo;
        propertyChangeSupport.firePropertyChange(PROPERTY_PERMITTEDTO, oldPermittedTo, permittedTo);
    }

    public final String getNote() {
        return note;
    }

    public final void setNote(final String note) {
        final String oldNote = this.note;
        this.note = note;
        propertyChangeSupport.firePropertyChange(PROPERTY_NOTE, oldNote, note);
    }

    public final Person getResponsiblePerson() {
        return responsiblePerson;
    }

    public final void setResponsiblePerson(final Person responsiblePerson) {
        final Person oldResponsiblePerson = this.responsiblePerson;
        this.responsiblePerson = responsiblePerson;
        // Person.equals decides whether an event fires. A change from null to null still fires,
        // because only equal non-null pairs are skipped.
        propertyChangeSupport.firePropertyChange(PROPERTY_RESPONSIBLEPERSON, oldResponsiblePerson, responsiblePerson);
    }
}
