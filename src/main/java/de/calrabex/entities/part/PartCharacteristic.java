package de.calrabex.entities.part;

import java.util.UUID;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Represents a quality feature of a <code>Part</code>.
 *
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@Cacheable(false)
@Entity
@Table(name = "t_tlmk")
public final class PartCharacteristic
{
    /**
     * Random per instance and never persisted, so it identifies the object only within one XML
     * document for IDREF links; a reloaded entity gets a new value.
     */
    @XmlID
    @XmlAttribute
    @Transient
    private String id = UUID.randomUUID().toString();

    /**
     * Kept out of XML; on unmarshal beforeUnmarshal builds it from the enclosing Part, so the part
     * columns come from the parent and not from the document.
     */
    @XmlTransient
    @EmbeddedId
    private PartCharacteristicPrimaryKey primaryKey;

    /**
     * Read-only view of the parent row: the same ID_TEIL and ID_TEILEVERSION columns are written
     * through the embedded key, so setting this field alone never changes which part the row
     * belongs to.
     */
    @XmlTransient
    @ManyToOne
    @JoinColumns({
        // Both join columns must match the two key columns of the parent Part; changing one
        // without the other breaks the mapping.
        @JoinColumn(name = "ID_TEIL", referencedColumnName = "ID_TEIL", updatable = false, insertable = false),
        @JoinColumn(name = "ID_TEILEVERSION", referencedColumnName = "ID_TEILEVERSION", updatable = false, insertable = false)})
    private Part parent;

    @XmlAttribute
    @Column(name = "bezeichnung")
    private String designation;

    @XmlAttribute
    @Column(name = "einheit")
    private String unit;

    @XmlAttribute
    @Column(name = "posnr_aus_zeichnung")
    private String drawingIndex;

    @XmlAttribute
    @Column(name = "nennmass")
    private Double nominalValue;

    @XmlAttribute
    @Column(name = "otol")
    private Double upperTolerance;

    /**
     * The field, getter and setter all use the spelling "Tolarance"; renaming any of them changes
     * the XML attribute name, because access is by field.
     */
    @XmlAttribute
    @Column(name = "utol")
    private Double lowerTolarance;

    @XmlAttribute
    @Column(name = "zeichnungsdatei")
    private String drawingFile;

    @XmlAttribute
    @Column(name = "infofeld_1")
    private String info1;

    @XmlAttribute
    @Column(name = "infofeld_2")
    private String info2;

    @XmlAttribute
    @Column(name = "notiz")
    private String note;

    @XmlAttribute
    @Column(name = "Id_Norm")
    private String standard;

    @XmlAttribute
    @Column(name = "Id_Norm_Merkmal")
    private String standardCharacteristic;

    @XmlAttribute
    @Column(name = "fehlerklasse")
    private String failureClass;

    @XmlAttribute
    @Column(name = "id_pruefmitteltyp")
    private String inspectionDeviceType;

    @XmlAttribute
    @Column(name = "id_verknuepfungstyp")
    private String combinationType;

    @XmlAttribute
    @Column(name = "id_rechenvorschrift")
    private String computationRule;

    /**
     * Boxed so that a missing image id stays null instead of becoming 0.
     */
    @XmlAttribute
    @Column(name = "id_bild")
    private Integer image;

    /**
     * Gets the <code>PartCharacteristic's</code> primary key.
     *
     * @return the <code>PartCharacteristic's</code> primary key
     */
    public final PartCharacteristicPrimaryKey getPrimaryKey()
    {
        return this.primaryKey;
    }

    /**
     * Sets the <code>PartCharacteristic's</code> primary key.
     *
     * @param primaryKey the <code>PartCharacteristic's</code> new primary key
     */
    public final void setPrimaryKey(PartCharacteristicPrimaryKey primaryKey)
    {
        this.primaryKey = primaryKey;
    }

    /**
     * Gets the <code>QualityCharacteristic's</code> ident.
     *
     * @return the <code>QualityCharacteristic's</code> ident
     */
    @XmlAttribute
    public final int getQualityCharacteristicIdent()
    {
        // Throws a NullPointerException while primaryKey is unset, for instance on a new instance
        // before setPrimaryKey or unmarshalling.
        return this.primaryKey.getQualityCharacteristicIdent();
    }

    /**
     * Sets the <code>QualityCharacteristic's</code> ident.
     *
     * @param ident the <code>QualityCharacteristic's</code> new ident
     */
    private final void setQualityCharacteristicIdent(int ident)
    {
        // Writes into the shared key object, so the change shows in every holder of the same key
        // instance.
        this.primaryKey.setQualityCharacteristicIdent(ident);
    }

