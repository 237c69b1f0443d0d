/*
 * Home interface for the escalation plan manager session bean, created without any key.
 */
package de.calrabex.sessions.escalationplanmanager;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public abstract interface EscalationPlanManagerHome
extends EJBHome
{
  public abstract EscalationPlanManagerRemote create()
          throws CreateException, RemoteException;
}
