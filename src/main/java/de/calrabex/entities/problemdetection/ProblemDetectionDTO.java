/*
 * Carries a detached, serializable snapshot of a problem detection: plain text and date fields,
 * typed status and classification values, and collections of cause, notification and document DTOs
 * for the child records. No setter checks or copies its argument, so each field holds exactly what
 * was last stored. id starts at 0 and every other field starts as null. The int constants give
 * sixteen names the numbers 1 to 16; none of them names id or the collections.
 */
package de.calrabex.entities.problemdetection;

import de.calrabex.entities.notifications.NotificationDTO;
import de.calrabex.entities.problemcause.ProblemCauseDTO;
import de.calrabex.entities.problemdetectiondocument.ProblemDetectionDocumentDTO;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

/**
 * Encapsulates the attributes of a problem detection.
 */
public class ProblemDetectionDTO implements Serializable {

    /**
     * Set when the object is constructed, not when it is filled. Because the field is final and
     * serialized, a received copy keeps the sender's creation time. toString prints it in
     * milliseconds, so two DTOs built in the same millisecond print alike.
     */
    private final long timestamp = System.currentTimeMillis();
    /**
     * The problem id.
     */
    private int id;
    /**
     * User that creates this problem detection.
     */
    private String createdBy;
    /**
     * Creation date and time of this problem detection.
     */
    private Date createdTime;
    /**
     * The failure on product or process.
     */
    private String failure;
    /**
     * The discrepancy.
     */
    private String description;
    /**
     * Current status
     */
    private State status;
    /**
     * Type of the discrepancy
     */
    private DiscrepancyType discrepancyType;
    /**
     * Effect upon type
     */
    private EffectUponType effectUpon;
    
    /**
     * IATF type
     */
    private IatfType iatfType;
            
    /**
     * Priority
     */
    private String priority;


    /**
     * Responsible person
     */
    private String responsiblePerson;
    /**
     * Date when the the problem was or is planed to be reacted to
     */
    private Date desiredReactionDate;
    /**
     * The date when the problem was reacted to.
     */
    private Date actualReactionDate;
    /**
     * This field is used for internal notes to explain the reason of the
     * decision.
     */
    private String decisionNote;
    /**
     * The date when this notification was decided on.
     */
    private Date decidedOn;
    /**
     * The user special user that decided on this problem detection
     */
    private String decidedBy;
    
    
    /**
     * Short subject where *all* {@link ProblemDetection problem detections}
     * concerning the claimed effects belong to.
     */
    private String subject;
    /**
     * The collections are held by reference: each getter returns the same object that was passed
     * to its setter, so a change made through either side is seen by both.
     */
    private Collection<ProblemCauseDTO> problemCauses;
    private Collection<NotificationDTO> notifications;
    private Collection<ProblemDetectionDocumentDTO> documents;
    /**
     * Field identifiers.
     */
    public static final int RESPONSIBLE_PERSON = 1;
    /**
     * The identifiers run from 1 to 16 with no gaps or repeats; taking 17 for a new field keeps
     * them distinct.
     */
    public static final int STATUS = 2;
    public static final int TARGET_DATE = 3;
    public static final int SUBJECT_ID = 4;
    public static final int DECISION_NOTE = 5;
    public static final int DECIDED_BY = 6;
    public static final int DECIDED_ON = 7;
    public static final int CREATED_BY = 8;
    public static final int CREATION_TIME = 9;
    public static final int FAILURE = 10;
    public static final int DESCRIPTION = 11;
    public static final int DISCREPANCY_TYPE = 12;
    public static final int EFFECT_UPON = 13;
    public static final int IATF_TYPE = 14;
    public static final int PRIORITY = 15;
    public static final int ACTUAL_REACTION_DATE = 16;

    /**
     * Shows neither the id nor any content, so two DTOs for the same problem detection print
     * differently unless they were built in the same millisecond.
     */
    @Override
    public String toString() {
        // the creation time of this DTO
        return Long.toString(timestamp);
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Values come from the shared DiscrepancyType constants, and readResolve keeps that true after
     * deserialization, so == can compare them.
     */
    public DiscrepancyType getDiscrepancyType() {
        return discrepancyType;
    }

    public void setDiscrepancyType(DiscrepancyType discrepancyType) {
        this.discrepancyType = discrepancyType;
    }

    public EffectUponType getEffectUpon() {
        return effectUpon;
    }

    public void setEffectUpon(EffectUponType effectUpon) {
        this.effectUpon = effectUpon;
    }

    public String getFailure() {
        return failure;
    }

    public void setFailure(String failure) {
        this.failure = failure;
    }
    
    public IatfType getIatfType() {
        return iatfType;
    }

    public void setIatfType(IatfType iatfType) {
        this.iatfType = iatfType;
    }

    /**
     * Returns 0 until setId is called, because int fields default to zero.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public Collection<ProblemCauseDTO> getProblemCauses() {
        return problemCauses;
    }

    public void setProblemCauses(Collection<ProblemCauseDTO> problemCauses) {
        this.problemCauses = problemCauses;
    }

    public Date getActualReactionDate() {
        return actualReactionDate;
    }

    /**
     * The Date is stored without a copy, so later changes to the caller's Date object also change
     * this DTO's value.
     */
    public void setActualReactionDate(Date actualReactionDate) {
        this.actualReactionDate = actualReactionDate;
    }

    public String getResponsiblePerson() {
        return responsiblePerson;
    }

    public void setResponsiblePerson(String responsiblePerson) {
        this.responsiblePerson = responsiblePerson;
    }

    public State getStatus() {
        return status;
    }

    /**
     * State compares by its short value, so equals matches even an instance that is not one of the
     * shared constants.
     */
    public void setStatus(State status) {
        this.status = status;
    }

    public Date getDesiredReactionDate() {
        return desiredReactionDate;
    }

    public void setDesiredReactionDate(Date desiredReactionDate) {
        this.desiredReactionDate = desiredReactionDate;
    }

    public Collection<NotificationDTO> getNotifications() {
        return notifications;
    }

    public void setNotifications(Collection<NotificationDTO> notifications) {
        this.notifications = notifications;
    }

    /**
     * Unlike the other accessors, the document getter and setter are final, so a subclass cannot
     * override them.
     */
    public final Collection<ProblemDetectionDocumentDTO> getDocuments() {
        return documents;
    }

    public final void setDocuments(Collection<ProblemDetectionDocumentDTO> documents) {
        this.documents = documents;
    }

    public Date getDecidedOn() {
        return decidedOn;
    }

    public void setDecidedOn(Date decidedOn) {
        this.decidedOn = decidedOn;
    }

    public String getDecidedBy() {
        return decidedBy;
    }

    public void setDecidedBy(String decidedBy) {
        this.decidedBy = decidedBy;
    }

    public String getDecisionNote() {
        return decisionNote;
    }

    public void setDecisionNote(String decisionNote) {
        this.decisionNote = decisionNote;
    }
}
