/*
 * Embeddable, serializable primary key wrapping one int id that alone decides equality, hash code
 * and text form.
 */
package de.calrabex.persistency.documentLink;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
final public class DocumentLinkPK implements Serializable {
    
    public int documentLinkId;
    
    /**
     * Since the class is final, only code in this package can call this no-argument constructor;
     * it leaves the id at 0 until setId runs.
     */
    protected DocumentLinkPK() {}
    
    @Override
    final public int hashCode() {
        // Returns the raw id, so equal ids always give equal hashes; for example, 7 hashes to 7.
        return documentLinkId;
    }
    
    @Override
    final public boolean equals(final Object object) {
        // A null argument fails the instanceof test and yields false.
        if (object instanceof DocumentLinkPK) {
            return documentLinkId==((DocumentLinkPK)object).documentLinkId;
        } else {
            return false;
        }
    }

    @Override
    final public String toString() {
        return Integer.toString(documentLinkId);
    }
    
    final public int getId() {
        return documentLinkId;
    }
    
    final public void setId(int id) {
        documentLinkId=id;
    }
}
