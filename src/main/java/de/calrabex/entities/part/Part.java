/*
 * Maps a versioned part, keyed by id plus version in an embedded PartPrimaryKey, to the t_tl
 * table. It writes the part to XML in two ways: JAXB through the annotated fields and accessors,
 * and the project's own writer through toXML. The name joins id and version with " / ", findByName
 * splits that form apart inside the query, and setName splits it in Java, so all three depend on
 * the same separator. Family and the two person references go to JAXB through adapters.
 * Characteristics are child rows that follow the part through cascade.
 */
package de.calrabex.entities.part;

import de.calrabex.common.AbstractCalrabex4EntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.ExternalPartFamilyXmlAdapter;
import de.calrabex.entities.ExternalPersonXmlAdapter;
import de.calrabex.entities.partfamily.PartFamily;
import de.calrabex.entities.person.Person;
import de.calrabex.util.xml.XMLUtil;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.UUID;

import javax.persistence.Cacheable;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * listBindings projects every distinct id and version pair into a PartPrimaryKey. findByName takes
 * the combined name and cuts it at the first " / ": for "A100 / 02" LOCATE gives 5, the id is
 * SUBSTRING(1, 4) = "A100", and the version starts at 5 + 3 = 8, giving "02". In ejbSelectFiltered
 * each null parameter switches its LIKE condition off. findVersionsById returns all versions of
 * one id in descending version order.
 */
@XmlRootElement
@XmlAccessorType( XmlAccessType.NONE )
@Cacheable(false)
@Entity
@Table( name = "t_tl" )
@NamedQueries( value = {
    @NamedQuery( name = "Part.listBindings",
                 query = "SELECT DISTINCT NEW de.calrabex.entities.part.PartPrimaryKey(o.pk.id, o.pk.version) FROM Part o" ),
    
    @NamedQuery( name = "Part.findAll",
                 query = "SELECT DISTINCT o FROM Part o" ),
    
    @NamedQuery( name = "Part.findByName",
                 query = "SELECT DISTINCT o FROM Part o WHERE o.pk.id = SUBSTRING(?1, 1, LOCATE(' / ', ?1) - 1) AND o.pk.version = SUBSTRING(?1, LOCATE(' / ', ?1) + 3, LENGTH(?1))" ),
    
    @NamedQuery( name = "Part.ejbSelectFiltered",
                 query = "SELECT DISTINCT o FROM Part o WHERE " + 
                            "(?1 IS NULL OR o.pk.id LIKE ?1) AND " + 
                            "(?2 IS NULL OR o.designation LIKE ?2) AND " + 
                            "(?3 IS NULL OR o.pk.version LIKE ?3) AND " + 
                            "(?4 IS NULL OR o.family.id LIKE ?4)" ),
    
    @NamedQuery( name = "Part.findVersionsById",
                 query = "SELECT DISTINCT o FROM Part o WHERE o.pk.id = ?1 ORDER BY o.pk.version DESC" )
   }
)
public final class Part extends AbstractCalrabex4EntityBean implements PartLocal {

    /**
     * per-instance XML identifier, not persisted
     */
    @XmlID
    @XmlAttribute( name = "id" )
    @Transient
    private String uuid = UUID.randomUUID().toString();
    
    // Joins id and version in getName and splits them in setName; findByName relies on the same
    // three characters, including its +3 skip after LOCATE.
    private static final String SEPARATOR = " / ";    
    
    // Composite key of id and version. It is null until JPA loads the row, setPrimaryKey is
    // called, or beforeUnmarshal runs, and the name, id and version accessors dereference it
    // unchecked.
    @EmbeddedId
    private PartPrimaryKey pk;
    
    // Inverse side of the child link, with the children holding the parent field, and loaded
    // lazily. CascadeType.ALL makes persist, merge and remove on the part apply to its
    // characteristics, and the initial empty list means a new part never has a null collection.
    @OneToMany( cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "parent" )
    @XmlElementRef
    private Collection<PartCharacteristic> characteristics = new LinkedList<PartCharacteristic>();
    
    @XmlAttribute
    @Column( name = "bezeichnung" )
    private String designation;
    
