/*
 * Embeddable primary key that wraps one integer id stored in column ID. Two keys are equal exactly
 * when their ids match. The hash is the id itself, so key 42 hashes to 42, and toString prints
 * "42".
 */
package de.calrabex.entities.persongroup;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public final class PersonGroupPrimaryKey implements Serializable {

    @Column(name = "ID")
    public int id;

    public PersonGroupPrimaryKey(int id) {
        this.id = id;
    }

    /**
     * Needed for JPA and JAXB instantiation; the id stays 0 until set.
     */
    public PersonGroupPrimaryKey() {
    }

    @Override
    public final int hashCode() {
        return id;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof PersonGroupPrimaryKey) {
            return (id == ((PersonGroupPrimaryKey)o).id);
        } else {
            return false;
        }
    }

    @Override
    public final String toString() {
        return Integer.toString(id);
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }
}
