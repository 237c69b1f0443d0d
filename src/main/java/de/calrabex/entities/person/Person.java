/*
 * Maps a person to its database row through JPA, exposes the stored values as JAXB XML attributes,
 * and writes them again as a "Person" DOM element in toXML. The row key is the embedded
 * PersonPrimaryKey, so getId and getName both read the id from pk and never from a field of their
 * own. The e-mail is stored as plain text and turned into a mail Address only when getEmail is
 * called. getLocale derives a Locale from the stored language id. The named queries list keys,
 * whole rows, disabled ids, or rows filtered by optional LIKE patterns.
 */
package de.calrabex.entities.person;

import de.calrabex.common.AbstractCalrabex4EntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.util.xml.XMLUtil;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.mail.Address;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** <br>&nbsp;
 *  This is the class-description for a bean representing a person.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
@Cacheable(false)
@Entity
@Table(name="t_bn")
@NamedQueries({
    // The constructor expression needs PersonPrimaryKey(String). In ejbSelectFiltered a null
    // parameter switches that filter off, so passing null and "S%" returns every person whose
    // designation starts with S, whatever the id.
    @NamedQuery(name = "Person.listBindings", query = "SELECT DISTINCT NEW de.calrabex.entities.person.PersonPrimaryKey(o.pk.id) FROM Person o"), 
    @NamedQuery(name = "Person.findAll", query = "SELECT DISTINCT o FROM Person o"),
    @NamedQuery(name = "Person.findByName", query = "SELECT DISTINCT o FROM Person o WHERE o.pk.id = ?1"),
    @NamedQuery(name = "Person.listDisabledNames", query = "SELECT DISTINCT o.pk.id FROM Person o WHERE o.disabled = true"),          
    @NamedQuery(name = "Person.ejbSelectFiltered", query = "SELECT DISTINCT o FROM Person o WHERE (?1 IS NULL OR o.pk.id LIKE ?1) AND (?2 IS NULL OR o.designation LIKE ?2)")
})
public class Person extends AbstractCalrabex4EntityBean implements PersonLocal {
    private static final Logger LOGGER = Logger.getLogger(Person.class.getName());
    // The bundle is loaded when the class is initialised, so a missing resource bundle makes the
    // class itself unusable.
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(PersonResources.class.getName());
    // The key object owns the ID_BENUTZER column. It has no XML annotation, so with accessor type
    // NONE the id reaches XML only through getId.
    @EmbeddedId
    private PersonPrimaryKey pk;
    @XmlAttribute
    @Column(name="bezeichnung")
    private String    designation;
    // Without @Column, JPA maps this field to a column with its default, field-derived name.
    @XmlAttribute
    private String    eMail;
    @XmlAttribute
    @Column(name="kosteneinheit")
    private Double    costRate;
    @XmlAttribute
    @Column(name="notiz")
    private String    note;
    @XmlAttribute
    @Column(name="deaktiviert")
    private boolean   disabled;
    @XmlAttribute
    @Column(name="id_sprache")
    private String    languageId;
    @XmlAttribute
    @Column(name="infofeld_1")
    private String    info1;
    @XmlAttribute
    @Column(name="infofeld_2")
    private String    info2;
    @XmlAttribute
    @Column(name="infofeld_3")
    private String    info3;
    @XmlAttribute
    @Column(name="infofeld_4")
    private String    info4;
    @XmlAttribute
    @Column(name="nachname")
    private String    lastName;
    @XmlAttribute
    @Column(name="vorname")
    private String    firstName;
    @XmlAttribute
    @Column(name="abteilung")
    private String    department;
    @XmlAttribute
    @Column(name="telefon")
    private String    phoneNumber;
    @XmlAttribute
    @Column(name="telefax")
    private String    faxNumber;
    @XmlAttribute
    @Column(name="position")
    private String    jobTitle;    

    @Override
    public PersonPrimaryKey getPrimaryKey() {
        return pk;
    }

    // Published as the XML attribute "ident" because the key object itself is not bound.
    @Override
    @XmlAttribute(name="ident")
    public String getId() {
        return pk.getId();
    }

    // Replaces the whole key object rather than changing the id inside the current one.
    private final void setId(String id) {
        this.pk = new PersonPrimaryKey(id);
    }

