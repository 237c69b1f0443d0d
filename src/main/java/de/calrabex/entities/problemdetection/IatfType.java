/*
 * Maps short codes 0 to 4 onto five shared constants: NONE, NR, OFI, NC1 and NC2, in that order.
 * getValue gives the code to persist, and getInstance restores the constant from a code.
 * readResolve replaces every deserialized copy with the matching constant, so the five objects
 * stay unique within the JVM.
 */
package de.calrabex.entities.problemdetection;

import de.calrabex.common.IllegalEnumValueException;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * IATF A effect on type for the discrepancy.
 */
public final class IatfType implements Serializable {

    private final short value;
    private static final short VALUE_NONE = (short) 0;
    private static final short VALUE_NR = (short) 1;
    private static final short VALUE_OFI = (short) 2;
    private static final short VALUE_NC1 = (short) 3;
    private static final short VALUE_NC2 = (short) 4;
    
    
    public static final IatfType NONE = new IatfType(VALUE_NONE);
    public static final IatfType NR = new IatfType(VALUE_NR);
    public static final IatfType OFI = new IatfType(VALUE_OFI);
    public static final IatfType NC1 = new IatfType(VALUE_NC1);
    public static final IatfType NC2 = new IatfType(VALUE_NC2);
    

    protected IatfType(short value) {
        this.value = value;
    }

    /**
     * For example, 2 returns OFI and 4 returns NC2, while 5 or any negative code throws
     * IllegalEnumValueException. Adding a constant takes the next code, 5, plus cases here and in
     * toString.
     */
    public static final IatfType getInstance(short number) throws IllegalEnumValueException {
        switch (number) {
            case VALUE_NONE:
                return NONE;
            case VALUE_NR:
                return NR;
            case VALUE_OFI:
                return OFI;
            case VALUE_NC1:
                return NC1;
            case VALUE_NC2:
                return NC2;
            default:
                throw new IllegalEnumValueException(number);
        }
    }

    public final short getValue() {
        return value;
    }

    @Override
    public final String toString() {
        // Each label is the constant name prefixed with IATF_TYPE_, for example IATF_TYPE_NC1 for
        // code 3; any other code gives IATF_TYPE_UNKNOWN.
        switch (this.value) {
            case VALUE_NONE:
                return "IATF_TYPE_NONE";
            case VALUE_NR:
                return "IATF_TYPE_NR";
            case VALUE_OFI:
                return "IATF_TYPE_OFI";
            case VALUE_NC1:
                return "IATF_TYPE_NC1";
            case VALUE_NC2:
                return "IATF_TYPE_NC2";
            default:
                return "IATF_TYPE_UNKNOWN";
        }
    }

    /**
     * Without this, deserialization would produce objects that are not == to the constants; an
     * invalid stored code is reported as InvalidObjectException.
     */
    final private Object readResolve() throws ObjectStreamException {
        try {
            return getInstance(value);
        } catch (IllegalEnumValueException ieve) {
            throw new InvalidObjectException(ieve.toString());
        }
    }
}
