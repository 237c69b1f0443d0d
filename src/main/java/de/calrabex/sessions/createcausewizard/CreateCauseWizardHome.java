/*
 * Home interface that creates a cause-creating wizard session bound to one problem detection key.
 */
package de.calrabex.sessions.createcausewizard;

import de.calrabex.entities.problemdetection.ProblemDetectionPK;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CreateCauseWizardHome extends EJBHome {
    public CreateCauseWizardRemote create (ProblemDetectionPK pk)
        throws CreateException, RemoteException;
}
