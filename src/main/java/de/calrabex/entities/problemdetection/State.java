package de.calrabex.entities.problemdetection;

import de.calrabex.common.IllegalEnumValueException;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * A typesafe enumeration of the states of a problem detection that
 * implements just the methods and members of an enum.
 */
public final class State implements Serializable {

    /**
     * Fixed so serialized states stay readable as long as the class form is unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The value of the enumeration.
     */
    private final short value;
    /**
     * The value of the status "new".
     */
    private static final short VALUE_NEW = (short) 0;
    /**
     * The status that is initially set for all problem detection in order to
     * indicate that the problem detection has to be decided.
     */
    public static final State NEW = new State(VALUE_NEW);
    /**
     * The value of the status "in_progress".
     */
    private static final short VALUE_IN_PROGRESS = (short) 1;
    /*
     * The status indicating that the measures for the problem detection are
     * decided and are just being realized.
     */
    public static final State IN_PROGRESS = new State(VALUE_IN_PROGRESS);
    /**
     * The value of the status "accepted".
     */
    private static final short VALUE_ACCEPTED = (short) 2;
    /**
     * The status indicates that the problem detection has been decided to
     * resolve the problem and that all factory measures have been realised.
     */
    public static final State ACCEPTED = new State(VALUE_ACCEPTED);
    /**
     * The value of the status "rejected".
     */
    private static final short VALUE_REJECTED = (short) 3;
    /**
     * The status indicates that the problem detection has been rejected to
     * resolve the problem.
     */
    public static final State REJECTED = new State(VALUE_REJECTED);

    /**
     * Initializes this object with the given value. Should not be used outside
     * of this class in order to ensure that only the constants values (above)
     * are used.
     *
     * @param value the value that corresponds to the status.
     */
    protected State(final short value) {
        // The constructor is protected but the class is final, so only the constants here can be
        // created, apart from deserialized copies that readResolve replaces.
        this.value = value;
    }

    /**
     * Gets an instance from the given value.
     *
     * @param value the value of the status.
     * @return the status with the given value.
     * @throws IllegalEnumValueException if no status exists with the given
     * value.
     */
    public static final State getInstance(final short value) throws IllegalEnumValueException {
        // Converts a stored short to the shared constant, e.g. 2 gives ACCEPTED; values outside 0
        // to 3 throw rather than returning null.
        switch (value) {
            case VALUE_NEW:
                return NEW;
            case VALUE_IN_PROGRESS:
                return IN_PROGRESS;
            case VALUE_ACCEPTED:
                return ACCEPTED;
            case VALUE_REJECTED:
                return REJECTED;
            default:
                throw new IllegalEnumValueException(value);
        }
    }

    /**
     * Gets the value of this status.
     *
     * @return the value.
     */
    public final short getValue() {
        return this.value;
    }

    /**
     * Gets a textual representation of this status.
     *
     * @return the textual representation.
     */
    @Override
    public final String toString() {
        // Unknown values return a fallback text instead of throwing, so toString is safe to call
        // on any instance.
        switch (this.value) {
            case (VALUE_NEW):
                return "STATE_NEW";
            case (VALUE_IN_PROGRESS):
                return "STATE_IN_PROGRESS";
            case (VALUE_ACCEPTED):
                return "STATE_ACCEPTED";
            case (VALUE_REJECTED):
                return "STATE_REJECTED";
            default:
                return "STATE_UNKNOWN";
        }
    }

    /**
     * Turns a deserialized copy of the object into the constant with the
     * same value.
     */
    final private Object readResolve() throws ObjectStreamException {
        try {
            // Maps the read value back to its constant so deserialized states are the same objects
            // as NEW and the others; an unlisted value becomes an InvalidObjectException.
            return getInstance(value);
        } catch (IllegalEnumValueException ieve) {
            throw new InvalidObjectException(ieve.toString());
        }
    }
    
    /**
     * Two states are equal if their values are equal.
     */
    @Override
    public boolean equals (Object o){
        // Compares values rather than identity, so states match even where two instances exist;
        // null and other types are never equal.
        if (o instanceof State){
            return this.value == ((State)o).value;
        }
        return false;
    }
    @Override
    public int hashCode(){
        // Uses the value itself, e.g. REJECTED hashes to 3, which keeps hashCode consistent with
        // equals.
        return this.value;
    }
}
