/*
 * Maps a row of the Fehler table, linking a failure to its production step and its potential
 * failure and listing the causes that point at it.
 */
package de.calrabex.persistency.fmea.failure;

import de.calrabex.persistency.fmea.cause.FmeaCause;
import de.calrabex.persistency.fmea.potentialFailure.FmeaPotentialFailure;
import de.calrabex.persistency.fmea.productionstep.ProductionStep;

import java.util.Collection;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "Fehler")
public class Failure{

    @Column(name = "FehlerID")
    @Id
    private int id;


    @ManyToOne
    @JoinColumn(name = "ArbeitsSchritID", referencedColumnName = "ArbeitsSchritID")
    private ProductionStep productionStep;


    @ManyToOne
    private FmeaPotentialFailure potentialFailure;

    /**
     * Inverse of FmeaCause.failure, which holds the FehlerID column.
     */
    @OneToMany(mappedBy = "failure")
    private Collection<FmeaCause> causes;


 
}
