/*
 * Declares the local view of a document link, with read-write description, note, document URI and
 * locking user, plus a read-only complaint-closed query.
 */
package de.calrabex.persistency.documentLink;

import de.calrabex.common.CalrabexEntityLocal;

import java.net.URI;

public interface DocumentLinkLocal extends CalrabexEntityLocal {

    void setDescription(String documentLinkDescription);

    String getDescription();

    void setNote(String bezeichnung2);

    String getNote();

    void setDocumentURI(URI documento);
    
    URI getDocumentURI();

    String getLockingUser();

    void setLockingUser(String lockingUser);
    
    boolean isComplaintClosed();
}
