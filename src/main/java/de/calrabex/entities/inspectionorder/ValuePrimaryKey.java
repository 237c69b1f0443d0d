/*
 * Embeddable key for a value, wrapping the int from column vid_messdaten. That int serves as the
 * hash and as the only basis of equality.
 */
package de.calrabex.entities.inspectionorder;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public final class ValuePrimaryKey {

    // <editor-fold defaultstate="collapsed" desc="Attribute">

    @Column(name="vid_messdaten")
    private int vidMessdaten;

    // </editor-fold>

    @Override
    public final int hashCode() {
        return vidMessdaten;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Any other type, null included, yields false.
        if (o instanceof ValuePrimaryKey) {
            final ValuePrimaryKey id = (ValuePrimaryKey) o;
            
            return vidMessdaten == id.vidMessdaten;
        }
        return false;
    }
    
}
