/*
 * Local view of a notification that yields a NotificationDTO and reads or replaces the
 * ProblemDetection linked to it.
 */
package de.calrabex.entities.notifications;

import de.calrabex.common.CalrabexEntityLocal;
import de.calrabex.entities.problemdetection.ProblemDetection;

public interface NotificationLocal extends CalrabexEntityLocal {
    
    public NotificationDTO view();
    
    public ProblemDetection getProblemDetection();
    
    public void setProblemDetection( ProblemDetection problemDetection );
    
}
