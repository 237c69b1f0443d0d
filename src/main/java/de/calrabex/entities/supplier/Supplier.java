/*
 * Maps suppliers onto the shared address table t_adr as a subclass of Address. The inherited flag
 * field is stored in the ist_lieferant column, and every named query keeps only rows whose flag is
 * 1. A supplier is identified by the string id in its embedded key, which both getId and getName
 * return. Two flags are stored as numbers and read as booleans, and toXML adds them to the element
 * the base class builds.
 */
package de.calrabex.entities.supplier;

import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.address.Address;
import de.calrabex.util.xml.XMLUtil;

import javax.persistence.AttributeOverride;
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
@Table(name = "t_adr")
@NamedQueries({
    // listBindings builds SupplierPrimaryKey objects directly from the id column instead of
    // loading whole suppliers.
    @NamedQuery(name = "Supplier.listBindings", query = "SELECT DISTINCT NEW de.calrabex.entities.supplier.SupplierPrimaryKey(o.pk.id) FROM Supplier o WHERE o.flag = 1"),
    @NamedQuery(name = "Supplier.findAll", query = "SELECT DISTINCT o FROM Supplier o WHERE o.flag = 1"),
    @NamedQuery(name = "Supplier.findByName", query = "SELECT DISTINCT o FROM Supplier o WHERE o.pk.id = ?1 AND o.flag = 1"),
    @NamedQuery(name = "Supplier.ejbSelectFiltered", query = "SELECT DISTINCT o FROM Supplier o WHERE o.flag = 1 AND (?1 IS NULL OR o.pk.id LIKE ?1) AND (?2 IS NULL OR o.name1 LIKE ?2)")
})
@AttributeOverride(name = "flag", column = @Column(name = "ist_lieferant"))
public class Supplier extends Address implements SupplierLocal {

    @EmbeddedId
    protected SupplierPrimaryKey pk;

    @Column(name = "liefert_Waren")
    private short providesGoods;

    @Column(name = "liefert_Betriebsmittel")
    private int providesEquipment;

    @Override
    public SupplierPrimaryKey getPrimaryKey() {
        return pk;
    }

    @Override
    public String getId() {
        return pk.getId();
    }

    @Override
    public boolean getProvidesGoods() {
        // Only the stored value 1 counts as true; any other number reads as false, and the setters
        // write only 1 or 0.
        return providesGoods == 1;
    }

    @Override
    public void setProvidesGoods(final boolean value) {
        providesGoods = (short) (value ? 1 : 0);
    }

    @Override
    public boolean getProvidesEquipment() {
        return providesEquipment == 1;
    }

    @Override
    public void setProvidesEquipment(final boolean value) {
        providesEquipment = value ? 1 : 0;
    }

    // On an instance made here, pk stays null until JPA fills it, so getId and getName need a
    // loaded supplier or one built with an id.
    protected Supplier() {
        super("SU");
    }

    public Supplier(final String id) {
        this();
        pk = new SupplierPrimaryKey(id);
    }

    /** Creates a new instance of Supplier
     * @param old the Supplier
     */
    public Supplier(final Supplier old) {
        // The copy gets a new id made of the old id, a space and the current time in milliseconds;
        // for example, S1 at millisecond 1000 becomes S1 1000. No other field is copied.
        this(old.getId() + " " + Long.toString(System.currentTimeMillis()));
    }

    @Override
    public final XMLResult toXML(final Document document, final int children) {
        final XMLResult result = super.toXML(document, children, "Supplier");

        // Takes the child node at index 1 of the base element, so this depends on the layout the
        // base class builds. It fails with ClassCastException if that node is not an Element.
        final Element subElement = ((Element) result.getElement().getChildNodes().item(1));

        XMLUtil.setAttribute(subElement, "providesGoods", providesGoods);
        XMLUtil.setAttribute(subElement, "providesEquipment", providesEquipment);

        return result;
    }

    @Override
    public String getName() {
        return pk.getId();
    }
    
}
