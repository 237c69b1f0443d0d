package de.calrabex.sessions.addressmanager;

import de.calrabex.common.search.Result;

import java.io.Serializable;
import java.util.Date;

/**
 This class provides an data type to return results on a search for an address.
 */
public class AddressResult extends Result implements Serializable
{
	/**
	 * All fields are final and set once, so a result is an immutable snapshot of the address at
	 * search time.
	 */
	private final String name1;
	private final String name2;
	private final String name3;
	private final String street;
	private final String zipCode;
	private final String city;
	private final String country;
	private final String phoneNumber;
	private final String faxNumber;
	private final String eMail;
	private final String information1;
	private final String information2;
	private final String information3;
	private final String information4;
	private final String number;
	private final String auditeedBy;
	private final String auditeedOn;
	private final String memo;
	private final boolean isLocked;
	private final String language;
	private final String website;
	private final String certifiedBy;
	/**
	 * Date is mutable; the same object handed in is stored and later returned by getCertifiedTo.
	 */
	private final Date certifiedTo;
	
	public AddressResult(
		Object ID, String summary, String name1, String name2, String name3, String street, String zipCode, String city,
		String country, String phoneNumber, String faxNumber, String eMail, String information1, String information2,
		String information3, String information4, String number, String auditeedBy, String auditeedOn, String memo,
		boolean isLocked, String language, String website, String certifiedBy, Date certifiedTo )
	{
		// The id and summary are held by the base result class.
		super( ID, summary );
		
		this.name1 = name1;
		this.name2 = name2;
		this.name3 = name3;
		this.street = street;
		this.zipCode = zipCode;
		this.city = city;
		this.country = country;
		this.phoneNumber = phoneNumber;
		this.faxNumber = faxNumber;
		this.eMail = eMail;
		this.information1 = information1;
		this.information2 = information2;
		this.information3 = information3;
		this.information4 = information4;
		this.number = number;
		this.auditeedBy = auditeedBy;
		this.auditeedOn = auditeedOn;
		this.memo = memo;
		this.isLocked = isLocked;
		this.language = language;
		this.website = website;
		this.certifiedBy = certifiedBy;
		this.certifiedTo = certifiedTo;
		
	} // AddressResult()

	/**
	 * @return the ID for the found entity
	 */
	public final String getId()			{ return getName();	}
	
	/**
	 * @return First part of the name of the address.
	 */
	public final String getName1()		{ return name1;	}
	
	/**
	 * @return Second part of the name of the address.
	 */
	public final String getName2()		{ return name2;	}
	
	/**
	 * @return Third part of the name of the address.
	 */
	public final String getName3()		{ return name3;	}
	
	/**
	 * @return The address' street name.
	 */
	public final String getStreet()		{ return street; }
	
	/**
	 * @return The zip code of the address.
	 */
	public final String getZipCode()		{ return zipCode; }
	
	/**
	 * @return The city the address is located in.
	 */
	public final String getCity()		{ return city; }
	
	/**
	 * @return The country the address is located in.
	 */
	public final String getCountry()		{ return country; }
	
	/**
	 * @return The address' phone number.
	 */
	public final String getPhoneNumber()			{ return phoneNumber; }
	
	/**
	 * @return The address' fax number.
	 */
	public final String getFaxNumber()			{ return faxNumber;	}
	
	/**
	 * @return The address' e-mail address.
	 */
	public final String getEMail()			{ return eMail;	}
	
	/**
	 * @return The description for the first free information field.
	 */
	public final String getInformation1()		{ return information1;	}

	/**
	 * @return The description for the second free information field.
	 */
	public final String getInformation2()		{ return information2;	}

	/**
	 * @return The description for the third free information field.
	 */
	public final String getInformation3()		{ return information3;	}

	/**
	 * @return The description for the fourth free information field.
	 */
	public final String getInformation4()		{ return information4;	}
	
	/**
	 * @return This is a unique identifier an address has.
	 */
	public final String getNumber()			{ return number;	}

	/**
	 * @return If the address and its contact information have been audited, this string displays
	 * who has done so.
	 */
	public final String getAuditeedBy()		{		return auditeedBy;		}

	/**
	 * @return If the address and its contact information have been audited, this string displays
	 * when this has been done.
	 */
	public final String getAuditeedOn()		{		return auditeedOn;		}

	/**
	 * @return The free text attribute that can be used to set free information that also refer to
	 * the address entity.
	 */
	public final String getMemo()		{ return memo;}

	/**
	 * @return If the address cannot be modified this will be <code>true</code>.
	 */
	public final boolean getIsLocked()	{ return isLocked; }
	
	/**
	 * @return This field indicates the default language of communication with the address.
	 */
	public final String getLanguage()		{ return language; }
	
	/**
	 * @return The Website location of the address.
	 */
	public final String getWebsite()		{ return website; }
	
	/**
	 * @return By whom the address is certified.
	 */
	public final String getCertifiedBy()	{ return certifiedBy; }
	
	/**
	 * @return A date, till when the address is certified.
	 */
	public final Date getCertifiedTo()	{ return certifiedTo; }

} // AddressResult
