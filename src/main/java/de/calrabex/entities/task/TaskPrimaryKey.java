/*
 * An embeddable single-column integer key for Task. Equality and hashing use only id, so two keys
 * with the same id are interchangeable in maps and persistence lookups.
 */
package de.calrabex.entities.task;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public final class TaskPrimaryKey implements Serializable {

    @Column(name="id")
    public int id;

    @Override
    public final int hashCode() {
        // The id itself serves as the hash; for example, id 42 hashes to 42.
        return id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TaskPrimaryKey) {
            return id == ((TaskPrimaryKey) obj).id;
        } else {
            return false;
        }
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }
    
}
