/*
 * Home interface that creates a problem cause editor for the ProblemCausePK passed to create.
 */
package de.calrabex.sessions.problemcauseeditor;

import de.calrabex.entities.problemcause.ProblemCausePK;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ProblemCauseEditorHome extends EJBHome {
    ProblemCauseEditorRemote create(ProblemCausePK parentPK) throws CreateException, RemoteException;
}
