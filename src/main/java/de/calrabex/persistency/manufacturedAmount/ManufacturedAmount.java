/*
 * JPA entity holding the manufactured quantity of one part version for each month of one year,
 * keyed by ManufacturedAmountPk (part id, part version, year). The key's part columns are
 * read-only in the mapping. Their values are written through the part association, whose join
 * columns use the same column names. The public constructor creates the key first, and setPart and
 * setYear then write into it, so the key and the association stay in step. A @Version field gives
 * optimistic locking.
 */
package de.calrabex.persistency.manufacturedAmount;

import de.calrabex.entities.part.Part;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Version;

@Entity
@NamedQueries({
        @NamedQuery(
                name="ManufacturedAmount.findAll",
                query="SELECT DISTINCT o FROM ManufacturedAmount o"
        )
})
public class ManufacturedAmount {

    @EmbeddedId
    private ManufacturedAmountPk pk;

    // Joins on the part table's ID_TEIL and ID_TEILEVERSION. Because the key's partId/partVersion
    // columns are neither insertable nor updatable, these join columns are what actually store the
    // values.
    @ManyToOne
    @JoinColumns({
            @JoinColumn(name="partId", referencedColumnName="ID_TEIL"),
            @JoinColumn(name="partVersion", referencedColumnName="ID_TEILEVERSION")
    })
    private Part part;

    // The monthly amounts are Long rather than long, so a month can hold null as well as 0.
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

    // Managed by the JPA provider, which increments it on each update and rejects an update made
    // from a stale copy.
    @Version
    private int version;

    public ManufacturedAmountPk getPrimaryKey() {
        return pk;
    }

    public void setPrimaryKey(final ManufacturedAmountPk pk) {
        this.pk = pk;
    }

    /** Default constructor for JPA. */
    protected ManufacturedAmount() {
    }

    // The key must exist before setPart and setYear, because both write into pk and would throw
    // NullPointerException on a null key. The part and year values stored again afterwards are the
    // same ones the key was built from.
    public ManufacturedAmount(final Part part, final short year) {
        setPrimaryKey(new ManufacturedAmountPk(part, year));
        setPart(part);
        setYear(year);
    }

    public Part getPart() {
        return part;
    }

    // Requires a non-null part and a non-null pk. On an instance from the protected constructor,
    // pk stays null until setPrimaryKey is called. With a null part, the field is assigned before
    // part.getId() throws.
    public final void setPart(final Part part) {
        this.part = part;
        this.pk.setPartId(part.getId());
        this.pk.setPartVersion(part.getVersion());
    }

    public final short getYear() {
        return pk.getYear();
    }

    // Writes straight into the key, since the year has no field of its own on this entity.
    public final void setYear(final short year) {
        pk.setYear(year);
    }

    public final Long getAmountJanuary() {
        return amountJanuary;
    }

    public final void setAmountJanuary(final Long amountJanuary) {
        this.amountJanuary = amountJanuary;
    }

    public final Long getAmountFebruary() {
        return amountFebruary;
    }

    public final void setAmountFebruary(final Long amountFebruary) {
        this.amountFebruary = amountFebruary;
    }

    public final Long getAmountMarch() {
        return amountMarch;
    }

    public final void setAmountMarch(final Long amountMarch) {
        this.amountMarch = amountMarch;
    }

    public final Long getAmountApril() {
        return amountApril;
    }

    public final void setAmountApril(final Long amountApril) {
        this.amountApril = amountApril;
    }

    public final Long getAmountMay() {
        return amountMay;
    }

    public final void setAmountMay(final Long amountMay) {
        this.amountMay = amountMay;
    }

    public final Long getAmountJune() {
        return amountJune;
    }

    public final void setAmountJune(final Long amountJune) {
        this.amountJune = amountJune;
    }

    public final Long getAmountJuly() {
        return amountJuly;
    }

    public final void setAmountJuly(final Long amountJuly) {
        this.amountJuly = amountJuly;
    }

    public final Long getAmountAugust() {
        return amountAugust;
    }

    public final void setAmountAugust(final Long amountAugust) {
        this.amountAugust = amountAugust;
    }

    public final Long getAmountSeptember() {
        return amountSeptember;
    }

    public final void setAmountSeptember(final Long amountSeptember) {
        this.amountSeptember = amountSeptember;
    }

    public final Long getAmountOctober() {
        return amountOctober;
    }

    public final void setAmountOctober(final Long amountOctober) {
        this.amountOctober = amountOctober;
    }

    public final Long getAmountNovember() {
        return amountNovember;
    }

    public final void setAmountNovember(final Long amountNovember) {
        this.amountNovember = amountNovember;
    }

    public final Long getAmountDecember() {
        return amountDecember;
    }

    public final void setAmountDecember(final Long amountDecember) {
        this.amountDecember = amountDecember;
    }

    public final int getVersion() {
        return version;
    }

    public final void setVersion(final int version) {
        this.version = version;
    }

    @Override
    public final String toString() {
        // Reads the year from pk, so this throws if pk is null, and prints the part through its
        // own toString.
        return String.format("%s(pk=(part='%s, 'year='%s'))",
                getClass().getName() + "@" + Integer.toHexString(hashCode()), part, pk.getYear());
    }
}
