/*
 * Home interface for the escalation plan editor session bean. Its create call takes an escalation
 * plan primary key and returns the remote editor.
 */
package de.calrabex.sessions.escalationplaneditor;

import de.calrabex.entities.escalationplan.EscalationPlanPK;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public abstract interface EscalationPlanEditorHome
extends EJBHome
{
  public abstract EscalationPlanEditorRemote create(EscalationPlanPK primaryKey)
          throws CreateException, RemoteException;
}
