/*
 * Abstract editing session for one address. The subclass supplies the entity through getEntity,
 * and every property accessor here forwards to it. The editor's property names are mapped onto the
 * entity's own names: Information to Info, Memo to Note, IsLocked to Disabled and CertifiedTo to
 * CertifiedUntil.
 */
package de.calrabex.sessions.addresseditor;

import javax.ejb.Remove;

import de.calrabex.entities.address.Address;
import de.calrabex.entities.address.AddressPrimaryKey;
import de.calrabex.persistency.messageObjects.ReadOnlyException;

import java.util.Date;

public abstract class AddressEditorBean {
    
    protected AddressPrimaryKey primaryKey;
    /**Returns the entitiy refered to by the session
     */
    protected abstract Address getEntity();

    /**
     * Ends a stateful session: the remove() of its EJB 2.1 remote view.
     */
    @Remove
    public void remove() {
    }
    
    /**
     * Each accessor calls getEntity() again instead of caching it, so it always works on whatever
     * entity the subclass returns at that moment.
     */
    public String getName1() {
        return getEntity().getName1();
    }
    
    /**
     * Setters pass the value through without checks; a ReadOnlyException thrown by the entity
     * reaches the caller unchanged.
     */
    public void setName1(String name1) throws ReadOnlyException {
        getEntity().setName1(name1);
    }
    
    public String getName2() {
        return getEntity().getName2();
    }
    
    public void setName2(String name2) throws ReadOnlyException {
        getEntity().setName2(name2);
    }
    
    public String getName3() {
        return getEntity().getName3();
    }
    
    public void setName3(String name3) throws ReadOnlyException {
        getEntity().setName3(name3);
    }
    
    public String getStreet() {
        return getEntity().getStreet();
    }
    
    public void setStreet(String street) throws ReadOnlyException {
        getEntity().setStreet(street);
    }
    
    public String getZipCode() {
        return getEntity().getZipCode();
    }
    
    public void setZipCode(String zipCode) throws ReadOnlyException {
        getEntity().setZipCode(zipCode);
    }
    
    public String getCity() {
        return getEntity().getCity();
    }
    
    public void setCity(String city) throws ReadOnlyException {
        getEntity().setCity(city);
    }
    
    public String getCountry() {
        return getEntity().getCountry();
    }
    
    public void setCountry(String country) throws ReadOnlyException {
        
        getEntity().setCountry(country);
    }
    
    public String getPhoneNumber() {
        return getEntity().getPhoneNumber();
    }
    
    public void setPhoneNumber(String phoneNumber) throws ReadOnlyException {
        getEntity().setPhoneNumber(phoneNumber);
    }
    
    public String getFaxNumber() {
        return getEntity().getFaxNumber();
    }
    
    public void setFaxNumber(String faxNumber) throws ReadOnlyException {
        getEntity().setFaxNumber(faxNumber);
    }
    
    public String getEMail() {
        return getEntity().getEMail();
    }
    
    public void setEMail(String eMail) throws ReadOnlyException {
        getEntity().setEMail(eMail);
    }
    
    /**
     * The four Information properties map one to one onto the entity's Info1 to Info4.
     */
    public String getInformation1() {
        return getEntity().getInfo1();
    }
    
    public void setInformation1(String information1) throws ReadOnlyException {
        getEntity().setInfo1(information1);
    }
    
    public String getInformation2() {
        return getEntity().getInfo2();
    }
    
    public void setInformation2(String information2) throws ReadOnlyException {
        getEntity().setInfo2(information2);
    }
    
    public String getInformation3() {
        return getEntity().getInfo3();
    }
    
    public void setInformation3(String information3) throws ReadOnlyException {
        getEntity().setInfo3(information3);
    }
    
    public String getInformation4() {
        return getEntity().getInfo4();
    }
    
    public void setInformation4 (String information4) throws ReadOnlyException {
        getEntity().setInfo4(information4);
    }
    
    public String getNumber() {
        return getEntity().getNumber();
    }
    
    public void setNumber(String number) throws ReadOnlyException {
        getEntity().setNumber(number);
    }
    
    /**
     * AuditeedBy and AuditeedOn map to the entity's AuditedBy and AuditedOn, and both are Strings.
     * CertifiedTo, by contrast, is a Date.
     */
    public String getAuditeedBy() {
        return getEntity().getAuditedBy();
    }
    
    public void setAuditeedBy(String auditeedBy) throws ReadOnlyException {
        getEntity().setAuditedBy(auditeedBy);
    }
    
    public String getAuditeedOn() {
        return getEntity().getAuditedOn();
    }
    
    public void setAuditeedOn(String auditeedOn) throws ReadOnlyException {
        getEntity().setAuditedOn(auditeedOn);
    }
    
    /**
     * Memo is stored in the entity's note field.
     */
    public String getMemo() {
        return getEntity().getNote();
    }
    
    public void setMemo(String memo) throws ReadOnlyException {
        getEntity().setNote(memo);
    }
    
    /**
     * IsLocked reflects the entity's disabled flag and has nothing to do with getLockingUser,
     * which reports an edit lock.
     */
    public boolean getIsLocked() {
        return getEntity().getDisabled();
    }
    
    public void setIsLocked(boolean isLocked) throws ReadOnlyException {
        getEntity().setDisabled(isLocked);
    }
    
    public String getLanguage() {
        return getEntity().getLanguage();
    }
    
    public void setLanguage(String language) throws ReadOnlyException {
        
        getEntity().setLanguage(language);
    }
    
    public String getWebsite() {
        return getEntity().getWebsite();
    }
    
    public void setWebsite(String Website) throws ReadOnlyException {
        
        getEntity().setWebsite(Website);
    }
    
    public String getCertifiedBy() {
        return getEntity().getCertifiedBy();
    }
    
    public void setCertifiedBy(String CertifiedBy) throws ReadOnlyException {
        getEntity().setCertifiedBy(CertifiedBy);
    }
    
    /**
     * CertifiedTo reads and writes the entity's CertifiedUntil date.
     */
    public Date getCertifiedTo() {
        return getEntity().getCertifiedUntil();
    }
    
    public void setCertifiedTo(Date CertifiedTo) throws ReadOnlyException {
        getEntity().setCertifiedUntil(CertifiedTo);
    }
    
    public String getLockingUser() {
        // as there is no lock functionality return null
        return null;
    }
    
}
