package de.calrabex.persistency.immediateMeasureOccuredCost;

import de.calrabex.persistency.abstractOccuredCost.AbstractOccuredCostLocal;

/**
 * Sammlung von Fehlerkosten
 */

public interface ImmediateMeasureOccuredCostLocal extends AbstractOccuredCostLocal {
    
}