    // Optional family; toXML writes its id or null, and ejbSelectFiltered matches on it through
    // o.family.id.
    @ManyToOne
    @JoinColumn( name = "id_teilefamilie", referencedColumnName = "ID_TEILEFAMILIE" )
    @XmlJavaTypeAdapter( ExternalPartFamilyXmlAdapter.class )
    private PartFamily family;
    
    @XmlAttribute
    @Column( name = "werkstoff" )
    private String material;
    
    @XmlAttribute
    @Column( name = "zeichnungsnr" )
    private String drawingNumber;
    
    @XmlAttribute
    @Column( name = "zeichnungsindex" )
    private String drawingIndex;

    @XmlAttribute
    @Column( name = "infofeld_1" )
    private String info1;
    
    @XmlAttribute
    @Column( name = "infofeld_2" )
    private String info2;
    
    @XmlAttribute
    @Column( name = "infofeld_3" )
    private String info3;
    
    @XmlAttribute
    @Column( name = "infofeld_4" )
    private String info4;
    
    @XmlAttribute
    @Column( name = "infofeld_5" )
    private String info5;
    
    @XmlAttribute
    @Column( name = "infofeld_6" )
    private String info6;
    
    @XmlAttribute
    @Column( name = "infofeld_7" )
    private String info7;
    
    @XmlAttribute
    @Column( name = "infofeld_8" )
    private String info8;
    
    @XmlAttribute
    @Column( name = "infofeld_9" )
    private String info9;
    
    @XmlAttribute
    @Column( name = "infofeld_10" )
    private String info10;
    
    @XmlAttribute
    @Column( name = "notiz" )
    private String note;

    // Integer, so an unset column reads as null rather than 0.
    @XmlAttribute
    @Column( name = "wert_pro_stueck" )
    private Integer value;

    // Stored as a number but written by toXML as boolean text.
    @XmlAttribute
    @Column( name = "stueckgut" )
    private Integer pieceGoods;
            
    @XmlAttribute
    @Column( name = "angelegt_am" )
    @Temporal( TemporalType.TIMESTAMP )
    private Date creationDate;

    // Both person references are stored as user id columns and reduced to their ids when toXML
    // writes them.
    @XmlAttribute
    @ManyToOne
    @JoinColumn( name = "id_angelegt_von", referencedColumnName = "ID_BENUTZER" )
    @XmlJavaTypeAdapter( ExternalPersonXmlAdapter.class )
    private Person createdBy;
    
    @XmlAttribute
    @Column( name = "geaendert_am" )
    @Temporal( TemporalType.TIMESTAMP )
    private Date modificationDate;

    @XmlAttribute
    @ManyToOne
    @JoinColumn( name = "id_geaendert_von", referencedColumnName = "ID_BENUTZER" )
    @XmlJavaTypeAdapter( ExternalPersonXmlAdapter.class )
    private Person modifiedBy;

    // Primitive, so a new part starts with false; the same holds for sampled.
    @XmlAttribute
    @Column( name = "gesperrt" )
    private boolean disabled;

    @XmlAttribute
    @Column( name = "id_produktionseinheit" )
    private String productionUnitId;

    @XmlAttribute
    @Column( name = "ist_bemustert" )
    private boolean sampled;
    
    @XmlAttribute
    @Column( name = "bilddokument" )                     
    private String pictureDocumentId;
    
    @XmlAttribute
    @Column( name = "id_bild" )
    private Integer pictureId;
    
    @Override
    public PartPrimaryKey getPrimaryKey() {
        return this.pk;
    }
    
    // Replaces the key object itself; the id, version and name accessors then read the new key.
    public void setPrimaryKey( PartPrimaryKey pk ) {
        this.pk = pk;
    }
            
    // Returns the field itself, not a copy, so callers change the part's own collection of
    // characteristics.
    public final Collection<PartCharacteristic> getCharacteristics() {
        return this.characteristics;
    }
        
    @Override
    @XmlAttribute
    public final String getName() {
        // Id "A100" and version "02" give "A100 / 02"; a null id or version appears as the text
        // null.
        return this.pk.getId() + SEPARATOR + this.pk.getVersion();
    }
    
    
    private final void setName( String part ) {
        // split takes a regular expression, but " / " has no special characters, so it matches
        // literally. The input must contain the separator, or ss has one element and ss[1] throws
        // ArrayIndexOutOfBoundsException. With more than one separator only the first two pieces
        // are used, and both are written into the existing pk, which must be non-null.
        String[] ss = part.split(SEPARATOR);
        this.pk.setId(ss[0]);
        this.pk.setVersion(ss[1]);
    }
    
