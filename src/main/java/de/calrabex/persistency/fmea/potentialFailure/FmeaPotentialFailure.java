package de.calrabex.persistency.fmea.potentialFailure;

import de.calrabex.common.AbstractCalrabexEntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.persistency.fmea.failure.Failure;
import de.calrabex.persistency.fmea.potentialCause.PotentialCause;
import de.calrabex.util.xml.XMLUtil;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinTable;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This object represents a potential failure for the Fmea module. It's an independent object that can be
 * used in several {@link Failure}s.
 */
@Entity
@NamedQuery(
        name = "FmeaPotentialFailure.findByManufacturingMethodPK",
        query = "SELECT DISTINCT pf FROM FmeaPotentialFailure pf "
                + "JOIN pf.potentialCauses pc "
                + "JOIN pc.causes cs " + "WHERE cs.failure.productionStep" + ".manufacturingMethod.pk.id = ?1")
@Cacheable(false)
@Table(name = "PotFehler")
public class FmeaPotentialFailure extends AbstractCalrabexEntityBean implements Serializable {

    /** The information neccesary to identify this Failure. */
    @EmbeddedId
    private PotentialFailurePrimaryKey pk;

    /** Description of the Failure. */
    @Column(name = "Text")
    private String description = null;

    /** All potential PotentialCauses for this Failure. */
    @OneToMany
    @JoinTable(name = "PotUrsache")
    private Collection<PotentialCause> potentialCauses;

    /** All actual Failures for this PotentialFailure. */
    @OneToMany(mappedBy = "potentialFailure")
    private Collection<Failure> failures;

    // ------------------------------------------------------------------------------------
    // lifecycle
    protected FmeaPotentialFailure() {
        // Needed by JPA.
    }

    // ------------------------------------------------------------------------------------
    // remote interface methods implemented/overriden here

    @Override
    public PotentialFailurePrimaryKey getPrimaryKey() {
        // Returns the embedded key itself rather than a copy, so it is null until JPA has loaded
        // or populated this entity.
        return pk;
    }

    // ------------------------------------------------------------------------------------
    // delegate implementation of local and/or remote interface

    public int getId() {
        // Delegates to the embedded key, so this throws a NullPointerException on an instance
        // whose key has not been set.
        return pk.getId();
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the mapped collection itself, so changes made through it affect the persistent
     * relation held in the join table PotUrsache.
     */
    public Collection<PotentialCause> getPotentialCauses() {
        return potentialCauses;
    }

    /**
     * The element is named "Person" although it describes a potential failure, and XML consumers
     * match on that name, so renaming it changes the output format.
     */
    @Override
    public final XMLResult toXML(Document doc, int depth) {
        XMLResult result = super.toXML(doc, depth);
        Element persElem = result.addElement("Person");

        // Reads the id through the key directly, so like getId this needs a populated key.
        XMLUtil.setAttribute(persElem, "id", pk.getId());
        XMLUtil.setAttribute(persElem, "description", description);
        return result;
    }
}
