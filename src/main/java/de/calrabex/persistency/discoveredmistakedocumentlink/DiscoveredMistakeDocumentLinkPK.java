/*
 * Embeddable, serializable primary key holding one int id; equality, hash code and string form all
 * derive from that id alone.
 */
package de.calrabex.persistency.discoveredmistakedocumentlink;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
final public class DiscoveredMistakeDocumentLinkPK implements Serializable {
    
    /**
     * Public and mutable both directly and through the setter; because the hash comes from this
     * value, changing it while the key sits in a hash-based collection makes it unfindable there.
     */
    public int discoveredMistakeDocumentLinkId;
    
    @Override
    final public int hashCode() {
        // The id itself is the hash, so keys with equal ids always hash alike; for example, id 42
        // hashes to 42.
        return discoveredMistakeDocumentLinkId;
    }
    
    @Override
    final public boolean equals(final Object object) {
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (object instanceof DiscoveredMistakeDocumentLinkPK) {
            return this.discoveredMistakeDocumentLinkId==((DiscoveredMistakeDocumentLinkPK)object).discoveredMistakeDocumentLinkId;
        } else {
            return false;
        }
    }

    @Override
    final public String toString() {
        return Integer.toString(discoveredMistakeDocumentLinkId);
    }
    
    final public void setDiscoveredMistakeDocumentLinkId(int discoveredMistakeId) {
        this.discoveredMistakeDocumentLinkId=discoveredMistakeId;
    }
    
    final public int getDiscoveredMistakeDocumentLinkId() {
        return discoveredMistakeDocumentLinkId;
    }
}
