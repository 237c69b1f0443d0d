/*
 * Represents a potential failure as a JPA entity, stored in table t_fh with German column names
 * and keyed by an embedded string id. The id also serves as the name: getName and getId both
 * return it, and the findByName query matches on the id. Caching is turned off, so each lookup
 * loads the entity from the database. toXML adds a PotentialFailure element with the key,
 * designation, category, weighting and note after the base class output.
 */
package de.calrabex.entities.potentialfailure;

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
 * Potential failure class.
 */
@XmlRootElement()
@XmlAccessorType(XmlAccessType.FIELD)
@Cacheable(false) // Entity cannot be in cache and will always be materialised 
@Entity
@Table(name = "t_fh")
@NamedQueries({
    // Each row is a key object built from the id only.
    @NamedQuery(name = "PotentialFailure.listBindings",
    query = "SELECT DISTINCT NEW de.calrabex.entities.potentialfailure.PotentialFailurePrimaryKey(o.pk.id) FROM PotentialFailure o"),
    @NamedQuery(name = "PotentialFailure.findAll",
    query = "SELECT DISTINCT o FROM PotentialFailure o"),
    @NamedQuery(name = "PotentialFailure.ejbSelectAllCategories",
    query = "SELECT DISTINCT o.category FROM PotentialFailure o"),
    @NamedQuery(name = "PotentialFailure.findByName",
    query = "SELECT DISTINCT o FROM PotentialFailure o "
            + "WHERE o.pk.id = ?1"),
    @NamedQuery(name = "PotentialFailure.ejbSelectFiltered",
    query = "SELECT DISTINCT o FROM PotentialFailure o "
            + "WHERE (?1 IS NULL OR o.pk.id LIKE ?1) "
            + "AND (?2 IS NULL OR o.designation LIKE ?2) "
            + "AND (?3 IS NULL OR o.category LIKE ?3)")
})
public class PotentialFailure extends AbstractCalrabex4EntityBean implements PotentialFailureLocal {

    @EmbeddedId
    private PotentialFailurePrimaryKey pk;
    @Column(name = "bezeichnung")
    private String designation;
    @Column(name = "kategorie")
    private String category;
    // A boxed Double, so a row with no weighting maps to null rather than 0.
    @Column(name = "gewichtung")
    private Double weighting;
    @Column(name = "notiz")
    private String note;

    // Leaves pk null; JPA fills it in when the entity is loaded.
    protected PotentialFailure() {
    }

    public PotentialFailure(String id) {
        this.pk = new PotentialFailurePrimaryKey(id);
    }

    public PotentialFailure(String id, String designation) {
        this(id);
        this.designation = designation;
    }

    @Override
    public PotentialFailurePrimaryKey getPrimaryKey() {
        return pk;
    }

    // Returns the key, so name and id are always the same string.
    @Override
    public String getName() {
        return pk.getId();
    }

    @Override
    public String getId() {
        return pk.getId();
    }

    @Override
    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    @Override
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Double getWeighting() {
        return weighting;
    }

    public void setWeighting(Double weighting) {
        this.weighting = weighting;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    // Final, so subclasses cannot change this XML layout.
    @Override
    public final XMLResult toXML(Document doc, int depth) {

        XMLResult result = super.toXML(doc, depth);
        Element el = result.addElement("PotentialFailure");

        XMLUtil.setAttribute(el, "id", pk.getId());
        XMLUtil.setAttribute(el, "designation", designation);
        XMLUtil.setAttribute(el, "category", category);

        // Weighting and note are passed as they are, and either may be null.
        XMLUtil.setAttribute(el, "weighting", weighting);
        XMLUtil.setAttribute(el, "note", note);

        return result;
    }

    @Override
    public final String toString() {
        // The base class text followed by the key, for example "...(pk=F01)".
        return String.format("%s(pk=%s)", super.toString(), pk);
    }

}
