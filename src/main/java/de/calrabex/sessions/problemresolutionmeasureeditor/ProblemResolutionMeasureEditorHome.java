/*
 * Home whose create takes a ProblemResolutionMeasurePK. EJB 2.x permits create arguments only for
 * stateful session beans, so each editor instance holds its own conversational state.
 */
package de.calrabex.sessions.problemresolutionmeasureeditor;

import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ProblemResolutionMeasureEditorHome extends EJBHome {
    
    public ProblemResolutionMeasureEditorRemote create(ProblemResolutionMeasurePK pInPK)
        throws RemoteException, CreateException ;
    
}
