/*
 * Represents a problem-resolution measure as a JPA entity that hangs off a ProblemCause and can
 * chain to a predecessor measure, whose inverse side is the successors collection. The
 * constructors fill creation defaults and can clone another measure's values through doCopy. edit
 * applies partial updates from a key/value map and recomputes the PDCA status through
 * PDCAStateMachine whenever the responsible person, the implemented date or the review date
 * changes. view and toXML read the same fields to build a DTO and an XML element. Enum-like values
 * are stored as short codes and decoded on read, yielding null or skipping the value when a code
 * is unknown; the persist and remove callbacks hand off to the base class.
 */
package de.calrabex.entities.problemresolutionmeasure;

import de.calrabex.common.AbstractCalrabex5EntityBean;
import de.calrabex.common.IllegalEnumValueException;
import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.escalationlevel.EscalationLevel;
import de.calrabex.entities.escalationplan.EscalationPlan;
import de.calrabex.entities.problemcause.ProblemCause;
import de.calrabex.entities.problemcause.ProblemCauseLocal;
import de.calrabex.persistency.messageObjects.ReadOnlyException;
import de.calrabex.util.xml.XMLUtil;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.PostPersist;
import javax.persistence.PreRemove;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The filtered query disables each criterion whose parameter is null, so callers pass null to skip
 * a field and must supply their own LIKE wildcards. findOpen treats any progress below 100 as
 * open. ejbSelectName counts the measures whose subject matches exactly. listBindings pairs each
 * subject with a key built from the id.
 */
@NamedQueries( {
    @NamedQuery( name = "ProblemResolutionMeasure.listBindings",
                 query = "SELECT DISTINCT o.subject, NEW de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasurePK(o.id) FROM ProblemResolutionMeasure o" ),
    @NamedQuery( name = "ProblemResolutionMeasure.getMaxId",
                 query = "SELECT MAX(o.id) FROM ProblemResolutionMeasure o" ),
    @NamedQuery( name = "ProblemResolutionMeasure.ejbSelectFiltered",
                 query = "SELECT DISTINCT o FROM ProblemResolutionMeasure o WHERE (?1 IS NULL OR o.subject LIKE ?1) AND (?2 IS NULL OR o.description LIKE ?2) AND (?3 IS NULL OR o.pdcaStatus LIKE ?3)" ),
    @NamedQuery( name = "ProblemResolutionMeasure.findByName",
                 query = "SELECT DISTINCT o FROM ProblemResolutionMeasure o WHERE o.subject = ?1" ),
    @NamedQuery( name = "ProblemResolutionMeasure.findByComplaintMeasureId",
                 query = "SELECT DISTINCT o FROM ProblemResolutionMeasure o WHERE o.complaintMeasureId = ?1" ),
    @NamedQuery( name = "ProblemResolutionMeasure.findOpen",
                 query = "SELECT DISTINCT o FROM ProblemResolutionMeasure o WHERE o.implementationProgress < 100" ),
    @NamedQuery( name = "ProblemResolutionMeasure.ejbSelectName",
                 query = "SELECT COUNT(o.subject) FROM ProblemResolutionMeasure o WHERE o.subject = ?1" )
} )
@Entity
@IdClass(ProblemResolutionMeasurePK.class)
public class ProblemResolutionMeasure extends AbstractCalrabex5EntityBean implements ProblemResolutionMeasureLocal {

    // The sole key column; getPrimaryKey and listBindings wrap it in ProblemResolutionMeasurePK,
    // as the IdClass mapping requires.
    @Id
    private int     id;
    private String  idCreator;
    @Temporal(TemporalType.TIMESTAMP)
    private Date    createdTime;
    private String  responsiblePerson;
    // Exported to XML under the attribute name "idPlanned", not "measureId".
    private String  measureId;
    private String  description;
    @Temporal(TemporalType.TIMESTAMP)
    private Date    implementationDate;

    // Part id and version are kept in two columns but exchanged as one "part / version" string:
    // edit splits the partsId value, and view and toXML join them again.
    private String  idPart;
    private String  partVersion;

