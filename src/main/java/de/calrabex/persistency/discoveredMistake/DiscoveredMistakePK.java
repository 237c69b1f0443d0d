/*
 * Embeddable primary key that identifies a discovered mistake by a single int id. Equality, hash
 * code and string form all come from that id, so two keys holding 7 are equal, hash to 7 and print
 * "7".
 */
package de.calrabex.persistency.discoveredMistake;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public final class DiscoveredMistakePK implements Serializable {
  /**
   * Leaves discoveredMistakeId at 0; JPA needs this no-argument constructor for the embeddable.
   */
  public DiscoveredMistakePK() {
    super();
  }

  public DiscoveredMistakePK( final int id ) {
    super();

    discoveredMistakeId = id;
  }

  @Override
  public final int hashCode() {
    return discoveredMistakeId;
  }

  @Override
  public final boolean equals( final Object object ) {
    if ( object instanceof DiscoveredMistakePK ) return discoveredMistakeId == ( ( DiscoveredMistakePK ) object ).discoveredMistakeId;

    return false;
  }

  @Override
  public final String toString() {
    return Integer.toString( discoveredMistakeId );
  }

  public final void setDiscoveredMistakeId( final int id ) {
    discoveredMistakeId = id;
  }

  public final int getDiscoveredMistakeId() {
    return discoveredMistakeId;
  }

  private int discoveredMistakeId;
}
