/*
 * JPA entity holding twelve monthly amounts, each a nullable Long, for one supplied part in one
 * year. It is keyed by part id, part version, customer id and year through SuppliedPartAmountPk.
 * The three key strings are copied from the SuppliedPart whenever setSuppliedPart runs, so the key
 * and the relationship stay in step; the public constructor does this and then sets the year.
 * Named queries fetch rows by part and year, by customer and year, or by supplied part, and toXML
 * turns an instance into an XML element that can include the referenced part.
 */
package de.calrabex.persistency.suppliedAmount;

import de.calrabex.common.util.XMLResult;
import de.calrabex.persistency.suppliedPart.SuppliedPart;
import de.calrabex.util.xml.XMLUtil;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Version;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Instances are not kept in the shared second-level cache. Parameters: findAmountsOfPart takes ?1
 * partId, ?2 partVersion and ?3 year across all customers. findAmountsOfCustomer takes ?1
 * customerId and ?2 year across all parts. findAmountsOfSuppliedPart takes ?1, the SuppliedPart
 * entity itself, and returns every year.
 */
@Cacheable(false)
@Entity
@NamedQueries({
   @NamedQuery(name = "SuppliedPartAmount.findAll",
               query = "SELECT DISTINCT o FROM SuppliedPartAmount o"),
   @NamedQuery(name = "SuppliedPartAmount.findAmountsOfPart",
               query = "SELECT DISTINCT o FROM SuppliedPartAmount o "
                       + "WHERE o.partId = ?1 AND o.partVersion = ?2 AND o.year = ?3"),
   @NamedQuery(name = "SuppliedPartAmount.findAmountsOfCustomer",
               query = "SELECT DISTINCT o FROM SuppliedPartAmount o "
                       + "WHERE o.customerId= ?1 AND o.year = ?2"),
   @NamedQuery(name = "SuppliedPartAmount.findAmountsOfSuppliedPart",
               query = "SELECT DISTINCT o FROM SuppliedPartAmount o "
                       + "WHERE o.suppliedPart = ?1")})
@IdClass( SuppliedPartAmountPk.class )
@SuppressWarnings( "PersistenceUnitPresent" )
public class SuppliedPartAmount {

   // The three string key columns are read-only in these mappings; the same columns are written
   // through the suppliedPart join columns below, so the values here must match what
   // setSuppliedPart copied in.
   @Id
   @Column( name = "partId", insertable = false, updatable = false )
   private String partId;

   @Id
   @Column( name = "partVersion", insertable = false, updatable = false )
   private String partVersion;

   @Id
   @Column( name = "customerId", insertable = false, updatable = false )
   private String customerId;

   // Year is the only key part not taken from suppliedPart, and it has no insertable/updatable
   // limits, so it is written from this field.
   @Id
   private short year;

   @ManyToOne
   @JoinColumns( {
      @JoinColumn( name = "partId", referencedColumnName = "partId" ),
      @JoinColumn( name = "partVersion", referencedColumnName = "partVersion" ),
      @JoinColumn( name = "customerId", referencedColumnName = "customerId" )} )
   private SuppliedPart suppliedPart;

   // Each monthly amount may be null, which is a different value from zero.
   private Long amountJanuary;
   private Long amountFebruary;
   private Long amountMarch;
   private Long amountApril;
   private Long amountMay;
   private Long amountJune;
   private Long amountJuly;
   private Long amountAugust;
   private Long amountSeptember;
   private Long amountOctober;
   private Long amountNovember;
   private Long amountDecember;

   // Optimistic-locking counter that the JPA provider increases on each update; committing with a
   // stale value fails.
   @Version
   private int version;

   // No-argument constructor for the JPA provider to use when it loads rows.
   protected SuppliedPartAmount() {
   }

   // Sets the relationship first, which fills the three key strings, and then the year, so all
   // four key parts are set after construction.
   public SuppliedPartAmount(final SuppliedPart suppliedPart, final short year) {
      this.setSuppliedPart(suppliedPart);
      this.setYear(year);
   }

   public SuppliedPart getSuppliedPart() {
      return this.suppliedPart;
   }

   // Throws NullPointerException for a null suppliedPart, or for one whose part or customer is
   // null, because the key values are read from them straight away.
   public final void setSuppliedPart(final SuppliedPart suppliedPart) {
      this.suppliedPart = suppliedPart;
      this.partId = suppliedPart.getPart().getId();
      this.partVersion = suppliedPart.getPart().getVersion();
      this.customerId = suppliedPart.getCustomer().getId();
   }

   public final short getYear() {
      return this.year;
   }

   public final void setYear(final short year) {
      this.year = year;
   }

   public final Long getAmountJanuary() {
      return this.amountJanuary;
   }

   public final void setAmountJanuary(final Long amountJanuary) {
      this.amountJanuary = amountJanuary;
   }

   public final Long getAmountFebruary() {
      return this.amountFebruary;
   }

   public final void setAmountFebruary(final Long amountFebruary) {
      this.amountFebruary = amountFebruary;
   }