    private String  idCustomer;
    // Starts as "P" in the creating constructor; after that it is either set directly through edit
    // or replaced by updatePDCAState.
    private String  pdcaStatus;
    // Raw status code, decoded by ProblemResolutionMeasureStatus.getInstance; an unknown code
    // makes getStatus return null and leaves the status out of the DTO and the XML.
    private short   status;
    private String  toBeDecidedBy;
    private String  decidedBy;
    @Temporal(TemporalType.TIMESTAMP)
    private Date    decidedOn;
    private String  decisionNote;
    private String  implemented;
    @Temporal(TemporalType.TIMESTAMP)
    private Date    implementedDate;
    private String  implementedRemark;
    private String  reviewedBy;
    @Temporal(TemporalType.TIMESTAMP)
    private Date    reviewedOn;
    private String  reviewedRemark;
    // Nullable, unlike the primitive counters; toXML writes an empty string when it is null.
    private Integer efficiency;
    // A wrapper type, so "no source module" is representable as null; the getter, the setter and
    // edit all pass null through.
    private Short   sourceModule;
    private String  costCentre;
    private String  supplier;
    private String  info1;
    private String  info2;
    private String  info3;
    private String  info4;
    private String  info5;
    private String  info6;
    private Integer duration;
    private String  reasonStillOpenStatus;
    // type and purpose are primitives that always hold some code; the creating constructor sets
    // SHORT_TERM and IMPROVING.
    private short   type;
    private short   purpose;
    // Nullable priority code; null means no priority in the getter, view and edit.
    private Short   priority;



    // escalationPlan and escalationLevel are many-to-one references; doCopy shares the same
    // referenced entities rather than creating new ones.
    @ManyToOne
    @JoinColumn(name = "escalationPlan", referencedColumnName = "escalationPlanId")
    private EscalationPlan                   escalationPlan;
    @ManyToOne
    @JoinColumn(name = "escalationLevel", referencedColumnName = "escalationLevelId")
    private EscalationLevel                  escalationLevel;
    // Percentage-style progress: findOpen counts a measure as open while this is below 100, and
    // edit accepts any non-negative parsed value.
    private int                              implementationProgress;
    private String                           implementationNote;
    // Owning side of the self-relation; successors is mapped by this field, so only setting
    // predecessor changes the stored link.
    @ManyToOne
    @JoinColumn(name = "predecessor", referencedColumnName = "ID")
    private ProblemResolutionMeasure         predecessor;
    // The cause this measure resolves; getParentPK falls back to it when there is no predecessor.
    @ManyToOne
    @JoinColumn(name = "causeId", referencedColumnName = "ID")
    private ProblemCause                     problemCause;

    // Set by lock and cleared by unlock; no method here checks it before a change.
    private String lockingUser;
    // Defaults to the decimal digits of the current epoch milliseconds as a placeholder; edit
    // never replaces it with null.
    private String subject;
    private short  durationUnit;
    // Only written through edit and only read by the findByComplaintMeasureId query; doCopy does
    // not carry it over.
    private Integer complaintMeasureId;

    // No-arg constructor required by JPA; passes "PRM" to the base bean.
    protected ProblemResolutionMeasure() {
        super("PRM");
    }

    // Assigns only the id; the public constructors chain through here before adding defaults.
    private ProblemResolutionMeasure(final int id) {
        this();
        this.id = id;
    }

    // Creation constructor: records the creator and timestamp, gives the subject a millisecond
    // placeholder, and sets the defaults PDCA "P", SHORT_TERM, IMPROVING and DAYS.
    public ProblemResolutionMeasure(final int id,
                                    final String idCreator) {

        this(id);
        this.idCreator = idCreator;
        this.subject = (Long.toString(System.currentTimeMillis())).toString();
        this.createdTime = new Date();
        this.pdcaStatus = "P";
        this.type = ProblemResolutionMeasureType.SHORT_TERM.getValue(); // Default value
        this.purpose = ProblemResolutionMeasurePurpose.IMPROVING.getValue(); // Default Value
        this.durationUnit = ProblemResolutionMeasureDurationUnit.DAYS.getValue(); // Default Value
    }

    // Creates a measure directly under a problem cause with no predecessor.
    public ProblemResolutionMeasure(final int id,
                                    final String idCreator,
                                    final ProblemCause problemCause) {

        this(id, idCreator);
        this.problemCause = problemCause;
    }

    // Creates a successor measure that inherits the predecessor's cause; predecessor must be
    // non-null because its cause is read directly.
    public ProblemResolutionMeasure(final int id,
                                    final String idCreator,
                                    final ProblemResolutionMeasure predecessor) {
        this(id, idCreator);
        this.predecessor = predecessor;
        problemCause = predecessor.problemCause;
    }

