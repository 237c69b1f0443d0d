/*
 * Remote view that combines the inherited FolderRemote operations with searching detections by six
 * criteria and removing one detection by key.
 */
package de.calrabex.sessions.problemdetectionmanager;

import de.calrabex.common.SearchException;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;
import de.calrabex.sessions.folder.FolderRemote;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.ejb.FinderException;
import javax.naming.NamingException;

public interface ProblemDetectionManagerRemote extends FolderRemote, EJBObject {
    java.util.Collection<ProblemDetectionResult> searchBy(String searchDescription, String searchFailure, String searchType, java.util.Date searchReactionDateBegin, java.util.Date searchReactionDateEnd, String searchId) throws SearchException, RemoteException ;
    /**
     * Besides RemoteException, this method declares RemoveException, FinderException and
     * NamingException, so every caller must catch or declare all four.
     */
    void removeDetection( ProblemDetectionPK pk) throws RemoteException , javax.ejb.RemoveException, FinderException, NamingException;
}
