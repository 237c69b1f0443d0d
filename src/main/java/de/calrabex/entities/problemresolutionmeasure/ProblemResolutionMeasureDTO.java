/*
 * Carries a snapshot of one problem resolution measure as a serializable bean: each field is plain
 * data behind a getter and setter, with no checks and no derived values. Status, purpose,
 * priority, source module and duration unit hold instances of this package's value classes. Those
 * classes resolve back to their shared constants when deserialized, so comparing them with ==
 * stays meaningful after transfer. Links to other measures are stored as primary-key objects
 * rather than whole measures. The int constants give each attribute a numeric code, kept apart
 * from the fields themselves.
 */
package de.calrabex.entities.problemresolutionmeasure;

import java.util.Collection;
import java.util.Date;

public class ProblemResolutionMeasureDTO implements java.io.Serializable {


    /**
     * Primitive int, so an id that was never set reads as 0, not null. It is one of five fields
     * that have no code among the int constants below.
     */
    private int id;

    
    private String creatorId;

    
    /**
     * Date is mutable, and the getter returns this same object, so a caller that changes it also
     * changes the DTO. The same holds for every Date field here.
     */
    private Date creationDate;

    
    private String responsiblePerson;

    
    private String measureId;

    
    private String description;

    
    /**
     * Separate from implementedDate further down. Each has its own getter, setter and int code:
     * IMPLEMENTATION_DATE is 8 and IMPLEMENTED_DATE is 4.
     */
    private Date implementationDate;

    
    private String idPart;

    
    private String customerId;

    
    private String subject;

    
    /**
     * Plain String, so nothing here limits it to the PdcaState codes P, D, C or A. Its code is
     * PDCA_STATUS (33), while PDCASTATE (6) is a separate code with no field of that name.
     */
    private String pdcaStatus;

    
    /**
     * Holds one of the ProblemResolutionMeasureStatus constants or null; because those constants
     * deserialize to the shared instances, status == ProblemResolutionMeasureStatus.APPROVED
     * remains a valid test after transfer.
     */
    private ProblemResolutionMeasureStatus status;

    
    private String toBeDecidedBy;

    
    private String decidedBy;

    
    private Date decidedOn;

    
    private String decisionNote;

    
    /**
     * A String, not a boolean, and the DTO puts no limit on its content.
     */
    private String implemented;

    
    private Date implementedDate;

    
    private String implementedRemark;

    
    private String reviewedBy;

    
    private Date reviewedOn;

    
    private String reviewedRemark;

    
    /**
     * Boxed Integer, so null marks an unset value, unlike the int id; the same goes for duration,
     * escalationPlan and escalationLevel.
     */
    private Integer efficiency;

    
    private ProblemResolutionMeasureSourceModule sourceModule;

    
    private String costCentre;

    
    private String supplier;

    
    /**
     * Six free-text slots whose codes INFO_1 to INFO_6 run 26 to 31 in the same order as info1 to
     * info6.
     */
    private String info1;

    private String info2;

    private String info3;

    private String info4;

    private String info5;

    private String info6;

    
    /**
     * No unit is stored with this count. durationUnit is the separate field whose
     * getMilliseconds() gives one unit's length, e.g. DAYS is 86,400,000 ms.
     */
    private Integer duration;

    
    private ProblemResolutionMeasureDurationUnit durationUnit;

    
    private String reasonStillOpenStatus;

    
    private ProblemResolutionMeasureType type;

    
    private ProblemResolutionMeasurePurpose purpose;

    
    private ProblemResolutionMeasurePriority priority;

    
    private Integer escalationPlan;

    
    private String escalationPlanDescription;

    
    private Integer escalationLevel;

    
    private String implementationProgress;

    
    private String implementationNote;

    
    /**
     * Key of the preceding measure, not the measure itself; ProblemResolutionMeasureLocal
     * exchanges whole ProblemResolutionMeasure objects for the same link.
     */
    private ProblemResolutionMeasurePK predecessor;

    
    /**
     * Keys of following measures. setSuccessors stores the given collection itself and
     * getSuccessors hands that same object back, so caller and DTO share one collection; it reads
     * null until set.
     */
    private Collection<ProblemResolutionMeasurePK> successors;


