/*
 * Defines a JPA entity for a detected problem, keyed by a plain int id through the
 * ProblemDetectionPK id class. Status, discrepancy type, effect, and IATF type are stored as Short
 * codes; their getters and setters convert between the codes and the enum types through
 * getInstance and getValue. A detection owns collections of causes, notifications and documents,
 * all mapped by their problemDetection field; removing a detection also removes its notifications
 * and documents. edit applies a partial update from a map, view builds a ProblemDetectionDTO by
 * calling view on every child, and toXML writes the raw field values. Persist and remove callbacks
 * hand off to the base class.
 */
package de.calrabex.entities.problemdetection;

import de.calrabex.common.AbstractCalrabex5EntityBean;
import de.calrabex.common.IllegalEnumValueException;
import de.calrabex.common.util.XMLResult;
import de.calrabex.entities.notifications.Notification;
import de.calrabex.entities.problemcause.ProblemCause;
import de.calrabex.entities.problemdetectiondocument.ProblemDetectionDocument;
import de.calrabex.util.xml.XMLUtil;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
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
 * <p>
 * The object model for entities that are used to track Problem detection.
 *
 */
@Entity
@IdClass(ProblemDetectionPK.class)
@NamedQueries(
        {
                // In ejbSelectFiltered a null parameter switches off its condition. The date range
                // uses BETWEEN, which includes both ends, when both bounds are given, a strict
                // less-than with only ?5, and a strict greater-than with only ?4. So a record
                // created exactly at a lone bound is excluded. getCountByName and ejbSelectName
                // both count rows with the given subject.
                @NamedQuery(name = "ProblemDetection.listBindings", query = "SELECT DISTINCT o.subject, NEW de.calrabex.entities.problemdetection.ProblemDetectionPK(o.id) FROM ProblemDetection o"),
                @NamedQuery(name = "ProblemDetection.getCountByName", query = "SELECT COUNT(o) FROM ProblemDetection o WHERE o.subject = ?1"),
                @NamedQuery(name = "ProblemDetection.findAll", query = "SELECT DISTINCT o FROM ProblemDetection o"),
                @NamedQuery(name = "ProblemDetection.findByName", query = "SELECT DISTINCT o FROM ProblemDetection o WHERE o.subject = ?1"),
                @NamedQuery(name = "ProblemDetection.findByComplaintDiscoveredMistakeId", query = "SELECT DISTINCT o FROM ProblemDetection o WHERE o.complaintDiscoveredMistakeId = ?1"),
                @NamedQuery(name = "ProblemDetection.ejbSelectFiltered", query = "SELECT DISTINCT o FROM ProblemDetection o WHERE ((?1 IS NULL OR o.subject LIKE ?1) AND (?2 IS NULL OR o.description LIKE ?2) AND (?3 IS NULL OR o.createdBy LIKE ?3)"
                        + " AND ((?4 IS NULL AND ?5 IS NULL) OR (?4 IS NOT NULL AND ?5 IS NOT NULL AND o.createdTime BETWEEN ?4 AND ?5) OR (?4 IS NULL AND o.createdTime < ?5) OR (?5 IS NULL AND o.createdTime > ?4))"
                        + " AND (?6 IS NULL OR o.responsiblePerson LIKE ?6))"),
                @NamedQuery(name = "ProblemDetection.ejbSelectName", query = "SELECT COUNT(o.subject) FROM ProblemDetection o WHERE o.subject = ?1"),
                @NamedQuery(name = "ProblemDetection.getMaxId", query = "SELECT MAX(o.id) FROM ProblemDetection o") })
