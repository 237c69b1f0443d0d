/*
 * Maps a cost-centre row keyed by an embedded key holding a string id, with a designation, four
 * info fields, a note and a contact column, and renders it as XML. Named queries return the
 * distinct keys, all rows, rows filtered by id and designation patterns, or the row with an exact
 * id. getName and getId both return the key's id, so there is no separate name column. toXML lets
 * the parent build its result first and then appends one CostCentre element that carries every
 * column as an attribute.
 */
package de.calrabex.entities.costcentre;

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

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@Cacheable(false)
@Entity
@Table(name = "t_kost")
@NamedQueries({
    // In ejbSelectFiltered a null parameter switches its condition off, and a non-null one is used
    // as a LIKE pattern as given, so "K%" matches every id that starts with K, while "K1" matches
    // only K1.
    @NamedQuery(
        name = "CostCentre.listBindings",
        query = "SELECT DISTINCT NEW de.calrabex.entities.costcentre.CostCentrePrimaryKey(o.pk.id) FROM CostCentre o"
    ),
    @NamedQuery(
        name = "CostCentre.findAll",
        query = "SELECT DISTINCT OBJECT(o) FROM CostCentre o"
    ),
    @NamedQuery(
        name = "CostCentre.ejbSelectFiltered",
        query = "SELECT DISTINCT o FROM CostCentre o WHERE"
        + " (?1 IS NULL OR o.pk.id LIKE ?1)"
        + " AND (?2 IS NULL OR o.designation LIKE ?2)"
    ),
    @NamedQuery(
        name = "CostCentre.findByName",
        query = "SELECT DISTINCT o FROM CostCentre o"
        + " WHERE o.pk.id = ?1"
    )
})
public class CostCentre
        extends AbstractCalrabex4EntityBean
        implements CostCentreLocal {

    // No constructor or setter here assigns pk, so it holds whatever the persistence provider
    // loads; getName, getId and toXML call into it and so need a loaded entity.
    @EmbeddedId
    private CostCentrePrimaryKey pk;

    @Column(name = "bezeichnung")
    private String designation;
    @Column(name = "infofeld_1")
    private String info1;
    @Column(name = "infofeld_2")
    private String info2;
    @Column(name = "infofeld_3")
    private String info3;
    @Column(name = "infofeld_4")
    private String info4;
    @Column(name = "notiz")
    private String note;
    @Column(name = "kontaktperson")
    private String contact;

    @Override
    public CostCentrePrimaryKey getPrimaryKey() {
        return pk;
    }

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

    public void setDesignation(final String designation) {
        this.designation = designation;
    }

    public String getInfo1() {
        return info1;
    }

    public void setInfo1(final String info1) {
        this.info1 = info1;
    }

    public String getInfo2() {
        return info2;
    }

    public void setInfo2(final String info2) {
        this.info2 = info2;
    }

    public String getInfo3() {
        return info3;
    }

    public void setInfo3(final String info3) {
        this.info3 = info3;
    }

    public String getInfo4() {
        return info4;
    }

    public void setInfo4(final String info4) {
        this.info4 = info4;
    }

    public String getNote() {
        return note;
    }

    public void setNote(final String note) {
        this.note = note;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(final String contact) {
        this.contact = contact;
    }

    // The parent's toXML runs first and supplies the XMLResult that the CostCentre element is
    // added to, so the element sits in whatever structure the parent has already built.
    @Override
    public final XMLResult toXML(Document document, int depth) {
        XMLResult result = super.toXML(document, depth);
        Element element = result.addElement("CostCentre");
        XMLUtil.setAttribute(element, "id", pk.getId());
        XMLUtil.setAttribute(element, "designation", designation);
        XMLUtil.setAttribute(element, "info1", info1);
        XMLUtil.setAttribute(element, "info2", info2);
        XMLUtil.setAttribute(element, "info3", info3);
        XMLUtil.setAttribute(element, "info4", info4);
        XMLUtil.setAttribute(element, "note", note);
        XMLUtil.setAttribute(element, "contact", contact);
        return result;
    }

    // Prints the parent's text followed by the key, for example "...(pk=...)".
    @Override
    public final String toString() {
        return String.format("%s(pk=%s)", super.toString(), pk);
    }

}