    /**
     * Gets the parent <code>Part</code>.
     *
     * @return the parent <code>Part</code>
     */
    public final Part getParent()
    {
        return this.parent;
    }

    /**
     * Sets the parent <code>Part</code>.
     *
     * @param parent the new parent <code>Part</code>
     */
    public final void setParent(Part parent)
    {
        this.parent = parent;
    }

    /**
     * Gets the <code>PartCharacteristic's</code> designation.
     *
     * @return the <code>PartCharacteristic's</code> designation
     */
    public final String getDesignation()
    {
        return this.designation;
    }

    /**
     * Sets the <code>PartCharacteristic's</code> designation.
     *
     * @param designation the <code>PartCharacteristic's</code> new designation
     */
    public final void setDesignation(String designation)
    {
        this.designation = designation;
    }

    /**
     * Gets the unit of the <code>QualityCharacteristic</code>.
     *
     * @return the unit of the <code>QualityCharacteristic</code>
     */
    public final String getUnit()
    {
        return this.unit;
    }

    /**
     * Sets the unit of the <code>QualityCharacteristic</code>.
     *
     * @param unit the <code>QualityCharacteristic's</code> new unit
     */
    public final void setUnit(String unit)
    {
        this.unit = unit;
    }

    /**
     * Gets the drawing index of the <code>PartCharacteristic</code>.
     *
     * @return the drawing index
     */
    public final String getDrawingIndex()
    {
        return this.drawingIndex;
    }

    /**
     * Sets the drawing index of the <code>PartCharacteristic</code>.
     *
     * @param drawingIndex the new drawing index
     */
    public final void setDrawingIndex(String drawingIndex)
    {
        this.drawingIndex = drawingIndex;
    }

    /**
     * Gets the nominal value of the <code>PartCharacteristic</code>.
     *
     * @return the nominal value
     */
    public final Double getNominalValue()
    {
        return this.nominalValue;
    }

    /**
     * Sets the nominal value of the <code>PartCharacteristic</code>.
     *
     * @param nominalValue the new nominal value
     */
    public final void setNominalValue(Double nominalValue)
    {
        this.nominalValue = nominalValue;
    }

    /**
     * Gets the upper tolerance of the <code>PartCharacteristic</code>.
     *
     * @return the upper tolerance
     */
    public final Double getUpperTolerance()
    {
        return this.upperTolerance;
    }

    /**
     * Sets the upper tolerance of the <code>PartCharacteristic</code>.
     *
     * @param upperTolerance the new upper tolerance
     */
    public final void setUpperTolerance(Double upperTolerance)
    {
        this.upperTolerance = upperTolerance;
    }

    /**
     * Gets the lower tolerance of the <code>PartCharacteristic</code>.
     *
     * @return the lower tolerance
     */
    public final Double getLowerTolarance()
    {
        return this.lowerTolarance;
    }

    /**
     * Sets the lower tolerance of the <code>PartCharacteristic</code>.
     *
     * @param lowerTolarance the new lower tolerance
     */
    public final void setLowerTolarance(Double lowerTolarance)
    {
        this.lowerTolarance = lowerTolarance;
    }

    /**
     * Gets the drawing file of the <code>PartCharacteristic</code>.
     *
     * @return the drawing file of the <code>PartCharacteristic</code>
     */
    public final String getDrawingFile()
    {
        return this.drawingFile;
    }

    /**
     * Sets the drawing file of the <code>PartCharacteristic</code>.
     *
     * @param drawingFile the new drawing file
     */
    public final void setDrawingFile(String drawingFile)
    {
        this.drawingFile = drawingFile;
    }

    /**
     * Gets the <code>PartCharacteristic's</code> first info field.
     *
     * @return the <code>PartCharacteristic's</code> first info field
     */
    public final String getInfo1()
    {
        return this.info1;
    }

    /**
     * Sets the <code>PartCharacteristic's</code> first info field.
     *
     * @param info1 the <code>PartCharacteristic's</code> new first info field
     */
    public final void setInfo1(String info1)
    {
        this.info1 = info1;
    }

    /**
     * Gets the <code>PartCharacteristic's</code> second info field.
     *
     * @return the <code>PartCharacteristic's</code> second info field
     */
    public final String getInfo2()
    {
        return this.info2;
    }

    /**
     * Sets the <code>PartCharacteristic's</code> second info field.
     *
     * @param info2 the <code>PartCharacteristic's</code> new second info field
     */
    public final void setInfo2(String info2)
    {
        this.info2 = info2;
    }

