package de.calrabex.entities.costdescription;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Single-column int key embedded in its entity; equality and hash both come from the id.
 */
@Embeddable
public final class CostDescriptionPrimaryKey implements Serializable {

    @Column(name = "id")
    private int id;

    /**
     * default constructor required by JPA.
     */
    public CostDescriptionPrimaryKey() {
    }

    public CostDescriptionPrimaryKey(final int id) {
        this.id = id;
    }

    @Override
    public final int hashCode() {
        // The id itself is the hash, so equal ids always give equal hashes.
        return id;
    }

    @Override
    public final boolean equals(final Object other) {
        if (other instanceof CostDescriptionPrimaryKey) {
            return id == ((CostDescriptionPrimaryKey) other).id;
        }
        return false;
    }

    @Override
    public final String toString() {
        return Integer.toString(id);
    }

    /**
     * Changing the id changes hashCode. A key changed while stored in a hash-based collection can
     * no longer be found there.
     */
    public final void setId(final int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }
}