    // Copy constructor that takes only the predecessor's cause; the predecessor field itself stays
    // null here, and the values come from measureToCopy.
    public ProblemResolutionMeasure(final int id,
                                    final String idCreator,
                                    final ProblemResolutionMeasure predecessor,
                                    final ProblemResolutionMeasure measureToCopy) {

        this(id, idCreator, predecessor.problemCause);
        this.doCopy(measureToCopy);
    }

    // Copy constructor under an explicit cause: defaults are set first, then doCopy overwrites
    // most of them with measureToCopy's values.
    public ProblemResolutionMeasure(final int id,
                                    final String idCreator,
                                    final ProblemCause problemCause,
                                    final ProblemResolutionMeasure measureToCopy) {

        this(id, idCreator, problemCause);
        this.doCopy(measureToCopy);
    }

    // Runs after the insert so the base-class post-create processing sees a persisted row with its
    // id.
    @PostPersist
    public void postPersist() {
        this.processPostCreate();
    }

    // Copies the value fields and both escalation references, including the source's creator and
    // creation time, which replaces what the constructor just set. The subject is regenerated
    // instead of copied. The id, predecessor, cause, lock, complaintMeasureId and successors are
    // left as they are.
    private void doCopy(final ProblemResolutionMeasure measureToCopy) {
        decisionNote = measureToCopy.decisionNote;
        decidedBy = measureToCopy.decidedBy;
        decidedOn = measureToCopy.decidedOn;
        costCentre = measureToCopy.costCentre;
        createdTime = measureToCopy.createdTime;
        idCreator = measureToCopy.idCreator;
        idCustomer = measureToCopy.idCustomer;
        description = measureToCopy.description;
        subject = Long.toString(System.currentTimeMillis());
        duration = measureToCopy.duration;
        durationUnit = measureToCopy.durationUnit;
        efficiency = measureToCopy.efficiency;
        escalationPlan = measureToCopy.escalationPlan;
        escalationLevel = measureToCopy.escalationLevel;
        measureId = measureToCopy.measureId;
        implementationDate = measureToCopy.implementationDate;
        implementationNote = measureToCopy.implementationNote;
        implementationProgress = measureToCopy.implementationProgress;
        implemented = measureToCopy.implemented;
        implementedDate = measureToCopy.implementedDate;
        implementedRemark = measureToCopy.implementedRemark;
        info1 = measureToCopy.info1;
        info2 = measureToCopy.info2;
        info3 = measureToCopy.info3;
        info4 = measureToCopy.info4;
        info5 = measureToCopy.info5;
        info6 = measureToCopy.info6;
        idPart = measureToCopy.idPart;
        partVersion = measureToCopy.partVersion;
        pdcaStatus = measureToCopy.pdcaStatus;
        priority = measureToCopy.priority;
        purpose = measureToCopy.purpose;
        reasonStillOpenStatus = measureToCopy.reasonStillOpenStatus;
        responsiblePerson = measureToCopy.responsiblePerson;
        reviewedBy = measureToCopy.reviewedBy;
        reviewedOn = measureToCopy.reviewedOn;
        reviewedRemark = measureToCopy.reviewedRemark;
        sourceModule = measureToCopy.sourceModule;
        status = measureToCopy.status;
        supplier = measureToCopy.supplier;
        toBeDecidedBy = measureToCopy.toBeDecidedBy;
        type = measureToCopy.type;
    }

    // Resets the same creation defaults as the public constructor; it is protected and not called
    // anywhere in this class.
    protected void setPostCreateData(final String idCreator) {
        this.idCreator = idCreator;
        subject = Long.toString(System.currentTimeMillis()).toString();
        this.createdTime = new Date();
        this.pdcaStatus = "P";
        this.type = ProblemResolutionMeasureType.SHORT_TERM.getValue(); // Default value
        this.purpose = ProblemResolutionMeasurePurpose.IMPROVING.getValue(); // Default Value
        this.durationUnit = ProblemResolutionMeasureDurationUnit.DAYS.getValue(); // Default Value
    }

    // Runs before the delete so the base-class removal handling happens while the relations are
    // still loaded.
    @PreRemove
    public void preRemove() {
        this.processRemove();
    }

    // A predecessor takes precedence over the cause as the parent. For example, a measure with
    // both set reports the predecessor's key, one with only a cause reports the cause's key, and
    // one with neither reports null.
    @Override
    protected Object getParentPK() {
        Object ret = null;
        final ProblemResolutionMeasureLocal parent = this.predecessor;
        if (parent != null) {
            ret = parent.getPrimaryKey();
        }
        else {
            final ProblemCauseLocal parentA = this.getProblemCause();
            if (parentA != null) {
                ret = parentA.getPrimaryKey();
            }
        }
        return ret;
    }

