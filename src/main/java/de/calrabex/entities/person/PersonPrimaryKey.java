/*
 * Embeddable key that holds the person's id in column ID_BENUTZER. Equality and hash code depend
 * only on that id string, as JPA requires for embedded ids.
 */
package de.calrabex.entities.person;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public final class PersonPrimaryKey implements Serializable {
    @Column(name="ID_BENUTZER")
    private String id;
    
    public PersonPrimaryKey(){}
    
    public PersonPrimaryKey(String id){
        this.id = id;
    }

    @Override
    public final int hashCode(){
        // The id must be set first, because a key made with the no-argument constructor has a null
        // id here.
        return id.hashCode();
    }
    
    @Override
    public final boolean equals(Object other){
        if (other instanceof PersonPrimaryKey){
            return id.equals(((PersonPrimaryKey)other).id);
        }
        return false;
    }
    
    public final void setId(String id){
        this.id = id;
    }
    
    public final String getId(){
        return id;
    }
}