    /**
     * Gets the <code>PartCharacteristic's</code> note.
     *
     * @return the <code>PartCharacteristic's</code> note
     */
    public final String getNote()
    {
        return this.note;
    }

    /**
     * Sets the <code>PartCharacteristic's</code> note.
     *
     * @param note the <code>PartCharacteristic's</code> new note
     */
    public final void setNote(String note)
    {
        this.note = note;
    }

    /**
     * Gets the <code>PartCharacteristic's</code> standard.
     *
     * @return the <code>PartCharacteristic's</code> standard
     */
    public final String getStandard()
    {
        return this.standard;
    }

    /**
     * Sets the <code>PartCharacteristic's</code> standard.
     *
     * @param standard the <code>PartCharacteristic's</code> new standard
     */
    public final void setStandard(String standard)
    {
        this.standard = standard;
    }

    /**
     * Gets the <code>PartCharacteristic's</code> standard characteristic.
     *
     * @return the <code>PartCharacteristic's</code> standard characteristic
     */
    public final String getStandardCharacteristic()
    {
        return this.standardCharacteristic;
    }

    /**
     * Sets the <code>PartCharacteristic's</code> standard characteristic.
     *
     * @param standardCharacteristic the <code>PartCharacteristic's</code> new standard characteristic
     */
    public final void setStandardCharacteristic(String standardCharacteristic)
    {
        this.standardCharacteristic = standardCharacteristic;
    }

    /**
     * Gets the <code>PartCharacteristic's</code> failure class.
     *
     * @return the <code>PartCharacteristic's</code> failure class
     */
    public final String getFailureClass()
    {
        return this.failureClass;
    }

    /**
     * Sets the <code>PartCharacteristic's</code> failure class.
     *
     * @param failureClass the <code>PartCharacteristic's</code> new failure class
     */
    public final void setFailureClass(String failureClass)
    {
        this.failureClass = failureClass;
    }

    /**
     * Gets the <code>PartCharacteristic's</code> inspection device type.
     *
     * @return the <code>PartCharacteristic's</code> inspection device type
     */
    public final String getInspectionDeviceType()
    {
        return this.inspectionDeviceType;
    }

    /**
     * Sets the <code>PartCharacteristic's</code> inspection device type.
     *
     * @param inspectionDeviceType the <code>PartCharacteristic's</code> new inspection device type
     */
    public final void setInspectionDeviceType(String inspectionDeviceType)
    {
        this.inspectionDeviceType = inspectionDeviceType;
    }

    /**
     * gets the <code>PartCharacteristic's</code> combination type.
     *
     * @return the <code>PartCharacteristic's</code> combination type
     */
    public final String getCombinationType()
    {
        return this.combinationType;
    }

    /**
     * Sets the <code>PartCharacteristic's</code> combination type.
     *
     * @param combinationType the <code>PartCharacteristic's</code> new combination type
     */
    public final void setCombinationType(String combinationType)
    {
        this.combinationType = combinationType;
    }

    /**
     * Gets the <code>PartCharacteristic's</code> computation rule.
     *
     * @return the <code>PartCharacteristic's</code> computation rule
     */
    public final String getComputationRule()
    {
        return this.computationRule;
    }

    /**
     * Sets the <code>PartCharacteristic's</code> computation rule.
     *
     * @param computationRule the <code>PartCharacteristic's</code> new computation rule
     */
    public final void setComputationRule(String computationRule)
    {
        this.computationRule = computationRule;
    }

    /**
     * Gets the <code>PartCharacteristic's</code> image id.
     *
     * @return the <code>PartCharacteristic's</code> image id
     */
    public final Integer getImage()
    {
        return this.image;
    }

    /**
     * Sets the <code>PartCharacteristic's</code> image id.
     *
     * @param image the <code>PartCharacteristic's</code> new image id
     */
    public final void setImage(Integer image)
    {
        this.image = image;
    }

    // XML

    private final void beforeUnmarshal(Unmarshaller unmarshaller, Object target)
    {
        // The cast runs before the instanceof check below, so a non-Part target fails here with a
        // ClassCastException and the check never sees false; a null target passes and leaves
        // parent null.
        this.parent = (Part)target;

        // A fresh key on every unmarshal; its quality characteristic ident starts at 0 until it is
        // set.
        this.primaryKey = new PartCharacteristicPrimaryKey();

        if (target instanceof Part) {
            // Copies the parent's identity into the key, because the parent relation itself is
            // neither insertable nor updatable.
            this.primaryKey.setPartIdent(((Part)target).getId());
            this.primaryKey.setPartVersion(((Part)target).getVersion());
        }
    }
}
