package de.calrabex.entities.person;

import de.calrabex.common.CalrabexEntityLocal;

import java.util.Locale;

import javax.mail.Address;

/**
 * Local view of a person entity, implemented by Person. getEmail returns a parsed mail Address
 * rather than the stored text, and getLocale returns a Locale derived from the language id.
 * getDisabled returns a primitive boolean. The other getters return the stored values.
 */
public interface PersonLocal extends CalrabexEntityLocal {
    public String getId();
    public String getName();
    public String getDesignation();
    public Address getEmail();

    public Locale getLocale();

    public Double getCostRate();
    public String getNote();
    public boolean getDisabled();
    public String getLanguageId();
    public String getInfo1();
    public String getInfo2();
    public String getInfo3();
    public String getInfo4();
    public String getLastName();
    public String getFirstName();
    public String getDepartment();
    public String getPhoneNumber();
    public String getFaxNumber();
    public String getJobTitle();
}
