/*
 * Maps one part of a control plan, linked to a part and a sampling interval plan, to a database
 * row and to XML. It also holds a drawing image, CAD data and an ordered list of characteristics.
 * Each setter stores its value and then sends a change event through the shared
 * PropertyChangeSupport to the registered listeners. The drawing is kept as encoded bytes and
 * decoded on demand, and the decoded image is reused until the byte array is replaced. The copy
 * constructors rebuild every characteristic for the new owner, and afterUnmarshal restores the
 * parent link and the characteristic order after XML input.
 */
package de.calrabex.entities;

import de.calrabex.entities.part.Part;

import java.awt.Image;
import java.awt.image.RenderedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Transient;
import javax.persistence.Version;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * With field access, JAXB reads and writes the fields directly and skips the accessors, so the
 * drawing goes into XML as raw bytes, not through the image conversion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Entity
public class ControlPlanPart {

    /**
     * The setters pass these constants as the property names of their change events, and each one
     * matches its field's name.
     */
    public static final String PROPERTY_ID = "id";
    public static final String PROPERTY_VERSION = "version";
    public static final String PROPERTY_PARENT = "parent";
    public static final String PROPERTY_PART = "part";
    public static final String PROPERTY_SAMPLINGINTERVALPLAN = "samplingIntervalPlan";
    public static final String PROPERTY_DRAWING = "drawing";
    public static final String PROPERTY_CADPARSERCONFIGURATION = "cadParserConfiguration";
    public static final String PROPERTY_CADCONTENT = "cadContent";
    public static final String PROPERTY_CADFILEEXTENSION = "cadFileExtension";
    public static final String PROPERTY_PARENTSEQUENCEINDEX = "parentSequenceIndex";
    public static final String PROPERTY_CONTROLPLANPARTCHARACTERISTICS = "controlPlanPartCharacteristics";
    /**
     * This field is excluded from both the database and XML, and each instance creates its own, so
     * a copy or a loaded entity starts with no listeners.
     */
    @Transient
    @XmlTransient
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * The id is null until the persistence provider assigns one, and the copy constructors leave
     * it unset, so a copy is stored as a new row.
     */
    @XmlAttribute
    @GeneratedValue
    @Id
    private Integer id;
    /**
     * The persistence provider maintains this optimistic-locking counter, and the copy
     * constructors don't carry it over.
     */
    @XmlAttribute
    @Version
    private int version;
    /**
     * The parent is left out of XML so the plan-to-part nesting has no cycle, and afterUnmarshal
     * sets it again from the enclosing object.
     */
    @ManyToOne
    @JoinColumn(name = "parent_id", referencedColumnName = "ID")
    @XmlTransient
    private ControlPlan parent;
    /**
     * The part is referenced through a two-column key, and in XML the adapter writes it as a
     * single attribute.
     */
    @ManyToOne
    @JoinColumns({
        @JoinColumn(name = "part_id_teil", referencedColumnName = "ID_TEIL"),
        @JoinColumn(name = "part_id_teileversion", referencedColumnName = "ID_TEILEVERSION")
    })
    @XmlJavaTypeAdapter(value = ExternalPartXmlAdapter.class)
    @XmlAttribute
    private Part part;
    @ManyToOne
    @JoinColumn(name = "samplingIntervalPlan_id_stichprobenintervallplan", referencedColumnName = "ID_STICHPROBENINTERVALLPLAN")
    @XmlJavaTypeAdapter(value = ExternalSamplingIntervalPlanXmlAdapter.class)
    @XmlAttribute
    private SamplingIntervalPlan samplingIntervalPlan;
    @XmlAttribute
    private byte[] drawing;
    /**
     * This holds the array reference that drawingCachedImage was decoded from, and getDrawing
     * compares it by identity, not by content.
     */
    @Transient
    @XmlTransient
    private byte[] drawingCachedVersion;
    @Transient
    @XmlTransient
    private Image drawingCachedImage;
    @XmlAttribute
    private byte[] cadParserConfiguration;
    @XmlAttribute
    private byte[] cadContent;
    @XmlAttribute
    private String cadFileExtension;
    /**
     * This field is not written to XML.
     */
    @XmlTransient
    private int parentSequenceIndex;
    /**
     * Characteristics are saved and deleted with this part, and one removed from the list is
     * deleted as an orphan. On load they are sorted by their own parentSequenceIndex.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, mappedBy = "parent")
    @XmlElement(name = "controlPlanPartCharacteristic")
    @OrderBy(value = "parentSequenceIndex")
    private List<ControlPlanPartCharacteristic> controlPlanPartCharacteristics = new LinkedList<>();

    public final void addPropertyChangeListener(final PropertyChangeListener listener) {
        this.propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * This listener only receives events whose property name equals propertyName.
     */
    public final void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
        this.propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    public final void removePropertyChangeListener(final PropertyChangeListener listener) {
        this.propertyChangeSupport.removePropertyChangeListener(listener);
    }

