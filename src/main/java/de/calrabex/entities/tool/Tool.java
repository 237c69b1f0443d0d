/*
 * A persistent tool record in table Tools, keyed by a string id held in an embedded
 * ToolPrimaryKey. It has a designation, a cavity count, a note and four free info fields. It maps
 * to XML in two ways. JAXB uses the @XmlAttribute members only, because the access type is NONE.
 * toXML instead builds a DOM "Tool" element on top of the parent's result. During unmarshalling,
 * beforeUnmarshal must create the key before the id attribute is written into it.
 */
package de.calrabex.entities.tool;

import de.calrabex.common.AbstractCalrabex4EntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.util.xml.XMLUtil;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Caching is turned off, so each read of a tool goes through to the database.
 */
@Cacheable(value=false)
@Entity
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
@Table(name="Tools")
@NamedQueries({@NamedQuery(name = "Tool.listBindings",
                           query = "SELECT DISTINCT NEW de.calrabex.entities.tool.ToolPrimaryKey(o.pk.id) " +
                                   "FROM Tool o"),
               @NamedQuery(name = "Tool.findAll",
                           query = "SELECT DISTINCT o " +
                                   "FROM Tool o"),
               @NamedQuery(name = "Tool.findByName",
                           query = "SELECT DISTINCT o " +
                                   "FROM Tool o " +
                                   "WHERE o.pk.id = ?1"),
               @NamedQuery(name = "Tool.ejbSelectFiltered",
                           query = "SELECT DISTINCT o " +
                                   "FROM Tool o " +
                                   "WHERE (?1 IS NULL OR o.pk.id LIKE ?1) " +
                                     "AND (?2 IS NULL OR o.designation LIKE ?2)")})
public class Tool extends AbstractCalrabex4EntityBean implements ToolLocal {

    @EmbeddedId
    private ToolPrimaryKey pk;

    @Column(name="bezeichnung")
    @XmlAttribute
    private String designation;

    @Column(name="kavitaet")
    @XmlAttribute
    private int    cavity;

    @Column(name="notiz")
    @XmlAttribute
    private String note;

    @Column(name="infofeld_1")
    @XmlAttribute
    private String info1;

    @Column(name="infofeld_2")
    @XmlAttribute
    private String info2;

    @Column(name="infofeld_3")
    @XmlAttribute
    private String info3;

    @Column(name="infofeld_4")
    @XmlAttribute
    private String info4;

    public ToolPrimaryKey getPrimaryKey() {
        return pk;
    }

    // Exposes the key's id as an XML attribute, because the key object itself is not mapped.
    @XmlAttribute
    public String getToolId() {
        return pk.getToolId();
    }

    // Writes into pk, so pk must already exist. During unmarshalling, beforeUnmarshal guarantees
    // this.
    private final void setToolId(String toolId) {
        pk.setToolId(toolId);
    }

    // The name of a tool is its key id.
    public String getName() {
        return pk.getToolId();
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public int getCavity() {
        return cavity;
    }

    public void setCavity(int cavity) {
        this.cavity = cavity;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getInfo1() {
        return info1;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    public String getInfo2() {
        return info2;
    }

    public void setInfo2(String info2) {
        this.info2 = info2;
    }

    public String getInfo3() {
        return info3;
    }

    public void setInfo3(String info3) {
        this.info3 = info3;
    }

    public String getInfo4() {
        return info4;
    }

    public void setInfo4(String info4) {
        this.info4 = info4;
    }

    @Override
    public final XMLResult toXML(Document doc, int indent) {

        // The parent's result comes first; the Tool element is then added to it, with every field
        // as an attribute.
        XMLResult xmlResult = super.toXML(doc, indent);
        Element elem   = xmlResult.addElement("Tool");

        XMLUtil.setAttribute(elem, "id", pk.getToolId());
        XMLUtil.setAttribute(elem, "designation", designation);
        XMLUtil.setAttribute(elem, "cavity", cavity);
        XMLUtil.setAttribute(elem, "note", note);
        XMLUtil.setAttribute(elem, "info1", info1);
        XMLUtil.setAttribute(elem, "info2", info2);
        XMLUtil.setAttribute(elem, "info3", info3);
        XMLUtil.setAttribute(elem, "info4", info4);
        
        return xmlResult;
    }
    
    // JAXB calls this before filling the object. A fresh key is needed because the id arrives
    // through setToolId, which writes into pk.
    private final void beforeUnmarshal(Unmarshaller u, Object p) {
        pk = new ToolPrimaryKey();
    }

}
