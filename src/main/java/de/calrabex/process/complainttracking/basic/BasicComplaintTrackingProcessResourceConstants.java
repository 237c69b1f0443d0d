package de.calrabex.process.complainttracking.basic;

/**
 * @see BasicComplaintTrackingProcessResources
 */
public final class BasicComplaintTrackingProcessResourceConstants {

    /**
     * Subject for sending email to responsible accountables.
     */
    public final static String COMPLAINTSUBJECT_INITIAL_RESPONSIBILITY_SUBJECT = "ComplaintInitialResponsibility_Subject";
    /**
     * Body for sending email to responsible accountables.
     */
    public final static String COMPLAINTSUBJECT_INITIAL_RESPONSIBILITY_TEXT = "ComplaintInitialResponsibility_Text";
    /**
     * Subject for sending email to former responsible accountables.
     */
    public final static String COMPLAINTSUBJECT_RESPONSIBILITY_LOST_SUBJECT = "ComplaintResponsibilityLost_Subject";
    /**
     * Body for sending email to former responsible accountables.
     */
    public final static String COMPLAINTSUBJECT_RESPONSIBILITY_LOST_TEXT = "ComplaintResponsibilityLost_Text";
    /**
     * Subject for sending email to responsible accountables.
     */
    public final static String COMPLAINTSUBJECT_RESPONSIBILITY_GAINED_SUBJECT = "ComplaintResponsibilityGained_Subject";
    /**
     * Body for sending email to responsible accountables.
     */
    public final static String COMPLAINTSUBJECT_RESPONSIBILITY_GAINED_TEXT = "ComplaintResponsibilityGained_Text";

     /**
     * Subject for sending email to responsible accountables.
     */
    public final static String CLARIFICATION_INITIAL_RESPONSIBILITY_SUBJECT = "ClarificationInitialResponsibility_Subject";
    /**
     * Body for sending email to responsible accountables.
     */
    public final static String CLARIFICATION_INITIAL_RESPONSIBILITY_TEXT = "ClarificationInitialResponsibility_Text";
    /**
     * Subject for sending email to former responsible accountables.
     */
    public final static String CLARIFICATION_RESPONSIBILITY_LOST_SUBJECT = "ClarificationResponsibilityLost_Subject";
    /**
     * Body for sending email to former responsible accountables.
     */
    public final static String CLARIFICATION_RESPONSIBILITY_LOST_TEXT = "ClarificationResponsibilityLost_Text";
    /**
     * Subject for sending email to responsible accountables.
     */
    public final static String CLARIFICATION_RESPONSIBILITY_GAINED_SUBJECT = "ClarificationResponsibilityGained_Subject";
    /**
     * Body for sending email to responsible accountables.
     */
    public final static String CLARIFICATION_RESPONSIBILITY_GAINED_TEXT = "ClarificationResponsibilityGained_Text";
    /**
     * Subject for sending email to responsible accountables.
     */
    public final static String ACTION_INITIAL_RESPONSIBILITY_SUBJECT = "ActionInitialResponsibility_Subject";
    /**
     * Body for sending email to responsible accountables.
     */
    public final static String ACTION_INITIAL_RESPONSIBILITY_TEXT = "ActionInitialResponsibility_Text";
    /**
     * Subject for sending email to former responsible accountables.
     */
    public final static String ACTION_RESPONSIBILITY_LOST_SUBJECT = "ActionResponsibilityLost_Subject";
    /**
     * Body for sending email to former responsible accountables.
     */
    public final static String ACTION_RESPONSIBILITY_LOST_TEXT = "ActionResponsibilityLost_Text";
    /**
     * Subject for sending email to responsible accountables.
     */
    public final static String ACTION_RESPONSIBILITY_GAINED_SUBJECT = "ActionResponsibilityGained_Subject";
    /**
     * Body for sending email to responsible accountables.
     */
    public final static String ACTION_RESPONSIBILITY_GAINED_TEXT = "ActionResponsibilityGained_Text";

