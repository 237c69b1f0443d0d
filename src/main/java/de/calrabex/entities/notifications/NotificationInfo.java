/*
 * Holds integer codes for notification classes and notification event types, and maps an entity
 * key object to its notification class or its creation event code. Both mapping methods test the
 * key against the same three key types in the same order and throw for anything else.
 */
package de.calrabex.entities.notifications;

import de.calrabex.entities.problemcause.ProblemCausePK;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;

public class NotificationInfo {    
    
    /**
     * Class codes are odd binary values with the lowest bit set, and each equals the creation
     * event code of the same kind: 0b0011 is 3, as is PROBLEMCAUSE_CREATED.
     */
    public static final int NOTIFICATION_CLASS_PROBLEMDETECTION            = 0b0001;
    public static final int NOTIFICATION_CLASS_PROBLEMCAUSE                = 0b0011;
    public static final int NOTIFICATION_CLASS_RESOLUTIONPLAN              = 0b0101;
    public static final int NOTIFICATION_CLASS_RESOLUTIONMEASURE           = 0b0111;
    
    public static final int PROBLEMDETECTION_CREATED                       = 1;
    public static final int RESPONSIBLEPERSON_SET                          = 2;
    public static final int PROBLEMCAUSE_CREATED                           = 3;
    public static final int ESCALATIONLEVEL_CHANGED                        = 4;    
    public static final int RESOLUTIONPLAN_CREATED                         = 5;    
    public static final int RESOLUTIONMEASURE_CREATED                      = 7;
    
    public static final int PROBLEMDETECTION_STATE_CHANGED                 = 10;
    public static final int RESOLUTIONMEASURE_STATE_CHANGED                = 22;
    public static final int RESOLUTIONMEASURE_FINALIZED                    = 23;
    
    public static final int RESOLUTIONMEASURE_RESPONSIBLEPERSON_CHANGED    = 24;
    public static final int RESOLUTIONMEASURE_EDITED                       = 25;

    
    public static final int translateToNotificationClass( Object pk ) {
        // -1 marks no match; every code a branch can assign is positive, so the check below
        // separates found from not found.
        int notificationType = -1;
        
        // No key type here maps to NOTIFICATION_CLASS_RESOLUTIONPLAN, so this method never returns
        // it.
        if ( pk instanceof ProblemDetectionPK ) {
            notificationType = NOTIFICATION_CLASS_PROBLEMDETECTION;
        }    
        else if ( pk instanceof ProblemCausePK ) {
            notificationType = NOTIFICATION_CLASS_PROBLEMCAUSE;
        }
        else if ( pk instanceof ProblemResolutionMeasurePK ) {
            notificationType = NOTIFICATION_CLASS_RESOLUTIONMEASURE;
        }
        if ( notificationType > -1 ) {
            return notificationType;
        }
        else {
            // A null pk passes no instanceof test and then fails with a NullPointerException from
            // getClass rather than with this exception.
            throw new RuntimeException("Unknown entity PK class: " + pk.getClass().getName());
        }
    }
    
    public static final int translateToCreateOpNotificationType( Object pk ) {
        
        // A ProblemResolutionMeasurePK yields 7 here and also 7 from translateToNotificationClass,
        // since the two constants share a value.
        int notificationType = -1;
        if ( pk instanceof ProblemDetectionPK ) {
            notificationType = PROBLEMDETECTION_CREATED;
        }    
        else if ( pk instanceof ProblemCausePK ) {
            notificationType = PROBLEMCAUSE_CREATED;
        }
        else if ( pk instanceof ProblemResolutionMeasurePK ) {
            notificationType = RESOLUTIONMEASURE_CREATED;
        }
        if ( notificationType > -1 ) {
            return notificationType;
        }
        else {
            throw new RuntimeException("Unknown entity PK class: " + pk.getClass().getName());
        }
    }
}
