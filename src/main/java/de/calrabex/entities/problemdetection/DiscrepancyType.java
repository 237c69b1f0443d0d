/*
 * Maps a short code to one of two shared constants: 0 to PRIMARY_DEVIATION and 1 to
 * SECONDARY_DEVIATION. getValue gives the code to store, and getInstance turns a stored code back
 * into its constant. readResolve sends deserialization through getInstance, so each copy read from
 * a stream is swapped for the matching shared instance.
 */
package de.calrabex.entities.problemdetection;

import de.calrabex.common.IllegalEnumValueException;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * A type for the discrepancy.
 */
public final class DiscrepancyType implements Serializable {

    private final short value;
    private static final short VALUE_PRIMARY_DEVIATION = (short) 0;
    private static final short VALUE_SECONDARY_DEVIATION = (short) 1;
    public static final DiscrepancyType PRIMARY_DEVIATION = new DiscrepancyType(VALUE_PRIMARY_DEVIATION);
    public static final DiscrepancyType SECONDARY_DEVIATION = new DiscrepancyType(VALUE_SECONDARY_DEVIATION);

    protected DiscrepancyType(short value) {
        this.value = value;
    }

    /**
     * Any code other than 0 or 1, such as 2 or -1, throws IllegalEnumValueException instead of
     * returning null.
     */
    public static final DiscrepancyType getInstance(short number) throws IllegalEnumValueException {
        switch (number) {
            case VALUE_PRIMARY_DEVIATION:
                return PRIMARY_DEVIATION;
            case VALUE_SECONDARY_DEVIATION:
                return SECONDARY_DEVIATION;
            default:
                throw new IllegalEnumValueException(number);
        }
    }

    public final short getValue() {
        return value;
    }

    @Override
    public final String toString() {
        switch (this.value) {
            case VALUE_PRIMARY_DEVIATION:
                return "DISCREPANCY_TYPE_PRIMARY_DEVIATION";
            case VALUE_SECONDARY_DEVIATION:
                return "DISCREPANCY_TYPE_SECONDARY_DEVIATION";
            default:
                return "DISCREPANCY_TYPE_UNKNOWN";
        }
    }

    /**
     * Without this, reading value 0 from a stream would build a second object that is not ==
     * PRIMARY_DEVIATION; an unknown value becomes an InvalidObjectException.
     */
    final private Object readResolve() throws ObjectStreamException {
        try {
            return getInstance(value);
        } catch (IllegalEnumValueException ieve) {
            throw new InvalidObjectException(ieve.toString());
        }
    }
}
