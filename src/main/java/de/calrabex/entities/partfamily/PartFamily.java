/*
 * JPA entity for table t_tlf, keyed by the string column ID_TEILEFAMILIE, that owns a collection
 * of PartFamilyCharacteristic rows linked through their parent field. JAXB binding uses
 * XmlAccessType.NONE, so only the annotated fields take part: id, note, both info fields and the
 * characteristic collection. toXML is a separate, hand-built DOM path that writes only the four
 * scalar attributes. The named query selects a family whose id equals positional parameter 1.
 */
package de.calrabex.entities.partfamily;

import de.calrabex.common.util.XMLResult;
import de.calrabex.util.xml.XMLUtil;

import java.util.Collection;

import javax.persistence.Cacheable;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Represents a <code>PartEntity</code> family.
 *
 */
@Entity
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
@Cacheable(false)
@Table(name = "t_tlf")
@NamedQuery(name = "PartFamily.findByName", query = "SELECT DISTINCT o FROM PartFamily o WHERE o.id = ?1")
public class PartFamily
{
    /**
     * String primary key; it is also the value the named query compares and the id attribute
     * written by toXML.
     */
    @XmlAttribute
    @Column(name = "ID_TEILEFAMILIE")
    @Id
    private String id;

    /**
     * Inverse side of PartFamilyCharacteristic.parent, so the join column lives in t_qmk.
     * CascadeType.ALL carries persist, merge, remove and refresh down to each element.
     */
    @XmlElement
    @OneToMany(mappedBy = "parent", cascade = CascadeType.ALL)
    private Collection<PartFamilyCharacteristic> partFamilyCharacteristics;

    @XmlAttribute
    @Column(name = "notiz")
    private String note;

    @XmlAttribute
    @Column(name = "infofeld_1")
    private String infoField1;

    @XmlAttribute
    @Column(name = "infofeld_2")
    private String infoField2;

    /**
     * Get the <code>PartFamily's</code> ID.
     *
     * @return the <code>PartFamily's</code> ID
     */
    public final String getId()
    {
        return id;
    }

    /**
     * Gets the <code>PartFamilyCharacteristics</code>.
     *
     * @return the <code>PartFamilyCharacteristics</code>
     */
    public final Collection<PartFamilyCharacteristic> getPartFamilyCharacteristics()
    {
        return partFamilyCharacteristics;
    }

    /**
     * Sets the <code>PartFamilyCharacterisctics</code>.
     *
     * @param partFamilyCharacteristics the new <code>PartFamilyCharacterisctics</code>
     */
    public final void setPartFamilyCharacteristics(Collection<PartFamilyCharacteristic> partFamilyCharacteristics)
    {
        // Only the reference is replaced; each element's parent field is not touched, and that
        // field is what JPA uses to write the link.
        this.partFamilyCharacteristics = partFamilyCharacteristics;
    }

    /**
     * Constructs a newly allocated <code>PartFamily</code> object.
     */
    protected PartFamily()
    {
    }

    // XML

    public final XMLResult toXML(Document document, int version)
    {
        XMLResult result = new XMLResult(document);

        // A single PartFamily element is added, and the characteristics collection is not written
        // by this method.
        Element partFamily = result.addElement("PartFamily");

        XMLUtil.setAttribute(partFamily, "id", id);
        XMLUtil.setAttribute(partFamily, "note", note);
        XMLUtil.setAttribute(partFamily, "info1", infoField1);
        XMLUtil.setAttribute(partFamily, "info2", infoField2);

        return result;
    }

    /**
     * Returns the <code>String</code> representation of the <code>PartFamily</code> object.
     *
     * @return the <code>String</code> representation of the <code>PartFamily</code> object
     */
    @Override
    public final String toString()
    {
        // The prefix is built the same way as Object.toString, using whatever hashCode resolves
        // to, and the id is appended as pk.
        return String.format("%s(pk=%s)", this.getClass().getName() + "@" + Integer.toHexString(hashCode()), id);
    }
}
