package de.calrabex.sessions.problemdetectionwizard;

import de.calrabex.entities.problemdetection.ProblemDetectionPK;

import java.rmi.RemoteException;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EJBObject;

public interface ProblemDetectionWizardRemote extends EJBObject {
      /**
     * Create a new detection.
     * @param detectionObject Map with data of the detection.
     * @throws CreateException In case of a creation error.
     * @throws RemoteException In case of a framework error.
     * @return Key of the created detection.
    */
    ProblemDetectionPK createProblemDetection(Map detectionObject)throws RemoteException, CreateException;
    /**
     * Returns all warnings.
     * @throws RemoteException In case of a framework error.
     * @return All warnings.
     */
    String getWarnings()throws RemoteException;

}
