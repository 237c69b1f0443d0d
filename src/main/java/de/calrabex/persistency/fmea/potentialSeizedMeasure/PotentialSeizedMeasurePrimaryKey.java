/*
 * Embeddable, serializable key for a potential seized measure that stores one int id mapped to
 * column PotMassnahmeID; equality, hash code and toString depend solely on it.
 */
package de.calrabex.persistency.fmea.potentialSeizedMeasure;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PotentialSeizedMeasurePrimaryKey implements Serializable {

    @Column(name="PotMassnahmeID")
    private int id;

    /**
     * The provider can create the key through this no-argument form; the id defaults to 0 until
     * the column is read.
     */
    public PotentialSeizedMeasurePrimaryKey () {}

    public PotentialSeizedMeasurePrimaryKey(final int id) {
        this.id=id;
    }

    @Override
    final public int hashCode() {
        // The hash is the plain id, which keeps hashCode consistent with equals; for example, id 5
        // hashes to 5.
        return id;
    }

    @Override
    final public boolean equals(final Object object) {
        // Anything that is not this key type, including null, compares unequal.
        if (object instanceof PotentialSeizedMeasurePrimaryKey) {
            return id==((PotentialSeizedMeasurePrimaryKey)object).id;
        } else {
            return false;
        }
    }

    @Override
    final public String toString() {
        return Integer.toString(id);
    }

    final public int getId() {
        return this.id;
    }
}