    // Decodes the stored short; an unknown code yields null rather than an exception.
    public ProblemResolutionMeasureDurationUnit getDurationUnit() {
        try {
            return ProblemResolutionMeasureDurationUnit.getInstance(durationUnit);
        }
        catch (final IllegalEnumValueException e) {
            return null;
        }
    }

    // newValue must be non-null: the primitive column has no code for "none".
    public void setDurationUnit(final ProblemResolutionMeasureDurationUnit newValue) {
        durationUnit = newValue.getValue();
    }

    // Returns null when the stored purpose code is unknown.
    public ProblemResolutionMeasurePurpose getPurpose() {
        try {
            return ProblemResolutionMeasurePurpose.getInstance(purpose);
        }
        catch (final IllegalEnumValueException e) {
            return null;
        }
    }

    public void setPurpose(final ProblemResolutionMeasurePurpose newValue) {
        this.purpose = newValue.getValue();
    }

    // Returns null both when no priority is stored and when the stored code is unknown.
    public ProblemResolutionMeasurePriority getPriority() {
        ProblemResolutionMeasurePriority newValue = null;
        try {
            if (this.priority != null) {
                newValue = ProblemResolutionMeasurePriority.getInstance(this.priority);
            }
        }
        catch (final IllegalEnumValueException e) {
            // absorb exception, null remains
        }
        return newValue;
    }

    // Passing null clears the priority; otherwise the enum's code is boxed into the nullable
    // column.
    public void setPriority(final ProblemResolutionMeasurePriority newValue) {
        if (newValue != null) {
            this.priority = new Short(newValue.getValue());
        }
        else {
            this.priority = null;
        }
    }

    // Returns null when the stored type code is unknown.
    public ProblemResolutionMeasureType getType() {
        try {
            return ProblemResolutionMeasureType.getInstance(type);
        }
        catch (final IllegalEnumValueException e) {
            return null;
        }
    }

    public void setType(final ProblemResolutionMeasureType newValue) {
        this.type = newValue.getValue();
    }

    // Same null-tolerant decoding as getPriority: null when unset or unknown.
    public ProblemResolutionMeasureSourceModule getSourceModule() {
        ProblemResolutionMeasureSourceModule newValue = null;
        try {
            if (this.sourceModule != null) {
                newValue = ProblemResolutionMeasureSourceModule.getInstance(sourceModule);
            }
        }
        catch (final IllegalEnumValueException e) {
            // absorb exception, null remains
        }
        return newValue;
    }

    // Null clears the source module.
    public void setSourceModule(final ProblemResolutionMeasureSourceModule newValue) {
        if (newValue != null) {
            sourceModule = new Short(newValue.getValue());
        }
        else {
            sourceModule = null;
        }
    }

    // Returns null when the stored status code is unknown.
    @Override
    public ProblemResolutionMeasureStatus getStatus() {
        try {
            return ProblemResolutionMeasureStatus.getInstance(status);
        }
        catch (final IllegalEnumValueException e) {
            return null;
        }
    }

    public void setStatus(final ProblemResolutionMeasureStatus newValue) {
        this.status = newValue.getValue();
    }

