/*
 * Remote interface that adds two calls to FolderRemote: a search that returns
 * ProblemResolutionMeasureResult rows, and a query that returns PDCA counts as a PdcaStatesDto.
 */
package de.calrabex.sessions.problemresolutionmeasuremanager;

import de.calrabex.common.SearchException;
import de.calrabex.sessions.folder.FolderRemote;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

import javax.ejb.FinderException;
import javax.naming.NamingException;

public interface ProblemResolutionMeasureManagerRemote extends FolderRemote {

	/**
	 * The filters list is a raw List, so the compiler does not check its element type.
	 */
	public Collection<ProblemResolutionMeasureResult> searchBy(
			String number, String description, String year, List filters)
			throws SearchException, RemoteException;

	public PdcaStatesDto getPdcaSatatesInfo() throws FinderException,
			NamingException, RemoteException;
}
