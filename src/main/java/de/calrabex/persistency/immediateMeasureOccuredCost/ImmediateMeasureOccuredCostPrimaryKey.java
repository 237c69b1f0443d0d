/*
 * Key type for immediate-measure occurred costs; both constructors simply delegate to the shared
 * occurred-cost key and add no fields.
 */
package de.calrabex.persistency.immediateMeasureOccuredCost;

import de.calrabex.persistency.abstractOccuredCost.AbstractOccuredCostPrimaryKey;

public final class ImmediateMeasureOccuredCostPrimaryKey extends AbstractOccuredCostPrimaryKey {
    
    public ImmediateMeasureOccuredCostPrimaryKey() {
        super();
    }
    
    public ImmediateMeasureOccuredCostPrimaryKey(final int id) {
        super(id);
    }
}
