package de.calrabex.entities.problemcause;

import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureDTO;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

/**
 * Encapsulates the attributes of a problem cause.
 */
public class ProblemCauseDTO implements Serializable {

    /**
     * The problem cause id.
     */
    private int id;
    /**
     * A note on the cause.
     */
    private String note;
    /**
     * The description of the cause.
     */
    private String description;
    /**
     * User that created this problem cause.
     */
    private String createdBy;
    /**
     * Creation date and time of this problem cause.
     */
    private Date createdOn;
    /**
     * Id of the potential failure.
     */
    private String failureId;
    /**
     * The top level resolution measures (those without a predecessor). Starts null and stays so
     * unless the setter fills it; the setter keeps the passed reference.
     */
    private Collection<ProblemResolutionMeasureDTO> resolutionMeasures;

    /**
     * Reads as 0 until set, since the id is a primitive int.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    /**
     * Keeps the passed Date itself. ProblemCause.view passes the entity's own createdOn, so both
     * share one object.
     */
    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * ProblemCause.view copies the cause's failureId string here.
     */
    public String getFailureId() {
        return failureId;
    }

    public void setFailureId(String failureId) {
        this.failureId = failureId;
    }

    public Collection<ProblemResolutionMeasureDTO> getResolutionMeasures() {
        return resolutionMeasures;
    }

    public void setResolutionMeasures(Collection<ProblemResolutionMeasureDTO> resolutionMeasures) {
        this.resolutionMeasures = resolutionMeasures;
    }
}
