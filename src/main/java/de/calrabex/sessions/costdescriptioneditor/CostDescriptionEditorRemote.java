/*
 * Remote editor for one cost description's text. Its setter may throw NameExistsException; a
 * separate check declares the same exception, and another call reports the locking user.
 */
package de.calrabex.sessions.costdescriptioneditor;

import de.calrabex.common.NameExistsException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface CostDescriptionEditorRemote extends EJBObject {

    /**
    Lifecycle Methods
    */
    public String getDescription () throws RemoteException;
    public void setDescription (String description)
        throws RemoteException,  NameExistsException;
    public String getLockingUser () throws RemoteException;

    /**
    Additional Methods
    */
    public void costDescriptionNameExists (String description)
        throws RemoteException,  NameExistsException;
}
