/*
 * A type-safe enumeration of three problem-resolution horizons, each a shared constant tied to a
 * short code. getInstance maps a code back to its constant, and readResolve routes deserialization
 * through it. As a result, a deserialized value is always one of SHORT_TERM, MEDIUM_TERM or
 * LONG_TERM, so callers can compare instances with ==. toString turns the code into the constant's
 * name.
 */
package de.calrabex.entities.problemresolutionmeasure;

import de.calrabex.common.IllegalEnumValueException;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

public class ProblemResolutionMeasureType implements Serializable {

    private static final long   serialVersionUID = -2226724370898853098L;

    private final short         value;

    /**
     * These codes are the only values that getInstance accepts and that toString names.
     */
    private final static short  VALUE_SHORT_TERM = 1, VALUE_MEDIUM_TERM = 2, VALUE_LONG_TERM = 3;

    public final static ProblemResolutionMeasureType
                                SHORT_TERM       = new ProblemResolutionMeasureType(VALUE_SHORT_TERM),
                                MEDIUM_TERM      = new ProblemResolutionMeasureType(VALUE_MEDIUM_TERM),
                                LONG_TERM        = new ProblemResolutionMeasureType(VALUE_LONG_TERM);

    /**
     * Called by Java serialization after the object is read; it swaps the fresh copy for the
     * matching shared constant. A stream holding a code other than 1, 2 or 3 fails with
     * InvalidObjectException.
     */
    private final Object readResolve() throws ObjectStreamException {
        try {
            return getInstance(value);
        } catch (IllegalEnumValueException ieve) {
            throw new InvalidObjectException(ieve.toString());
        }
    }

    /**
     * Protected, so a subclass can create instances with other codes; toString reports those as
     * TYPE_UNKNOWN.
     */
    protected ProblemResolutionMeasureType(short value) {
        this.value = value;
    }

    public final String toString() {
        switch (value) {
            case VALUE_SHORT_TERM:
                return "SHORT_TERM";
            case VALUE_MEDIUM_TERM:
                return "MEDIUM_TERM";
            case VALUE_LONG_TERM:
                return "LONG_TERM";
            default:
                return "TYPE_UNKNOWN";
        }
    }

    public final short getValue() {
        return value;
    }

    /**
     * For example, getInstance((short) 2) returns MEDIUM_TERM, and getInstance((short) 0) throws
     * IllegalEnumValueException.
     */
    public final static ProblemResolutionMeasureType getInstance(short value) throws IllegalEnumValueException {
        switch (value) {
            case VALUE_SHORT_TERM:
                return SHORT_TERM;
            case VALUE_MEDIUM_TERM:
                return MEDIUM_TERM;
            case VALUE_LONG_TERM:
                return LONG_TERM;
            default:
                throw new IllegalEnumValueException(value);
        }
    }

}