    // Exported by JAXB as ident because the id attribute name is taken by the transient random
    // uuid that serves as the XML identifier; toXML, by contrast, writes this key id under id.
    @Override
    @XmlAttribute( name = "ident" )
    public final String getId() {
        return this.pk.getId();
    }

    @Override
    @XmlAttribute
    public final String getVersion() {
        return this.pk.getVersion();
    }
    
    @Override
    public final String getDesignation() {
        return this.designation;
    }
    
    public final void setDesignation( String designation ) {
        this.designation = designation;
    }

    @Override
    public final PartFamily getFamily() {
        return this.family;
    }
    
    public final void setFamily( PartFamily family ) {
        this.family = family;
    }
    
    // The field and column are called material, but the accessors present the value as a material
    // id, and toXML writes it as materialId.
    public final String getMaterialId() {
        return this.material;
    }
    
    public final void setMaterialId( String material ) {
        this.material = material;
    }
    
    public final String getDrawingNumber() {
        return this.drawingNumber;
    }
    
    public final void setDrawingNumber( String drawingNumber ) {
        this.drawingNumber = drawingNumber;
    }
    
    public final String getDrawingIndex() {
        return this.drawingIndex;
    }
    
    public final void setDrawingIndex( String drawingIndex ) {
        this.drawingIndex = drawingIndex;
    }
        
    public final String getInfo1() {
        return this.info1;
    }

    public final void setInfo1( String info1 ) {
        this.info1 = info1;
    }

    public final String getInfo2() {
        return this.info2;
    }

    public final void setInfo2( String info2 ) {
        this.info2 = info2;
    }

    public final String getInfo3() {
        return this.info3;
    }

    public final void setInfo3( String info3 ) {
        this.info3 = info3;
    }

    public final String getInfo4() {
        return this.info4;
    }

    public final void setInfo4( String info4 ) {
        this.info4 = info4;
    }

    public final String getInfo5() {
        return this.info5;
    }

    public final void setInfo5( String info5 ) {
        this.info5 = info5;
    }

    public final String getInfo6() {
        return this.info6;
    }

    public final void setInfo6( String info6 ) {
        this.info6 = info6;
    }

    public final String getInfo7() {
        return this.info7;
    }

    public final void setInfo7( String info7 ) {
        this.info7 = info7;
    }

    public final String getInfo8() {
        return this.info8;
    }

    public final void setInfo8( String info8 ) {
        this.info8 = info8;
    }

    public final String getInfo9() {
        return this.info9;
    }

    public final void setInfo9( String info9 ) {
        this.info9 = info9;
    }

    public final String getInfo10() {
        return this.info10;
    }

    public final void setInfo10( String info10 ) {
        this.info10 = info10;
    }

    public final String getNote() {
        return this.note;
    }

    public final void setNote( String note ) {
        this.note = note;
    }

    public final Integer getValue() {
        return this.value;
    }

    public final void setValue( Integer value ) {
        this.value = value;
    }

    public final Integer getPieceGoods() {
        return this.pieceGoods;
    }

    public final void setPieceGoods( Integer pieceGoods ) {
        this.pieceGoods = pieceGoods;
    }

    public final Date getCreationDate() {
        return this.creationDate;
    }

    public final void setCreationDate( Date creationDate ) {
        this.creationDate = creationDate;
    }

    public final Person getCreatedBy() {
        return this.createdBy;
    }

    public final void setCreatedBy( Person createdBy ) {
        this.createdBy = createdBy;
    }

    public final Date getModificationDate() {
        return this.modificationDate;
    }

    public final void setModificationDate( Date modificationDate ) {
        this.modificationDate = modificationDate;
    }

    public final Person getModifiedBy() {
        return this.modifiedBy;
    }

    public final void setModifiedBy( Person modifiedBy ) {
        this.modifiedBy = modifiedBy;
    }

    public final boolean getDisabled() {
        return this.disabled;
    }

    public final void setDisabled( boolean disabled ) {
        this.disabled = disabled;
    }

