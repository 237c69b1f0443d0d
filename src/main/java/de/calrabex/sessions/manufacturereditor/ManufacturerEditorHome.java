/*
 * Remote EJB home that opens a manufacturer editor for one manufacturer primary key.
 */
package de.calrabex.sessions.manufacturereditor;

import de.calrabex.entities.manufacturer.ManufacturerPrimaryKey;

public interface ManufacturerEditorHome extends javax.ejb.EJBHome {

    /**
     * Finder and naming failures can surface here as well as creation errors.
     */
    ManufacturerEditorRemote create(ManufacturerPrimaryKey primaryKey)
            throws javax.ejb.CreateException,
                   java.rmi.RemoteException,
                   javax.ejb.FinderException,
                   javax.naming.NamingException;

}
