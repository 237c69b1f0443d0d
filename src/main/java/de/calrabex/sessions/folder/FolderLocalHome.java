/*
 * Local EJB home whose no-argument create returns a FolderLocal session view.
 */
package de.calrabex.sessions.folder;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface FolderLocalHome extends EJBLocalHome {

    FolderLocal create()
            throws CreateException;

}
