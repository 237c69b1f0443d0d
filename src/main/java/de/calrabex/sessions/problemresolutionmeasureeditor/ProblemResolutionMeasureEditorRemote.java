/*
 * Declares the remote view of a stateful editor for one problem resolution measure, which a client
 * obtains from ProblemResolutionMeasureEditorHome.create. A client reads the record with load,
 * edits fields through getter and setter pairs, creates successors, removes follow-up measures,
 * reads escalation levels and the linked detection key, and calls save. Unlike the detection
 * editor, save and nearly every setter here declare ReadOnlyException, so a read-only refusal can
 * surface on writes and not only on lock. Every method also declares RemoteException, which
 * callers must handle on each call.
 */
package de.calrabex.sessions.problemresolutionmeasureeditor;

import de.calrabex.common.NameExistsException;
import de.calrabex.entities.escalationlevel.EscalationLevelDTO;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureDTO;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureDurationUnit;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePriority;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePurpose;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureSourceModule;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureStatus;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureType;
import de.calrabex.persistency.messageObjects.ReadOnlyException;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

public interface ProblemResolutionMeasureEditorRemote extends EJBObject {

    /**
     * Returns the measure as one ProblemResolutionMeasureDTO in a single remote call, which avoids
     * one round trip for each getter below.
     */
    ProblemResolutionMeasureDTO load() throws RemoteException;
    
    /**
     * Both save and lock declare ReadOnlyException, so callers must handle a read-only refusal at
     * both steps.
     */
    void save() throws RemoteException, ReadOnlyException ;   
    void lock() throws RemoteException, ReadOnlyException ;
    void unlock() throws RemoteException ;
    String getSubject() throws RemoteException ;
    void setSubject(String json_subject) throws RemoteException ;
    /**
     * The method returns void, so a clash is reported only by throwing NameExistsException. A
     * normal return means none was thrown for this subject.
     */
    void subjectAlreadyExists(String subject) throws RemoteException , NameExistsException;
    String getLockingUser() throws RemoteException ;
    String getDecisionNote() throws RemoteException ;
    void setDecisionNote(String decisionNote) throws RemoteException, ReadOnlyException ;
    String getDecidedBy() throws RemoteException ;

    void setDecidedBy(String decidedBy) throws RemoteException, ReadOnlyException;

    /**
     * None of the Designation getters in this interface has a matching setter, so these values can
     * only be read through this view.
     */
    String getDecidedByDesignation() throws RemoteException ;

    java.util.Date getDecidedOn() throws RemoteException ;

    void setDecidedOn(java.util.Date decidedOn) throws RemoteException, ReadOnlyException ;

    String getCostCentre() throws RemoteException ;

    void setCostCentre(String costCentre) throws RemoteException,  ReadOnlyException ;

    String getCostCentreDesignation() throws RemoteException;

    java.util.Date getCreationDate() throws RemoteException;

    void setCreationDate(java.util.Date creationDate) throws RemoteException,  ReadOnlyException ;

    String getCreatorId() throws RemoteException;

    void setCreatorId(String creatorId) throws RemoteException,  ReadOnlyException ;;

    String getCreatorDesignation() throws RemoteException;

    String getCustomerId() throws RemoteException;

    void setCustomerId(String customerId) throws RemoteException,  ReadOnlyException ;

    String getCustomerDesignation() throws RemoteException;

    String getDescription() throws RemoteException;

    void setDescription(String description) throws RemoteException,  ReadOnlyException ;

    /**
     * Duration, efficiency, escalation plan and escalation level are boxed Integers and may be
     * null. Unboxing a null return into an int throws NullPointerException, so callers should
     * check the value first.
     */
    Integer getDuration() throws RemoteException;

    void setDuration(Integer duration) throws RemoteException, ReadOnlyException ;

    ProblemResolutionMeasureDurationUnit getDurationUnit() throws RemoteException;

    void setDurationUnit(ProblemResolutionMeasureDurationUnit durationUnit) throws RemoteException;

    /**
     * There is no setter for the escalation description in this interface, so the value can only
     * be read here.
     */
    String getEscalationDescription() throws RemoteException;

    Integer getEfficiency() throws RemoteException;

    void setEfficiency(Integer efficiency) throws RemoteException,  ReadOnlyException ;

    Integer getEscalationPlan() throws RemoteException;

    void setEscalationPlan(Integer escalationPlan) throws RemoteException,  ReadOnlyException ;

    /**
     * This holds a single Integer. The full list of levels comes as EscalationLevelDTO objects
     * from getEscalationLevels.
     */
    Integer getEscalationLevel() throws RemoteException;

    void setEscalationLevel(Integer escalationLevel) throws RemoteException,  ReadOnlyException ;

    String getMeasureDesignation() throws RemoteException;

    String getMeasureId() throws RemoteException;

    void setMeasureId(String measureId) throws RemoteException,  ReadOnlyException ;

    java.util.Date getImplementationDate() throws RemoteException;

    void setImplementationDate(java.util.Date implementationDate) throws RemoteException,  ReadOnlyException ;
    String getImplementationNote() throws RemoteException;

    void setImplementationNote(String implementationNote) throws RemoteException,  ReadOnlyException ;

    String getImplementationProgress() throws RemoteException;