   public final Long getAmountMarch() {
      return this.amountMarch;
   }

   public final void setAmountMarch(final Long amountMarch) {
      this.amountMarch = amountMarch;
   }

   public final Long getAmountApril() {
      return this.amountApril;
   }

   public final void setAmountApril(final Long amountApril) {
      this.amountApril = amountApril;
   }

   public final Long getAmountMay() {
      return this.amountMay;
   }

   public final void setAmountMay(final Long amountMay) {
      this.amountMay = amountMay;
   }

   public final Long getAmountJune() {
      return this.amountJune;
   }

   public final void setAmountJune(final Long amountJune) {
      this.amountJune = amountJune;
   }

   public final Long getAmountJuly() {
      return this.amountJuly;
   }

   public final void setAmountJuly(final Long amountJuly) {
      this.amountJuly = amountJuly;
   }

   public final Long getAmountAugust() {
      return this.amountAugust;
   }

   public final void setAmountAugust(final Long amountAugust) {
      this.amountAugust = amountAugust;
   }

   public final Long getAmountSeptember() {
      return this.amountSeptember;
   }

   public final void setAmountSeptember(final Long amountSeptember) {
      this.amountSeptember = amountSeptember;
   }

   public final Long getAmountOctober() {
      return this.amountOctober;
   }

   public final void setAmountOctober(final Long amountOctober) {
      this.amountOctober = amountOctober;
   }

   public final Long getAmountNovember() {
      return this.amountNovember;
   }

   public final void setAmountNovember(final Long amountNovember) {
      this.amountNovember = amountNovember;
   }

   public final Long getAmountDecember() {
      return this.amountDecember;
   }

   public final void setAmountDecember(final Long amountDecember) {
      this.amountDecember = amountDecember;
   }

   /**
    * Gets the version of SuppliedPartAmount.
    *
    * @return version.
    */
   public final int getVersion() {
      return this.version;
   }

   /**
    * Sets the version of SuppliedPartAmount.
    *
    * @param version Version of SuppliedPartAmount.
    */
   public final void setVersion(final int version) {
      this.version = version;
   }

   /**
    * Method to generate an XML-Representation of this Object.
    *
    * @param factory Document to use.
    * @param deep    Number of levels of referenced objects to include.
    *
    * @return XMLResult
    */
   public final XMLResult toXML(final Document factory,
                                final int deep) {
      // Builds one SuppliedAmount element whose attributes are the key, the twelve months and the
      // version; the key attributes are read through suppliedPart, not from the copied id fields.
      // With deep 0 only this element is produced. With deep 2 the supplied part is merged in as a
      // reference rendered with deep 1, and each further hop gets one level less.
      XMLResult result = new XMLResult(factory);

      // -- Add Element -- //
      Element node = result.addElement("SuppliedAmount");

      // -- And fill all known Elements -- //
      XMLUtil.setAttribute(node, "partId", this.suppliedPart.getPart().getId());
      XMLUtil.setAttribute(node, "partVersion", this.suppliedPart.getPart().getVersion());
      XMLUtil.setAttribute(node, "customerId", this.suppliedPart.getCustomer().getId());
      XMLUtil.setAttribute(node, "year", this.year);

      // Each of the twelve months is written under its own attribute name, in order January to December.
      XMLUtil.setAttribute(node, "amountJanuary", this.amountJanuary);
      XMLUtil.setAttribute(node, "amountFebruary", this.amountFebruary);
      XMLUtil.setAttribute(node, "amountMarch", this.amountMarch);
      XMLUtil.setAttribute(node, "amountApril", this.amountApril);
      XMLUtil.setAttribute(node, "amountMay", this.amountMay);
      XMLUtil.setAttribute(node, "amountJune", this.amountJune);
      XMLUtil.setAttribute(node, "amountJuly", this.amountJuly);
      XMLUtil.setAttribute(node, "amountAugust", this.amountAugust);
      XMLUtil.setAttribute(node, "amountSeptember", this.amountSeptember);
      XMLUtil.setAttribute(node, "amountOctober", this.amountOctober);
      XMLUtil.setAttribute(node, "amountNovember", this.amountNovember);
      XMLUtil.setAttribute(node, "amountDecember", this.amountDecember);

      XMLUtil.setAttribute(node, "version", this.version);

      if (deep > 0) {
         int deepness = deep - 1;

         if (this.suppliedPart != null) {
            result.mergeAsRefs(this.suppliedPart.toXML(factory, deepness));
         }
      }

      return result;
   }

   /**
    * For debugging purposes only.
    *
    * @return Internal String representing the Object.
    */
   @Override
   public final String toString() {
      // Prints the class name with the hex of the identity hash, since this class does not
      // override hashCode, then the supplied part's own toString and the year.
      return String.format("%s(pk=(suppliedPart='%s, 'year='%s') )",
                           this.getClass().getName() + "@" + Integer.toHexString(this.hashCode()),
                           this.suppliedPart,
                           this.year);
   }
}
