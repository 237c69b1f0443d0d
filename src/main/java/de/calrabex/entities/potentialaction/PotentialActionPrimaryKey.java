package de.calrabex.entities.potentialaction;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Single-column string key embedded in its entity; equality and hash both come from the id.
 */
@Embeddable
public final class PotentialActionPrimaryKey implements Serializable {

    /**
     * Fixed once constructed, since the class has no setter.
     */
    @Column(name = "id_massnahme")
    private String id;

    /**
     * default constructor required by JPA.
     */
    public PotentialActionPrimaryKey() {
    }

    public PotentialActionPrimaryKey(final String id) {
        this.id = id;
    }

    /**
     * Throws NullPointerException while id is null, as after the no-argument constructor.
     */
    @Override
    public final int hashCode() {
        return id.hashCode();
    }

    @Override
    public final boolean equals(final Object other) {
        // Compares ids exactly; a null argument fails instanceof and yields false.
        if (other instanceof PotentialActionPrimaryKey) {
            // Throws NullPointerException if this key's id is null and other is a key of this
            // type.
            return id.equals(((PotentialActionPrimaryKey) other).id);
        }
        return false;
    }

    @Override
    public final String toString() {
        // Returns the id itself, so null while the id is unset.
        return id;
    }

    public final String getId() {
        return id;
    }
}
