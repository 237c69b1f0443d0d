/*
 * Persistent JPA entity and JAXB-bound record of a contact person who belongs to an address, keyed
 * by a composite key of a numeric id and an address id string. The named queries list people,
 * search them by name patterns, and look one up by the display string that getName builds. When an
 * Address element is unmarshalled, beforeUnmarshal creates the key before the attributes are read,
 * so that the key-based accessors have an object to work on. toXML writes the same fields as DOM
 * attributes into the element appended to the superclass result.
 */
package de.calrabex.entities.contactperson;

import de.calrabex.common.AbstractCalrabex4EntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.address.Address;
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
 * Implementierung einer Kontaktperson
 */
@Entity
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
@Cacheable(false)
@Table(name="t_kpers")
@NamedQueries({
    // findByName parses the getName format "<id>_<addressId> / <first> <last>". For example, with
    // "12_A7 / Ann Lee", LOCATE('_') is 3, so the id is SUBSTRING(1, 2), which gives "12".
    // LOCATE(' / ') is 6, so the address id is SUBSTRING(4, 6-3-1=2), which gives "A7". In
    // ejbSelectFiltered, a null parameter switches that criterion off; otherwise it is used as a
    // LIKE pattern.
    @NamedQuery(
        name = "ContactPerson.listBindings",
        query = "SELECT DISTINCT o.firstName, o.lastName, NEW de.calrabex.entities.contactperson.ContactPersonPK(o.pk.id, o.pk.addressId) FROM ContactPerson o"
    ),
    @NamedQuery(
        name = "ContactPerson.findAll",
        query = "SELECT DISTINCT o FROM ContactPerson o"
    ),
    @NamedQuery(
        name = "ContactPerson.findByName",
        query = "SELECT DISTINCT o FROM ContactPerson o WHERE o.pk.id = SUBSTRING(?1, 1, LOCATE('_', ?1) - 1) AND o.pk.addressId = SUBSTRING(?1, LOCATE('_', ?1) + 1, (LOCATE(' / ', ?1) - LOCATE('_', ?1)) - 1)"
    ),
    @NamedQuery(
        name = "ContactPerson.ejbSelectFiltered",
        query = "SELECT DISTINCT o FROM ContactPerson o WHERE (?1 IS NULL OR o.firstName LIKE ?1) AND (?2 IS NULL OR o.lastName LIKE ?2)"
    )
})
public class ContactPerson extends AbstractCalrabex4EntityBean implements ContactPersonLocal {
    
    // These separators must match the literals that findByName locates, or lookups by display name
    // stop finding rows.
    private static final char SEPARATOR = '_';
    private static final String SEPARATOR2 = " / ";
    // Substituted for null names in getName so that the text "null" never appears in the display
    // string.
    private static final String EMPTY = "";
    
    // The key accessors below dereference pk without a null check, so pk must be set (for example
    // by beforeUnmarshal) before they are called.
    @EmbeddedId
    @SuppressWarnings("PMD.ImmutableField")
    private ContactPersonPK pk;
    @XmlAttribute
    @Column(name="vorname")
    private String firstName;
    @XmlAttribute
    @Column(name="nachname")
    private String lastName;
    @XmlAttribute
    @Column(name="telefon")
    private String phoneNumber;
    @XmlAttribute
    @Column(name="abteilung")
    private String department;
    @XmlAttribute
    @Column(name="position")
    private String jobTitle;
    @XmlAttribute
    @Column(name="anrede")
    private String salutation;
    @XmlAttribute
    @Column(name="telefax")
    private String faxNumber;
    // Without @Column, this field uses the JPA default column name derived from the field.
    @XmlAttribute
    private String eMail;
    @XmlAttribute
    @Column(name="notiz")
    private String note;
    
    /**
     * {@inheritDoc}
     */
    @Override
    public ContactPersonPK getPrimaryKey() {
        return pk;
    }
    
    /**
     * {@inheritDoc}
     */
    @XmlAttribute
    @Override
    public int getId() {
        return pk.getId();
    }
    
    private void setId(final int id) {
        pk.setId(id);
    }
    
    @SuppressWarnings("PMD.UnusedPrivateMethod")
    @XmlAttribute
    private String getAddressIdent() {
        return pk.getAddressId();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public AddressPK getAddressId() {
        // Wraps the stored string in a new AddressPK on each call.
        return new AddressPK(pk.getAddressId());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAddressId(final AddressPK addressPK) {
        // Reads the argument's addressId field directly, so a null argument throws a
        // NullPointerException.
        pk.setAddressId(addressPK.addressId);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getFirstName() {
        return firstName;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setFirstName(final String name) {
        firstName = name;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getLastName() {
        return lastName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLastName(final String name) {
        lastName = name;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setPhoneNumber(final String value) {
        phoneNumber = value;
    }
    
    public String getDepartment() {
        return this.department;
    }
    
    public void setDepartment(String department) {
        this.department = department;
    }
    
    public String getJobTitle() {
        return this.jobTitle;
    }
    
    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }
    
    public String getSalutation() {
        return this.salutation;
    }
    
    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }
    
    public String getFaxNumber() {
        return this.faxNumber;
    }
    
    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }
    
    public String getEMail() {
        return this.eMail;
    }
    
    public void setEMail(String eMail) {
        this.eMail = eMail;
    }
    
    public String getNote() {
        return this.note;
    }
    
    public void setNote(String note) {
        this.note = note;
    }
    
    /**
     * {@inheritDoc}
     */
    @XmlAttribute
    @Override
    public String getName() {
        String firstName = getFirstName();
        if( firstName == null ) {
            firstName = EMPTY;
        }
        String lastName = getLastName();
        if( lastName == null ) {
            lastName = EMPTY;
        }
        // The leftmost operand is a String, so the char separators are appended as characters and
        // not added as numbers. For example, id 12, address "A7", firstName null and lastName
        // "Lee" give "12_A7 /  Lee".
        return Integer.toString(getId()) + SEPARATOR + getAddressId().addressId + SEPARATOR2 + firstName + ' ' + lastName ;
    }

    
    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings({"PMD.DataflowAnomalyAnalysis", "AccessingNonPublicFieldWarning"})
    public final XMLResult toXML(final Document document, final int refsDepth) {
        // The superclass builds the result first; this entity then appends its own element, which
        // carries the key id but not the address id.
        final XMLResult result = super.toXML(document, refsDepth);
        final Element selfElement = result.addElement("ContactPerson");

        XMLUtil.setAttribute(selfElement, "id", Integer.toString(pk.getId()));
        XMLUtil.setAttribute(selfElement, "firstName", firstName);
        XMLUtil.setAttribute(selfElement, "lastName", lastName);
        XMLUtil.setAttribute(selfElement, "phoneNumber", phoneNumber);
        XMLUtil.setAttribute(selfElement, "department", department);
        XMLUtil.setAttribute(selfElement, "jobTitle", jobTitle);
        XMLUtil.setAttribute(selfElement, "salutation", salutation);
        XMLUtil.setAttribute(selfElement, "faxNumber", faxNumber);
        XMLUtil.setAttribute(selfElement, "eMail", eMail);
        XMLUtil.setAttribute(selfElement, "note", note);

        return result;
    }
    
    @SuppressWarnings("PMD.UnusedPrivateMethod")
    private final void beforeUnmarshal(final Unmarshaller unmarshaller, final Object parent) {
        // JAXB calls this before the attributes are set; the key starts with id 0 and takes its
        // address id from the enclosing Address. A parent of any other type throws a
        // ClassCastException.
        this.pk = new ContactPersonPK(0, ((Address) parent).getId());
    }
    
}
