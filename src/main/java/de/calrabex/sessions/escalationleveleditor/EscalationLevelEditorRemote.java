/*
 * Remote editor for one escalation level. load returns the level as a DTO, and paired getters and
 * setters expose its description, user group, timeout and time unit. save stores the edits. lock
 * and unlock govern editing, and getLockingUser reports who holds the lock. The user group can be
 * read as a key, a name or a description.
 */
package de.calrabex.sessions.escalationleveleditor;

import de.calrabex.entities.escalationlevel.EscalationLevelDTO;
import de.calrabex.persistency.messageObjects.ReadOnlyException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public abstract interface EscalationLevelEditorRemote
extends EJBObject
{
  public abstract EscalationLevelDTO load()
          throws RemoteException;

  public abstract void save()
          throws RemoteException;

  /**
   * lock declares the checked ReadOnlyException next to RemoteException, so every caller must
   * catch or declare it.
   */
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

  public abstract String getUserGroup()
          throws RemoteException;

  public abstract String getUserGroupName()
          throws RemoteException;

  public abstract String getUserGroupDescription()
          throws RemoteException;

  public abstract void setUserGroup(String userGroup)
          throws RemoteException;

  /**
   * Timeout and time unit are exchanged as plain ints, and nothing in this interface ties their
   * values together.
   */
  public abstract int getTimeout()
          throws RemoteException;

  public abstract void setTimeout(int timeout)
          throws RemoteException;

  public abstract int getTimeUnit()
          throws RemoteException;

  public abstract void setTimeUnit(int timeUnit)
          throws RemoteException;
}
