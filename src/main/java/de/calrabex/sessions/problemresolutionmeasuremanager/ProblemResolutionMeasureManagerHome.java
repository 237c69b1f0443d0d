/*
 * Home interface whose create() hands out a remote problem resolution measure manager, adding to
 * what FolderHome declares.
 */
package de.calrabex.sessions.problemresolutionmeasuremanager;

import de.calrabex.sessions.folder.FolderHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public interface ProblemResolutionMeasureManagerHome extends FolderHome {

    public ProblemResolutionMeasureManagerRemote create() throws CreateException, RemoteException;
}
