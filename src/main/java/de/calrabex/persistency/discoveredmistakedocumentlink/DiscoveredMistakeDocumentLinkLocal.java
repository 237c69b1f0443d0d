/*
 * Declares the local view of a document link: description, note and document URI can be read and
 * written, while the locking user can only be read.
 */
package de.calrabex.persistency.discoveredmistakedocumentlink;

import de.calrabex.common.CalrabexEntityLocal;

import java.net.URI;

public interface DiscoveredMistakeDocumentLinkLocal extends CalrabexEntityLocal {

    void setDescription(String documentLinkDescription);

    String getDescription();

    void setNote(String bezeichnung2);

    String getNote();

    void setDocumentURI(URI documento);
    
    URI getDocumentURI();
    
    String getLockingUser();
}
