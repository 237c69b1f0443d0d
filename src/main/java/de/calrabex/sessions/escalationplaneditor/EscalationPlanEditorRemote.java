/*
 * Remote editor for one escalation plan. load returns the plan as a DTO, and the description is
 * read and set through a getter and setter. createLevel adds a level. save stores the edits, and
 * lock, unlock and getLockingUser govern concurrent editing.
 */
package de.calrabex.sessions.escalationplaneditor;

import de.calrabex.common.NameExistsException;
import de.calrabex.entities.escalationplan.EscalationPlanDTO;
import de.calrabex.persistency.messageObjects.ReadOnlyException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public abstract interface EscalationPlanEditorRemote
extends EJBObject
{
  public abstract EscalationPlanDTO load()
          throws RemoteException;

  /**
   * save declares NameExistsException as well, so callers must handle a rejected name on every
   * save.
   */
  public abstract void save()
          throws RemoteException, NameExistsException;

  public abstract void lock()
          throws RemoteException, ReadOnlyException;

  public abstract void unlock()
          throws RemoteException;

  public abstract String getLockingUser()
          throws RemoteException;

  public abstract String getDescription()
          throws RemoteException;

  public abstract void setDescription(String description)
          throws RemoteException;

  public abstract void createLevel()
          throws RemoteException;
}
