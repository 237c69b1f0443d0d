package de.calrabex.persistency.fmea.potentialSeizedMeasure;

import de.calrabex.common.AbstractCalrabexEntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.persistency.fmea.measure.FmeaMeasure;
import de.calrabex.util.xml.XMLUtil;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This entity-bean represents a "catalog" entry for a potential measure, which means something like a predefined
 * category.
 */
@Entity
@NamedQuery(name = "PotentialSeizedMeasure.findByPotentialCausePK", query = "SELECT DISTINCT psm FROM PotentialSeizedMeasure psm JOIN psm.measures ms "
        + "WHERE ms.cause.potentialCause.pk.id = ?1")
@Cacheable(false)
@Table(name = "PotMassnahme")
public class PotentialSeizedMeasure extends AbstractCalrabexEntityBean implements Serializable {

    /** The primary key. */
    @EmbeddedId
    private PotentialSeizedMeasurePrimaryKey pk;

    /** The description (more or less the name) of this PotentialSeizedMeasure. */
    @Column(name = "Text")
    private String description;

    /** All actual measures that have been created for this PotentialSeizedMeasure. */
    @OneToMany(mappedBy = "potentialMeasure")
    private Collection<FmeaMeasure> measures;

    // ------------------------------------------------------------------------------------
    // lifecycle
    protected PotentialSeizedMeasure() {
        // Needed by JPA.
    }

    // ------------------------------------------------------------------------------------
    // remote interface methods implemented/overriden here

    @Override
    public PotentialSeizedMeasurePrimaryKey getPrimaryKey() {
        // Returns the embedded key itself, so it is null until JPA has populated this entity.
        return pk;
    }

    // ------------------------------------------------------------------------------------
    // delegate implementation of local and/or remote interface

    public int getId() {
        // Delegates to the embedded key, so it fails with a NullPointerException if the key is
        // unset.
        return pk.getId();
    }

    public String getDescription() {
        return description;
    }

    /**
     * Writes one "PotentialMeasure" element holding id and description, after whatever the
     * superclass adds; the measures are never written.
     */
    @Override
    public final XMLResult toXML(Document doc, int depth) {
        XMLResult result = super.toXML(doc, depth);
        Element persElem = result.addElement("PotentialMeasure");

        // The description may be null; the attribute is passed on as it stands.
        XMLUtil.setAttribute(persElem, "id", pk.getId());
        XMLUtil.setAttribute(persElem, "description", description);
        return result;
    }
}
