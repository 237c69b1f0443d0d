/*
 * Home interface that opens a customer editor session for one customer key; besides the usual
 * exceptions, create declares finder and naming failures.
 */
package de.calrabex.sessions.customereditor;

import de.calrabex.entities.customer.CustomerPrimaryKey;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;
import javax.naming.NamingException;

public interface CustomerEditorHome extends EJBHome {
    public CustomerEditorRemote create (CustomerPrimaryKey pk)
        throws CreateException, RemoteException, FinderException, NamingException;
}
