/*
 * Read-only remote EJB view of a measure. It offers getters mirroring part of AbstractMeasureLocal
 * but no setters. Each call declares RemoteException because it goes through the EJB remote
 * interface.
 */
package de.calrabex.persistency.abstractMeasure;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBObject;

public interface AbstractMeasureRemote extends EJBObject
{
    public String getNote() throws RemoteException;
    
    public Integer getDuration() throws RemoteException;

    public String getResponsiblePersonId() throws RemoteException;

    public Double getEffectiveness() throws RemoteException;

    public String getReasonForLeavingOpen() throws RemoteException;

    /**
     * Returns the Serializable State from AbstractMeasureLocal, so it can travel to remote
     * callers; its readResolve maps it back to the shared NEW, DONE or REJECTED instance after
     * transfer.
     */
    public AbstractMeasureLocal.State getState() throws RemoteException;

    String getInfo1() throws RemoteException;
    
    String getInfo2() throws RemoteException;
    
    String getInfo3() throws RemoteException;
    
    String getInfo4() throws RemoteException;
    
    String getInfo5() throws RemoteException;

    String getInfo6() throws RemoteException;

    String getCreatedById() throws RemoteException;

    Date getCreationDate() throws RemoteException;
    
    String getMeasureId() throws RemoteException;
}
