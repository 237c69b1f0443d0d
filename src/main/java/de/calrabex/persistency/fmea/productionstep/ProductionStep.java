/*
 * Maps one ArbeitsSchrit row to a production step that belongs to a manufacturing method and
 * groups its failures; since XML access is NONE, only the id, as an attribute, is bound.
 */
package de.calrabex.persistency.fmea.productionstep;

import de.calrabex.persistency.fmea.failure.Failure;
import de.calrabex.persistency.manufacturingMethod.ManufacturingMethod;

import java.util.Collection;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@Entity
@Cacheable(false)
@XmlAccessorType(value = XmlAccessType.NONE)
@Table(name = "ArbeitsSchrit")
public class ProductionStep {

    @Id
    @Column(name = "ArbeitsSchritID")
    @XmlAttribute
    private int id;

    /**
     * Joins VBFertID to the method's VBFERTID column; the FMEA named queries reach the
     * manufacturing method through failure.productionStep via this link.
     */
    @ManyToOne
    @JoinColumn(name = "VBFertID", referencedColumnName = "VBFERTID")
    private ManufacturingMethod manufacturingMethod;

    @OneToMany(mappedBy = "productionStep")
    private Collection<Failure> failures;
}
