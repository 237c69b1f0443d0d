/*
 * Home interface for the escalation level editor session bean. Its create call takes an escalation
 * level primary key and returns the remote editor.
 */
package de.calrabex.sessions.escalationleveleditor;

import de.calrabex.entities.escalationlevel.EscalationLevelPK;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public abstract interface EscalationLevelEditorHome
extends EJBHome
{
  public abstract EscalationLevelEditorRemote create(EscalationLevelPK primaryKey)
          throws CreateException, RemoteException;
}