    // Partial update: only keys present in the map are touched, and a present key with a null
    // value usually clears the field. Some keys differ from the field names, such as creationDate,
    // creatorId, customerId and partsId. Values must already have the expected types (Date,
    // String, Integer, enum), except implementationProgress, which is a String. The order matters:
    // updatePDCAState runs after implementedDate, responsiblePerson and reviewedOn, in that order,
    // so the last recomputation sees all new values, and an explicit pdcaStatus is fed into the
    // later recomputations as the current status.
    @Override
    public void edit(final Map fields) {

        if (fields.containsKey("decisionNote")) {
            decisionNote = (String) fields.get("decisionNote");
        }

        if (fields.containsKey("decidedBy")) {
            decidedBy = (String) fields.get("decidedBy");
        }

        if (fields.containsKey("decidedOn")) {
            decidedOn = (Date) fields.get("decidedOn");
        }

        if (fields.containsKey("costCentre")) {
            costCentre = (String) fields.get("costCentre");
        }

        if (fields.containsKey("creationDate")) {
            createdTime = (Date) fields.get("creationDate");
        }

        if (fields.containsKey("creatorId")) {
            idCreator = (String) fields.get("creatorId");
        }

        if (fields.containsKey("customerId")) {
            idCustomer = (String) fields.get("customerId");
        }

        if (fields.containsKey("description")) {
            description = (String) fields.get("description");
        }

        if (fields.containsKey("duration")) {
            duration = (Integer) fields.get("duration");
        }

        // Expects an enum instance, not a raw code.
        if (fields.containsKey("durationUnit")) {
            final ProblemResolutionMeasureDurationUnit unit = (ProblemResolutionMeasureDurationUnit) fields.get("durationUnit");
            // primitive field cannot hold null, so a null unit keeps the current value
            if (unit != null) {
                this.durationUnit = unit.getValue();
            }
        }

        if (fields.containsKey("efficiency")) {
            efficiency = (Integer) fields.get("efficiency");
        }

        if (fields.containsKey("measureId")) {
            measureId = (String) fields.get("measureId");
        }

        if (fields.containsKey("complaintMeasureId")) {
            complaintMeasureId = (Integer) fields.get("complaintMeasureId");
        }

        if (fields.containsKey("implementationDate")) {
            implementationDate = (Date) fields.get("implementationDate");
        }

        if (fields.containsKey("implementationNote")) {
            implementationNote = (String) fields.get("implementationNote");
        }

        // The value arrives as text; parseInt turns null or non-numeric text into -1, which is
        // dropped. For example, "abc" and "-5" keep the old progress, while "40" or "150" are
        // stored as they are.
        if (fields.containsKey("implementationProgress")) {
            final int progress = this.parseInt((String) fields.get("implementationProgress"));
            if (progress >= 0) {
                implementationProgress = progress;
            }
        }

        if (fields.containsKey("implemented")) {
            implemented = (String) fields.get("implemented");
        }

        // A changed implementation date can move the PDCA phase, so the status is recomputed right
        // away.
        if (fields.containsKey("implementedDate")) {
            implementedDate = (Date) fields.get("implementedDate");
            this.updatePDCAState();
        }

        if (fields.containsKey("implementedRemark")) {
            implementedRemark = (String) fields.get("implementedRemark");
        }

        if (fields.containsKey("info1")) {
            info1 = (String) fields.get("info1");
        }

        if (fields.containsKey("info2")) {
            info2 = (String) fields.get("info2");
        }

        if (fields.containsKey("info3")) {
            info3 = (String) fields.get("info3");
        }

        if (fields.containsKey("info4")) {
            info4 = (String) fields.get("info4");
        }

        if (fields.containsKey("info5")) {
            info5 = (String) fields.get("info5");
        }

        if (fields.containsKey("info6")) {
            info6 = (String) fields.get("info6");
        }

        if (fields.containsKey("partsId")) {
            final String sTemp = (String) fields.get("partsId");
            // Only split when the value is not null; a value without " / " yields a one-element
            // array, so the version is then left null.
            final String[] temp = (sTemp == null ? null : sTemp.split(" / "));
            // Extra separators are ignored: "A1 / 2 / x" gives part "A1" and version "2".
            idPart = (temp == null ? null : temp[0]);
            partVersion = (temp == null || temp.length < 2 ? null : temp[1]);
        }

        if (fields.containsKey("pdcaStatus")) {
            pdcaStatus = (String) fields.get("pdcaStatus");
        }

        // Null clears the priority, unlike status and durationUnit, which keep their value.
        if (fields.containsKey("priority")) {
            final ProblemResolutionMeasurePriority p = (ProblemResolutionMeasurePriority) fields.get("priority");
            priority = (p == null ? null : Short.valueOf(p.getValue()));
        }

        // purpose and type expect a non-null enum because the value is dereferenced for its code.
        if (fields.containsKey("purpose")) {
            purpose = ((ProblemResolutionMeasurePurpose) fields.get("purpose")).getValue();
        }

        if (fields.containsKey("reasonStillOpenStatus")) {
            reasonStillOpenStatus = (String) fields.get("reasonStillOpenStatus");
        }

        // Whether a responsible person exists is one input of the PDCA computation, so the status
        // is recomputed here.
        if (fields.containsKey("responsiblePerson")) {
            responsiblePerson = (String) fields.get("responsiblePerson");
            this.updatePDCAState();
        }

        if (fields.containsKey("reviewedBy")) {
            reviewedBy = (String) fields.get("reviewedBy");
        }

        // A review date is the last PDCA input, and recomputing here lets the status reflect a
        // completed review.
        if (fields.containsKey("reviewedOn")) {
            reviewedOn = (Date) fields.get("reviewedOn");
            this.updatePDCAState();
        }

        if (fields.containsKey("reviewedRemark")) {
            reviewedRemark = (String) fields.get("reviewedRemark");
        }

        if (fields.containsKey("sourceModule")) {
            final ProblemResolutionMeasureSourceModule rs = (ProblemResolutionMeasureSourceModule) fields.get("sourceModule");
            sourceModule = (rs == null ? null : Short.valueOf(rs.getValue()));
        }

        if (fields.containsKey("status")) {
            final ProblemResolutionMeasureStatus rStat = (ProblemResolutionMeasureStatus) fields.get("status");
            // primitive field cannot hold null, so a null status keeps the current value
            if (rStat != null) {
                status = rStat.getValue();
            }
        }

        if (fields.containsKey("supplier")) {
            supplier = (String) fields.get("supplier");
        }

        if (fields.containsKey("toBeDecidedBy")) {
            toBeDecidedBy = (String) fields.get("toBeDecidedBy");
        }

        if (fields.containsKey("type")) {
            type = ((ProblemResolutionMeasureType) fields.get("type")).getValue();
        }

        // A null subject is ignored so the placeholder or an earlier name survives.
        if (fields.containsKey("subject")) {
            final String val = (String) fields.get("subject");
            if (val != null) {
                subject = val;
            }
        }
    }

