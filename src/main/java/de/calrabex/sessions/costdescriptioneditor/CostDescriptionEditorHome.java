/*
 * Home interface that opens an editor session on one cost description, identified by its primary
 * key.
 */
package de.calrabex.sessions.costdescriptioneditor;

import de.calrabex.entities.costdescription.CostDescriptionPrimaryKey;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;
import javax.naming.NamingException;

public interface CostDescriptionEditorHome extends EJBHome {
    /**
     * Besides the usual two exceptions, creation can fail with FinderException or NamingException,
     * and callers must handle both.
     */
    public CostDescriptionEditorRemote create (CostDescriptionPrimaryKey pk)
        throws CreateException, RemoteException, FinderException,
               NamingException;
}
