/*
 * Embeddable single-column key for machines; equality and hash code both come from the id string
 * alone, so two keys with the same id are interchangeable in sets and maps.
 */
package de.calrabex.entities.machine;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public final class MachinePrimaryKey implements Serializable {
    
    @Column( name = "ID_PRODUKTIONSEINHEIT" )    
    private String id;
    
    /**
     * default constructor required by JPA.
     */
    public MachinePrimaryKey() {
    }
    
    public MachinePrimaryKey( String id ) {
        this.id = id;
    }    
    
    @Override
    public final int hashCode() {
        // Requires a non-null id, so a key built with the no-argument constructor needs
        // setMachineId first.
        return this.id.hashCode();
    }

    @Override
    public final boolean equals( Object object ) {
        if ( object instanceof MachinePrimaryKey ) {
            return this.id.equals(((MachinePrimaryKey)object).id);
        }
        return false;
    }
    
    public final void setMachineId( String id ) {
        this.id = id;
    }
    
    public final String getMachineId() {
        return this.id;
    }
}
