/*
 * Maps a row of t_stp to a JPA entity that JAXB can also read and write as XML. The row holds an
 * id, a designation, a Short type code and a transition-rule string. Each setter stores its value
 * and then fires a change event, through a PropertyChangeSupport that is neither persisted nor
 * marshalled. The JPA shared cache is off for this entity.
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
@Table(name = "t_stp")
public class SamplingPlan {
    // <editor-fold defaultstate="collapsed" desc="Fields">

    public static final String PROPERTY_ID = "id";
    public static final String PROPERTY_DESIGNATION = "designation";
    public static final String PROPERTY_TYPE = "type";
    public static final String PROPERTY_TRANSITIONRULE = "transitionRule";
    // Models
    @XmlTransient
    @Transient
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * Listeners are held per instance and are not copied by the copy constructor.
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
    @Column(name = "ID_STICHPROBENPLAN")
    private String id;
    @XmlAttribute
    @Column(name = "BEZEICHNUNG")
    private String designation;
    /**
     * The type is a plain Short code. Any value, or null, is stored without checks.
     */
    @XmlAttribute
    @Column(name = "TYP")
    private Short type;
    /**
     * The transition rule is stored as free text. Nothing in this class parses or validates it.
     */
    @XmlAttribute
    @Column(name = "UEBERGANGSREGELUNG")
    private String transitionRule;
    // </editor-fold>

    public SamplingPlan() {
    }

    /**
     * Copies designation, type and transitionRule from plan, which must not be null, and gives the
     * copy its own id. All three values are immutable, so the two plans can then change
     * independently.
     */
    public SamplingPlan(final String id, final SamplingPlan plan) {
        this.id = id;
        this.designation = plan.designation;
        this.type = plan.type;
        this.transitionRule = plan.transitionRule;
    }

    public final String getId() {
        return id;
    }

    public final void setId(final String id) {
        final String oldId = this.id;
        this.id = id;
        // Fires PROPERTY_ID. Setting the same non-null id again fires nothing.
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

    public final Short getType() {
        return type;
    }

    public final void setType(final Short type) {
        final Short oldType = this.type;
        this.type = type;
        // The type codes are compared with equals. Moving from 1 to 1 fires nothing, and from null
        // to 1 fires with old value null.
        propertyChangeSupport.firePropertyChange(PROPERTY_TYPE, oldType, type);
    }

    public final String getTransitionRule() {
        return transitionRule;
    }

    public final void setTransitionRule(final String transitionRule) {
        final String oldTransitionRule = this.transitionRule;
        this.transitionRule = transitionRule;
        // The old rule is captured before assignment so listeners receive both the previous and
        // the new text.
        propertyChangeSupport.firePropertyChange(PROPERTY_TRANSITIONRULE, oldTransitionRule, transitionRule);
    }
}
