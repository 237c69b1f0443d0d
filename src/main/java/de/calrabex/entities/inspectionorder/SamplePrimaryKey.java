/*
 * Embeddable key for a sample, wrapping the int from column vid_stichprobe. That int serves as the
 * hash and as the only basis of equality.
 */
package de.calrabex.entities.inspectionorder;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public final class SamplePrimaryKey {

    // <editor-fold defaultstate="collapsed" desc="Attribute">

    @Column(name="vid_stichprobe")
    private int vidStichprobe;
    
    // </editor-fold>

    @Override
    public final int hashCode() {
        // Equal keys hold the same int, so they always get the same hash.
        return vidStichprobe;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o instanceof SamplePrimaryKey) {
            final SamplePrimaryKey id = (SamplePrimaryKey) o;
            
            return vidStichprobe == id.vidStichprobe;
        }
        return false;
    }
    
}
