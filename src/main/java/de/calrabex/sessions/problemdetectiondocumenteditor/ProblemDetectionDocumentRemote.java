/*
 * Remote editor for one problem detection document. load returns the DTO and save writes the
 * edits. lock, which may throw ReadOnlyException, pairs with unlock, and getLockingUser reports
 * the locking user. The note, the description and a java.net.URI for the document are read and set
 * directly.
 */
package de.calrabex.sessions.problemdetectiondocumenteditor;

import de.calrabex.entities.problemdetectiondocument.ProblemDetectionDocumentDTO;
import de.calrabex.persistency.messageObjects.ReadOnlyException;

import java.net.URI;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface ProblemDetectionDocumentRemote extends EJBObject {

    ProblemDetectionDocumentDTO load() throws RemoteException;
    void save() throws RemoteException;
    void lock() throws RemoteException, ReadOnlyException;
    void unlock() throws RemoteException;

    String getLockingUser() throws RemoteException;

    String getNote() throws RemoteException;
    void setNote(String note) throws RemoteException;

    String getDescription() throws RemoteException;
    void setDescription(String description) throws RemoteException;

    URI getDocumentURI() throws RemoteException;
    void setDocumentURI(URI documentURI) throws RemoteException;
}
