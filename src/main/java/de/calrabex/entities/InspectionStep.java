/*
 * Represents a persistent, XML-mapped inspection step of an inspection plan, whose identity lives
 * in an embedded InspectionStepPrimaryKey; the test sequence and inspection step values are read
 * and written only through that key. Setters for the parent and plain attributes fire
 * PropertyChangeEvents with old and new values through one PropertyChangeSupport per instance.
 * During XML unmarshalling beforeUnmarshal must run first to create the key from the enclosing
 * plan, and afterUnmarshal then links the parent; the copy constructors instead build the key from
 * a plan and an existing step.
 */
package de.calrabex.entities;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

@XmlAccessorType(XmlAccessType.FIELD)
@Entity
public class InspectionStep {

	/**
	 * Names passed to firePropertyChange; listeners registered for a single property must use
	 * these exact strings.
	 */
	public static final String PROPERTY_PARENT = "parent";
	public static final String PROPERTY_TESTSEQUENCE = "testSequence";
	public static final String PROPERTY_INSPECTIONSTEP = "inspectionStep";
	public static final String PROPERTY_DESIGNATION = "designation";
	public static final String PROPERTY_TYPE = "type";
	public static final String PROPERTY_ADDRESSID = "addressId";

    /**
     * {@link PropertyChangeSupport} of this {@link InspectionStep}.
     * For event handling via {@link java.beans.PropertyChangeEvent}.
     */
    @XmlTransient
    @Transient
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public final void addPropertyChangeListener(
    		final PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public final void addPropertyChangeListener(final String propertyName,
    		final PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    public final void removePropertyChangeListener(
    		final PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    public final void removePropertyChangeListener(final String propertyName,
    		final PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(propertyName,
        		listener);
    }

	/**
	 * Not marshalled itself; its test sequence and inspection step reach XML through
	 * getTestSequence and getInspectionStep. It stays null after the one-argument constructor, so
	 * the key-backed getters and setters may only be used once a copy constructor or
	 * beforeUnmarshal has created it.
	 */
	@XmlTransient
	@EmbeddedId
	private InspectionStepPrimaryKey primaryKey;

	/**
	 * Insertable and updatable are false, so the two join columns are written through the key's
	 * part family and plan ids, not through this field; setParent alone does not change the stored
	 * link.
	 */
	@XmlTransient
	@JoinColumns({
			@JoinColumn(name = "parent_id_pruefplan", referencedColumnName = "ID_PRUEFPLAN", updatable = false, insertable = false),
			@JoinColumn(name = "parent_id_teilefamilie", referencedColumnName = "ID_TEILEFAMILIE", updatable = false, insertable = false) })
	@ManyToOne
	private InspectionPlan parent;

	@XmlAttribute
	private String designation;

	@XmlAttribute
	private Short type;

	@XmlAttribute
	private String addressId;

	/**
	 * Default constructor for internal use only.
	 */
	private InspectionStep() {
	}

	public InspectionStep(final InspectionPlan parent) {
		this.parent = parent;
    }

	/**
	 * Builds a new key from the target plan's key plus the original's test sequence and inspection
	 * step, then copies the plain attributes; registered listeners are not carried over because
	 * the support field is created anew.
	 */
	public InspectionStep(final InspectionPlan parent, final InspectionStep original) {
		this.primaryKey = new InspectionStepPrimaryKey(parent, original);
		this.parent = parent;
		this.designation = original.designation;
		this.type = original.type;
		this.addressId = original.addressId;
    }

	/**
	 * Copies within the original's own plan; the key's plan columns come from original.parent,
	 * which must therefore be non-null.
	 */
	public InspectionStep(final InspectionStep original) {
		this(original.parent, original);
	}

	public final InspectionStepPrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	/**
	 * Exposed as an XML attribute through this getter while other attributes use field access; the
	 * value exists only inside primaryKey.
	 */
	@XmlAttribute
	public final String getTestSequence() {
		return primaryKey.getInspectionStepTestSequence();
	}

	/**
	 * Writes straight into primaryKey and, unlike the attribute setters, fires no change event.
	 */
	protected final void setTestSequence(final String testSequence) {
		primaryKey.setInspectionStepTestSequence(testSequence);
	}
	
	@XmlAttribute
	public final String getInspectionStep() {
		return primaryKey.getInspectionStepInspectionStep();
	}

	protected final void setInspectionStep(final String inspectionStep) {
		primaryKey.setInspectionStepInspectionStep(inspectionStep);
	}

	/**
	 * @return returns this inspection step's parent, the inspection plan
	 */
	public final InspectionPlan getParent() {
		return parent;
	}

	/**
	 * @param parent
	 *            is the new value of the property parent
	 */
	public final void setParent(final InspectionPlan parent) {
		final InspectionPlan oldParent = this.parent;
		this.parent = parent;
		// PropertyChangeSupport skips the event when old and new parent are equal and non-null.
		propertyChangeSupport.firePropertyChange(PROPERTY_PARENT, oldParent,
				parent);
	}

	public final String getDesignation() {
		return designation;
	}

	public final void setDesignation(final String designation) {
		final String oldDesignation = this.designation;
		this.designation = designation;
		propertyChangeSupport.firePropertyChange(PROPERTY_DESIGNATION,
				oldDesignation, designation);
	}

	public final Short getType() {
		return type;
	}

	public final void setType(final Short type) {
		final Short oldType = this.type;
		this.type = type;
		propertyChangeSupport.firePropertyChange(PROPERTY_TYPE, oldType, type);
	}

	public final String getAddressId() {
		return addressId;
	}

	public final void setAddressId(final String addressId) {
		final String oldAddressId = this.addressId;
		this.addressId = addressId;
		propertyChangeSupport.firePropertyChange(PROPERTY_ADDRESSID,
				oldAddressId, addressId);
	}

	/**
	 * JAXB calls this before reading the element's attributes; parent is the enclosing object and
	 * must be an InspectionPlan or the cast throws ClassCastException. The new key holds the
	 * plan's part family and plan ids, with test sequence and inspection step null.
	 */
	public final void beforeUnmarshal(final Unmarshaller unmarshaller,
			final Object parent) {
		primaryKey = new InspectionStepPrimaryKey((InspectionPlan) parent);
	}

	/**
	 * Assigns the field directly instead of calling setParent, so no property change event fires
	 * during unmarshalling.
	 */
	public final void afterUnmarshal(final Unmarshaller unmarshaller,
			final Object parent) {
		this.parent = (InspectionPlan) parent;
	}
}
