/*
 * Embeddable key for a failure class, wrapping the id string stored in column ID_FEHLERKLASSE.
 * Both equality and hash code derive from that string.
 */
package de.calrabex.entities.failureclass;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public final class FailureClassPrimaryKey implements Serializable {

    @Column(name = "ID_FEHLERKLASSE")
    private String id;

    /**
     * No-argument constructor for JPA. It leaves id null until setId is called.
     */
    public FailureClassPrimaryKey() {
        /* nothing */
    }
    
    public FailureClassPrimaryKey(final String newId) {
        this.id = newId;
    }
    
    @Override
    public final int hashCode() {
        // Throws NullPointerException while id is null, so a key needs an id before it goes into a
        // hash-based collection.
        return id.hashCode();
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o instanceof FailureClassPrimaryKey) {
            // Compares ids by value. Any argument that is not a key, null included, gives false.
            return id.equals(((FailureClassPrimaryKey) o).id);
        }
        return false;
    }
    
    public final void setId(final String newId) {
        this.id = newId;
    }
    
    public final String getId() {
        return id;
    }
}
