package de.calrabex.sessions.addresseditor;

import de.calrabex.persistency.messageObjects.ReadOnlyException;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBObject;

/**
 Address editor interface.
 */
public interface AddressEditorRemote extends EJBObject
{
	/**
	 * @return First part of the name of the address.
	 */
	public String getName1() throws RemoteException;

	/**
	 * @param name1 First part of the name of the address.
	 * @throws ReadOnlyException
	 */
	public void setName1( String name1 ) throws RemoteException, ReadOnlyException;

	/**
	 * @return Second part of the name of the address.
	 */
	public String getName2() throws RemoteException;

	/**
	 * @param name2 Second part of the name of the address.
	 * @throws ReadOnlyException
	 */
	public void setName2( String name2 ) throws RemoteException, ReadOnlyException;

	/**
	 * @return Third part of the name of the address.
	 */
	public String getName3() throws RemoteException;

	/**
	 * @param name3 Third part of the name of the address.
	 * @throws ReadOnlyException
	 */
	public void setName3( String name3 ) throws RemoteException, ReadOnlyException;

	/**
	 * @return The address' street name.
	 */
	public String getStreet() throws RemoteException;

	/**
	 * @param street The address' street name.
	 * @throws ReadOnlyException
	 */
	public void setStreet( String street ) throws RemoteException, ReadOnlyException;

	/**
	 * @return The zip code of the address.
	 */
	public String getZipCode() throws RemoteException;

	/**
	 * @param zipCode The zip code of the address.
	 * @throws ReadOnlyException
	 */
	public void setZipCode( String zipCode ) throws RemoteException, ReadOnlyException;
	
	/**
	 * @return The city the address is located in.
	 */
	public String getCity() throws RemoteException;

	/**
	 * @param city The city the address is located in.
	 * @throws ReadOnlyException
	 */
	public void setCity( String city ) throws RemoteException, ReadOnlyException;
	
	/**
	 * @return The country the address is located in.
	 */
	public String getCountry() throws RemoteException;

	/**
	 * @param country The country the address is located in.
	 * @throws ReadOnlyException
	 */
	public void setCountry( String country ) throws RemoteException, ReadOnlyException;

	/**
	 * @return The address' phone number.
	 */
	public String getPhoneNumber() throws RemoteException;
	
	/**
	 * @param phoneNumber The address' phone number.
	 * @throws ReadOnlyException
	 */
	public void setPhoneNumber( String phoneNumber ) throws RemoteException, ReadOnlyException;

	/**
	 * @return The address' fax number.
	 */
	public String getFaxNumber() throws RemoteException;

	/**
	 * @param faxNumber The address' fax number.
	 * @throws ReadOnlyException
	 */
	public void setFaxNumber( String faxNumber ) throws RemoteException, ReadOnlyException;

	/**
	 * @return The address' e-mail address.
	 */
	public String getEMail() throws RemoteException;

	/**
	 * @param eMail The address' e-mail address.
	 * @throws ReadOnlyException
	 */
	public void setEMail( String eMail ) throws RemoteException, ReadOnlyException;

	/**
	 * @return The description for the first free information attribute.
	 */
	public String getInformation1() throws RemoteException;
	
	/**
	 * @param information1 The description for the first free information attribute.
	 * @throws ReadOnlyException
	 */
	public void setInformation1( String information1 ) throws RemoteException, ReadOnlyException;
	
	/**
	 * @return The description for the second free information attribute.
	 */
	public String getInformation2() throws RemoteException;
	
	/**
	 * @param information2 The description for the second free information attribute.
	 * @throws ReadOnlyException
	 */
	public void setInformation2( String information2 ) throws RemoteException, ReadOnlyException;
	
	/**
	 * @return The description for the third free information attribute.
	 */
	public String getInformation3() throws RemoteException;
	
	/**
	 * @param information3 The description for the third free information attribute.
	 * @throws ReadOnlyException
	 */
	public void setInformation3( String information3 ) throws RemoteException, ReadOnlyException;
	
	/**
	 * @return The description for the fourth free information attribute.
	 */
	public String getInformation4() throws RemoteException;
	
	/**
	 * @param information4 The description for the fourth free information attribute.
	 * @throws ReadOnlyException
	 */
	public void setInformation4( String information4 ) throws RemoteException, ReadOnlyException;
	
	/**
	 * @return This is a unique identifier an address has.
	 */
	public String getNumber() throws RemoteException;
	
	/**
	 * @param number This is a unique identifier an address has.
	 * @throws ReadOnlyException
	 */
	public void setNumber( String number ) throws RemoteException, ReadOnlyException;
	
	/**
	 * @return Who has audited this address.
	 */
	public String getAuditeedBy() throws RemoteException;
		
	/**
	 * @param auditeedBy Who has audited this address.
	 * @throws ReadOnlyException
	 */
	public void setAuditeedBy( String auditeedBy ) throws RemoteException, ReadOnlyException;

	/**
	 * @return On what date the address has been audited.
	 */
	public String getAuditeedOn() throws RemoteException;

	/**
	 * @param auditeedOn On what date the address has been audited.
	 * @throws ReadOnlyException
	 */
	public void setAuditeedOn( String auditeedOn ) throws RemoteException, ReadOnlyException;
	
	/**
	 * @return The free text attribute that can be used to set free information that also refer to
	 * the address entity.
	 */
	public String getMemo() throws RemoteException;
		
	/**
	 * @param memo The free text attribute that can be used to set free information that also refer
	 * to the address entity.
	 * @throws ReadOnlyException
	 */
	public void setMemo( String memo ) throws RemoteException, ReadOnlyException;

	/**
	 * @return If the address cannot be modified this will be <code>true</code>.
	 */
	public boolean getIsLocked() throws RemoteException;

	/**
	 * @param isLocked A status indicator that shows if this address can be modified or not. A
	 * <code>true</code> value keeps this address from being modified.
	 * @throws ReadOnlyException
	 */
	public void setIsLocked( boolean isLocked ) throws RemoteException, ReadOnlyException;

	/**
	 * @return This field indicates the default language of communication with the address.
	 */
	public String getLanguage() throws RemoteException;

	/**
	 * @param language This field indicates the default language of communication with the address.
	 * @throws ReadOnlyException
	 */
	public void setLanguage( String language ) throws RemoteException, ReadOnlyException;

	/**
	 * @return The Website location of the address.
	 */
	public String getWebsite() throws RemoteException;

	/**
	 * @param website The Website location of the address.
	 * @throws ReadOnlyException
	 */
	public void setWebsite( String website ) throws RemoteException, ReadOnlyException;

	/**
	 * @return By whom the address is certified.
	 */
	public String getCertifiedBy() throws RemoteException;

	/**
	 * @param certifiedBy By whom the address is certified.
	 * @throws ReadOnlyException
	 */
	public void setCertifiedBy( String certifiedBy ) throws RemoteException, ReadOnlyException;
	
	/**
	 * @return A date, till when the address is certified.
	 */
	public Date getCertifiedTo() throws RemoteException;

	/**
	 * @param certifiedTo A date, till when the address is certified.
	 * @throws ReadOnlyException
	 */
	public void setCertifiedTo( Date certifiedTo ) throws RemoteException, ReadOnlyException;

	/**
	 * @return The name of the user, that is currently editing this address.
	 */
	public String getLockingUser() throws RemoteException;

} // AddressEditorRemote
