/*
 * Carries one part version's quantities supplied to one customer for one year, one amount per
 * month, and JAXB marshals it as a SuppliedPartAmount element whose fields all become attributes.
 * It has the same monthly layout as the manufactured-amount record plus customerId. It also
 * defines identity: equals and hashCode use only customer, part, part version and year. Two
 * records that differ only in amounts or version therefore count as the same entry in hash-based
 * collections.
 */
package de.calrabex.application.complaint.complaintService.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "SuppliedPartAmount")
@XmlAccessorType(XmlAccessType.FIELD)
public final class SuppliedPartAmountXML {

    @XmlAttribute
    private String partId;
    @XmlAttribute
    private String partVersion;
    @XmlAttribute
    private String customerId;

    /**
     * Primitive, so the attribute is always written and unmarshals to 0 when it is missing; equals
     * compares it with ==, so it needs no null handling.
     */
    @XmlAttribute
    private short year;

    /**
     * A null month amount leaves its attribute out of the output, whereas 0 is written; equals and
     * hashCode ignore all twelve amounts.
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

    @XmlAttribute
    private Integer version;

    /**
     * No-argument constructor for JAXB unmarshalling; it is private so other code has to use the
     * full constructor.
     */
    private SuppliedPartAmountXML() {
    }

    public SuppliedPartAmountXML(String partId, String partVersion, String customerId, short year, Long amountJanuary, Long amountFebruary, Long amountMarch, Long amountApril, Long amountMay, Long amountJune, Long amountJuly,
	    Long amountAugust, Long amountSeptember, Long amountOctober, Long amountNovember, Long amountDecember, Integer version) {

	this.partId = partId;
	this.partVersion = partVersion;
	this.customerId = customerId;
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

    /**
     * partVersion feeds both hashCode and equals, so changing it on an object already held in a
     * hash set or used as a map key leaves it filed under its old hash, where lookups no longer
     * find it.
     */
    public final void setPartVersion(String partVersion) {
	this.partVersion = partVersion;
    }

    public final String getCustomerId() {
	return customerId;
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

    /**
     * Joins the four identity fields with '|' and hashes the resulting string. For example,
     * customer C1, part P7, version A and year 7 give C1|P7|A|7. A null field becomes the text
     * null rather than failing.
     */
    public final int hashCode() {
	return (customerId + '|' + partId + '|' + partVersion + '|' + year).hashCode();
    }

    /**
     * Compares the same fields as hashCode, so equal objects hash alike. This object's partId,
     * partVersion and customerId are dereferenced and must be non-null, while the other object's
     * may be null.
     */
    public final boolean equals(Object o) {
	if (o instanceof SuppliedPartAmountXML) {
	    SuppliedPartAmountXML xml = (SuppliedPartAmountXML) o;
	    return partId.equals(xml.partId) && partVersion.equals(xml.partVersion) && customerId.equals(xml.customerId) && year == xml.year;
	}
	// Any other type gives false, and so does null, because instanceof is false for null.
	return false;
    }
}
