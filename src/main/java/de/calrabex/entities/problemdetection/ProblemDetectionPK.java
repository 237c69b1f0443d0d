package de.calrabex.entities.problemdetection;

import java.io.Serializable;

/**
 * This class provides a primary key for a ProblemDetection.
 */
public final class ProblemDetectionPK implements Serializable {
    /**
     * Stores the unique id
     */
    private int id;

    /**
     * Default Constructor
     */
    public ProblemDetectionPK() {
    }

    /**
     * Constructor which takes the id as argument
     * @param _id unique id
     */
    public ProblemDetectionPK(int _id) {
        // The id alone defines identity: equals and hashCode both use only this value.
        id = _id;
    }

    /**
     * Gives a hash code back
     * @return Hash Code
     */
    public final int hashCode() {
        // The id itself serves as hash, consistent with equals comparing only ids.
        return (id);
    }

    /**
     * Compare two instances of this class for equality
     * @param other The object to compare with
     * @return true, if the two instances of this class are equal
     */
    public final boolean equals(Object other) {
        // Exact class is irrelevant beyond instanceof; null yields false because instanceof is
        // false for null.
        if (other instanceof ProblemDetectionPK)
            return id == ((ProblemDetectionPK) other).id;
        else return false;
    }

    /**
     * Returns a human readable string of this instance
     * @return A string representation of this instance
     */
    public final String toString() {
        // Prints just the number, for example 42 for new ProblemDetectionPK(42).
        return (Integer.toString(id));
    }

    /**
     * Returns the id of this instance
     * @return The id value of this instance
     */
    public final int getId() {
        return (id);
    }
}
