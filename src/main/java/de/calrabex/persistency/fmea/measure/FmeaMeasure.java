/*
 * Maps a row of the Massnahme table, tying a measure to the cause it belongs to and to a potential
 * seized measure.
 */
package de.calrabex.persistency.fmea.measure;

import de.calrabex.persistency.fmea.cause.FmeaCause;
import de.calrabex.persistency.fmea.potentialSeizedMeasure.PotentialSeizedMeasure;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "Massnahme")
@Cacheable(false)

public class FmeaMeasure  {
    
    @Column(name = "MassnahmeID")
    @Id
    private int id;

    /**
     * Owning side of FmeaCause.measures; the UrsacheID column decides which cause lists this
     * measure.
     */
    @ManyToOne
    @JoinColumn(name = "UrsacheID", referencedColumnName = "UrsacheID")
     private FmeaCause cause;
    
    @ManyToOne
    @JoinColumn(name = "PotMassnahmeID", referencedColumnName = "PotMassnahmeID")
    private PotentialSeizedMeasure potentialMeasure;


    

}