    /**
     * Subject for sending email to responsible accountables.
     */
    public final static String IMMEDIATEACTION_INITIAL_RESPONSIBILITY_SUBJECT = "ImmediateActionInitialResponsibility_Subject";
    /**
     * Body for sending email to responsible accountables.
     */
    public final static String IMMEDIATEACTION_INITIAL_RESPONSIBILITY_TEXT = "ImmediateActionInitialResponsibility_Text";
    /**
     * Subject for sending email to former responsible accountables.
     */
    public final static String IMMEDIATEACTION_RESPONSIBILITY_LOST_SUBJECT = "ImmediateActionResponsibilityLost_Subject";
    /**
     * Body for sending email to former responsible accountables.
     */
    public final static String IMMEDIATEACTION_RESPONSIBILITY_LOST_TEXT = "ImmediateActionResponsibilityLost_Text";
    /**
     * Subject for sending email to responsible accountables.
     */
    public final static String IMMEDIATEACTION_RESPONSIBILITY_GAINED_SUBJECT = "ImmediateActionResponsibilityGained_Subject";
    /**
     * Body for sending email to responsible accountables.
     */
    public final static String IMMEDIATEACTION_RESPONSIBILITY_GAINED_TEXT = "ImmediateActionResponsibilityGained_Text";
    
      /**
     * Subject for sending email to responsible accountables.
     */
    public final static String FAILUREELIMINATIONACTION_INITIAL_RESPONSIBILITY_SUBJECT = "FailureEliminationActionInitialResponsibility_Subject";
    /**
     * Body for sending email to responsible accountables.
     */
    public final static String FAILUREELIMINATIONACTION_INITIAL_RESPONSIBILITY_TEXT = "FailureEliminationActionInitialResponsibility_Text";
    /**
     * Subject for sending email to former responsible accountables.
     */
    public final static String FAILUREELIMINATIONACTION_RESPONSIBILITY_LOST_SUBJECT = "FailureEliminationActionResponsibilityLost_Subject";
    /**
     * Body for sending email to former responsible accountables.
     */
    public final static String FAILUREELIMINATIONACTION_RESPONSIBILITY_LOST_TEXT = "FailureEliminationActionResponsibilityLost_Text";
    /**
     * Subject for sending email to responsible accountables.
     */
    public final static String FAILUREELIMINATIONACTION_RESPONSIBILITY_GAINED_SUBJECT = "FailureEliminationActionResponsibilityGained_Subject";
    /**
     * Body for sending email to responsible accountables.
     */
    public final static String FAILUREELIMINATIONACTION_RESPONSIBILITY_GAINED_TEXT = "FailureEliminationActionResponsibilityGained_Text";
    
    
        /** Subject for notification of deletion of complaint. */
    public final static String COMPLAINTSUBJECT_DELETION_SUBJECT = "ComplaintDeleted_Subject";
    /**
     * Subject for notification of deletion of clarification.
     */
    public final static String CLARIFICATION_DELETION_SUBJECT = "ClarificationDeleted_Subject";
    /**
     * Subject for notification of deletion of action.
     */
    public final static String ACTION_DELETION_SUBJECT = "ActionDeleted_Subject";
    /**
     * Subject for notification of deletion of immediate action.
     */
    public final static String IMMEDIATEACTION_DELETION_SUBJECT = "ImmediateActionDeleted_Subject";
    /**
     * Subject for notification of deletion of failure elimination action.
     */
    public final static String FAILUREELIMINATIONACTION_DELETION_SUBJECT = "FailureEliminationActionDeleted_Subject";
    
        /** Body for notification of deletion of complaint. */
    public final static String COMPLAINTSUBJECT_DELETION_TEXT = "ComplaintDeleted_Text";
    /** Body for notification of deletion of clarification. */
    public final static String CLARIFICATION_DELETION_TEXT = "ClarificationDeleted_Text";
    /**
     * Body for notification of deletion of action.
     */
    public final static String ACTION_DELETION_TEXT = "ActionDeleted_Text";
    /**
     * Body for notification of deletion of immediate action.
     */
    public final static String IMMEDIATEACTION_DELETION_TEXT = "ImmediateActionDeleted_Text";
    /**
     * Body for notification of deletion of failure elimination action.
     */
    public final static String FAILUREELIMINATIONACTION_DELETION_TEXT = "FailureEliminationActionDeleted_Text";

   
    /**
     * Subject for notification of state change of complaint.
     */
    public final static String COMPLAINT_STATE_CHANGED_SUBJECT = "ComplaintStateChanged_Subject";
    
    /**
     * Body for notification of state change of complaint.
     */
    public final static String COMPLAINT_STATE_CHANGED_TEXT = "ComplaintStateChanged_Text";

