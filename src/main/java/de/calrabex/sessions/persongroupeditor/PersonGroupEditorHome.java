/*
 * Home interface that creates a person group editor for one group's primary key. Besides creation
 * and remote errors, create may fail with finder or naming exceptions.
 */
package de.calrabex.sessions.persongroupeditor;

import de.calrabex.entities.persongroup.PersonGroupPrimaryKey;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;
import javax.naming.NamingException;

public interface PersonGroupEditorHome extends EJBHome {
    PersonGroupEditorRemote create(PersonGroupPrimaryKey key) throws CreateException, RemoteException, FinderException, NamingException;
}
