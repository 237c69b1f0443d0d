/*
 * Home through which a client obtains the detection editor. Its create takes a ProblemDetectionPK,
 * and EJB 2.x allows create arguments only for stateful session beans.
 */
package de.calrabex.sessions.problemdetectioneditor;

import de.calrabex.entities.problemdetection.ProblemDetectionPK;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ProblemDetectionEditorHome extends EJBHome {
    ProblemDetectionEditorRemote create(ProblemDetectionPK pk)
        throws CreateException, RemoteException ;
    
}
