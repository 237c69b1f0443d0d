package de.calrabex.persistency.fmea.potentialFailure;

import de.calrabex.persistency.fmea.potentialCause.PotentialCause;

import java.util.Collection;

/**
 * Fehler (oder andere Eigenschaften), die ein M&auml;ngel verursachen k&ouml;nnen
 */

public interface PotentialFailureLocal {

    /**
     * Read-only view of a potential failure and the causes under it.
     */
    public int getId();

    public String getDescription();

    public Collection<PotentialCause> getPotentialCauses();

}
