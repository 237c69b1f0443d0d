/*
 * Supplies the shared fields of an address entity as a JPA mapped superclass, so its columns map
 * into each concrete subclass's table, and implements AddressLocal with plain getters and setters.
 * JAXB runs with access type NONE, so only members marked XmlAttribute or XmlElement appear in
 * XML. Subclasses provide getId and call the protected toXML with their own tag name, which writes
 * these fields through XMLUtil into a DOM element. Persist and remove lifecycle callbacks forward
 * to inherited process methods.
 */
package de.calrabex.entities.address;

import de.calrabex.common.AbstractCalrabex5EntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.contactperson.ContactPerson;
import de.calrabex.util.xml.XMLUtil;

import java.util.Collection;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.JoinTable;
import javax.persistence.MappedSuperclass;
import javax.persistence.OneToMany;
import javax.persistence.PostPersist;
import javax.persistence.PreRemove;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.NONE)
@MappedSuperclass
public abstract class Address extends AbstractCalrabex5EntityBean implements AddressLocal {
  /**
   * Stored values of the disabled column: getDisabled treats only 1 as true, so a stored 2 or -1
   * reads as enabled, and setDisabled only ever writes 1 or 0.
   */
  protected static final byte YES = 1;
  protected static final byte NO  = 0;
  
  protected Address() {
    super();
  }
  
  /**
   * Sets flag to 1 only on this path; the no-argument constructor leaves it at 0.
   */
  protected Address(final String id) {
    super(id);
    this.flag = 1;
  }
  
  /**
   * Redeclared abstract so each subclass decides where its id lives; toXML reads the id through
   * this method, not through a field.
   */
  @Override
  public abstract String getId();
  
