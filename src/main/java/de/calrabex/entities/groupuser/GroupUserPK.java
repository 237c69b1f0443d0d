/*
 * Embeddable key for a group membership, wrapping one int id that also serves as its hash code and
 * its string form.
 */
package de.calrabex.entities.groupuser;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public final class GroupUserPK implements Serializable {

    private int id;
    
    @Override
    public final int hashCode() {
        // The id itself is the hash, so equal keys always hash equally.
        return id;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o instanceof GroupUserPK) {
            return id == ((GroupUserPK) o).id;
        }
        return false;
    }
    
    @Override
    public final String toString() {
        // For example, an id of 42 gives the string "42".
        return Integer.toString(id);
    }
    
    public final void setId(final int newId) {
        this.id = newId;
    }
    
    public final int getId() {
        return id;
    }
    
}
