package de.calrabex.entities.problemcause;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Single-column int key embedded in its entity; equality and hash both come from the id.
 */
@Embeddable
public final class ProblemCausePK implements Serializable {

    /**
     * Primitive int, so every key from the no-argument constructor has id 0 and equals every other
     * such key.
     */
    @Column(name = "ID")
    private int id;

    /**
     * default constructor required by JPA.
     */
    public ProblemCausePK() {
    }

    public ProblemCausePK(final int id) {
        this.id = id;
    }

    @Override
    public final int hashCode() {
        // The id itself is the hash, so equal ids always give equal hashes.
        return id;
    }

    @Override
    public final boolean equals(final Object other) {
        if (other instanceof ProblemCausePK) {
            // Only another ProblemCausePK with the same id is equal. Null gives false.
            return id == ((ProblemCausePK) other).id;
        }
        return false;
    }

    @Override
    public final String toString() {
        // The text is the decimal id, e.g. "7" for id 7.
        return Integer.toString(id);
    }

    public final int getId() {
        return id;
    }
}
