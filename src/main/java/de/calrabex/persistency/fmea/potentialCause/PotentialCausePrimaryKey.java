/*
 * Embeddable, serializable key for a potential cause that stores one int id in column
 * PotUrsacheID; equals, hashCode and toString use only that id.
 */
package de.calrabex.persistency.fmea.potentialCause;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PotentialCausePrimaryKey implements Serializable {

    @Column(name="PotUrsacheID")
    private int id;

    /**
     * This no-argument constructor lets the persistence provider instantiate the key; the id stays
     * 0 until the provider fills the column value.
     */
    public PotentialCausePrimaryKey () {}

    public PotentialCausePrimaryKey(final int id) {
        this.id=id;
    }

    @Override
    final public int hashCode() {
        // Using the id as the hash keeps it consistent with equals; for example, id 3 hashes to 3.
        return id;
    }

    @Override
    final public boolean equals(final Object object) {
        // Null, or an object of another type, yields false.
        if (object instanceof PotentialCausePrimaryKey) {
            return id==((PotentialCausePrimaryKey)object).id;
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