    // Passes whether a responsible person is set, the implemented and review dates, and the
    // current status to PDCAStateMachine.computeStatus, and stores whatever status it returns.
    private final void updatePDCAState() {
        final boolean hasResp = this.getResponsiblePerson() != null;
        pdcaStatus = PDCAStateMachine.computeStatus(hasResp, implementedDate, reviewedOn, this.getPdcaStatus());
    }

    // Builds a detached DTO snapshot. Null dates and enum codes that fail to decode leave the
    // DTO's own defaults in place, and related entities are reduced to their ids or primary keys.
    @Override
    public ProblemResolutionMeasureDTO view() {
        final ProblemResolutionMeasureDTO dto = new ProblemResolutionMeasureDTO();
        dto.setSubject(subject);
        dto.setId(id);
        dto.setDecisionNote(decisionNote);
        dto.setDecidedBy(decidedBy);
        if (decidedOn != null) {
            dto.setDecidedOn(decidedOn);
        }
        dto.setCostCentre(costCentre);
        if (createdTime != null) {
            dto.setCreationDate(createdTime);
        }
        dto.setCreatorId(idCreator);
        dto.setCustomerId(idCustomer);
        dto.setDescription(description);
        dto.setDuration(duration);
        try {
            dto.setDurationUnit(ProblemResolutionMeasureDurationUnit.getInstance(durationUnit));
        }
        catch (final IllegalEnumValueException e) {
            // absorb exception
        }
        dto.setEfficiency(efficiency);
        // The escalation plan and level are exposed by id through their own view; the plan's
        // description is added only when a plan is set.
        dto.setEscalationPlan(escalationPlan == null ? null : escalationPlan.view().getEscalationPlanId());
        if (escalationPlan != null) {
            dto.setEscalationPlanDescription(escalationPlan.getDescription());
        }
        dto.setEscalationLevel(escalationLevel == null ? null : escalationLevel.view().getEscalationLevelId());
        dto.setMeasureId(measureId);
        if (implementationDate != null) {
            dto.setImplementationDate(implementationDate);
        }
        dto.setImplementationNote(implementationNote);
        // Progress is sent as a string, matching the string that edit parses back.
        dto.setImplementationProgress(String.valueOf(implementationProgress));
        dto.setImplemented(implemented);
        if (implementedDate != null) {
            dto.setImplementedDate(implementedDate);
        }
        dto.setImplementedRemark(implementedRemark);
        dto.setInfo1(info1);
        dto.setInfo2(info2);
        dto.setInfo3(info3);
        dto.setInfo4(info4);
        dto.setInfo5(info5);
        dto.setInfo6(info6);
        // The part is joined with " / "; when only one half is null, String.format prints "null"
        // for it. For example, part "4711" without a version gives "4711 / null".
        dto.setIdPart(idPart == null && partVersion == null ? null : String.format("%s / %s", idPart, partVersion));
        dto.setPdcaStatus(pdcaStatus);
        try {
            dto.setPriority(priority == null ? null : ProblemResolutionMeasurePriority.getInstance(priority.shortValue()));
        }
        catch (final IllegalEnumValueException e) {
            // absorb exception
        }
        try {
            dto.setPurpose(ProblemResolutionMeasurePurpose.getInstance(purpose));
        }
        catch (final IllegalEnumValueException e) {
            // absorb exception
        }
        dto.setReasonStillOpenStatus(reasonStillOpenStatus);
        dto.setResponsiblePerson(responsiblePerson);
        dto.setReviewedBy(reviewedBy);
        if (reviewedOn != null) {
            dto.setReviewedOn(reviewedOn);
        }
        dto.setReviewedRemark(reviewedRemark);
        try {
            dto.setSourceModule(sourceModule == null ? null : ProblemResolutionMeasureSourceModule.getInstance(sourceModule.shortValue()));
        }
        catch (final IllegalEnumValueException e) {
            // absorb exception
        }
        try {
            dto.setStatus(ProblemResolutionMeasureStatus.getInstance(status));
        }
        catch (final IllegalEnumValueException e) {
            // absorb exception
        }
        dto.setSupplier(supplier);
        dto.setToBeDecidedBy(toBeDecidedBy);
        try {
            dto.setType(ProblemResolutionMeasureType.getInstance(type));
        }
        catch (final IllegalEnumValueException e) {
            // absorb exception
        }

        // successors is the inverse side mapped by predecessor; while it is null the list stays
        // empty.
        final List<ProblemResolutionMeasurePK> list = new LinkedList<>();
        if (successors != null) {
            for (final ProblemResolutionMeasure pk : successors) {
                list.add((ProblemResolutionMeasurePK) pk.getPrimaryKey());
            }
        }
        dto.setSuccessors(list);
        // The predecessor is exposed only by its key, so the DTO carries no entity reference.
        dto.setPredecessor(predecessor == null ? null : (ProblemResolutionMeasurePK) predecessor.getPrimaryKey());
        return dto;
    }

