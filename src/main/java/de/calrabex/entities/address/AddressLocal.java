/*
 * Declares the local view of an address entity: a getter and setter pair for each address field,
 * plus readers for id, name and locking user. Address implements the field accessors by reading
 * and writing its fields directly.
 */
package de.calrabex.entities.address;

import de.calrabex.common.CalrabexEntityLocal;

import java.util.Date;

public interface AddressLocal extends CalrabexEntityLocal {
  
  String getId();
  
  String getName1();
  
  void setName1(String name1);
  
  String getName2();
  
  void setName2(String name2);
  
  String getName3();
  
  void setName3(String name3);
  
  String getStreet();
  
  void setStreet(String street);
  
  String getZipCode();
  
  void setZipCode(String zipCode);
  
  String getCity();
  
  void setCity(String city);
  
  String getCountry();
  
  void setCountry(String country);
  
  String getPhoneNumber();
  
  void setPhoneNumber(String phoneNumber);
  
  String getFaxNumber();
  
  void setFaxNumber(String faxNumber);
  
  String getEMail();
  
  void setEMail(String eMail);
  
  String getInfo1();
  
  void setInfo1(String info1);
  
  String getInfo2();
  
  void setInfo2(String info2);
  
  String getInfo3();
  
  void setInfo3(String info3);
  
  String getInfo4();
  
  void setInfo4(String info4);
  
  String getNumber();
  
  void setNumber(String number);
  
  String getAuditedBy();
  
  void setAuditedBy(String auditedBy);
  
  /**
   * The audit date is a plain String here, while certifiedUntil below is a Date, so no date type
   * is enforced for it.
   */
  String getAuditedOn();
  
  void setAuditedOn(final String auditedOn);
  
  String getNote();
  
  void setNote(String note);
  
  /**
   * A boolean view of a column that Address stores as 1 or 0.
   */
  boolean getDisabled();
  
  void setDisabled(boolean disabled);
  
  String getLanguage();
  
  void setLanguage(final String language);
  
  String getWebsite();
  
  void setWebsite(final String website);
  
  String getCertifiedBy();
  
  void setCertifiedBy(final String certifiedBy);
  
  Date getCertifiedUntil();
  
  void setCertifiedUntil(final Date certifiedUntil);
  
  String getName();
  
  /**
   * Address answers null here on every call.
   */
  String getLockingUser();
  
}
