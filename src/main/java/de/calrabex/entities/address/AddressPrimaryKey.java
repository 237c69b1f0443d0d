package de.calrabex.entities.address;

import java.io.Serializable;

import javax.persistence.Embeddable;

/**
 * An address id. It is used as the primary key for {@link AddressRemote}s and
 * {@link AddressLocal}s EJBs.
 * 
 */
@Embeddable
public abstract class AddressPrimaryKey implements Serializable{
  /**
   * Equality and hash rest on getId alone, and a null id throws NullPointerException in both. Keys
   * of different subclasses with the same id are equal.
   */
  @Override
  public final int hashCode(){
    return this.getId().hashCode();
  }

  @Override
  public final boolean equals(final Object o){
    if (o instanceof AddressPrimaryKey){
      return this.getId().equals(((AddressPrimaryKey) o).getId());
    }
    return false;
  }

  @Override
  public final String toString(){
    return String.format("%s(id='%s')", super.toString(), this.getId());
  }

  public abstract void setId(String id);
  
  public abstract String getId();
}
