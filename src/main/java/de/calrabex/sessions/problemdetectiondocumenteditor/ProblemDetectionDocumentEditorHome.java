/*
 * Home interface whose create takes a ProblemDetectionDocumentPK and returns the matching document
 * editor remote. That remote interface is named without the Editor suffix.
 */
package de.calrabex.sessions.problemdetectiondocumenteditor;

import de.calrabex.entities.problemdetectiondocument.ProblemDetectionDocumentPK;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ProblemDetectionDocumentEditorHome extends EJBHome {
    ProblemDetectionDocumentRemote create(ProblemDetectionDocumentPK parentPK) throws CreateException, RemoteException;
}
