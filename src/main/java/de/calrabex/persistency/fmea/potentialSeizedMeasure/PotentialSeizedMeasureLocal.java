package de.calrabex.persistency.fmea.potentialSeizedMeasure;

/**
 * Mögliche Maßnahmen (in Erwägung gezogene Maßnahmen)
 */

public interface PotentialSeizedMeasureLocal {

    /**
     * Read-only view of a considered measure: only its id and description.
     */
    public int getId();

    public String getDescription();
}
