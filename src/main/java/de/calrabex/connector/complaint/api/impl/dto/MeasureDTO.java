package de.calrabex.connector.complaint.api.impl.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * DTO for a measure
 */
public class MeasureDTO implements Serializable {

    /**
     * Changing the fields without bumping this value breaks deserialization of instances already
     * serialized by the other side.
     */
    private static final long serialVersionUID = 1L;
    private String measureId;
    private String note;
    /**
     * A primitive short, so an unset state reads as 0 and cannot be told apart from an explicit
     * state 0.
     */
    private short state;
    /**
     * The Date is stored and returned as the same mutable object, not a copy.
     */
    private Date deadline;
    private String createdById;
    private String closedById;
    private String responsiblePerson;
    /**
     * Defaults to false when it is never set.
     */
    private boolean selfApplied;

    /** @return the selfApplied */
    public boolean isSelfApplied() {
        return selfApplied;
    }

    /**
     * Sets whether the measure is self applied.
     * @param selfApplied the selfApplied to set
     */
    public void setSelfApplied(final boolean selfApplied) {
        this.selfApplied = selfApplied;
    }

    /** @return the closedById */
    public String getClosedById() {
        return closedById;
    }

    /**
     * Sets the id of a user who has closed this measure.
     * @param closedById the closedById to set
     */
    public void setClosedById(final String closedById) {
        this.closedById = closedById;
    }

    /** @return the deadline */
    public Date getDeadline() {
        return deadline;
    }

    /**
     * Sets a deadline for the measure.
     * @param deadline the deadline to set
     */
    public void setDeadline(final Date deadline) {
        this.deadline = deadline;
    }

    /** @return the measureId */
    public String getMeasureId() {
        return measureId;
    }

    /**
     * Sets the id of the measure.
     * @param measureId the measureId to set
     */
    public void setMeasureId(final String measureId) {
        this.measureId = measureId;
    }

    /** @return the note */
    public String getNote() {
        return note;
    }

    /**
     * Sets a note of the measure.
     * @param note the note to set
     */
    public void setNote(final String note) {
        this.note = note;
    }

    /** @return the state */
    public short getState() {
        return state;
    }

    /**
     * Sets a state of the measure.
     * @param state the state to set
     */
    public void setState(final short state) {
        this.state = state;
    }

    /** @return the createdById */
    public String getCreatedById() {
        return createdById;
    }

    /**
     * Sets an id of a user who has created the measure.
     * @param createdById the createdById to set
     */
    public void setCreatedById(final String createdById) {
        this.createdById = createdById;
    }

    /** @return the responsiblePerson */
    public String getResponsiblePerson() {
        return responsiblePerson;
    }

    /**
     * Sets an id of a person which is responsible for the measure.
     * @param responsiblePerson the responsiblePerson to set
     */
    public void setResponsiblePerson(final String responsiblePerson) {
        this.responsiblePerson = responsiblePerson;
    }

}
