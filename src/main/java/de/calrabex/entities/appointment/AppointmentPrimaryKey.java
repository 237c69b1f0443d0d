package de.calrabex.entities.appointment;

import java.io.Serializable;

/**
 * This class provides a primary key for a Appointment. It is the id class of the entity, so its field
 * name and type match the entity's id field.
 */
public final class AppointmentPrimaryKey implements Serializable {
    /**
     * Stores the unique id
     */
    private int id;

    /**
     * Default Constructor
     */
    public AppointmentPrimaryKey() {
    }

    /**
     * Constructor which takes the id as argument
     * @param _id unique id
     */
    public AppointmentPrimaryKey(int _id) {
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
        // A null argument fails instanceof and yields false. Ids are compared by value, so new
        // AppointmentPrimaryKey(7) equals another key built from 7.
        if (other instanceof AppointmentPrimaryKey)
            return id == ((AppointmentPrimaryKey) other).id;
        else return false;
    }

    /**
     * Returns a human readable string of this instance
     * @return A string representation of this instance
     */
    public final String toString() {
        // Gives the bare digits, for example "42" for id 42.
        return (Integer.toString(id));
    }
}
