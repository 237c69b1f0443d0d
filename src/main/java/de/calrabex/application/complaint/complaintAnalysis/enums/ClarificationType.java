/*
 * Maps clarification types to short codes 0 to 2 in declaration order and to names, with lookups
 * both ways by searching values() in turn.
 */
package de.calrabex.application.complaint.complaintAnalysis.enums;

public enum ClarificationType {
    TECHNICAL((short)0,"TECHNICAL"), ECONOMICAL((short)1,"ECONOMICAL"), EXTERNAL((short)2,"EXTERNAL");
    private final Short value;
    private final String name;

    ClarificationType(Short value, String name){
        this.value = value;
        this.name = name;
    }

    public Short value(){
        return this.value;
    }
    /**
     * A null argument equals no code and then fails at value.toString() with NullPointerException.
     */
    public static ClarificationType fromValue(Short value) {
        for (ClarificationType type: ClarificationType.values()) {
            if(type.value.equals(value)){
                return type;
            }
        }
        throw new IllegalArgumentException(value.toString());
    }

    /**
     * Matches case-insensitively, so economical yields ECONOMICAL; a null or unknown name throws
     * IllegalArgumentException.
     */
    public static ClarificationType fromName(String name) {
        for (ClarificationType type: ClarificationType.values()) {
            if(type.name.equalsIgnoreCase(name)){
                return type;
            }
        }
        throw new IllegalArgumentException(name);
    }
    /**
     * Prints TYPE_ plus the name, e.g. TYPE_EXTERNAL.
     */
    @Override
    public final String toString() {
        return String.format("TYPE_%s", name);
    }
}