    /**
     * Numeric codes 1 to 41, none repeated, one per attribute name; their order follows neither
     * the field order nor the alphabet. Five fields have no code: id, escalationPlan,
     * escalationPlanDescription, predecessor and successors. The PDCA attribute has two, PDCASTATE
     * (6) and PDCA_STATUS (33). A new code has to take 42 or above so the existing numbers keep
     * their meaning.
     */
    public static final int STATUS = 1;
    public static final int ESCALATION_LEVEL = 2;
    public static final int IMPLEMENTED = 3;
    public static final int IMPLEMENTED_DATE = 4;
    public static final int IMPLEMENTED_REMARK = 5;
    public static final int PDCASTATE = 6;
    public static final int RESPONSIBLE_PERSON = 7;
    public static final int IMPLEMENTATION_DATE = 8;
    public static final int EFFICIENCY = 9;
    public static final int REVIEWED_BY = 10;
    public static final int REVIEWED_ON = 11;
    public static final int REVIEWED_REMARK = 12;
    public static final int SUBJECT = 13;
    public static final int DECISION_NOTE = 14;
    public static final int DECIDED_BY = 15;
    public static final int DECIDED_ON = 16;
    public static final int COST_CENTRE = 17;
    public static final int CREATION_DATE = 18;
    public static final int CREATOR_ID = 19;
    public static final int DESCRIPTION = 20;
    public static final int DURATION = 21;
    public static final int DURATION_UNIT = 22;
    public static final int MEASURE_ID = 23;
    public static final int IMPLEMENTATION_NOTE = 24;
    public static final int IMPLEMENTATION_PROGRESS = 25;
    public static final int INFO_1 = 26;
    public static final int INFO_2 = 27;
    public static final int INFO_3 = 28;
    public static final int INFO_4 = 29;
    public static final int INFO_5 = 30;
    public static final int INFO_6 = 31;
    public static final int PART_ID = 32;
    public static final int PDCA_STATUS = 33;
    public static final int PRIORITY = 34;
    public static final int REASON_STILL_OPEN_STATUS = 35;
    public static final int SOURCE_MODULE = 36;
    public static final int SUPPLIER = 37;
    public static final int TO_BE_DECIDED_BY = 38;
    public static final int TYPE = 39;
    public static final int CUSTOMER_ID = 40;
    public static final int PURPOSE = 41;


    /**
     * This accessor and several others, such as getDuration and getIdPart, are final, so a
     * subclass cannot override them; the rest, such as getDecisionNote, can still be overridden.
     */
    public final ProblemResolutionMeasureDurationUnit getDurationUnit() {
        return durationUnit;
    }

    public final void setDurationUnit(ProblemResolutionMeasureDurationUnit durationUnit) {
        this.durationUnit = durationUnit;
    }

    public final ProblemResolutionMeasurePriority getPriority() {
        return priority;
    }

    public final void setPriority(ProblemResolutionMeasurePriority priority) {
        this.priority = priority;
    }

    public final ProblemResolutionMeasurePurpose getPurpose() {
        return purpose;
    }

    public final void setPurpose(ProblemResolutionMeasurePurpose purpose) {
        this.purpose = purpose;
    }

    public String getDecisionNote() {
        return decisionNote;
    }

    public void setDecisionNote(String decisionNote) {
        this.decisionNote = decisionNote;
    }

    public String getDecidedBy() {
        return decidedBy;
    }

    public void setDecidedBy(String decidedBy) {
        this.decidedBy = decidedBy;
    }

    public Date getDecidedOn() {
        return decidedOn;
    }

    public void setDecidedOn(Date decidedOn) {
        this.decidedOn = decidedOn;
    }

    public String getCostCentre() {
        return costCentre;
    }

