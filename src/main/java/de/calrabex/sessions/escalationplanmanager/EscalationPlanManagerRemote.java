/*
 * Remote interface of the escalation plan manager. It inherits the folder operations of
 * FolderRemote and adds a search by name and description.
 */
package de.calrabex.sessions.escalationplanmanager;

import de.calrabex.common.SearchException;
import de.calrabex.sessions.folder.FolderRemote;

import java.rmi.RemoteException;
import java.util.Collection;

public abstract interface EscalationPlanManagerRemote
extends FolderRemote
{
  /**
   * Returns the matches as EscalationPlanResult items. A failed search is signalled by
   * SearchException.
   */
  public abstract Collection<EscalationPlanResult> searchBy(String name, String description)
          throws SearchException, RemoteException;
}
