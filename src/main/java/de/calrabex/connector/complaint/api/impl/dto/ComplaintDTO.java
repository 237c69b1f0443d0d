package de.calrabex.connector.complaint.api.impl.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * DTO for a complaint
 */
public class ComplaintDTO implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Null here means the state was never set, which is different from any numeric state.
     */
    private Integer state;
    private String createdById;
    private String closedById;
    /**
     * The Date is stored and returned as the same mutable object, so changing it outside this DTO
     * also changes the complaint.
     */
    private Date systemClosureDate;
    private ComplaintSubjectDTO complaintSubject;
    /**
     * Unlike the other collections in the DTO model, these two start out empty, so a fresh
     * complaint can be iterated without a null check.
     */
    private Collection<ClarificationDTO> clarifications = new ArrayList<ClarificationDTO>();
    private Collection<MeasureDTO> immediateMeasures = new ArrayList<MeasureDTO>();
    /**
     * A primitive int, so an unset id reads as 0 instead of null, while state is an Integer and
     * can be null.
     */
    private int q4Id;

    /** @return id of the complaint in calrabex4 system */
    public int getCalrabex4Id() {
        return q4Id;
    }

    /** @param q4Id id of the complaint in calrabex4 system to set*/
    public void setCalrabex4Id(final int q4Id) {
        this.q4Id = q4Id;
    }

    /** @return state of the complaint */
    public Integer getState() {
        return state;
    }

    /** @param state state of the complaint to set */
    public void setState(final Integer state) {
        this.state = state;
    }

    /** @return id of the user who has created the complaint */
    public String getCreatedById() {
        return createdById;
    }

    /** @param createdById id of the user who has created the complaint to set */
    public void setCreatedById(final String createdById) {
        this.createdById = createdById;
    }

    /** @return id of the user who has closed the complaint */
    public String getClosedById() {
        return closedById;
    }

    /** @param closedById id of the user who has closed the complaint to set */
    public void setClosedById(final String closedById) {
        this.closedById = closedById;
    }

    /** @return date of system closure */
    public Date getSystemClosureDate() {
        return systemClosureDate;
    }

    /**
     * Set the system closure date of the complaint.
     * @param systemClosureDate the systemClosureDate to set
     */
    public void setSystemClosureDate(final Date systemClosureDate) {
        this.systemClosureDate = systemClosureDate;
    }

    /** @return the complaint subject. */
    public ComplaintSubjectDTO getComplaintSubject() {
        return complaintSubject;
    }

    /**
     * Set the complaint subject.
     * @param complaintSubject the complaintSubject to set
     */
    public void setComplaintSubject(final ComplaintSubjectDTO complaintSubject) {
        this.complaintSubject = complaintSubject;
    }

    /** @return the clarifications of the complaint. */
    public Collection<ClarificationDTO> getClarifications() {
        return clarifications;
    }

    /**
     * Set the clarifications of the complaint.
     * @param clarifications the clarifications to set
     */
    public void setClarifications(final Collection<ClarificationDTO> clarifications) {
        // The setter accepts null and stores the caller's collection as it is, which undoes the
        // empty default above.
        this.clarifications = clarifications;
    }

    /** @return the immediate measures. */
    public Collection<MeasureDTO> getImmediateMeasures() {
        return immediateMeasures;
    }

    /**
     * Set the immediate measures.
     * @param immediateMeasures the immediateMeasures to set
     */
    public void setImmediateMeasures(final Collection<MeasureDTO> immediateMeasures) {
        this.immediateMeasures = immediateMeasures;
    }

}