public class ProblemDetection extends AbstractCalrabex5EntityBean implements
        ProblemDetectionFields, ProblemDetectionLocal {

    // getPrimaryKey wraps this value in a new ProblemDetectionPK on each call.
    @Id
    private int id;

    private String createdBy;
    @Temporal(TemporalType.TIMESTAMP)
    public java.util.Date createdTime;
    public String failure;
    public String description;

    // Stored code values; getStatus, getDiscrepancyType, getEffectUpon and getIatfType turn them
    // back into enum instances and return null for codes they cannot resolve.
    public Short status;
    public Short discrepancyType;
    public Short effectUpon;
    public Short iatfType;

    public String priority;
    public String responsiblePerson;
    @Temporal(TemporalType.TIMESTAMP)
    public java.util.Date desiredReactionDate;
    @Temporal(TemporalType.TIMESTAMP)
    public java.util.Date actualReactionDate;
    public String decisionNote;
    @Temporal(TemporalType.TIMESTAMP)
    public java.util.Date decidedOn;
    public String decidedBy;
    public String lockingUser;
    public String subject;
    public Integer complaintDiscoveredMistakeId;

    // No cascade here: causes are neither persisted nor removed together with their detection.
    @OneToMany(mappedBy = "problemDetection")
    public Collection<ProblemCause> problemCauses;

    // Notifications are persisted and removed together with their detection.
    @OneToMany(mappedBy = "problemDetection", cascade = {CascadeType.PERSIST,CascadeType.REMOVE})
    public Collection<Notification> notifications;

    // The document links go with their detection when it is removed.
    @OneToMany(mappedBy = "problemDetection", cascade = CascadeType.REMOVE)
    public Collection<ProblemDetectionDocument> documents;

    // ------------------------------------------------------------------------
    // Constructors
    // ------------------------------------------------------------------------

    /**
     * Constructs an empty object instance. Object-Serialisation
     */
    protected ProblemDetection() {
        // Passes "PS" to the base constructor; the public constructor chains here.
        super("PS");
    }

    /**
     * Constructs a new POJO with the specified Id.
     *
     * @param id The Id
     */
    public ProblemDetection(final int id, final String userName) {
        this();
        this.id = id;
        this.createdBy = userName;
        // Creation time is stored as a Timestamp of the current moment. subject then defaults to
        // its text form until edit sets a non-null subject.
        this.createdTime = new java.sql.Timestamp(System.currentTimeMillis());
        this.subject = createdTime.toString();
        // Only documents is set up here; problemCauses and notifications stay null on a new
        // instance, and view iterates all three, so they must be set before view is called.
        this.documents = new LinkedList<>();
    }

    @PostPersist
    public void postPersist() {
        super.processPostCreate();
    }

    @PreRemove
    public void preRemove() {
        super.processRemove();
    }

    @Override
    public void edit(final Map map) {
        // Each field changes only if its key is present. Enum-typed values go through the setters,
        // which store their codes, and a present null clears the field. Values must have the cast
        // types, or a ClassCastException is thrown.
        if (map.containsKey("createdBy")) {
            this.createdBy = (String) map.get("createdBy");
        }
        if (map.containsKey("createdTime")) {
            this.createdTime = new java.sql.Timestamp(((java.util.Date) map.get("createdTime")).getTime());
        }
        if (map.containsKey("failure")) {
            this.failure = (String) map.get("failure");
        }
        if (map.containsKey("description")) {
            this.description = (String) map.get("description");
        }
        if (map.containsKey("status")) {
            this.setStatus((State) map.get("status"));
        }
        if (map.containsKey("discrepancyType")) {
            this.setDiscrepancyType((DiscrepancyType) map.get("discrepancyType"));
        }
        if (map.containsKey("effectUpon")) {
            this.setEffectUpon((EffectUponType) map.get("effectUpon"));
        }
        if (map.containsKey("iatfType")) {
            this.setIatfType((IatfType) map.get("iatfType"));
        }
        if (map.containsKey("priority")) {
            this.priority = (String) map.get("priority");
        }
        if (map.containsKey("responsiblePerson")) {
            this.responsiblePerson = (String) map.get("responsiblePerson");
        }
        if (map.containsKey("desiredReactionDate")) {
            Date tmp = (Date) map.get("desiredReactionDate");
            // The date value must not be null, since getTime is called on it; it is stored as a
            // new Timestamp with the same milliseconds, as are the other dates below.
            this.desiredReactionDate = new java.sql.Timestamp(tmp.getTime());
        }
        if (map.containsKey("actualReactionDate")) {
            Date tmp = (Date) map.get("actualReactionDate");
            this.actualReactionDate = new java.sql.Timestamp(tmp.getTime());
        }
        if (map.containsKey("decidedOn")) {
            Date tmp = (Date) map.get("decidedOn");
            this.decidedOn = new java.sql.Timestamp(tmp.getTime());
        }
        if (map.containsKey("decisionNote")) {
            this.decisionNote = (String) map.get("decisionNote");
        }
        if (map.containsKey("decidedBy")) {
            this.decidedBy = (String) map.get("decidedBy");
        }
        if (map.containsKey("complaintDiscoveredMistakeId")) {
            this.complaintDiscoveredMistakeId = (Integer) map.get("complaintDiscoveredMistakeId");
        }
        if (map.containsKey("subject")) {
            String tmp = (String) map.get("subject");
            // A present but null subject is ignored, so the subject, once set, can be replaced but
            // never cleared here.
            if (tmp != null) {
                this.subject = tmp;
            }
        }
    }

    @Override
    public ProblemDetectionDTO view() {
        // Each date is copied into a new java.util.Date, so the DTO does not share the entity's
        // Timestamp objects, and a null date is simply not set. Enum values come from the getters,
        // so an unresolvable code shows up as null.
        ProblemDetectionDTO dto = new ProblemDetectionDTO();

        dto.setId(this.id);
        if (this.createdTime != null) {
            dto.setCreatedTime(new java.util.Date(this.createdTime.getTime()));
        }
        dto.setCreatedBy(this.createdBy);
        dto.setDescription(this.description);
        dto.setDiscrepancyType(this.getDiscrepancyType());
        dto.setEffectUpon(this.getEffectUpon());
        dto.setFailure(this.failure);
        dto.setIatfType(this.getIatfType());
        dto.setPriority(priority);
        dto.setSubject(this.subject);
        if (this.actualReactionDate != null) {
            dto.setActualReactionDate(new java.util.Date(this.actualReactionDate.getTime()));
        }
        dto.setResponsiblePerson(this.getResponsiblePerson());
        dto.setStatus(this.getStatus());

        if (this.desiredReactionDate != null) {
            dto.setDesiredReactionDate(new java.util.Date(this.desiredReactionDate.getTime()));
        }

        dto.setDecisionNote(this.decisionNote);
        dto.setDecidedBy(this.decidedBy);
        if (this.decidedOn != null) {
            dto.setDecidedOn(new java.util.Date(this.decidedOn.getTime()));
        }
        Collection dtos = new LinkedList<>();
        // Child views are built recursively: each cause's view in turn includes its root
        // resolution measures.
        for (ProblemCause c : this.problemCauses) {
            dtos.add(c.view());
        }
        dto.setProblemCauses(dtos);
        Collection notdtos = new LinkedList<>();
        for(Notification not:this.notifications){
            notdtos.add(not.view());
        }
        dto.setNotifications(notdtos);
        Collection docdtos=new LinkedList<>();
        for(ProblemDetectionDocument doc:this.documents){
            docdtos.add(doc.view());
        }
        dto.setDocuments(docdtos);
        return dto;
    }

    @Override
    public ProblemDetectionDTO viewTree() {
        // Returns the same full DTO as view, children included.
        return view();
    }

    public final String getCreatedBy() {
        return createdBy;
    }



    public de.calrabex.entities.problemdetection.State getStatus() {
        try {
            // A missing code gives null, and so does a code that getInstance rejects, so callers
            // cannot tell an unknown code from no value.
            if (this.status == null) {
                return null;
            }
            return State.getInstance(status);
        } catch (IllegalEnumValueException e) {
            return null;
        }
    }

    public void setStatus(State status) {
        if(status!=null){
            // Stores the enum's numeric code; null clears the column. The three setters below
            // follow the same pattern.
            this.status = new Short(status.getValue());
        }else{
            this.status=null;
        }
    }

    // Same conversion as getStatus, applied to the discrepancy type code.
    public de.calrabex.entities.problemdetection.DiscrepancyType getDiscrepancyType() {
        try {
            if (this.discrepancyType == null) {
                return null;
            }
            return DiscrepancyType.getInstance(discrepancyType);
        } catch (IllegalEnumValueException e) {
            return null;
        }
    }

    public void setDiscrepancyType(DiscrepancyType discrepancyType) {
        if(discrepancyType!=null){
            this.discrepancyType = new Short(discrepancyType.getValue());
        }else{
            this.discrepancyType=null;
        }
    }

    // Same conversion as getStatus, applied to the effect code.
    public de.calrabex.entities.problemdetection.EffectUponType getEffectUpon() {
        try {
            if (this.effectUpon == null) {
                return null;
            }
            return EffectUponType.getInstance(effectUpon);
        } catch (IllegalEnumValueException e) {
            return null;
        }
    }

    public void setEffectUpon(EffectUponType effectUpon) {
        if(effectUpon !=null){
            this.effectUpon = new Short(effectUpon.getValue());
        }else{
            this.effectUpon=null;
        }
    }

    // Same conversion as getStatus, applied to the IATF type code.
    public de.calrabex.entities.problemdetection.IatfType getIatfType() {
        try {
            if (this.iatfType == null) {
                return null;
            }
            return IatfType.getInstance(iatfType);
        } catch (IllegalEnumValueException e) {
            return null;
        }
    }

    public void setIatfType(IatfType iatfType) {
        if(iatfType!=null){
            this.iatfType = new Short(iatfType.getValue());
        }else{
            this.iatfType=null;
        }
    }

    @Override
    public final XMLResult toXML(final Document d, final int detailLevel) {
        XMLResult result = super.toXML(d, detailLevel);

        // Element
        Element e = result.addElement("Detection");
        // Writes the raw Short codes rather than enum values, unlike view. decisionNote,
        // decidedOn, decidedBy, complaintDiscoveredMistakeId and lockingUser are not written.
        XMLUtil.setAttribute(e, "id", Integer.toString(this.id));
        XMLUtil.setAttribute(e, "createdBy", this.createdBy);
        XMLUtil.setAttribute(e, "createdTime", this.createdTime);
        XMLUtil.setAttribute(e, "failure", this.failure);
        XMLUtil.setAttribute(e, "description", this.description);
        XMLUtil.setAttribute(e, "status", this.status);
        XMLUtil.setAttribute(e, "discrepancyType", this.discrepancyType);
        XMLUtil.setAttribute(e, "effectUpon", this.effectUpon);
        XMLUtil.setAttribute(e, "iatfType", this.iatfType);
        XMLUtil.setAttribute(e, "priority", this.priority);
        XMLUtil.setAttribute(e, "responsiblePerson", this.responsiblePerson);
        XMLUtil.setAttribute(e, "desiredReactionDate", this.desiredReactionDate);
        XMLUtil.setAttribute(e, "actualReactionDate", this.actualReactionDate);
        XMLUtil.setAttribute(e, "subject", this.subject);
        return result;
    }

    // Null-safe comparison: true for the same reference or two nulls, false when exactly one is
    // null, and otherwise obj1.equals(obj2).
    private final boolean equals(final Object obj1, final Object obj2) {
        if (obj1 == obj2) {
            return true; // Gleiches Objekt oder beides NULL
        }
        if (obj1 == null) {
            return false;
        } else if (obj2 == null) {
            return false; // Nur eins null?
        }

        // Nun beide not null
        return obj1.equals(obj2);
    }

    @Override
    public String getLockingUser() {
        return lockingUser;
    }

    @Override
    public void setLockingUser(String lockingUser) {
        this.lockingUser = lockingUser;
    }

    @Override
    public Collection<ProblemDetectionDocument> getDocuments() {
        return this.documents;
    }

    @Override
    public Collection<Notification> getNotifications() {
        return this.notifications;
    }

    @Override
    public Collection<ProblemCause> getProblemCauses() {
        return this.problemCauses;
    }

    @Override
    public String getResponsiblePerson() {
        return responsiblePerson;
    }

    @Override
    public void setDocuments(Collection<ProblemDetectionDocument> documents) {
        this.documents = documents;
    }

    @Override
    public void setNotifications(Collection<Notification> notifications) {
        this.notifications = notifications;
    }

    @Override
    public void setProblemCauses(Collection<ProblemCause> problemCauses) {
        this.problemCauses = problemCauses;
    }

    @Override
    public ProblemDetectionPK getPrimaryKey() {
        // A new key object is built on each call, so keys must be compared with equals, not ==.
        return new ProblemDetectionPK(this.id);
    }

}
