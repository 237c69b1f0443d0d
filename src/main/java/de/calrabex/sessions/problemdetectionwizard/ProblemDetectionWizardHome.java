/*
 * Home for the detection wizard. Its create takes no arguments and returns a
 * ProblemDetectionWizardRemote.
 */
package de.calrabex.sessions.problemdetectionwizard;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ProblemDetectionWizardHome extends EJBHome {
    ProblemDetectionWizardRemote create()
        throws CreateException, RemoteException ;
    
}
