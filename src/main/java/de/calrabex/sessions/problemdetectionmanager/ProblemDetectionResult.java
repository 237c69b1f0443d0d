package de.calrabex.sessions.problemdetectionmanager;

import de.calrabex.common.search.Result;
import de.calrabex.entities.problemdetection.ProblemDetectionPK;

import java.io.Serializable;
import java.util.Date;

/**
 * Search hit for a problem detection; the key and the subject go to Result, the other values are
 * kept here and serialized with it.
 */
public class ProblemDetectionResult extends Result implements Serializable {

    /**
     * The serial version is fixed at 1, so a change to the fields must keep the serialized form
     * compatible or raise this number.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All fields are final and set only in the constructor, so a result never changes after
     * creation except through the shared Date.
     */
    private final String description;
    private final String createdBy;
    /**
     * The Date is stored and returned as the same mutable object, not a copy.
     */
    private final Date createdTime;
    private final String responsiblePerson;

    /**
     * Values are stored as passed, so any of them may be null.
     */
    public ProblemDetectionResult(final ProblemDetectionPK pk,
                                  final String subject,
                                  final String description,
                                  final String createdBy,
                                  final Date createdTime,
                                  final String responsiblePerson) {
        // The subject is stored by Result as the name and returned from getSubject.
        super(pk, subject);
        this.description = description;
        this.createdBy = createdBy;
        this.createdTime = createdTime;
        this.responsiblePerson = responsiblePerson;
    }

    /**
     * Same value as getName(), since the constructor passes the subject to Result as the name.
     */
    public final String getSubject() {
        return getName();
    }

    public final String getDescription() {
        return description;
    }

    public final String getCreatedBy() {
        return createdBy;
    }

    public final Date getCreatedTime() {
        return createdTime;
    }

    public final String getResponsiblePerson() {
        return responsiblePerson;
    }
}
