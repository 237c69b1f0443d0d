/*
 * A JPA entity that links one version of a part to a customer. Its composite key is not set on its
 * own: setPart and setCustomer copy the IDs of the related entities into the embedded key, so the
 * key and the relations stay in step. Three named queries return every row, the rows for one part,
 * or the rows for one customer. toXML writes the key values as attributes and, while fetchSteps is
 * above zero, adds the related part and customer as references, one level less deep each time.
 */
package de.calrabex.persistency.suppliedPart;

import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.customer.Customer;
import de.calrabex.entities.part.Part;
import de.calrabex.persistency.suppliedAmount.SuppliedPartAmount;
import de.calrabex.util.xml.XMLUtil;

import java.util.ArrayList;
import java.util.Collection;

import javax.persistence.Cacheable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Each filtered query takes the Part or Customer entity itself as positional parameter 1, not its
 * ID.
 */
@NamedQueries({
    @NamedQuery(name = "SuppliedPart.findAll", query = "SELECT DISTINCT o FROM SuppliedPart o"),
    @NamedQuery(name = "SuppliedPart.findByPart", query = "SELECT DISTINCT o FROM SuppliedPart o WHERE o.part = ?1"),
    @NamedQuery(name = "SuppliedPart.findByCustomer", query = "SELECT DISTINCT o FROM SuppliedPart o WHERE o.customer = ?1")
})
@Entity
@Cacheable(value = false)
public class SuppliedPart {

    // The key columns are mapped insertable=false and updatable=false in SuppliedPartPk and have
    // the same names as the join columns below, so the database values come from the part and
    // customer relations.
    @EmbeddedId
    private SuppliedPartPk pk;
    @ManyToOne
    @JoinColumns({@JoinColumn(name = "partId", referencedColumnName = "ID_TEIL"),
        @JoinColumn(name = "partVersion", referencedColumnName = "ID_TEILEVERSION")})
    private Part part;
    @ManyToOne
    @JoinColumn(name = "customerId", referencedColumnName = "ID_ADRESSE")
    private Customer customer;
    // The mappedBy side is the inverse side, so adding to this collection alone does not write the
    // link; SuppliedPartAmount.suppliedPart must be set.
    @OneToMany(mappedBy = "suppliedPart")
    private Collection<SuppliedPartAmount> suppliedAmount;

    // Only for JPA. It leaves pk null, and the setters write into pk, so they need a key loaded by
    // JPA first.
    protected SuppliedPart() {
    }

    public SuppliedPart(Part part, Customer customer) {
        // The key must exist before the setters run, because each setter writes its IDs into it.
        this.pk = new SuppliedPartPk();
        this.setPart(part);
        this.setCustomer(customer);
    }

    public Part getPart() {
        return part;
    }

    public void setPart(Part part) {
        this.part = part;
        // A null part clears both the part ID and the version in the key.
        this.pk.setPartId((part == null) ? null : part.getId());
        this.pk.setPartVersion((part == null) ? null : part.getVersion());
    }

    public final Customer getCustomer() {
        return customer;
    }

    public final void setCustomer(Customer customer) {
        this.customer = customer;
        this.pk.setCustomerId((customer == null) ? null : customer.getId());
    }

    public final Collection<SuppliedPartAmount> getSuppliedAmounts() {
        // Creates an empty list for a new instance. The field itself is returned, so callers
        // change the entity's collection directly.
        if (this.suppliedAmount == null) {
            this.suppliedAmount = new ArrayList<SuppliedPartAmount>();
        }
        return this.suppliedAmount;
    }

    public final XMLResult toXML(Document doc, int fetchSteps) {
        final XMLResult xml = new XMLResult(doc);
        Element order = xml.addElement("SuppliedPart");
        XMLUtil.setAttribute(order, "partId", this.part.getId());
        XMLUtil.setAttribute(order, "partVersion", this.part.getVersion());
        XMLUtil.setAttribute(order, "customerId", this.customer.getId());

        if (fetchSteps > 0) {
            // Example: with fetchSteps 2, the part and customer are rendered with 1, and they may
            // expand their own relations once more, with 0.
            final int fetchNextStep = fetchSteps - 1;
            if (this.part != null) {
                xml.mergeAsRefs(this.part.toXML(doc, fetchNextStep));
            }
            if (this.customer != null) {
                xml.mergeAsRefs(this.customer.toXML(doc, fetchNextStep));
            }
        }
        return xml;
    }

    @Override
    public final String toString() {
        // Prints the class name with the identity hash, then the toString of the part and the
        // customer.
        return String.format("%s(pk=(part='%s, 'customer='%s')  )", this.getClass().getName() + "@" + Integer.toHexString(this.hashCode()),
                this.part, this.customer);
    }
}
