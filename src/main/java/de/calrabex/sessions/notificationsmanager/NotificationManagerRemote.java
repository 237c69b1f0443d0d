/*
 * Remote view for attaching notifications to a problem detection and for listing the notification
 * DTOs found for a problem detection key.
 */
package de.calrabex.sessions.notificationsmanager;

import de.calrabex.entities.notifications.NotificationDTO;
import de.calrabex.entities.notifications.NotificationPK;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBObject;
import javax.naming.NamingException;

public interface NotificationManagerRemote extends EJBObject {

    /**
     * Returns the new notification's primary key; severity and priority are plain ints, and
     * creation or naming failures are declared.
     */
    NotificationPK addNotification(ProblemDetectionPK problemDetectionPK,
                                   String subject,
                                   String message,
                                   int severity,
                                   int priority)
            throws java.rmi.RemoteException, CreateException, NamingException;

    Collection<NotificationDTO> searchByEntity(ProblemDetectionPK problemDetectionPK)
            throws de.calrabex.common.SearchException, RemoteException;
}
