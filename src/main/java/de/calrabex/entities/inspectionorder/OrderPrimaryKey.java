/*
 * Embeddable key for an inspection order, wrapping the int from column vid_auftrag. That int is
 * both the hash and the only basis of equality.
 */
package de.calrabex.entities.inspectionorder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public final class OrderPrimaryKey implements Serializable {

    @Column(name="vid_auftrag")
    private int id;
    
    /**
     * Protected no-argument constructor for JPA. Code outside the package and subclasses has to
     * use the int constructor.
     */
    protected OrderPrimaryKey() {
    }

    public OrderPrimaryKey(final int id) {
        this.id = id;
    }

    @Override
    public final int hashCode() {
        return id;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o instanceof OrderPrimaryKey) {
            return id == ((OrderPrimaryKey) o).id;
        }
        return false;
    }
    
    public final void setId(final int newId) {
        this.id = newId;
    }

    public final int getId() {
        return id;
    }
}
