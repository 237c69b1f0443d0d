/*
 * Carries one complaint's data as a plain serializable bean: state, creator and closer ids, system
 * closure date, subject, clarifications and immediate measures, each with a getter and setter and
 * no logic between them.
 */
package de.calrabex.connector.complaint.api.impl.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class ComplaintDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so it stays null until set, unlike the int id below.
	 */
	private Integer state;

	private String createdById;
	private String closedById;

	private Date systemClosureDate;

	private ComplaintSubjectDTO complaintSubject;

	/**
	 * Both collections start empty, so their getters return non-null until a setter passes
	 * something else; getters hand out the live collection, so adding to it changes this object.
	 */
	private Collection<ClarificationDTO> clarifications = new ArrayList<>();

	private Collection<MeasureDTO> immediateMeasures = new ArrayList<>();

	/**
	 * Read and written only through getCalrabex4Id and setCalrabex4Id; as a primitive it reads 0
	 * when never set.
	 */
	private int q4Id;

	public int getCalrabex4Id() {
		return q4Id;
	}

	public void setCalrabex4Id(final int id) {
		q4Id = id;
	}

	public Integer getState() {
		return state;
	}

	public void setState(final Integer state) {
		this.state = state;
	}

	public String getCreatedById() {
		return createdById;
	}

	public void setCreatedById(final String createdById) {
		this.createdById = createdById;
	}

	public String getClosedById() {
		return closedById;
	}

	public void setClosedById(final String closedById) {
		this.closedById = closedById;
	}

	public Date getSystemClosureDate() {
		return systemClosureDate;
	}

	public void setSystemClosureDate(final Date systemClosureDate) {
		this.systemClosureDate = systemClosureDate;
	}

	public ComplaintSubjectDTO getComplaintSubject() {
		return complaintSubject;
	}

	public void setComplaintSubject(final ComplaintSubjectDTO complaintSubject) {
		this.complaintSubject = complaintSubject;
	}

	public Collection<ClarificationDTO> getClarifications() {
		return clarifications;
	}

	/**
	 * Stores the given reference as is, so later changes by the caller show up here.
	 */
	public void setClarifications(final Collection<ClarificationDTO> clarifications) {
		this.clarifications = clarifications;
	}

	public Collection<MeasureDTO> getImmediateMeasures() {
		return immediateMeasures;
	}

	public void setImmediateMeasures(final Collection<MeasureDTO> immediateMeasures) {
		this.immediateMeasures = immediateMeasures;
	}
}
