/*
 * Remote wizard that shows its problem detection as a DTO and creates a cause from a given name.
 */
package de.calrabex.sessions.createcausewizard;

import de.calrabex.entities.problemdetection.ProblemDetectionDTO;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface CreateCauseWizardRemote extends EJBObject {

    /**
    Lifecycle Methods
    */
    public ProblemDetectionDTO view () throws RemoteException;
    public void createCause (String name) throws RemoteException;
}