    // Returns the same value as getId.
    @Override
    public String getName() {
        return pk.getId();
    }

    @Override
    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation){
        this.designation = designation;
    }

    public String getEMail() {
        return eMail;
    }

    /** <br>&nbsp;
     *  Stores the e-mail address as plain text.
     */
    public void setEMail_(String eMail){
        this.eMail = eMail;
    }

    @Override
    public Double getCostRate() {
        return costRate;
    }

    public void setCostRate(Double costRate){
        this.costRate = costRate;
    }

    @Override
    public String getNote() {
        return note;
    }

    public void setNote(String note){
        this.note = note;
    }

    @Override
    public boolean getDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled){
        this.disabled = disabled;
    }

    @Override
    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId){
        this.languageId = languageId;
    }

    @Override
    public String getInfo1() {
        return info1;
    }

    public void setInfo1(String info1){
        this.info1 = info1;
    }

    @Override
    public String getInfo2() {
        return info2;
    }

    public void setInfo2(String info2){
        this.info2 = info2;
    }

    @Override
    public String getInfo3() {
        return info3;
    }

    public void setInfo3(String info3){
        this.info3 = info3;
    }

    @Override
    public String getInfo4() {
        return info4;
    }

    public void setInfo4(String info4){
        this.info4 = info4;
    }

    public void setLastName(String lastName){
        this.lastName = lastName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    public void setFirstName(String firstName){
        this.firstName = firstName;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    public void setDepartment(String department){
        this.department = department;
    }

    @Override
    public String getDepartment() {
        return department;
    }

    public void setPhoneNumber(String phoneNumber){
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setFaxNumber(String faxNumber){
        this.faxNumber = faxNumber;
    }

    @Override
    public String getFaxNumber() {
        return faxNumber;
    }

    @Override
    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle){
        this.jobTitle = jobTitle;
    }

    // Returns null if no address is stored or the stored one is invalid.
    @Override
    public Address getEmail(){
        // A null address returns null without parsing. A non-null text is parsed by
        // InternetAddress, which throws AddressException on malformed input.
        try{
            return eMail == null ? null : new InternetAddress(eMail);
        }catch(AddressException ex){
            // Only the bundle message is logged, not the bad address. Returning null means callers
            // cannot tell an invalid address from a missing one.
            LOGGER.warning(BUNDLE.getString(PersonResourceConstants.ERROR_INVALID_EMAIL));
            return null;
        }
    }

    @Override
    public Locale getLocale(){
        // The id is used as a language code, so "de" gives a German locale with no country. With
        // no id stored, the JVM default locale is used.
        return languageId == null ? Locale.getDefault() : new Locale(languageId);
    }

    @Override
    public final XMLResult toXML(final Document document, int depth){
        // The superclass creates the XMLResult, and this method only appends the Person element to
        // it.
        final XMLResult result = super.toXML(document, depth);
        final Element root = result.addElement("Person");
        // The attribute names match PersonDTO.toXML, so an entity and a DTO built from it produce
        // the same element shape.
        XMLUtil.setAttribute(root, "id", pk.getId());
        XMLUtil.setAttribute(root, "designation", designation);
        XMLUtil.setAttribute(root, "costRate", costRate);
        XMLUtil.setAttribute(root, "note", note);
        XMLUtil.setAttribute(root, "disabled", disabled);
        XMLUtil.setAttribute(root, "languageId", languageId);
        XMLUtil.setAttribute(root, "info1", info1);
        XMLUtil.setAttribute(root, "info2", info2);
        XMLUtil.setAttribute(root, "info3", info3);
        XMLUtil.setAttribute(root, "info4", info4);
        XMLUtil.setAttribute(root, "eMail", eMail);
        XMLUtil.setAttribute(root, "lastName", lastName);
        XMLUtil.setAttribute(root, "firstName", firstName);
        XMLUtil.setAttribute(root, "department", department);
        XMLUtil.setAttribute(root, "phoneNumber", phoneNumber);
        XMLUtil.setAttribute(root, "faxNumber", faxNumber);
        XMLUtil.setAttribute(root, "jobTitle", jobTitle);
        return result;
    }
}
