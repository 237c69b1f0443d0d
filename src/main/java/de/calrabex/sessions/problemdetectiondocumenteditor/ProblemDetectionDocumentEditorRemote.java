/*
 * Declares the remote client view of a problem detection document editor session. Callers load a
 * DTO, change the note, description and document URI through the setters, and persist with save.
 * Every method declares RemoteException, as EJB remote interfaces require.
 */
package de.calrabex.sessions.problemdetectiondocumenteditor;

import de.calrabex.entities.problemdetectiondocument.ProblemDetectionDocumentDTO;
import de.calrabex.persistency.messageObjects.ReadOnlyException;

public interface ProblemDetectionDocumentEditorRemote extends javax.ejb.EJBObject {

    /**
     * Returns the document DTO containing all attributes of the document.
     */
    public ProblemDetectionDocumentDTO load() throws java.rmi.RemoteException;
    
    /**
     * Stores the current values of the document into the database.
     */
    public void save() throws java.rmi.RemoteException;
    
    /**
     * Only this method also declares ReadOnlyException, so callers must handle it apart from
     * remote failures.
     */
    public void lock() throws java.rmi.RemoteException, ReadOnlyException;

    public void unlock() throws java.rmi.RemoteException;

    public String getLockingUser() throws java.rmi.RemoteException;
    
    public String getNote() throws java.rmi.RemoteException;

    public void setNote(final String noteText) throws java.rmi.RemoteException;
    
    public String getDescription() throws java.rmi.RemoteException;

    public void setDescription(String description) throws java.rmi.RemoteException;

    /**
     * The URI crosses the remote boundary as a java.net.URI, which is serializable.
     */
    public java.net.URI getDocumentURI() throws java.rmi.RemoteException;
    
    public void setDocumentURI(final java.net.URI uri) throws java.rmi.RemoteException;
}
