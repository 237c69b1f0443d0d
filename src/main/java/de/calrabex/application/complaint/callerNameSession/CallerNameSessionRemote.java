package de.calrabex.application.complaint.callerNameSession;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * Remote view of the caller-name session; every method may fail with RemoteException, so callers
 * must handle transport errors.
 */
public interface CallerNameSessionRemote extends EJBObject {
    
    public String getCallerName() throws RemoteException;

    public URL getRootURL() throws RemoteException;

    /**
     * Checks the role of the current caller, not of an arbitrary person.
     */
    public boolean isCallerInRole(String rolename) throws RemoteException;

    /**
     * Accepts any number of role names, including none.
     */
    public Collection<String> getRoleOwners(String... roleNames) throws RemoteException;

    /**
     * Returns names of all disabled persons as string collection.
     *
     * @return Name of disabled persons as string collection.
     * @throws RemoteException
     */
    public Collection<String> getDisabledPersonNames() throws RemoteException;

    /**
     * Returns the version as String.
     *
     * @return the version as String.
     */
    public String getVersion() throws RemoteException;
}
