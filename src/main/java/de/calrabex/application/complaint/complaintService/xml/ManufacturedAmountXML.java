/*
 * Holds one part version's manufactured quantities for one year, one amount per calendar month, as
 * a JAXB-bound value marshalled as a ManufacturedAmount element whose fields all become XML
 * attributes. The public constructor fills every field at once. Afterwards the public methods can
 * change only partVersion and the twelve monthly amounts, while partId, year and version keep
 * their constructed or unmarshalled values. Nothing here checks values, so a null argument is
 * stored as given.
 */
package de.calrabex.application.complaint.complaintService.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ManufacturedAmount")
@XmlAccessorType(XmlAccessType.FIELD)
public final class ManufacturedAmountXML {

    @XmlAttribute
    private String partId;
    @XmlAttribute
    private String partVersion;

    /**
     * A primitive short, so the year attribute is always written, and it reads as 0 when the
     * attribute is absent from the input.
     */
    @XmlAttribute
    private short year;

    /**
     * The monthly amounts are boxed Long values: a null amount leaves its attribute out of the
     * XML, whereas a stored 0 is written as 0.
     */
    @XmlAttribute
    private Long amountJanuary;
    @XmlAttribute
    private Long amountFebruary;
    @XmlAttribute
    private Long amountMarch;
    @XmlAttribute
    private Long amountApril;
    @XmlAttribute
    private Long amountMay;
    @XmlAttribute
    private Long amountJune;
    @XmlAttribute
    private Long amountJuly;
    @XmlAttribute
    private Long amountAugust;
    @XmlAttribute
    private Long amountSeptember;
    @XmlAttribute
    private Long amountOctober;
    @XmlAttribute
    private Long amountNovember;
    @XmlAttribute
    private Long amountDecember;

    /**
     * Boxed like the amounts, so a null version is left out of the output; it is set only through
     * the constructor or by unmarshalling.
     */
    @XmlAttribute
    private Integer version;

    /**
     * JAXB needs a no-argument constructor to create instances while unmarshalling; keeping it
     * private makes other code supply every value through the public constructor.
     */
    private ManufacturedAmountXML() {
    }

    /**
     * Arguments are stored by position: the twelve Long parameters run from January to December,
     * so swapping two of them silently moves a quantity to the wrong month.
     */
    public ManufacturedAmountXML(String partId, String partVersion, short year, Long amountJanuary, Long amountFebruary, Long amountMarch, Long amountApril, Long amountMay, Long amountJune, Long amountJuly, Long amountAugust,
	    Long amountSeptember, Long amountOctober, Long amountNovember, Long amountDecember, Integer version) {

	this.partId = partId;
	this.partVersion = partVersion;
	this.year = year;
	this.amountJanuary = amountJanuary;
	this.amountFebruary = amountFebruary;
	this.amountMarch = amountMarch;
	this.amountApril = amountApril;
	this.amountMay = amountMay;
	this.amountJune = amountJune;
	this.amountJuly = amountJuly;
	this.amountAugust = amountAugust;
	this.amountSeptember = amountSeptember;
	this.amountOctober = amountOctober;
	this.amountNovember = amountNovember;
	this.amountDecember = amountDecember;

	this.version = version;
    }

    public final String getPartId() {
	return partId;
    }

    public final String getPartVersion() {
	return partVersion;
    }

    public final void setPartVersion(String partVersion) {
	this.partVersion = partVersion;
    }

    public final short getYear() {
	return year;
    }

    public final Long getAmountJanuary() {
	return amountJanuary;
    }

    public final void setAmountJanuary(Long amountJanuary) {
	this.amountJanuary = amountJanuary;
    }

    public final Long getAmountFebruary() {
	return amountFebruary;
    }

    public final void setAmountFebruary(Long amountFebruary) {
	this.amountFebruary = amountFebruary;
    }

    public final Long getAmountMarch() {
	return amountMarch;
    }

    public final void setAmountMarch(Long amountMarch) {
	this.amountMarch = amountMarch;
    }

    public final Long getAmountApril() {
	return amountApril;
    }

    public final void setAmountApril(Long amountApril) {
	this.amountApril = amountApril;
    }

    public final Long getAmountMay() {
	return amountMay;
    }

    public final void setAmountMay(Long amountMay) {
	this.amountMay = amountMay;
    }

    public final Long getAmountJune() {
	return amountJune;
    }

    public final void setAmountJune(Long amountJune) {
	this.amountJune = amountJune;
    }

    public final Long getAmountJuly() {
	return amountJuly;
    }

    public final void setAmountJuly(Long amountJuly) {
	this.amountJuly = amountJuly;
    }

    public final Long getAmountAugust() {
	return amountAugust;
    }

    public final void setAmountAugust(Long amountAugust) {
	this.amountAugust = amountAugust;
    }

    public final Long getAmountSeptember() {
	return amountSeptember;
    }

    public final void setAmountSeptember(Long amountSeptember) {
	this.amountSeptember = amountSeptember;
    }

    public final Long getAmountOctober() {
	return amountOctober;
    }

    public final void setAmountOctober(Long amountOctober) {
	this.amountOctober = amountOctober;
    }

    public final Long getAmountNovember() {
	return amountNovember;
    }

    public final void setAmountNovember(Long amountNovember) {
	this.amountNovember = amountNovember;
    }

    public final Long getAmountDecember() {
	return amountDecember;
    }

    public final void setAmountDecember(Long amountDecember) {
	this.amountDecember = amountDecember;
    }

    public final Integer getVersion() {
	return version;
    }
}
