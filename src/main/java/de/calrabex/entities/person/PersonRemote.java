package de.calrabex.entities.person;

import java.rmi.RemoteException;
import java.util.Locale;

import javax.ejb.EJBObject;
import javax.mail.Address;

/**
 * Remote EJB view of a person, where every call can fail with RemoteException. The two
 * receiveNotification overloads differ only in the leading sender argument. Each takes an entity
 * reference and an argument array for the subject and for the object, and may throw
 * PersonNotificationException. getEmail and getLocale match their local counterparts.
 */
public interface PersonRemote extends EJBObject {
    public String getId() throws RemoteException;
    public String getName() throws RemoteException;
    public String getDesignation() throws RemoteException;
    public void receiveNotification(String sender,
                                    String subjectEntityReference,
                                    Object[] subjectArguments,
                                    String objectEntityReference,
                                    Object[] objectArguments) throws RemoteException, PersonNotificationException;
    public void receiveNotification(String subjectEntityReference,
                                    Object[] subjectArguments,
                                    String objectEntityReference,
                                    Object[] objectArguments) throws RemoteException, PersonNotificationException;
    public Address getEmail() throws RemoteException;

    public Locale getLocale() throws RemoteException;
}
