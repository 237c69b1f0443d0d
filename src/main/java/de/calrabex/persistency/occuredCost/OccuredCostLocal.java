/*
 * Declares no members of its own; every feature comes from AbstractOccuredCostLocal.
 */
package de.calrabex.persistency.occuredCost;

import de.calrabex.persistency.abstractOccuredCost.AbstractOccuredCostLocal;

public interface OccuredCostLocal extends AbstractOccuredCostLocal
{
} // OccuredCostLocal