    // Returns -1 for null or non-numeric input, since Integer.parseInt throws on both; edit treats
    // any negative result as "no change".
    private int parseInt(final String val) {
        try {
            return Integer.parseInt(val);
        }
        catch (final Exception x) {
            return -1;
        }
    }

    // Adds a "Measure" element to the base class's result. createdTime is dereferenced, so it must
    // be set; the public constructors set it. Enum values whose codes fail to decode are left out,
    // and the remaining values are handed to the matching XMLUtil.setAttribute overloads as they
    // are.
    @Override
    public final XMLResult toXML(final Document document,
                                 final int mode) {

        final XMLResult result = super.toXML(document, mode);

        final Element e = result.addElement("Measure");

        XMLUtil.setAttribute(e, "id", Integer.toString(id));
        XMLUtil.setAttribute(e, "idCreator", idCreator);
        XMLUtil.setAttribute(e, "createdTime", createdTime.toString());
        XMLUtil.setAttribute(e, "responsiblePerson", responsiblePerson);
        XMLUtil.setAttribute(e, "idPlanned", measureId);
        XMLUtil.setAttribute(e, "description", description);
        XMLUtil.setAttribute(e, "implementationDate", implementationDate);
        // The idPart attribute is written only when at least one half exists, using the same
        // joined format as view.
        if (idPart != null || partVersion != null) {
            XMLUtil.setAttribute(e, "idPart", String.format("%s / %s", idPart, partVersion));
        }
        XMLUtil.setAttribute(e, "idCustomer", idCustomer);
        XMLUtil.setAttribute(e, "pdcaStatus", pdcaStatus);

        try {
            XMLUtil.setAttribute(e, "status", ProblemResolutionMeasureStatus.getInstance(status));
        }
        catch (final IllegalEnumValueException ex) {
            // absorb exception
        }
        XMLUtil.setAttribute(e, "toBeDecidedBy", toBeDecidedBy);
        XMLUtil.setAttribute(e, "decidedBy", decidedBy);
        XMLUtil.setAttribute(e, "decidedOn", decidedOn);
        XMLUtil.setAttribute(e, "decisionNote", decisionNote);
        XMLUtil.setAttribute(e, "implemented", implemented);
        XMLUtil.setAttribute(e, "implementedDate", implementedDate);
        XMLUtil.setAttribute(e, "implementedRemark", implementedRemark);
        XMLUtil.setAttribute(e, "reviewedBy", reviewedBy);
        XMLUtil.setAttribute(e, "reviewedOn", reviewedOn == null ? null : reviewedOn.toString());
        XMLUtil.setAttribute(e, "reviewedRemark", reviewedRemark);
        // Efficiency is turned into text first, so a missing value becomes an empty string rather
        // than going through the null path.
        XMLUtil.setAttribute(e, "efficiency", integerToString(efficiency));
        XMLUtil.setAttribute(e, "sourceModule", sourceModule);
        XMLUtil.setAttribute(e, "costCentre", costCentre);
        XMLUtil.setAttribute(e, "supplier", supplier);
        XMLUtil.setAttribute(e, "info1", info1);
        XMLUtil.setAttribute(e, "info2", info2);
        XMLUtil.setAttribute(e, "info3", info3);
        XMLUtil.setAttribute(e, "info4", info4);
        XMLUtil.setAttribute(e, "info5", info5);
        XMLUtil.setAttribute(e, "info6", info6);
        XMLUtil.setAttribute(e, "duration", duration);
        XMLUtil.setAttribute(e, "durationUnit", durationUnit);
        XMLUtil.setAttribute(e, "reasonStillOpenStatus", reasonStillOpenStatus);

        try {
            XMLUtil.setAttribute(e, "type", ProblemResolutionMeasureType.getInstance(type));
        }
        catch (final IllegalEnumValueException ex) {
            // absorb exception
        }

        try {
            XMLUtil.setAttribute(e, "purpose", ProblemResolutionMeasurePurpose.getInstance(purpose));
        }
        catch (final IllegalEnumValueException ex) {
            // absorb exception
        }

        XMLUtil.setAttribute(e, "priority", priority);

        XMLUtil.setAttribute(e, "escalationPlan", escalationPlan);

        XMLUtil.setAttribute(e, "implementationProgress", Integer.toString(implementationProgress));

        XMLUtil.setAttribute(e, "implementationNote", implementationNote);

        return result;
    }