    /** Subject for sending email to responsible accountables. */
    public final static String CLARIFICATION_STATE_CHANGED_SUBJECT = "ClarificationStateChanged_Subject";
    /** Body for sending email to responsible accountables. */
    public final static String CLARIFICATION_STATE_CHANGED_TEXT = "ClarificationStateChanged_Text";
    /** Subject for sending email to responsible accountables. */
    public final static String CLARIFICATION_STATE_CHANGED_SUBJECT_FOR_COMPLAINT_CHAMPION = "ClarificationStateChanged_ForChampion_Subject";
    /** Body for sending email to responsible accountables. */
    public final static String CLARIFICATION_STATE_CHANGED_TEXT_FOR_COMPLAINT_CHAMPION = "ClarificationStateChanged_ForChampion_Text";
    
    /** Subject for sending email to responsible accountables. */
    public final static String ACTION_STATE_CHANGED_SUBJECT = "ActionStateChanged_Subject";
    /** Body for sending email to responsible accountables. */
    public final static String ACTION_STATE_CHANGED_TEXT = "ActionStateChanged_Text";
    /** Subject for sending email to responsible accountables. */
    public final static String ACTION_STATE_CHANGED_SUBJECT_FOR_COMPLAINT_CHAMPION = "ActionStateChanged_ForChampion_Subject";
    /** Body for sending email to responsible accountables. */
    public final static String ACTION_STATE_CHANGED_TEXT_FOR_COMPLAINT_CHAMPION = "ActionStateChanged_ForChampion_Text";

    /** Subject for sending email to responsible accountables. */
    public final static String IMMEDIATEACTION_STATE_CHANGED_SUBJECT = "ImmediateActionStateChanged_Subject";
    /** Body for sending email to responsible accountables. */
    public final static String IMMEDIATEACTION_STATE_CHANGED_TEXT = "ImmediateActionStateChanged_Text";
    /** Subject for sending email to responsible accountables. */
    public final static String IMMEDIATEACTION_STATE_CHANGED_SUBJECT_FOR_COMPLAINT_CHAMPION = "ImmediateActionStateChanged_ForChampion_Subject";
    /** Body for sending email to responsible accountables. */
    public final static String IMMEDIATEACTION_STATE_CHANGED_TEXT_FOR_COMPLAINT_CHAMPION = "ImmediateActionStateChanged_ForChampion_Text";

    /** Subject for sending email to responsible accountables. */
    public final static String FAILUREELIMINATIONACTION_STATE_CHANGED_SUBJECT = "FailureEliminationActionStateChanged_Subject";
    /** Body for sending email to responsible accountables. */
    public final static String FAILUREELIMINATIONACTION_STATE_CHANGED_TEXT = "FailureEliminationActionStateChanged_Text";
    /** Subject for sending email to responsible accountables. */
    public final static String FAILUREELIMINATIONACTION_STATE_CHANGED_SUBJECT_FOR_COMPLAINT_CHAMPION = "FailureEliminationActionStateChanged_ForChampion_Subject";
    /** Body for sending email to responsible accountables. */
    public final static String FAILUREELIMINATIONACTION_STATE_CHANGED_TEXT_FOR_COMPLAINT_CHAMPION = "FailureEliminationActionStateChanged_ForChampion_Text";


    /**
     * Keys given as literals are matched by their text, so renaming one breaks the lookup unless
     * every bundle changes with it.
     */
    public final static String ALL_CLARIFICATIONS_CLOSED_TEXT = "All_clarifications_closed_text";
    public final static String ALL_CLARIFICATIONS_CLOSED_SUBJECT = "All_clarifications_closed_subject";
    /**
     * The counter makes each numbered key unique. The numbers follow the order in which the static
     * fields are declared, so inserting a key shifts every key after it.
     */
    private static int i = 0;
    /** Message "Notify not carried out as receiver is missing.". */
    public final static String INFO_RECEIVER_IS_MISSING = Integer.toString(i++);
    /** Message "Notify not carried out as receiver would be sender". */
    public final static String INFO_RECEIVER_IS_SENDER = Integer.toString(i++);
    /**
     * Used by the update handlers when an entity lookup finds nothing.
     */
    public final static String ERROR_FINDEREXCEPTION = Integer.toString(i++);
    /**
     * Each numbered key needs an entry in every bundle; otherwise getString throws
     * MissingResourceException.
     */
    public final static String ERROR_NAMINGEXCEPTION = Integer.toString(i++);
}
