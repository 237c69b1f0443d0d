/*
 * Embeddable composite key for an inspection order characteristic, made of an order id, a quality
 * characteristic id and a nest id. Two keys are equal only when all three values match.
 */
package de.calrabex.entities.inspectionorder;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public final class InspectionOrderCharacteristicPrimaryKey {

    // <editor-fold defaultstate="collapsed" desc="Attribute">

    @Column(name="vid_auftrag")
    private int orderIdent;

    @Column(name="vid_qmerkmal")
    private int qualityCharacteristicIdent;

    @Column(name="id_nest")
    private int nestIdent;

    // </editor-fold>

    @Override
    public final int hashCode() {
        // Mixes the three ints with shifts and XOR. For example, order 1, characteristic 2 and
        // nest 3 give 65536 ^ 512 ^ 3 = 66051. High bits shifted past 32 are lost, and different
        // triples can share a hash, which equals then tells apart.
        return (orderIdent << 16) ^ (qualityCharacteristicIdent << 8) ^ nestIdent;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o instanceof InspectionOrderCharacteristicPrimaryKey) {
            InspectionOrderCharacteristicPrimaryKey id;
            
            id = (InspectionOrderCharacteristicPrimaryKey) o;
            return orderIdent == id.orderIdent 
                    && qualityCharacteristicIdent == id.qualityCharacteristicIdent 
                    && nestIdent == id.nestIdent;
        }
        return false;
    }

    public final int getQualityCharacteristicIdent() {
        return qualityCharacteristicIdent;
    }

    public final int getNestIdent() {
        return nestIdent;
    }
}