    public void setCostCentre(String costCentre) {
        this.costCentre = costCentre;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public final Integer getDuration() {
        return duration;
    }

    public final void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getEfficiency() {
        return efficiency;
    }

    public void setEfficiency(Integer efficiency) {
        this.efficiency = efficiency;
    }

    public Integer getEscalationPlan() {
        return escalationPlan;
    }

    public void setEscalationPlan(Integer escalationPlan) {
        this.escalationPlan = escalationPlan;
    }

    public final String getEscalationPlanDescription() {
        return escalationPlanDescription;
    }

    public final void setEscalationPlanDescription(String escalationPlanDescription) {
        this.escalationPlanDescription = escalationPlanDescription;
    }

    /**
     * Returns the primitive id, which is 0 when setId was never called.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMeasureId() {
        return measureId;
    }

    public void setMeasureId(String measureId) {
        this.measureId = measureId;
    }

    public Date getImplementationDate() {
        return implementationDate;
    }

    public void setImplementationDate(Date implementationDate) {
        this.implementationDate = implementationDate;
    }

    public String getImplementationNote() {
        return implementationNote;
    }

    public void setImplementationNote(String implementationNote) {
        this.implementationNote = implementationNote;
    }

    public String getImplementationProgress() {
        return implementationProgress;
    }

    public void setImplementationProgress(String implementationProgress) {
        this.implementationProgress = implementationProgress;
    }

    public String getImplemented() {
        return implemented;
    }

    public void setImplemented(String implemented) {
        this.implemented = implemented;
    }

    public Date getImplementedDate() {
        return implementedDate;
    }

    public void setImplementedDate(Date implementedDate) {
        this.implementedDate = implementedDate;
    }

    public String getImplementedRemark() {
        return implementedRemark;
    }

    public void setImplementedRemark(String implementedRemark) {
        this.implementedRemark = implementedRemark;
    }

    public String getInfo1() {
        return info1;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    public String getInfo2() {
        return info2;
    }

    public void setInfo2(String info2) {
        this.info2 = info2;
    }

    public String getInfo3() {
        return info3;
    }

    public void setInfo3(String info3) {
        this.info3 = info3;
    }

    public String getInfo4() {
        return info4;
    }

    public void setInfo4(String info4) {
        this.info4 = info4;
    }

    public String getInfo5() {
        return info5;
    }

    public void setInfo5(String info5) {
        this.info5 = info5;
    }

    public String getInfo6() {
        return info6;
    }

    public void setInfo6(String info6) {
        this.info6 = info6;
    }

    public final String getIdPart() {
        return idPart;
    }

    public final void setIdPart(String idPart) {
        this.idPart = idPart;
    }

    public String getPdcaStatus() {
        return pdcaStatus;
    }

    public void setPdcaStatus(String pdcaStatus) {
        this.pdcaStatus = pdcaStatus;
    }

    public ProblemResolutionMeasurePK getPredecessor() {
        return predecessor;
    }

    public void setPredecessor(ProblemResolutionMeasurePK predecessor) {
        this.predecessor = predecessor;
    }

    public String getReasonStillOpenStatus() {
        return reasonStillOpenStatus;
    }

    public void setReasonStillOpenStatus(String reasonStillOpenStatus) {
        this.reasonStillOpenStatus = reasonStillOpenStatus;
    }

    public String getResponsiblePerson() {
        return responsiblePerson;
    }

    public void setResponsiblePerson(String responsiblePerson) {
        this.responsiblePerson = responsiblePerson;
    }

    public String getReviewedBy() {
        return reviewedBy;
    }

    public void setReviewedBy(String reviewedBy) {
        this.reviewedBy = reviewedBy;
    }

    public Date getReviewedOn() {
        return reviewedOn;
    }

    public void setReviewedOn(Date reviewedOn) {
        this.reviewedOn = reviewedOn;
    }

    public String getReviewedRemark() {
        return reviewedRemark;
    }

    public void setReviewedRemark(String reviewedRemark) {
        this.reviewedRemark = reviewedRemark;
    }

    public ProblemResolutionMeasureSourceModule getSourceModule() {
        return sourceModule;
    }

    public void setSourceModule(ProblemResolutionMeasureSourceModule sourceModule) {
        this.sourceModule = sourceModule;
    }

    public ProblemResolutionMeasureStatus getStatus() {
        return status;
    }

    public void setStatus(ProblemResolutionMeasureStatus status) {
        this.status = status;
    }

    public Collection<ProblemResolutionMeasurePK> getSuccessors() {
        return successors;
    }

    public void setSuccessors(Collection<ProblemResolutionMeasurePK> successors) {
        this.successors = successors;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getToBeDecidedBy() {
        return toBeDecidedBy;
    }

    public void setToBeDecidedBy(String toBeDecidedBy) {
        this.toBeDecidedBy = toBeDecidedBy;
    }

    public final ProblemResolutionMeasureType getType() {
        return type;
    }

    public final void setType(ProblemResolutionMeasureType type) {
        this.type = type;
    }

    public Integer getEscalationLevel() {
        return escalationLevel;
    }

    public void setEscalationLevel(Integer escalationLevel) {
        this.escalationLevel = escalationLevel;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
