/*
 * Embeddable, serializable key for a potential failure that keeps one int id in column
 * PotFehlerID; equality, hash and string form follow that id only.
 */
package de.calrabex.persistency.fmea.potentialFailure;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PotentialFailurePrimaryKey implements Serializable {

    @Column(name="PotFehlerID")
    private int id;

    /**
     * The persistence provider can build the key through this empty constructor; the id remains 0
     * until it is populated.
     */
    public PotentialFailurePrimaryKey () {}

    public PotentialFailurePrimaryKey(final int id) {
        this.id=id;
    }

    @Override
    final public int hashCode() {
        // Equal ids produce equal hashes because the hash is the id itself; for example, 12 hashes
        // to 12.
        return id;
    }

    @Override
    final public boolean equals(final Object object) {
        // Returns false for null or for any other class.
        if (object instanceof PotentialFailurePrimaryKey) {
            return id==((PotentialFailurePrimaryKey)object).id;
        } else {
            return false;
        }
    }

    @Override
    final public String toString() {
        return Integer.toString(id);
    }

    public int getId() {
        return this.id;
    }
}
