/*
 * JPA entity, also bound to XML through JAXB, holding one characteristic row of a control plan
 * part: its process, machine and tool, nominal value and tolerances, sampling and reaction
 * settings, a drawing and stamp coordinates. Every setter writes its field and then reports the
 * old and new values through a shared PropertyChangeSupport, so listeners see each change after it
 * has been applied. The drawing is persisted as PNG bytes and decoded into an Image only when
 * read, with a cache keyed on the identity of the byte array. The parent link is left out of the
 * XML and is restored by the afterUnmarshal callback from the enclosing element.
 */
package de.calrabex.entities;

import de.calrabex.entities.machine.Machine;
import de.calrabex.entities.partfamily.PartFamilyCharacteristic;
import de.calrabex.entities.tool.Tool;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethod;

import java.awt.Image;
import java.awt.image.RenderedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;
import javax.persistence.Version;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Field access means JAXB reads and writes the fields directly and bypasses the getters and
 * setters, so no change events fire during unmarshalling and the drawing is exported as raw bytes,
 * not through getDrawing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Entity
public class ControlPlanPartCharacteristic {

    //<editor-fold defaultstate="collapsed" desc="Property-Change Support">
    public static final String PROPERTY_ID = "id";
    /**
     * These names are the propertyName values passed to firePropertyChange, and the strings a
     * listener can register for with the named add method.
     */
    public static final String PROPERTY_VERSION = "version";
    public static final String PROPERTY_PARENT = "parent";
    public static final String PROPERTY_PROCESSNAME = "processName";
    public static final String PROPERTY_MACHINE = "machine";
    public static final String PROPERTY_TOOL = "tool";
    public static final String PROPERTY_CHARACTERISTICNUMBER =
            "characteristicNumber";
    public static final String PROPERTY_PARTFAMILYCHARACTERISTIC =
            "partFamilyCharacteristic";
    public static final String PROPERTY_PRODUCT = "product";
    public static final String PROPERTY_PROCESS = "process";
    public static final String PROPERTY_CLASSIFICATION = "classification";
    public static final String PROPERTY_NOMINALVALUE = "nominalValue";
    public static final String PROPERTY_UNIT = "unit";
    public static final String PROPERTY_UPPERTOLERANCE = "upperTolerance";
    public static final String PROPERTY_LOWERTOLERANCE = "lowerTolerance";
    public static final String PROPERTY_INSPECTIONDEVICETYPE =
            "inspectionDeviceType";
    public static final String PROPERTY_SAMPLESIZE = "sampleSize";
    public static final String PROPERTY_SAMPLINGPLAN = "samplingPlan";
    public static final String PROPERTY_BASECLOCKRATE = "baseClockRate";
    public static final String PROPERTY_CONTROLMETHOD = "controlMethod";
    public static final String PROPERTY_REACTIONPLAN = "reactionPlan";
    public static final String PROPERTY_DRAWING = "drawing";
    public static final String PROPERTY_STAMPCENTERX = "stampCenterX";
    public static final String PROPERTY_STAMPCENTERY = "stampCenterY";
    public static final String PROPERTY_STAMPTARGETX = "stampTargetX";
    public static final String PROPERTY_STAMPTARGETY = "stampTargetY";
    public static final String PROPERTY_CADID = "cadId";
    public static final String PROPERTY_PARENTSEQUENCEINDEX =
            "parentSequenceIndex";
    /**
     * Excluded from both persistence and XML, so each instance, loaded or unmarshalled, starts
     * with its own listener list whose source is this instance.
     */
    @XmlTransient
    @Transient
    private final PropertyChangeSupport propertyChangeSupport =
            new PropertyChangeSupport(this);

    /**
     * A listener added here receives events for every property; it is not persisted, so listeners
     * registered on one instance are not carried over to copies or reloaded rows.
     */
    public final void addPropertyChangeListener(
            PropertyChangeListener propertyChangeListener) {
        propertyChangeSupport.addPropertyChangeListener(propertyChangeListener);
    }

    /**
     * Only events whose property name equals propertyName reach this listener, so the argument
     * should be one of the PROPERTY_ constants.
     */
    public final void addPropertyChangeListener(String propertyName,
                                                PropertyChangeListener propertyChangeListener) {
        propertyChangeSupport.addPropertyChangeListener(
                propertyName, propertyChangeListener);
    }

