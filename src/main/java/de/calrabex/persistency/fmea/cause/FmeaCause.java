/*
 * Maps one row of the Ursache table, tying a potential cause to a failure and owning the foreign
 * keys for both, while its measures point back at it.
 */
package de.calrabex.persistency.fmea.cause;

import de.calrabex.persistency.fmea.failure.Failure;
import de.calrabex.persistency.fmea.measure.FmeaMeasure;
import de.calrabex.persistency.fmea.potentialCause.PotentialCause;

import java.util.Collection;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "Ursache")
@Cacheable(false)

public class FmeaCause {
    
    @Column(name = "UrsacheID")
    @Id
    private int id;

    /**
     * Inverse side: FmeaMeasure.cause owns the UrsacheID foreign key.
     */
    @OneToMany(mappedBy = "cause")
    private Collection<FmeaMeasure> measures;

    @ManyToOne
    @JoinColumn(name = "PotUrsacheID", referencedColumnName = "PotUrsacheID")
    private PotentialCause potentialCause;

    @ManyToOne
    @JoinColumn(name = "FehlerID", referencedColumnName = "FehlerID")
    private Failure failure;
    


}