    public final void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
        this.propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }

    /**
     * A no-argument constructor for frameworks that create instances reflectively, with all fields
     * left at their defaults.
     */
    private ControlPlanPart() {
    }

    public ControlPlanPart(final ControlPlan parent) {
        this.parent = parent;
    }

    /**
     * Part, plan and byte arrays are copied as references, so both objects share the same arrays.
     * The drawing cache is not copied, so the first getDrawing call on the copy decodes again.
     * Each characteristic is rebuilt against this object so that it belongs to the copy.
     */
    public ControlPlanPart(final ControlPlan parent, final ControlPlanPart part) {
        this.parent = parent;
        this.part = part.part;
        this.samplingIntervalPlan = part.samplingIntervalPlan;
        this.drawing = part.drawing;
        this.cadParserConfiguration = part.cadParserConfiguration;
        this.cadContent = part.cadContent;
        this.cadFileExtension = part.cadFileExtension;
        this.parentSequenceIndex = part.parentSequenceIndex;

        for (final ControlPlanPartCharacteristic controlPlanPartCharacteristic : part.controlPlanPartCharacteristics) {
            this.controlPlanPartCharacteristics.add(new ControlPlanPartCharacteristic(this, controlPlanPartCharacteristic));
        }
    }
    
     /**
      * The copy gets the same parent as the source.
      */
     public ControlPlanPart(final ControlPlanPart controlPlanPart) {
        this(controlPlanPart.parent, controlPlanPart);
    }

    public final Integer getId() {
        return id;
    }

    public final int getVersion() {
        return version;
    }

    public final ControlPlan getParent() {
        return parent;
    }

    /**
     * Like the other setters, this one fires no event when the old and new values are equal and
     * not null, because PropertyChangeSupport skips that case.
     */
    public final void setParent(final ControlPlan parent) {
        final ControlPlan oldValue = this.parent;
        this.parent = parent;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_PARENT, oldValue, parent);
    }

    public final Part getPart() {
        return part;
    }

    public final void setPart(final Part part) {
        final Part oldValue = this.part;
        this.part = part;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_PART, oldValue, part);
    }

    public final SamplingIntervalPlan getSamplingIntervalPlan() {
        return samplingIntervalPlan;
    }

    public final void setSamplingIntervalPlan(final SamplingIntervalPlan samplingIntervalPlan) {
        final SamplingIntervalPlan oldValue = this.samplingIntervalPlan;
        this.samplingIntervalPlan = samplingIntervalPlan;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_SAMPLINGINTERVALPLAN, oldValue, samplingIntervalPlan);
    }

    /**
     * The image must implement RenderedImage, for example a BufferedImage, or the cast throws. The
     * old value is read through getDrawing, which may decode the stored bytes first. For null only
     * the bytes are cleared, and the next getDrawing sees a new reference and resets the cache.
     * IOException is rethrown unchecked.
     */
    public final void setDrawing(final Image img) {
        try {
            final Image oldValue = this.getDrawing();

            if (img == null) {
                this.drawing = null;
            } else {
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write((RenderedImage) img, "png", out);

                this.drawing = out.toByteArray();
                // Setting the cache and the version together means the next getDrawing returns img
                // itself without decoding the PNG it was just encoded to.
                this.drawingCachedImage = img;
                this.drawingCachedVersion = this.drawing;
            }
            this.propertyChangeSupport.firePropertyChange(PROPERTY_DRAWING, oldValue, img);
        } catch (final IOException excp) {
            throw new RuntimeException(excp);
        }
    }

    /**
     * Example: after setDrawing(img), drawing and drawingCachedVersion are the same array, so img
     * is returned. Once a different array is stored, for instance by loading from the database,
     * the references differ and the bytes are decoded once.
     */
    public final Image getDrawing() {
        try {
            // The decoded image is reused as long as the stored bytes are the same array
            if (this.drawingCachedImage == null || this.drawing != this.drawingCachedVersion) {
                // ImageIO.read returns null when no reader recognises the bytes. A null cache
                // forces another decode on every call.
                this.drawingCachedImage = this.drawing == null ? null : ImageIO.read(new ByteArrayInputStream(this.drawing));
                this.drawingCachedVersion = this.drawing;
            }

            return this.drawingCachedImage;
        } catch (final IOException excp) {
            throw new RuntimeException(excp);
        }
    }

    public final byte[] getCadParserConfiguration() {
        return cadParserConfiguration;
    }

    /**
     * The array is stored by reference, and passing the same array again fires no event, because
     * array equality is identity.
     */
    public final void setCadParserConfiguration(final byte[] cadParserConfiguration) {
        final byte[] oldValue = this.cadParserConfiguration;
        this.cadParserConfiguration = cadParserConfiguration;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_CADPARSERCONFIGURATION, oldValue, cadParserConfiguration);
    }

    public final byte[] getCadContent() {
        return cadContent;
    }

    public final void setCadContent(final byte[] cadContent) {
        final byte[] oldValue = this.cadContent;
        this.cadContent = cadContent;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_CADCONTENT, oldValue, cadContent);
    }

    public final String getCadFileExtension() {
        return cadFileExtension;
    }

    public final void setCadFileExtension(final String cadFileExtension) {
        final String oldValue = this.cadFileExtension;
        this.cadFileExtension = cadFileExtension;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_CADFILEEXTENSION, oldValue, cadFileExtension);
    }

    public final int getParentSequenceIndex() {
        return parentSequenceIndex;
    }

    public final void setParentSequenceIndex(final int parentSequenceIndex) {
        final int oldValue = this.parentSequenceIndex;
        this.parentSequenceIndex = parentSequenceIndex;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_PARENTSEQUENCEINDEX, oldValue, parentSequenceIndex);
    }

    /**
     * The view is read-only but reflects later changes to the backing list. To change the
     * contents, use setControlPlanPartCharacteristics.
     */
    public final List<ControlPlanPartCharacteristic> getControlPlanPartCharacteristics() {
        return Collections.<ControlPlanPartCharacteristic>unmodifiableList(this.controlPlanPartCharacteristics);
    }

    /**
     * The given list is stored as is, so later changes to it change this entity. The
     * characteristics' own parent links are not touched here.
     */
    public final void setControlPlanPartCharacteristics(final List<ControlPlanPartCharacteristic> controlPlanPartCharacteristics) {
        final List<ControlPlanPartCharacteristic> oldValue = this.controlPlanPartCharacteristics;
        this.controlPlanPartCharacteristics = controlPlanPartCharacteristics;
        this.propertyChangeSupport.firePropertyChange(PROPERTY_CONTROLPLANPARTCHARACTERISTICS, oldValue, controlPlanPartCharacteristics);
    }

    /**
     * JAXB calls this after filling the object, and parentObj must be the enclosing ControlPlan or
     * the cast throws. Renumbering makes the XML document order the stored order, for example
     * three characteristics become 0, 1 and 2.
     */
    public final void afterUnmarshal(final Unmarshaller um, final Object parentObj) {
        this.parent = (ControlPlan) parentObj;

        int index = 0;
        for (final ControlPlanPartCharacteristic controlPlanPartCharacteristic : this.controlPlanPartCharacteristics) {
            controlPlanPartCharacteristic.setParentSequenceIndex(index++);
        }

    }

}
