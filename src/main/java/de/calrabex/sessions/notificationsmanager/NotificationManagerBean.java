/*
 * Creates notifications attached to a problem detection and lists a detection's notifications as
 * DTOs. addNotification finds the detection, takes the next id from the "Notification.getMaxId"
 * query and persists the notification. It then adds the notification to the detection's collection
 * and announces the creation through the inherited publishCreateMessage. searchByEntity reads that
 * same collection back and turns each entry into a view.
 */
package de.calrabex.sessions.notificationsmanager;

import de.calrabex.common.AbstractSessionBean;
import de.calrabex.common.util.idgen.IdAllocation;
import de.calrabex.entities.notifications.Notification;
import de.calrabex.entities.notifications.NotificationDTO;
import de.calrabex.entities.notifications.NotificationPK;
import de.calrabex.entities.problemdetection.ProblemDetection;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;

import java.util.ArrayList;
import java.util.Collection;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Init;
import javax.ejb.RemoteHome;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@RolesAllowed({"User"})
@Stateless
@RemoteHome(NotificationManagerHome.class)
public class NotificationManagerBean extends AbstractSessionBean {

    @PersistenceContext
    private EntityManager em;

    
    @Init
    public void create() {
    }
    

    // A new notification takes the highest existing id plus one, or 0 when the table is empty.
    public NotificationPK addNotification(ProblemDetectionPK pdpk, String frequency, String who, int kind, int state) {
        
        final ProblemDetection pd  = em.find(ProblemDetection.class, pdpk);
        
        // IdAllocation.maxId runs the named query; a null result means no notification exists yet.
        final Integer maxId = (Integer)IdAllocation.maxId(em.createNamedQuery("Notification.getMaxId"));
         
        final Notification not = new Notification(maxId == null ? 0 : maxId + 1, pd, null, frequency, who, kind, state, null);
                
        em.persist(not);
        // Adding to the detection's own collection keeps the in-memory relation in step with the
        // new row, so a later searchByEntity in the same persistence context returns it.
        pd.getNotifications().add(not);
        // The announcement carries the new key, the "NTF" tag and the owning detection's key, and
        // is only sent after the notification is persisted and linked.
        publishCreateMessage(not.getPrimaryKey(), "NTF", pd.getPrimaryKey());
        
        return (NotificationPK) not.getPrimaryKey();
    }
    
    
    public Collection<NotificationDTO> searchByEntity(ProblemDetectionPK pk) {
        
        final Collection<Notification> nots = em.find(ProblemDetection.class, pk).getNotifications();
        // The list is sized to the collection, and each entry is converted through its own view(),
        // so the DTOs come out in the collection's iteration order.
        final Collection<NotificationDTO> dtos = new ArrayList<NotificationDTO>(nots.size());
        
        for (Notification n : nots) 
            dtos.add(n.view());
     
        return dtos;
    }
}
