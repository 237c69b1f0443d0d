/*
 * Maps a customer as an Address stored in table t_adr, with the inherited flag attribute
 * redirected to column ist_kunde. Every named query here requires flag = 1, so these queries
 * return only rows flagged as customers. The key is a string id held in an embedded
 * CustomerPrimaryKey, and that id also serves as the name.
 */
package de.calrabex.entities.customer;

import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.address.Address;

import javax.persistence.AttributeOverride;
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

@Cacheable(false)
@Entity
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
@Table(name = "t_adr")
@NamedQueries({
    @NamedQuery(name = "Customer.listBindings", query = "SELECT DISTINCT NEW de.calrabex.entities.customer.CustomerPrimaryKey(o.pk.id) FROM Customer o WHERE o.flag = 1"),
    @NamedQuery(name = "Customer.findAll", query = "SELECT DISTINCT o FROM Customer o WHERE o.flag = 1"),
    @NamedQuery(name = "Customer.findByName", query = "SELECT DISTINCT o FROM Customer o WHERE o.pk.id = ?1 AND o.flag = 1"),
    @NamedQuery(name = "Customer.ejbSelectFiltered",
                query = "SELECT DISTINCT o FROM Customer o WHERE o.flag = 1 AND (?1 IS NULL OR o.pk.id LIKE ?1) AND (?2 IS NULL OR o.name1 LIKE ?2)")
})
@AttributeOverride(name = "flag", column = @Column(name = "ist_kunde"))
public class Customer extends Address implements CustomerLocal {

  // The protected constructor leaves this null, and getId and getName dereference it, so it must
  // be set before either is called.
  @EmbeddedId
  protected CustomerPrimaryKey pk;

  @Override
  public CustomerPrimaryKey getPrimaryKey() {
    return this.pk;
  }

  // With XmlAccessType.NONE, JAXB binds only annotated members such as this id attribute.
  @XmlAttribute
  @Override
  public String getId() {
    return this.pk.getId();
  }

  private void setId(String id) {
    this.pk.setId(id);
  }

  protected Customer() {
    super("CU");
  }

  public Customer(String id) {
    this();
    this.pk = new CustomerPrimaryKey(id);
  }

  // Copies only the id, appending a space and the current time in milliseconds, so id K1 becomes
  // something like K1 123456. No other field is taken from old.
  public Customer(Customer old) {
    this(old.getId() + " " + Long.toString(System.currentTimeMillis()));
  }

  @Override
  public final XMLResult toXML(Document doc, int recursion) {
    // Delegates to Address, passing Customer as the element name.
    return super.toXML(doc, recursion, "Customer");
  }

  @Override
  public String getName() {
    return this.pk.getId();
  }

  @Override
  public final String toString() {
    return String.format("%s(pk=%s)", super.toString(), this.pk);
  }

  // JAXB unmarshal callback, invoked by name
  private final void beforeUnmarshal(Unmarshaller u, Object parent) {
    // Gives JAXB an empty key to fill, because the no-argument constructor leaves pk null.
    this.pk = new CustomerPrimaryKey();
  }
}
