package de.calrabex.entities.problemdetection;

/**
 * Contains String constants for the field names.
 */
public interface ProblemDetectionFields {

    /**
     * The field subject.
     */
    public static final String SUBJECT = "subject";

}
