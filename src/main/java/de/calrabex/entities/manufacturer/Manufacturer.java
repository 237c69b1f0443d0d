/*
 * Maps manufacturers onto the shared address table t_adr, where the inherited flag column is bound
 * to ist_hersteller and every named query keeps only rows with flag 1. The id string of the key
 * serves as both identifier and name: findByName matches on pk.id and getName returns it.
 */
package de.calrabex.entities.manufacturer;

import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.address.Address;

import javax.persistence.AttributeOverride;
import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.w3c.dom.Document;

@Cacheable(value = false)
@Entity
@Table(name = "t_adr")
@NamedQueries(value = {
    @NamedQuery(
            name = "Manufacturer.listBindings",
            query = "SELECT DISTINCT NEW de.calrabex.entities.manufacturer.ManufacturerPrimaryKey(o.pk.id) FROM Manufacturer o WHERE o.flag = 1"
    ),
    @NamedQuery(
            name = "Manufacturer.findAll",
            query = "SELECT DISTINCT o FROM Manufacturer o WHERE o.flag = 1"
    ),
    @NamedQuery(
            name = "Manufacturer.findByName",
            query = "SELECT DISTINCT o FROM Manufacturer o WHERE o.pk.id = ?1 AND o.flag = 1"
    ),
    @NamedQuery(
            name = "Manufacturer.ejbSelectFiltered",
            query = "SELECT DISTINCT o FROM Manufacturer o WHERE o.flag = 1 AND (?1 IS NULL OR o.pk.id LIKE ?1) AND (?2 IS NULL OR o.name1 LIKE ?2)"
    )
})
@AttributeOverride(
        name = "flag",
        column = @Column(name = "ist_hersteller")
)
public class Manufacturer extends Address implements ManufacturerLocal {

    @EmbeddedId
    protected ManufacturerPrimaryKey pk;

    @Override
    public ManufacturerPrimaryKey getPrimaryKey() {
        return pk;
    }

    @Override
    public String getId() {
        return pk.getId();
    }

    protected Manufacturer() {
        super("MA");
    }

    public Manufacturer(String name) {
        this();
        // The given name becomes the primary key id.
        pk = new ManufacturerPrimaryKey(name);
    }

    public Manufacturer(Manufacturer manufacturer) {
        // Copies only the key, building a new id from the source id plus the current milliseconds,
        // e.g. "X" becomes "X 1700000000000"; no other field is taken from the source.
        this(manufacturer.getId() + " " + Long.toString(System.currentTimeMillis()));
    }

    @Override
    public final XMLResult toXML(Document document, int depth) {
        // Delegates to the Address serialisation with Manufacturer as the element name.
        return super.toXML(document, depth, "Manufacturer");
    }

    @Override
    public String getName() {
        return pk.getId();
    }
}
