/*
 * Search result row for a problem resolution measure. Result keeps the reference and number, and
 * this class adds a description, a PDCA status string and a status value.
 */
package de.calrabex.sessions.problemresolutionmeasuremanager;

import de.calrabex.common.search.Result;
import de.calrabex.entities.problemresolutionmeasure.ProblemResolutionMeasureStatus;

import java.io.Serializable;

public class ProblemResolutionMeasureResult extends Result implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String description;
	private String pdcaStatus;
    private ProblemResolutionMeasureStatus status;

	/**
	 * Every field is set through its setter. setDescription and setPdcaStatus can be overridden,
	 * so a subclass override would run before that subclass's own fields are initialised.
	 */
	public ProblemResolutionMeasureResult(final Object reference, final String number, final String description, final String pdcaStatus, final ProblemResolutionMeasureStatus status ) {
		super(reference, number);
		setDescription(description);
		setPdcaStatus(pdcaStatus);
        	setStatus(status);
	}

        public String getDescription() {
		return description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public String getPdcaStatus() {
		return pdcaStatus;
	}

	public void setPdcaStatus(final String pdcaStatus) {
		this.pdcaStatus = pdcaStatus;
	}

     
	/**
	 * The status getter and setter are final, so subclasses cannot change how the status is read
	 * or stored.
	 */
	final public ProblemResolutionMeasureStatus getStatus() {
		return status;
	}

	final public void setStatus(final ProblemResolutionMeasureStatus status) {
		this.status = status;
	}     
}
