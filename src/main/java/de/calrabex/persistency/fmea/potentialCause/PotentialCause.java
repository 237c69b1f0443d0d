/*
 * Maps a row of the PotUrsache table: JPA loads the key and description, the potential seized
 * measures through a join table, and the causes that use this entry. The named query walks from
 * potential cause to cause to failure to potential failure, and toXML adds only id and description
 * to the base class XML.
 */
package de.calrabex.persistency.fmea.potentialCause;

import de.calrabex.common.AbstractCalrabexEntityBean;
import de.calrabex.common.util.XMLResult;
import de.calrabex.persistency.fmea.cause.FmeaCause;
import de.calrabex.persistency.fmea.potentialSeizedMeasure.PotentialSeizedMeasure;
import de.calrabex.util.xml.XMLUtil;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinTable;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@Entity
@Table(name = "PotUrsache")
@Cacheable(false)
@NamedQueries({
    // Finds potential causes used by any cause whose failure has the given potential failure id,
    // each once, however many such causes use it.
    @NamedQuery(name = "PotentialCause.findByPotentialFailurePK",
            query = "SELECT DISTINCT pc FROM PotentialCause pc JOIN pc.causes cs WHERE cs.failure.potentialFailure.pk.id = ?1")
})


public class PotentialCause extends AbstractCalrabexEntityBean implements Serializable {

    @EmbeddedId
    private PotentialCausePrimaryKey pk;


    @Column(name = "Text")
    private String description;

    // Unidirectional one-to-many through the join table PotMassnahme, whose join columns take
    // provider defaults.
    @OneToMany
    @JoinTable(name = "PotMassnahme")
    private Collection<PotentialSeizedMeasure> potentialSeizedMeasures;
    
    // Inverse of FmeaCause.potentialCause; the named query joins through it.
    @OneToMany(mappedBy = "potentialCause")
    private Collection<FmeaCause> causes;
    
    
    // Leaves pk null, so getId and toXML throw NullPointerException on an instance built here
    // until JPA fills the key.
    protected PotentialCause() {
    }


    @Override
    public PotentialCausePrimaryKey getPrimaryKey() {
        return pk;
    }

    public int getId() {
        return pk.getId();
    }

    public String getDescription() {
        return description;
    }
    
    // Returns the entity's own collection field, so changes made through it act on the mapped
    // association.
    public Collection<PotentialSeizedMeasure> getPotentialSeizedMeasures() {
        return potentialSeizedMeasures;
    }


    @Override
    public final XMLResult toXML(Document document, final int indent) {
        final XMLResult xml = super.toXML(document, indent);
        
        final Element element = xml.addElement("PotentialCause");
        // Only id and description are written; the measures and causes are left out.
        XMLUtil.setAttribute(element, "id", pk.getId());
        XMLUtil.setAttribute(element, "description", description);
        
        return xml;
    }


}
