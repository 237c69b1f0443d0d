/*
 * Key type for immediate measures; both constructors only delegate to the shared measure key and
 * add no state.
 */
package de.calrabex.persistency.immediateMeasure;

import de.calrabex.persistency.abstractMeasure.AbstractMeasurePK;

public final class ImmediateMeasurePrimaryKey extends AbstractMeasurePK {
    
    public ImmediateMeasurePrimaryKey() {
        super();
    }
    
    public ImmediateMeasurePrimaryKey(final int id) {
        super(id);
    }
}