    /**
     * Removes one registration of a listener added without a property name; a listener added for a
     * specific name is not removed by this call.
     */
    public final void removePropertyChangeListener(
            PropertyChangeListener propertyChangeListener) {
        propertyChangeSupport.removePropertyChangeListener(
                propertyChangeListener);
    }

    /**
     * Must be called with the same name used when adding, otherwise the listener stays registered.
     */
    public final void removePropertyChangeListener(String propertyName,
                                                   PropertyChangeListener propertyChangeListener) {
        propertyChangeSupport.removePropertyChangeListener(
                propertyName, propertyChangeListener);
    }
//</editor-fold>
    @Id
    @GeneratedValue
    @XmlAttribute
    private Integer id;
    /**
     * Maintained by the persistence provider for optimistic locking; there is no setter, so client
     * code only reads it.
     */
    @Version
    @XmlAttribute
    private int version;
    /**
     * Left out of the XML to avoid writing the containing part again inside each characteristic;
     * afterUnmarshal refills it when reading.
     */
    @XmlTransient
    @ManyToOne
    @JoinColumn(name = "parent_id", referencedColumnName = "ID")
    private ControlPlanPart parent;
    @XmlAttribute
    private String processName;
    /**
     * Stored as a foreign key joined on the referenced column; in XML the referenced entity is
     * written by its adapter class as a single attribute value instead of being nested.
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalMachineXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "machine_id_produktionseinheit",
    referencedColumnName = "ID_PRODUKTIONSEINHEIT")
    private Machine machine;
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalToolXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "tool_id_produktionseinheit",
    referencedColumnName = "ID_PRODUKTIONSEINHEIT")
    private Tool tool;
    @XmlAttribute
    private String characteristicNumber;
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalPartFamilyCharacteristicXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "partFamilyCharacteristic_vid_qmerkmal",
    referencedColumnName = "VID_QMERKMAL")
    private PartFamilyCharacteristic partFamilyCharacteristic;
    @XmlAttribute
    private String product;
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalManufacturingMethodXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "process_VBFertID", referencedColumnName = "VBFERTID")
    private ManufacturingMethod process;
    @XmlAttribute
    private String classification;
    /**
     * Nominal value and both tolerances are boxed, so null is a legal state meaning no value has
     * been entered.
     */
    @XmlAttribute
    private Double nominalValue;
    @XmlAttribute
    private String unit;
    @XmlAttribute
    private Double upperTolerance;
    @XmlAttribute
    private Double lowerTolerance;
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalInspectionDeviceTypeXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "inspectionDeviceType_id_pruefmitteltyp",
    referencedColumnName = "ID_PRUEFMITTELTYP")
    private InspectionDeviceType inspectionDeviceType;
    @XmlAttribute
    private Integer sampleSize;
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalSamplingPlanXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "samplingPlan_id_stichprobenplan",
    referencedColumnName = "ID_STICHPROBENPLAN")
    private SamplingPlan samplingPlan;
    @XmlAttribute
    private Integer baseClockRate;
    /**
     * Stored by ordinal, so reordering or inserting constants in ControlMethod changes the meaning
     * of rows already in the database.
     */
    @XmlAttribute
    @Enumerated(EnumType.ORDINAL)
    private ControlMethod controlMethod;
    @XmlAttribute
    @XmlJavaTypeAdapter(ExternalMeasureGroupXmlAdapter.class)
    @ManyToOne
    @JoinColumn(name = "reactionPlan_id_massnahmengruppe",
    referencedColumnName = "ID_MASSNAHMENGRUPPE")
    private MeasureGroup reactionPlan;
    /**
     * PNG-encoded image bytes; this is the persisted and exported form, and JAXB writes a byte
     * array attribute as base64 text.
     */
    @XmlAttribute
    private byte[] drawing;
    /**
     * Holds the array reference the cached image was decoded from; getDrawing compares it with
     * drawing by identity, not by content.
     */
    @XmlTransient
    @Transient
    private byte[] drawingCachedVersion;
    /**
     * Decoded image for drawingCachedVersion, built lazily by getDrawing and seeded directly by
     * setDrawing.
     */
    @XmlTransient
    @Transient
    private Image drawingCachedImage;
    @XmlAttribute
    private Double stampCenterX;
    @XmlAttribute
    private Double stampCenterY;
    @XmlAttribute
    private Double stampTargetX;
    @XmlAttribute
    private Double stampTargetY;
    @XmlAttribute
    private Integer cadId;
    /**
     * Persisted as a column but not part of the XML, so an unmarshalled instance has 0 here until
     * a caller sets it.
     */
    @XmlTransient
    private int parentSequenceIndex;

    /**
     * No-argument constructor for reflective creation by the persistence and XML frameworks;
     * parent stays null until afterUnmarshal or the provider sets it.
     */
    private ControlPlanPartCharacteristic() {
    }

    /**
     * Only the parent is set; every other field keeps its default of null or 0, and no change
     * event is fired.
     */
    public ControlPlanPartCharacteristic(ControlPlanPart parent) {
        this.parent = parent;
    }

    /**
     * Copies every mapped field except id and version, so the copy starts with a null id and
     * version 0; it assigns the source's referenced entity objects and the same drawing array, not
     * new instances, and fires no events.
     */
    public ControlPlanPartCharacteristic(ControlPlanPart parent,
                                         ControlPlanPartCharacteristic source) {
        this.parent = parent;
        this.processName = source.processName;
        this.machine = source.machine;
        this.tool = source.tool;
        this.characteristicNumber = source.characteristicNumber;
        this.partFamilyCharacteristic = source.partFamilyCharacteristic;
        this.product = source.product;
        this.process = source.process;
        this.classification = source.classification;
        this.nominalValue = source.nominalValue;
        this.unit = source.unit;
        this.upperTolerance = source.upperTolerance;
        this.lowerTolerance = source.lowerTolerance;
        this.inspectionDeviceType = source.inspectionDeviceType;
        this.sampleSize = source.sampleSize;
        this.samplingPlan = source.samplingPlan;
        this.baseClockRate = source.baseClockRate;
        this.controlMethod = source.controlMethod;
        this.reactionPlan = source.reactionPlan;
        // The drawing cache is not copied, so the copy's first getDrawing call decodes the shared
        // bytes into its own Image.
        this.drawing = source.drawing;
        this.stampCenterX = source.stampCenterX;
        this.stampCenterY = source.stampCenterY;
        this.stampTargetX = source.stampTargetX;
        this.stampTargetY = source.stampTargetY;
        this.cadId = source.cadId;
        // The sequence index is copied as well, so when the copy is added to the same parent a
        // caller may need to set a new index.
        this.parentSequenceIndex = source.parentSequenceIndex;
    }

    /**
     * Keeps the source's parent, producing a sibling copy under the same part.
     */
    public ControlPlanPartCharacteristic(ControlPlanPartCharacteristic source) {
        this(source.parent, source);
    }

    public final Integer getId() {
        return id;
    }

    public final int getVersion() {
        return version;
    }

    public final ControlPlanPart getParent() {
        return parent;
    }

    /**
     * Only this field changes; listeners registered for PROPERTY_PARENT are told of the move
     * afterwards.
     */
    public final void setParent(ControlPlanPart newParent) {
        ControlPlanPart oldParent = this.parent;
        this.parent = newParent;
        propertyChangeSupport.firePropertyChange(
                PROPERTY_PARENT, oldParent, newParent);
    }

    public final String getProcessName() {
        return processName;
    }

    /**
     * Each setter here follows the same order: remember the old value, assign, then fire;
     * PropertyChangeSupport suppresses the event when both values are non-null and equal, so
     * setting "A" over "A" notifies nobody.
     */
    public final void setProcessName(String newProcessName) {
        String oldProcessName = this.processName;
        this.processName = newProcessName;
        propertyChangeSupport.firePropertyChange(
                PROPERTY_PROCESSNAME, oldProcessName, newProcessName);
    }

    public final Machine getMachine() {
        return machine;
    }

    public final void setMachine(Machine newMachine) {
        Machine oldMachine = this.machine;
        this.machine = newMachine;
        propertyChangeSupport.firePropertyChange(
                PROPERTY_MACHINE, oldMachine, newMachine);
    }

    public final Tool getTool() {
        return tool;
    }

    public final void setTool(Tool newTool) {
        Tool oldTool = this.tool;
        this.tool = newTool;
        propertyChangeSupport.firePropertyChange(
                PROPERTY_TOOL, oldTool, newTool);
    }

    public final String getCharacteristicNumber() {
        return characteristicNumber;
    }

    public final void setCharacteristicNumber(String newCharacteristicNumber) {
        String oldCharacteristicNumber = this.characteristicNumber;
        this.characteristicNumber = newCharacteristicNumber;
        propertyChangeSupport.
                firePropertyChange(PROPERTY_CHARACTERISTICNUMBER,
                                   oldCharacteristicNumber, newCharacteristicNumber);
    }

    public final PartFamilyCharacteristic getPartFamilyCharacteristic() {
        return partFamilyCharacteristic;
    }

    public final void setPartFamilyCharacteristic(
            PartFamilyCharacteristic newPartFamilyCharacteristic) {
        PartFamilyCharacteristic oldPartFamilyCharacteristic =
                this.partFamilyCharacteristic;
        this.partFamilyCharacteristic = newPartFamilyCharacteristic;
        propertyChangeSupport.
                firePropertyChange(PROPERTY_PARTFAMILYCHARACTERISTIC,
                                   oldPartFamilyCharacteristic, newPartFamilyCharacteristic);
    }

    public final String getProduct() {
        return product;
    }

    public final void setProduct(String newProduct) {
        String oldProduct = this.product;
        this.product = newProduct;
        propertyChangeSupport.firePropertyChange(
                PROPERTY_PRODUCT, oldProduct, newProduct);
    }

    public final ManufacturingMethod getProcess() {
        return process;
    }

    public final void setProcess(ManufacturingMethod newProcess) {
        ManufacturingMethod oldProcess = this.process;
        this.process = newProcess;
        propertyChangeSupport.firePropertyChange(
                PROPERTY_PROCESS, oldProcess, newProcess);
    }

    public final String getClassification() {
        return classification;
    }

    public final void setClassification(String newClassification) {
        String oldClassification = this.classification;
        this.classification = newClassification;
        propertyChangeSupport.firePropertyChange(
                PROPERTY_CLASSIFICATION, oldClassification, newClassification);
    }

    public final Double getNominalValue() {
        return nominalValue;
    }

    /**
     * Equality is checked with Double.equals, so replacing 1.0 with another 1.0 fires nothing,
     * while going from null to 1.0 does.
     */
    public final void setNominalValue(Double newNominalValue) {
        Double oldNominalValue = this.nominalValue;
        this.nominalValue = newNominalValue;
        propertyChangeSupport.firePropertyChange(
                PROPERTY_NOMINALVALUE, oldNominalValue, newNominalValue);
    }

    public final String getUnit() {
        return unit;
    }

    public final void setUnit(String newUnit) {
        String oldUnit = this.unit;
        this.unit = newUnit;
        propertyChangeSupport.firePropertyChange(
                PROPERTY_UNIT, oldUnit, newUnit);
    }

    public final Double getUpperTolerance() {
        return upperTolerance;
    }

    /**
     * No check ties the tolerances to each other or to the nominal value; any Double, including
     * null, is accepted.
     */
    public final void setUpperTolerance(Double newUpperTolerance) {
        Double oldUpperTolerance = this.upperTolerance;
        this.upperTolerance = newUpperTolerance;
        propertyChangeSupport.firePropertyChange(
                PROPERTY_UPPERTOLERANCE, oldUpperTolerance, newUpperTolerance);
    }

    public final Double getLowerTolerance() {
        return lowerTolerance;
    }

    public final void setLowerTolerance(Double newLowerTolerance) {
        Double oldLowerTolerance = this.lowerTolerance;
        this.lowerTolerance = newLowerTolerance;
        propertyChangeSupport.
                firePropertyChange(PROPERTY_LOWERTOLERANCE,
                                   oldLowerTolerance, newLowerTolerance);
    }

    public final InspectionDeviceType getInspectionDeviceType() {
        return inspectionDeviceType;
    }

    public final void setInspectionDeviceType(InspectionDeviceType newInspectionDeviceType) {
        InspectionDeviceType oldInspectionDeviceType = this.inspectionDeviceType;
        this.inspectionDeviceType = newInspectionDeviceType;
        propertyChangeSupport.
                firePropertyChange(PROPERTY_INSPECTIONDEVICETYPE,
                                   oldInspectionDeviceType, newInspectionDeviceType);
    }

    public final Integer getSampleSize() {
        return sampleSize;
    }

    /**
     * Throws before touching any state, so a vetoed call leaves the old value and fires no event.
     */
    public final void setSampleSize(Integer newSampleSize)
            throws PropertyVetoException {
        // Null clears the value and is allowed; otherwise the value must be at least 1, so 0 or -3
        // is rejected and 1 is accepted.
        if (newSampleSize != null && newSampleSize < 1) {
            throw new PropertyVetoException(
                    "sampleSize must be larger or equal to 1", null);
        }
        Integer oldSampleSize = this.sampleSize;
        this.sampleSize = newSampleSize;
        propertyChangeSupport.
                firePropertyChange(PROPERTY_SAMPLESIZE,
                                   oldSampleSize, newSampleSize);
    }

    public final SamplingPlan getSamplingPlan() {
        return samplingPlan;
    }

    public final void setSamplingPlan(SamplingPlan newSamplingPlan) {
        SamplingPlan oldSamplingPlan = this.samplingPlan;
        this.samplingPlan = newSamplingPlan;
        propertyChangeSupport.
                firePropertyChange(PROPERTY_SAMPLINGPLAN,
                                   oldSamplingPlan, newSamplingPlan);
    }

    public final Integer getBaseClockRate() {
        return baseClockRate;
    }

    /**
     * Same rule as sampleSize: null clears it, values below 1 are vetoed and the field stays
     * unchanged.
     */
    public final void setBaseClockRate(Integer newBaseClockRate)
            throws PropertyVetoException {
        // The veto exception carries a null event, so handlers can read only the message, not the
        // old or new value.
        if (newBaseClockRate != null && newBaseClockRate < 1) {
            throw new PropertyVetoException(
                    "baseClockRate must be larger or equal to 1", null);
        }
        Integer oldBaseClockRate = this.baseClockRate;
        this.baseClockRate = newBaseClockRate;
        propertyChangeSupport.
                firePropertyChange(PROPERTY_BASECLOCKRATE,
                                   oldBaseClockRate, newBaseClockRate);
    }

    public final ControlMethod getControlMethod() {
        return controlMethod;
    }

    public final void setControlMethod(ControlMethod newControlMethod) {
        ControlMethod oldControlMethod = this.controlMethod;
        this.controlMethod = newControlMethod;
        propertyChangeSupport.
                firePropertyChange(PROPERTY_CONTROLMETHOD,
                                   oldControlMethod, newControlMethod);
    }

    public final MeasureGroup getReactionPlan() {
        return reactionPlan;
    }

    public final void setReactionPlan(MeasureGroup newReactionPlan) {
        MeasureGroup oldReactionPlan = this.reactionPlan;
        this.reactionPlan = newReactionPlan;
        propertyChangeSupport.
                firePropertyChange(PROPERTY_REACTIONPLAN,
                                   oldReactionPlan, newReactionPlan);
    }

    /**
     * The argument must be a RenderedImage such as a BufferedImage, otherwise the cast below
     * throws ClassCastException before any field changes.
     */
    public final void setDrawing(Image newDrawing) {
        try {
            // The old value is taken through getDrawing before the bytes change, which may decode
            // the current array and can therefore itself throw.
            Image oldDrawing = getDrawing();
            // Clearing leaves the cache fields as they are; the next getDrawing sees that drawing
            // no longer matches drawingCachedVersion and returns null, not the stale image.
            if (newDrawing == null) {
                this.drawing = null;
            } else {
                ByteArrayOutputStream byteArrayOutputStream =
                        new ByteArrayOutputStream();
                // Whatever format the image came from, the bytes stored and persisted are always
                // PNG.
                ImageIO.write((RenderedImage) newDrawing, "png",
                              byteArrayOutputStream);
                this.drawing = byteArrayOutputStream.toByteArray();
                // Seeding the cache with the caller's instance lets the next getDrawing return
                // that same Image without decoding the PNG just written.
                this.drawingCachedImage = newDrawing;
                this.drawingCachedVersion = drawing;
            }
            propertyChangeSupport.
                    firePropertyChange(PROPERTY_DRAWING, oldDrawing,
                                       newDrawing);
        } catch (IOException ex) {
            // I/O failures are rethrown unchecked so the setter keeps a plain signature like the
            // other setters.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Decodes the drawing image (if any) once and caches the result. If later
     * calls check in with the same drawing array the cached result is returned.
     * No defensive copy of the cached image is performed.
     *
     * @return A (cached) decoded image or null.
     */
    public final Image getDrawing() {
        try {
            // Decoding happens when nothing is cached or when drawing was replaced without going
            // through setDrawing, for example after loading from the database or unmarshalling;
            // after setDrawing(img) both references match and img is returned as is.
            if (drawingCachedImage == null || drawing != drawingCachedVersion) {
                // ImageIO.read returns null for bytes it cannot decode, which leaves the cache
                // empty and makes every later call decode again.
                drawingCachedImage = (drawing == null) ? null : ImageIO.
                        read(new ByteArrayInputStream(drawing));
                drawingCachedVersion = drawing;
            }
            return drawingCachedImage;
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    public final Double getStampCenterX() {
        return stampCenterX;
    }

    /**
     * The stamp coordinates are plain Doubles with no range check; each of the four setters fires
     * under its own property name.
     */
    public final void setStampCenterX(Double newStampCenterX) {
        Double oldStampCenterX = this.stampCenterX;
        this.stampCenterX = newStampCenterX;
        propertyChangeSupport.
                firePropertyChange(PROPERTY_STAMPCENTERX,
                                   oldStampCenterX, newStampCenterX);
    }

    public final Double getStampCenterY() {
        return stampCenterY;
    }

    public final void setStampCenterY(Double newStampCenterY) {
        Double oldStampCenterY = this.stampCenterY;
        this.stampCenterY = newStampCenterY;
        propertyChangeSupport.
                firePropertyChange(PROPERTY_STAMPCENTERY,
                                   oldStampCenterY, newStampCenterY);
    }

    public final Double getStampTargetX() {
        return stampTargetX;
    }

    public final void setStampTargetX(Double newStampTargetX) {
        Double oldStampTargetX = this.stampTargetX;
        this.stampTargetX = newStampTargetX;
        propertyChangeSupport.
                firePropertyChange(PROPERTY_STAMPTARGETX,
                                   oldStampTargetX, newStampTargetX);
    }

    public final Double getStampTargetY() {
        return stampTargetY;
    }

    public final void setStampTargetY(Double newStampTargetY) {
        Double oldStampTargetY = this.stampTargetY;
        this.stampTargetY = newStampTargetY;
        propertyChangeSupport.
                firePropertyChange(PROPERTY_STAMPTARGETY,
                                   oldStampTargetY, newStampTargetY);
    }

    public final Integer getCadId() {
        return cadId;
    }

    public final void setCadId(Integer newCadId) {
        Integer oldCadId = this.cadId;
        this.cadId = newCadId;
        propertyChangeSupport.
                firePropertyChange(PROPERTY_CADID, oldCadId, newCadId);
    }

    public final int getParentSequenceIndex() {
        return parentSequenceIndex;
    }

    /**
     * Uses the int overload, so setting the index to its current value fires no event.
     */
    public final void setParentSequenceIndex(int newParentSequenceIndex) {
        int oldParentSequenceIndex = this.parentSequenceIndex;
        this.parentSequenceIndex = newParentSequenceIndex;
        propertyChangeSupport.
                firePropertyChange(PROPERTY_PARENTSEQUENCEINDEX,
                                   oldParentSequenceIndex, newParentSequenceIndex);
    }

    /**
     * JAXB calls this after filling the fields, with the object whose element contains this one;
     * setting the field directly fires no change event.
     */
    public final void afterUnmarshal(Unmarshaller um,
                                     Object parent) {
        // The cast assumes the enclosing element was unmarshalled as a ControlPlanPart; any other
        // parent type throws ClassCastException.
        this.parent = (ControlPlanPart) parent;
    }
}
