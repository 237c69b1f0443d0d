/*
 * Holds one site record as a JPA entity on table t_so that JAXB also binds to XML attributes, and
 * reports each setter change to registered listeners. Every setter saves the old value, assigns
 * the new one, then fires an event under the matching PROPERTY_ constant, so listeners already see
 * the updated state. The copy constructor builds a new site from another one under a new id.
 */
package de.calrabex.entities;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@Entity
@Table(name="t_so")
public class Site{
  /**
   * Transient for both JPA and JAXB, so the listener registry is neither stored nor written to
   * XML; each instance, copies included, starts with its own empty registry.
   */
  @XmlTransient @Transient
  private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
  
  /**
   * The PROPERTY_ names travel with each event and act as the filter for the two-argument add and
   * remove methods, e.g. a listener registered under PROPERTY_NOTE hears only setNote.
   */
  public static final String PROPERTY_ID = "id";
  @Id
  @XmlAttribute @Column(name="ID_STANDORT")  
  private String id;
  public static final String PROPERTY_DESIGNATION = "designation";
  @XmlAttribute @Column(name="BEZEICHNUNG")  
  private String designation;
  public static final String PROPERTY_ECOLOGICALFACTOR = "ecologicalFactor";
  @XmlAttribute @Column(name="UMWELTFAKTOR")  
  private Double ecologicalFactor;
  public static final String PROPERTY_NOTE = "note";
  @XmlAttribute @Column(name="NOTIZ")  
  private String note;
  public static final String PROPERTY_CONTACT = "contact";
  @XmlAttribute @Column(name="KONTAKTPERSON")  
  private String contact;

  public final void addPropertyChangeListener(PropertyChangeListener listener) {
    this.propertyChangeSupport.addPropertyChangeListener(listener);
  }

  public final void addPropertyChangeListener(String property, PropertyChangeListener listener) {
    this.propertyChangeSupport.addPropertyChangeListener(property, listener);
  }

  public final void removePropertyChangeListener(PropertyChangeListener listener) {
    this.propertyChangeSupport.removePropertyChangeListener(listener);
  }

  public final void removePropertyChangeListener(String property, PropertyChangeListener listener) {
    this.propertyChangeSupport.removePropertyChangeListener(property, listener);
  }
  
  public Site() {
    super();
  }
  
  /**
   * Copies designation, ecologicalFactor, note and contact from the given site but takes the id
   * from the first argument; fields are assigned directly, so no events fire, and a null site
   * throws NullPointerException.
   */
  public Site(final String uncontrolledSiteId, final Site uncontrolledSite) {
    this.id = uncontrolledSiteId;
    this.designation = uncontrolledSite.designation;
    this.ecologicalFactor = uncontrolledSite.ecologicalFactor;
    this.note = uncontrolledSite.note;
    this.contact = uncontrolledSite.contact;
  }
     
  public final String getId() {
    return this.id;
  }

  public final void setId(final String uncontrolledSiteId) {
    final String old = this.id;
    this.id = uncontrolledSiteId;
    // PropertyChangeSupport skips the event when old and new are equal and non-null, so setting
    // "A" and then "A" again notifies only once.
    this.propertyChangeSupport.firePropertyChange(PROPERTY_ID, old, uncontrolledSiteId);
  }

  public final String getDesignation() {
    return this.designation;
  }

  public final void setDesignation(final String uncontrolledSiteDesignation) {
    final String old = this.designation;
    this.designation = uncontrolledSiteDesignation;
    this.propertyChangeSupport.firePropertyChange(PROPERTY_DESIGNATION, old, uncontrolledSiteDesignation);
  }

  public final Double getEcologicalFactor() {
    return this.ecologicalFactor;
  }

  /**
   * Values are compared with equals, so setting 1.5 over 1.5 fires nothing, while null over null
   * still fires.
   */
  public final void setEcologicalFactor(final Double uncontrolledEcologicalFactor) {
    final Double old = this.ecologicalFactor;
    this.ecologicalFactor = uncontrolledEcologicalFactor;
    this.propertyChangeSupport.firePropertyChange(PROPERTY_ECOLOGICALFACTOR, old, uncontrolledEcologicalFactor);
  }

  public final String getNote() {
    return this.note;
  }

  public final void setNote(final String uncontrolledNote) {
    final String old = this.note;
    this.note = uncontrolledNote;
    this.propertyChangeSupport.firePropertyChange(PROPERTY_NOTE, old, uncontrolledNote);
  }

  public final String getContact() {
    return this.contact;
  }

  public final void setContact(final String uncontrolledContact) {
    final String old = this.contact;
    this.contact =uncontrolledContact;
    this.propertyChangeSupport.firePropertyChange(PROPERTY_CONTACT, old, uncontrolledContact);
  }
  
	
}
