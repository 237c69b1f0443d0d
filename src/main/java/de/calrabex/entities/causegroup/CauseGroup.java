/*
 * Maps a cause group row of table t_fhug to an entity keyed by a string id, with a designation and
 * a note as its other columns. The named queries fetch one group by id, list all groups, list just
 * the keys, or filter by id and designation patterns. toXML extends the base class XML result with
 * one CauseGroup element that carries the three values as attributes.
 */
package de.calrabex.entities.causegroup;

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
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The only thing that a cause group is primarily good for is to group error
 * causes together.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@Cacheable(false)
@Entity
@Table(name = "t_fhug")
@NamedQueries({
    // This query builds key objects directly, so callers get the ids without loading whole
    // entities. In ejbSelectFiltered, a null argument switches its filter off and any other
    // argument is a LIKE pattern, so null for both returns every group.
    @NamedQuery(name = "CauseGroup.listBindings", query = "SELECT DISTINCT NEW de.calrabex.entities.causegroup.CauseGroupPrimaryKey(o.pk.id) FROM CauseGroup o"),
    @NamedQuery(name = "CauseGroup.findAll", query = "SELECT DISTINCT o FROM CauseGroup o"),
    @NamedQuery(name = "CauseGroup.findByName", query = "SELECT DISTINCT o FROM CauseGroup o WHERE o.pk.id = ?1"),
    @NamedQuery(name = "CauseGroup.ejbSelectFiltered",
                query = "SELECT DISTINCT o FROM CauseGroup o WHERE (?1 IS NULL OR o.pk.id LIKE ?1) AND (?2 IS NULL OR o.designation LIKE ?2)")
})
public class CauseGroup extends AbstractCalrabex4EntityBean implements CauseGroupLocal {

    @EmbeddedId
    private CauseGroupPrimaryKey pk;
    @Column(name = "bezeichnung")
    private String designation;
    @Column(name = "notiz")
    private String note;

    @Override
    public CauseGroupPrimaryKey getPrimaryKey() {
        return this.pk;
    }

    // Returns the same value as getCauseGroupId, because the id doubles as the name.
    public String getName() {
        return this.pk.getCauseGroupId();
    }

    @Override
    public String getCauseGroupId() {
        return this.pk.getCauseGroupId();
    }

    @Override
    public String getDesignation() {
        return this.designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public final XMLResult toXML(Document document, int options) {
        // Starts from the base class result and adds the CauseGroup element to it.
        XMLResult xmlResult = super.toXML(document, options);
        Element el = xmlResult.addElement("CauseGroup");

        XMLUtil.setAttribute(el, "id", this.pk.getCauseGroupId());
        XMLUtil.setAttribute(el, "designation", this.designation);
        XMLUtil.setAttribute(el, "note", this.note);

        return xmlResult;
    }
}
