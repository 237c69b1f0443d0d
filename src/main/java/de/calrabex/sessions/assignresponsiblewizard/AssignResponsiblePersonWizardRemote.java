/*
 * Remote wizard that loads a problem detection as a DTO by key and saves changed fields back under
 * a key.
 */
package de.calrabex.sessions.assignresponsiblewizard;

import de.calrabex.common.NameExistsException;
import de.calrabex.entities.problemdetection.ProblemDetectionDTO;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;

import java.rmi.RemoteException;
import java.util.Map;

import javax.ejb.EJBObject;

public interface AssignResponsiblePersonWizardRemote extends EJBObject {

    /**
    Lifecycle Methods
    */
    public ProblemDetectionDTO load (ProblemDetectionPK pk)
        throws RemoteException;
    /**
     * Fields travel as a raw Map, so keys and value types are not checked at compile time.
     */
    public void save (ProblemDetectionPK pk, Map fields)
        throws RemoteException, NameExistsException;
}
