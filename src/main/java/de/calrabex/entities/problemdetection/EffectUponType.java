/*
 * Keeps three shared constants keyed by a short code: 0 for COMMON, 1 for EFFECTIVITY and 2 for
 * EFFICIENCY. getValue yields the code for storage, and getInstance maps a code back to its
 * constant. readResolve routes deserialization through getInstance, so only these three objects
 * circulate and == can compare them.
 */
package de.calrabex.entities.problemdetection;

import de.calrabex.common.IllegalEnumValueException;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * A effect on type for the discrepancy.
 */
public final class EffectUponType implements Serializable {

    private final short value;
    private static final short VALUE_COMMON = (short) 0;
    private static final short VALUE_EFFECTIVITY = (short) 1;
    private static final short VALUE_EFFICIENCY = (short) 2;
    public static final EffectUponType COMMON = new EffectUponType(VALUE_COMMON);
    public static final EffectUponType EFFECTIVITY = new EffectUponType(VALUE_EFFECTIVITY);
    public static final EffectUponType EFFICIENCY = new EffectUponType(VALUE_EFFICIENCY);

    protected EffectUponType(short value) {
        this.value = value;
    }

    /**
     * Codes run from 0 to 2, and a code such as 3 throws IllegalEnumValueException. A new constant
     * needs its own VALUE_ field, a case here and a case in toString.
     */
    public static final EffectUponType getInstance(short number) throws IllegalEnumValueException {
        switch (number) {
            case VALUE_COMMON:
                return COMMON;
            case VALUE_EFFECTIVITY:
                return EFFECTIVITY;
            case VALUE_EFFICIENCY:
                return EFFICIENCY;
            default:
                throw new IllegalEnumValueException(number);
        }
    }

    public final short getValue() {
        return value;
    }

    @Override
    public final String toString() {
        // Labels carry the EFFECT_UPON_TYPE_ prefix; the default label applies only to an instance
        // built with a code outside 0 to 2.
        switch (this.value) {
            case VALUE_COMMON:
                return "EFFECT_UPON_TYPE_COMMON";
            case VALUE_EFFECTIVITY:
                return "EFFECT_UPON_TYPE_EFFECTIVITY";
            case VALUE_EFFICIENCY:
                return "EFFECT_UPON_TYPE_EFFICIENCY";
            default:
                return "EFFECT_UPON_TYPE_UNKNOWN";
        }
    }

    /**
     * Swaps a deserialized copy for the shared constant with the same code, so == comparisons keep
     * working after transfer; a bad code fails as InvalidObjectException.
     */
    final private Object readResolve() throws ObjectStreamException {
        try {
            return getInstance(value);
        } catch (IllegalEnumValueException ieve) {
            throw new InvalidObjectException(ieve.toString());
        }
    }
}
