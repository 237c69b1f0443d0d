/*
 * Maps inspection orders from t_at. Each order has a matchcode name, a versioned Part joined on
 * two columns, a cost centre, and a lazily loaded list of characteristics. It serves as the JAXB
 * root element inspectionOrder and also builds the project's DOM-based XML through toXML. The
 * named queries list name/key pairs, fetch all orders, or find orders by exact name or by LIKE
 * pattern. Under XmlAccessType.NONE, only the annotated attributes and the characteristic elements
 * reach JAXB output.
 */
package de.calrabex.entities.inspectionorder;

import de.calrabex.common.AbstractCalrabex4EntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.costcentre.CostCentre;
import de.calrabex.entities.part.Part;
import de.calrabex.util.xml.XMLUtil;

import java.util.Collection;
import java.util.LinkedList;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlRootElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlRootElement(name = "inspectionOrder")
@XmlAccessorType(XmlAccessType.NONE)
@Cacheable(false)
@Entity
@Table(name = "t_at")
@NamedQueries({
    // Each listBindings row is an Object array holding the matchcode and an OrderPrimaryKey built
    // from the id alone, so callers get keys without loading entities. In ejbSelectFiltered, a
    // null first parameter turns the filter off and returns every order. Otherwise it acts as a
    // LIKE pattern, so "A%" matches names starting with A.
    @NamedQuery(
    name = "Order.listBindings",
    query = "SELECT DISTINCT o.matchcode, NEW de.calrabex.entities.inspectionorder.OrderPrimaryKey(o.pk.id) "
    + "FROM Order o"),
    @NamedQuery(
    name = "Order.findAll",
    query = "SELECT DISTINCT o "
    + "FROM Order o"),
    @NamedQuery(
    name = "Order.findByName",
    query = "SELECT DISTINCT o "
    + "FROM Order o "
    + "WHERE o.matchcode = ?1"),
    @NamedQuery(
    name = "Order.ejbSelectFiltered",
    query = "SELECT DISTINCT o "
    + "FROM Order o "
    + "WHERE (?1 IS NULL OR o.matchcode LIKE ?1)")
})
public class Order
        extends AbstractCalrabex4EntityBean
        implements OrderLocal
{

    @EmbeddedId
    private OrderPrimaryKey pk;

    @XmlAttribute
    @Column(name = "id_auftrag")
    private String matchcode;

    // XmlIDREF writes only the part's XmlID, so the referenced Part must also be in the same
    // marshalled document, for example in CALRABEX.
    @XmlAttribute
    @XmlIDREF
    @ManyToOne
    @JoinColumns({
        @JoinColumn(name = "id_teil", referencedColumnName = "ID_TEIL"),
        @JoinColumn(name = "id_teileversion", referencedColumnName = "ID_TEILEVERSION")
    })
    private Part part;

    // inspectionType, address and costCenter have no XML annotation, so JAXB output never contains
    // them.
    @Column(name = "id_pruefungsart")
    private short inspectionType;

    @Column(name = "id_adresse")
    private String address;

    @ManyToOne
    @JoinColumn(name = "id_kostenstelle", referencedColumnName = "id_kostenstelle")
    private CostCentre costCenter;

    // Each characteristic is marshalled under its concrete subclass's root element, so variable
    // and attributive ones stay distinguishable in XML.
    @XmlElementRefs({
        @XmlElementRef(type = VariableInspectionOrderCharacteristic.class),
        @XmlElementRef(type = AttributiveInspectionOrderCharacteristic.class)

    })
    @OneToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "t_atmk")
    private Collection<InspectionOrderCharacteristic> characteristics = new LinkedList<InspectionOrderCharacteristic>();

    @XmlAttribute
    @Column(name = "id_produktionseinheit")
    private String productionUnit;

    @Override
    public OrderPrimaryKey getPrimaryKey() {
        return pk;
    }

    // Appears in JAXB output as the ident attribute. Throws NullPointerException when the key is
    // unset.
    @Override
    @XmlAttribute(name = "ident")
    public int getOrderId() {
        return pk.getId();
    }

    @Override
    public String getName() {
        return matchcode;
    }

    @Override
    public Part getArticle() {
        return part;
    }

    public void setArticle(Part part) {
        this.part = part;
    }

    @Override
    public short getInspectionType() {
        return inspectionType;
    }

    public void setInspectionType(short inspectionType) {
        this.inspectionType = inspectionType;
    }

    @Override
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public CostCentre getCostCenter() {
        return costCenter;
    }

    public void setCostCenter(CostCentre costCenter) {
        this.costCenter = costCenter;
    }

    // Returns the field itself, so changes made through it change the entity's collection.
    public final Collection<InspectionOrderCharacteristic> getCharacteristics() {
        return characteristics;
    }

    @Override
    public final XMLResult toXML(Document document, int maxDepth) {
        // Unlike the JAXB mapping, this writes only id and name on an Order element; maxDepth goes
        // to the base class and is not used further here.
        final XMLResult result = super.toXML(document, maxDepth);

        final Element n = result.addElement("Order");

        XMLUtil.setAttribute(n, "id", pk.getId());
        XMLUtil.setAttribute(n, "name", matchcode);

        return result;
    }
}