    void setImplementationProgress(String implementationProgress) throws RemoteException, ReadOnlyException ;

    String getImplemented() throws RemoteException;

    void setImplemented(String implemented) throws RemoteException, ReadOnlyException ;

    String getImplementedDesignation() throws RemoteException;

    java.util.Date getImplementedDate() throws RemoteException;

    void setImplementedDate(java.util.Date implementedDate) throws RemoteException, ReadOnlyException ;

    String getImplementedRemark() throws RemoteException;

    void setImplementedRemark(String implementedRemark) throws RemoteException,  ReadOnlyException ;

    /**
     * info1 through info6 are six String fields with identical signatures. Each setter can refuse
     * with ReadOnlyException.
     */
    String getInfo1() throws RemoteException;

    void setInfo1(String info1) throws RemoteException,  ReadOnlyException ;

    String getInfo2() throws RemoteException;

    void setInfo2(String info2) throws RemoteException,  ReadOnlyException ;

    String getInfo3() throws RemoteException;

    void setInfo3(String info3) throws RemoteException,  ReadOnlyException ;

    String getInfo4() throws RemoteException;

    void setInfo4(String info4) throws RemoteException,  ReadOnlyException ;

    String getInfo5() throws RemoteException;

    void setInfo5(String info5) throws RemoteException,  ReadOnlyException ;

    String getInfo6() throws RemoteException;

    void setInfo6(String info6) throws RemoteException,  ReadOnlyException ;

    String getIdPart() throws RemoteException;

    void setIdPart(String idPart) throws RemoteException,  ReadOnlyException ;

    String getPartsDesignation() throws RemoteException;

    /**
     * The PDCA status is a plain String and is separate from the typed value of getStatus. Each
     * has its own setter.
     */
    String getPdcaStatus() throws RemoteException;

    void setPdcaStatus(String pdcaStatus) throws RemoteException,  ReadOnlyException ;

    /**
     * Priority, purpose, source module, status and type take dedicated types rather than Strings,
     * so the compiler rejects a raw String passed to their setters.
     */
    ProblemResolutionMeasurePriority getPriority() throws RemoteException;

    void setPriority(ProblemResolutionMeasurePriority priority) throws RemoteException, ReadOnlyException ;

    ProblemResolutionMeasurePurpose getPurpose() throws RemoteException;

    void setPurpose(ProblemResolutionMeasurePurpose purpose) throws RemoteException, ReadOnlyException ;

    String getReasonStillOpenStatus() throws RemoteException;

    void setReasonStillOpenStatus(String reasonStillOpenStatus) throws RemoteException,  ReadOnlyException ;

    String getResponsiblePerson() throws RemoteException;

    void setResponsiblePerson(String responsiblePerson) throws RemoteException,  ReadOnlyException ;

    String getResponsiblePersonDesignation() throws RemoteException;

    String getReviewedBy() throws RemoteException;

    void setReviewedBy(String reviewedBy) throws RemoteException,  ReadOnlyException ;

    String getReviewedByDesignation() throws RemoteException;

    java.util.Date getReviewedOn() throws RemoteException;

    void setReviewedOn(java.util.Date reviewedOn) throws RemoteException, ReadOnlyException ;

    String getReviewedRemark() throws RemoteException;

    void setReviewedRemark(String reviewedRemark) throws RemoteException,  ReadOnlyException ;

    ProblemResolutionMeasureSourceModule getSourceModule() throws RemoteException;

    void setSourceModule(ProblemResolutionMeasureSourceModule sourceModule) throws RemoteException, ReadOnlyException ;

    ProblemResolutionMeasureStatus getStatus() throws RemoteException;

    void setStatus(ProblemResolutionMeasureStatus status) throws RemoteException, ReadOnlyException ;

    String getSupplier() throws RemoteException;

    void setSupplier(String supplier) throws RemoteException, ReadOnlyException ;

    String getSupplierDesignation() throws RemoteException;

    String getToBeDecidedBy() throws RemoteException;

    void setToBeDecidedBy(String toBeDecidedBy) throws RemoteException,  ReadOnlyException ;

    String getToBeDecidedByDesignation() throws RemoteException;

    ProblemResolutionMeasureType getType() throws RemoteException;

    void setType(ProblemResolutionMeasureType type) throws RemoteException, ReadOnlyException;

    /**
     * This form returns nothing. Callers that need the key of the successor must use the overload
     * that takes and returns a ProblemResolutionMeasurePK.
     */
    void createSuccessor()throws RemoteException;

    ProblemResolutionMeasurePK createSuccessor(ProblemResolutionMeasurePK succesorPK)throws RemoteException;

    /**
     * The return type is generic, so the elements need no cast, unlike the raw Collection that the
     * detection editor's getNotifications returns.
     */
    Collection<EscalationLevelDTO> getEscalationLevels() throws RemoteException;

    /**
     * Only a getter exists for the linked detection key, so this interface cannot change it.
     */
    ProblemDetectionPK getProblemDetectionPK() throws RemoteException;

    /**
     * The method takes the key of the measure to drop. Like both createSuccessor forms, it
     * declares only RemoteException, not ReadOnlyException.
     */
    void removeFollowUpMeasure(ProblemResolutionMeasurePK measurePK) throws RemoteException;
}