    // Maps null to "" and otherwise to the decimal form; for example, 85 becomes "85".
    private String integerToString(final Integer val) {
        if (val == null) {
            return "";
        }
        return Integer.toString(val.intValue());
    }

    // Null-tolerant comparison: two nulls or the same reference are equal, a single null is
    // unequal, and otherwise a.equals(b) decides.
    private final boolean equals(final Object a, final Object b) {
        if (a == b) {
            return true;
        }
        if (a == null) {
            return false;
        }
        if (b == null) {
            return false;
        }
        return a.equals(b);
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public EscalationPlan getEscalationPlan() {
        return escalationPlan;
    }

    public EscalationLevel getEscalationLevel() {
        return escalationLevel;
    }

    @Override
    public String getLockingUser() {
        return lockingUser;
    }

    @Override
    public String getPdcaStatus() {
        return pdcaStatus;
    }

    @Override
    public ProblemResolutionMeasure getPredecessor() {
        return predecessor;
    }

    @Override
    public ProblemCause getProblemCause() {
        return problemCause;
    }

    @Override
    public String getResponsiblePerson() {
        return responsiblePerson;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    // Returns the mapped collection itself, so changes by the caller act on the entity's own
    // collection.
    @Override
    public Collection<ProblemResolutionMeasure> getSuccessors() {
        return successors;
    }

    // Only records the user; this implementation never throws the declared ReadOnlyException.
    @Override
    public void lock(final String lockingUser) throws ReadOnlyException {
        this.setLockingUser(lockingUser);
    }

    @Override
    public void setDescription(final String description) throws ReadOnlyException {
        this.description = description;
    }

    // Changing this moves the measure in the chain and also changes which key getParentPK reports.
    @Override
    public void setPredecessor(final ProblemResolutionMeasure predecessor) {
        this.predecessor = predecessor;

    }

    @Override
    public void setProblemCause(final ProblemCause cause) {
        problemCause = cause;

    }

    // Replaces only the inverse side; in JPA the stored link is written from each successor's
    // predecessor field.
    @Override
    public void setSuccessors(final Collection<ProblemResolutionMeasure> successors) {
        this.successors = successors;
    }

    @Override
    public void unlock() {
        lockingUser = null;

    }

    // Builds a fresh key object from the id on every call.
    @Override
    public Object getPrimaryKey() {
        return new ProblemResolutionMeasurePK(id);
    }

    @Override
    public void setLockingUser(final String newLockingUser) {
        lockingUser = newLockingUser;

    }

    // Inverse side of the predecessor relation; view reads it and treats null as an empty list.
    @OneToMany(mappedBy = "predecessor")
    public Collection<ProblemResolutionMeasure> successors;

    public void setEscalationPlan(final EscalationPlan escalationPlan) {
        this.escalationPlan = escalationPlan;
    }

    public void setEscalationLevel(final EscalationLevel escalationLevel) {
        this.escalationLevel = escalationLevel;
    }

}