  private int flag;
  @XmlAttribute @Column(name="name_1")
  private String name1;
  @Override
  public String getName1() {
    return this.name1;
  }
  @Override
  public void setName1(String name1) {
    this.name1 = name1;
  }
  @XmlAttribute @Column(name="name_2")
  private String name2;
  @Override
  public String getName2() {
    return this.name2;
  }
  @Override
  public void setName2(String name2) {
    this.name2 = name2;
  }
  @XmlAttribute @Column(name="name_3")
  private String name3;
  @Override
  public String getName3() {
    return this.name3;
  }
  @Override
  public void setName3(String name3) {
    this.name3 = name3;
  }
  @XmlAttribute @Column(name="strasse")
  private String street;
  @Override
  public String getStreet() {
    return this.street;
  }
  @Override
  public void setStreet(String street) {
    this.street = street;
  }
  /**
   * Unlike the other fields, the XmlAttribute mark sits on getZipCode, so JAXB binds the zipCode
   * property through its getter and setter.
   */
  @Column(name="plz")
  private String zipCode;
  @Override
  @XmlAttribute
  public String getZipCode() {
    return this.zipCode;
  }
  @Override
  public void setZipCode(String zipCode) {
    this.zipCode = zipCode;
  }
  @XmlAttribute @Column(name="ort")
  private String city;
  @Override
  public String getCity() {
    return this.city;
  }
  @Override
  public void setCity(String city) {
    this.city = city;
  }
  @XmlAttribute @Column(name="land")
  private String country;
  @Override
  public String getCountry() {
    return this.country;
  }
  @Override
  public void setCountry(String country) {
    this.country = country;
  }
  @XmlAttribute @Column(name="telefon")
  private String phoneNumber;
  @Override
  public String getPhoneNumber() {
    return this.phoneNumber;
  }
  @Override
  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }
  @XmlAttribute @Column(name="telefax")
  private String faxNumber;
  @Override
  public String getFaxNumber() {
    return this.faxNumber;
  }
  @Override
  public void setFaxNumber(String faxNumber) {
    this.faxNumber = faxNumber;
  }
  @XmlAttribute @Column(name="email")
  private String eMail;
  @Override
  public String getEMail() {
    return this.eMail;
  }
  @Override
  public void setEMail(String eMail) {
    this.eMail = eMail;
  }
  @XmlAttribute @Column(name="infofeld_1")
  private String info1;
  @Override
  public String getInfo1() {
    return this.info1;
  }
  @Override
  public void setInfo1(String info1) {
    this.info1 = info1;
  }
  @XmlAttribute @Column(name="infofeld_2")
  private String info2;
  @Override
  public String getInfo2() {
    return this.info2;
  }
  @Override
  public void setInfo2(String info2) {
    this.info2 = info2;
  }
  @XmlAttribute @Column(name="infofeld_3")
  private String info3;
  @Override
  public String getInfo3() {
    return this.info3;
  }
  @Override
  public void setInfo3(String info3) {
    this.info3 = info3;
  }
  @XmlAttribute @Column(name="infofeld_4")
  private String info4;
  @Override
  public String getInfo4() {
    return this.info4;
  }
  @Override
  public void setInfo4(String info4) {
    this.info4 = info4;
  }
  @XmlAttribute @Column(name="nr_beim_kunden")
  private String number;
  @Override
  public String getNumber() {
    return this.number;
  }
  @Override
  public void setNumber(String number) {
    this.number = number;
  }
  @XmlAttribute @Column(name="auditiert_nach")
  private String auditedBy;
  @Override
  public String getAuditedBy() {
    return this.auditedBy;
  }
  @Override
  public void setAuditedBy(String auditedBy) {
    this.auditedBy = auditedBy;
  }
  /**
   * Kept as free text, unlike certifiedUntil, so no date format is enforced.
   */
  @XmlAttribute @Column(name="auditiert_am")
  private String auditedOn;
  @Override
  public String getAuditedOn() {
    return this.auditedOn;
  }
  @Override
  public void setAuditedOn(final String auditedOn) {
    this.auditedOn = auditedOn;
  }
  @XmlAttribute @Column(name="notiz")
  private String note;
  @Override
  public String getNote() {
    return this.note;
  }
  @Override
  public void setNote(String note) {
    this.note = note;
  }
  /**
   * Kept as an int column rather than a boolean; the accessors below convert it using YES and NO.
   */
  @XmlAttribute @Column(name="ist_gesperrt")
  private int disabled;
  @Override
  public boolean getDisabled() {
    return this.disabled == YES;
  }
  @Override
  public void setDisabled(final boolean disabled) {
    this.disabled = disabled ? YES : NO;
  }
  @XmlAttribute @Column(name="id_sprache")
  private String language;
  @Override
  public String getLanguage() {
    return this.language;
  }
  @Override
  public void setLanguage(final String language) {
    this.language = language;
  }
  /**
   * Has no Column mark, unlike its neighbours, so the column name comes from JPA's default naming
   * if this field is mapped.
   */
  @XmlAttribute
  private String website;
  @Override
  public String getWebsite() {
    return this.website;
  }
  @Override
  public void setWebsite(final String website) {
    this.website = website;
  }
  @XmlAttribute @Column(name="zertifiziert_von")
  private String certifiedBy;
  @Override
  public String getCertifiedBy() {
    return this.certifiedBy;
  }
  @Override
  public void setCertifiedBy(final String certifiedBy) {
    this.certifiedBy = certifiedBy;
  }
  /**
   * TIMESTAMP keeps both the date and the time of day.
   */
  @XmlAttribute @Column(name="zertifiziert_bis")
  @Temporal(TemporalType.TIMESTAMP)
  private Date certifiedUntil;
  @Override
  public Date getCertifiedUntil() {
    return this.certifiedUntil;
  }
  @Override
  public void setCertifiedUntil(final Date certifiedUntil) {
    this.certifiedUntil = certifiedUntil;
  }
  
  /**
   * Exposes name1 a second time in XML as the designation attribute; there is no matching setter.
   */
  @XmlAttribute
  public String getDesignation() {
    return this.getName1();
  }
  
  
  @Override
  public void setLockingUser(final String lockingUser) {
    // This part of the Entity is not lockable!
  }
  
  
  /**
   * Required by AddressLocal; the result is null on every call, whatever setLockingUser was given.
   */
  @Override
  public String getLockingUser() {
    // This part of the Entity is not lockable!
    return null;
  }
  /**
   * Runs after the entity is persisted and delegates to the inherited processPostCreate.
   */
  @PostPersist
  public void ejbPostCreate() {
    this.processPostCreate();
  }
  /**
   * Runs before the entity is removed, so processRemove still sees every field.
   */
  @PreRemove
  public void ejbRemove() {
    this.processRemove();
  }
  /**
   * Attribute names for toXML that match the Java field names; CERTIFIED_ON writes the attribute
   * certifiedUntil.
   */
  private static final String NAME1          = "name1";
  private static final String NAME2          = "name2";
  private static final String NAME3          = "name3";
  private static final String STREET         = "street";
  private static final String ZIP_CODE       = "zipCode";
  private static final String CITY           = "city";
  private static final String COUNTRY        = "country";
  private static final String PHONE_NUMBER   = "phoneNumber";
  private static final String FAX_NUMBER     = "faxNumber";
  private static final String E_MAIL         = "eMail";
  private static final String INFO1          = "info1";
  private static final String INFO2          = "info2";
  private static final String INFO3          = "info3";
  private static final String INFO4          = "info4";
  private static final String NUMBER         = "number";
  private static final String AUDITED_BY     = "auditedBy";
  private static final String AUDITED_ON     = "auditedOn";
  private static final String DISABLED       = "disabled";
  private static final String LANGUAGE       = "language";
  private static final String WEBSITE        = "website";
  private static final String CERTIFIED_BY   = "certifiedBy";
  private static final String CERTIFIED_ON   = "certifiedUntil";
  
  /**
   * Starts from the result the superclass builds for the given flags, which are used nowhere else,
   * then appends one element named tagName carrying id and every address field as attributes.
   * disabled goes out as its raw 1 or 0, not as a boolean, and contactPersons is not written. For
   * example, a subclass passing "customer" gets a customer element whose id comes from its own
   * getId.
   */
  protected final XMLResult toXML(final Document xmlDocument, final int flags, final String tagName) {
    final XMLResult result = super.toXML(xmlDocument, flags);
    final Element address = result.addElement(tagName);
    XMLUtil.setAttribute(address, "id",         this.getId());
    XMLUtil.setAttribute(address, NAME1,        this.name1);
    XMLUtil.setAttribute(address, NAME2,        this.name2);
    XMLUtil.setAttribute(address, NAME3,        this.name3);
    XMLUtil.setAttribute(address, STREET,       this.street);
    XMLUtil.setAttribute(address, ZIP_CODE,     this.zipCode);
    XMLUtil.setAttribute(address, CITY,         this.city);
    XMLUtil.setAttribute(address, COUNTRY,      this.country);
    XMLUtil.setAttribute(address, PHONE_NUMBER, this.phoneNumber);
    XMLUtil.setAttribute(address, FAX_NUMBER,   this.faxNumber);
    XMLUtil.setAttribute(address, E_MAIL,       this.eMail);
    XMLUtil.setAttribute(address, INFO1,        this.info1);
    XMLUtil.setAttribute(address, INFO2,        this.info2);
    XMLUtil.setAttribute(address, INFO3,        this.info3);
    XMLUtil.setAttribute(address, INFO4,        this.info4);
    XMLUtil.setAttribute(address, NUMBER,       this.number);
    XMLUtil.setAttribute(address, AUDITED_BY,   this.auditedBy);
    XMLUtil.setAttribute(address, AUDITED_ON,   this.auditedOn);
    XMLUtil.setAttribute(address, DISABLED,     this.disabled);
    XMLUtil.setAttribute(address, LANGUAGE,     this.language);
    XMLUtil.setAttribute(address, WEBSITE,      this.website);
    XMLUtil.setAttribute(address, CERTIFIED_BY, this.certifiedBy);
    XMLUtil.setAttribute(address, CERTIFIED_ON, this.certifiedUntil);
    return result;
  }
  


  /**
   * Cascade ALL applies every entity-manager operation on the address to its contact persons as
   * well, linked through the join table t_kpers; in XML each one appears as a contactPerson
   * element.
   */
  @XmlElement(name="contactPerson")
  @OneToMany(cascade=CascadeType.ALL)
  @JoinTable(name="t_kpers")
  private Collection<ContactPerson> contactPersons;
  /**
   * Returns the mapped collection itself, so edits made through it change the association that
   * cascading acts on.
   */
  public final Collection<ContactPerson> getContactPersons() {
    return this.contactPersons;
  }
  public final void setContactPersons(final Collection<ContactPerson> contactPersons) {
    this.contactPersons = contactPersons;
  }
}
