/*
 * Home interface that opens a supplier editor for the supplier with the given primary key. Besides
 * the usual creation errors, create may also raise FinderException and NamingException.
 */
package de.calrabex.sessions.suppliereditor;

import de.calrabex.entities.supplier.SupplierPrimaryKey;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;
import javax.naming.NamingException;

public interface SupplierEditorHome extends EJBHome {
    public SupplierEditorRemote create(SupplierPrimaryKey pk) throws CreateException, RemoteException, FinderException, NamingException;
}