    public final String getProductionUnitId() {
        return this.productionUnitId;
    }

    public final void setProductionUnitId( String productionUnitId ) {
        this.productionUnitId = productionUnitId;
    }
    
    public final boolean getSampled() {
        return this.sampled;
    }
    
    public final void setSampled( boolean sampled ) {
        this.sampled = sampled;
    }
    
    public final String getPictureDocumentId() {
        return this.pictureDocumentId;
    }
    
    public final void setPictureDocumentId( String pictureDocumentId ) {
        this.pictureDocumentId = pictureDocumentId;
    }
    
    public final Integer getPictureId() {
        return this.pictureId;
    }
    
    public final void setPictureId( Integer pictureId ) {
        this.pictureId = pictureId;
    }
    
    @Override
    public final XMLResult toXML( Document document, int level ) {
        
        // Builds on the superclass result and adds a Part element to that same result object.
        XMLResult result = super.toXML(document, level);
        Element element = result.addElement("Part");
        
        // Writes the key parts separately as id and version, not as the combined name.
        XMLUtil.setAttribute( element, "id", this.pk.getId() );
        XMLUtil.setAttribute( element, "version", this.pk.getVersion() );
        XMLUtil.setAttribute( element, "designation", this.designation );
        // A null family gives a null attribute value instead of a NullPointerException; the two
        // person ids below use the same guard.
        XMLUtil.setAttribute( element, "familyId", this.family == null ? null : this.family.getId() );
        XMLUtil.setAttribute( element, "materialId", this.material );
        XMLUtil.setAttribute( element, "drawingNumber", this.drawingNumber );
        XMLUtil.setAttribute( element, "drawingIndex", this.drawingIndex );
        XMLUtil.setAttribute( element, "info1", this.info1 );
        XMLUtil.setAttribute( element, "info2", this.info2 );
        XMLUtil.setAttribute( element, "info3", this.info3 );
        XMLUtil.setAttribute( element, "info4", this.info4 );
        XMLUtil.setAttribute( element, "info5", this.info5 );
        XMLUtil.setAttribute( element, "info6", this.info6 );
        XMLUtil.setAttribute( element, "info7", this.info7 );
        XMLUtil.setAttribute( element, "info8", this.info8 );
        XMLUtil.setAttribute( element, "info9", this.info9 );
        XMLUtil.setAttribute( element, "info10", this.info10 );
        XMLUtil.setAttribute( element, "note", this.note );
        // value, the dates, disabled and sampled are passed to XMLUtil as their own types, not
        // converted to strings here.
        XMLUtil.setAttribute( element, "value", this.value );
        // Converts the number to boolean text: 1 gives "true", any other number such as 0 or 2
        // gives "false", and null stays null.
        XMLUtil.setAttribute( element, "pieceGoods", this.pieceGoods == null ? null : Boolean.toString(this.pieceGoods == 1) );
        XMLUtil.setAttribute( element, "creationDate", this.creationDate );
        XMLUtil.setAttribute( element, "createdById", this.createdBy == null ? null : this.createdBy.getId() );
        XMLUtil.setAttribute( element, "modificationDate", this.modificationDate );
        XMLUtil.setAttribute( element, "modifiedById", this.modifiedBy == null ? null : this.modifiedBy.getId() );
        XMLUtil.setAttribute( element, "disabled", this.disabled );
        XMLUtil.setAttribute( element, "productionUnitId", this.productionUnitId );
        XMLUtil.setAttribute( element, "sampled", this.sampled );
        XMLUtil.setAttribute( element, "pictureDocumentId", this.pictureDocumentId );
        XMLUtil.setAttribute( element, "pictureId", this.pictureId );
                
        return result;
    }
    
    @Override
    public final String toString() {
        // Appends the key to the superclass text in the form pk=...
        return String.format( "%s(pk=%s)", super.toString(), this.pk );
    }
    
    /**
     * JAXB callback: prepares an empty primary key before the attributes are unmarshalled.
     */
    private final void beforeUnmarshal( Unmarshaller unmarshaller, Object parent ) {
        // Overwrites any key set earlier, so unmarshalling into a used instance starts with an
        // empty id and version.
        this.pk = new PartPrimaryKey();
    }    
}
