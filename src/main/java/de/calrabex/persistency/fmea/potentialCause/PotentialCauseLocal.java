/*
 * Exposes a potential cause read-only, as its id, its description and the collection of potential
 * seized measures linked to it.
 */
package de.calrabex.persistency.fmea.potentialCause;

import de.calrabex.persistency.fmea.potentialSeizedMeasure.PotentialSeizedMeasure;

import java.util.Collection;

public interface PotentialCauseLocal {

    public int getId();

    public String getDescription();

    public Collection<PotentialSeizedMeasure> getPotentialSeizedMeasures();
}
