/*
 * Composite primary key for SuppliedPartAmount made of part id, part version, customer id and
 * year, whose field names match the entity's @Id fields. The convenience constructors take the
 * three ids from a SuppliedPart or from a Part and Customer pair. equals and hashCode both use all
 * four values, so the key works in hash-based collections and in the persistence context.
 */
package de.calrabex.persistency.suppliedAmount;

import de.calrabex.entities.customer.Customer;
import de.calrabex.entities.part.Part;
import de.calrabex.persistency.suppliedPart.SuppliedPart;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
@SuppressWarnings("serial")
public class SuppliedPartAmountPk implements Serializable {

   @Column(name = "partId", insertable = false, updatable = false)
   private String partId;

   @Column(name = "partVersion", insertable = false, updatable = false)
   private String partVersion;

   @Column(name = "customerId", insertable = false, updatable = false)
   private String customerId;

   private short year;

   public SuppliedPartAmountPk() {
   }

   public SuppliedPartAmountPk(final String partId,
                               final String partVersion,
                               final String customerId,
                               final short year) {
      this.partId = partId;
      this.partVersion = partVersion;
      this.customerId = customerId;
      this.year = year;
   }

   /**
    * Reads the part and the customer straight away, so a null argument, or one whose part or
    * customer is null, throws NullPointerException; the Part/Customer constructor below behaves
    * the same way.
    */
   public SuppliedPartAmountPk(final SuppliedPart customerPart,
                               final short year) {
      this(customerPart.getPart().getId(),
           customerPart.getPart().getVersion(),
           customerPart.getCustomer().getId(),
           year);
   }

   public SuppliedPartAmountPk(final Part part,
                               final Customer customer,
                               final short year) {
      this(part.getId(), part.getVersion(), customer.getId(), year);
   }

   public final String getPartId() {
      return this.partId;
   }

   public final void setPartId(final String partId) {
      this.partId = partId;
   }

   public final String getPartVersion() {
      return this.partVersion;
   }

   public final void setPartVersion(final String partVersion) {
      this.partVersion = partVersion;
   }

   public final String getPartCustomer() {
      return this.customerId;
   }

   public final void setCustomerId(final String customerId) {
      this.customerId = customerId;
   }

   public final short getYear() {
      return this.year;
   }

   public final void setYear(final short year) {
      this.year = year;
   }

   @Override
   public final int hashCode() {
      // Hashes one joined string: partId P1, version 2, customer C3 and year 12 give "P1|2|C3|12".
      // A null field becomes the text "null" and does not throw, and the separator keeps
      // ("AB","C") and ("A","BC") from joining to the same text.
      return (this.partId
              + '|' + this.partVersion
              + '|' + this.customerId
              + '|' + this.year).hashCode();
   }

   @Override
   public final boolean equals(final Object other) {
      // A null argument or an object of another type fails the instanceof check and yields false.
      // Otherwise partId, partVersion and customerId of this key must be non-null, because equals
      // is called on each of them.
      if (other instanceof SuppliedPartAmountPk) {
         SuppliedPartAmountPk pk = (SuppliedPartAmountPk) other;
         return this.partId.equals(pk.partId)
                && this.partVersion.equals(pk.partVersion)
                && this.customerId.equals(pk.customerId)
                && this.year == pk.year;
      } else {
         return false;
      }
   }

   @Override
   public final String toString() {
      // super.toString() is Object's form: the class name plus the hex of the hashCode defined
      // above.
      return String.format("%s(partId='%s', partVersion='%s', customerId='%s', year='%d')",
                           super.toString(),
                           this.partId, this.partVersion, this.customerId, this.year);
   }
}
