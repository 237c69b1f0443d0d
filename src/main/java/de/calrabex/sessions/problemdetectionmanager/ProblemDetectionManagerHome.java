/*
 * Home for the detection manager. Its no-argument create returns a ProblemDetectionManagerRemote.
 */
package de.calrabex.sessions.problemdetectionmanager;

import javax.ejb.EJBHome;

public interface ProblemDetectionManagerHome extends EJBHome {
    ProblemDetectionManagerRemote create()
        throws javax.ejb.CreateException, java.rmi.RemoteException ;
    
}
