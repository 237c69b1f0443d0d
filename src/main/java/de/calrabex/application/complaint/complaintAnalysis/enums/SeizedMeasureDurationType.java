/*
 * Maps measure duration types to short codes and names and back. Each lookup searches values() in
 * turn and throws IllegalArgumentException when nothing matches.
 */
package de.calrabex.application.complaint.complaintAnalysis.enums;

public enum SeizedMeasureDurationType {

    /**
     * Codes run opposite to declaration order: PREVENTIVE 2, CORRECTIVE 1, IMPROVING 0.
     */
    PREVENTIVE((short)2,"PREVENTIVE"), CORRECTIVE((short)1,"CORRECTIVE"), IMPROVING((short)0,"IMPROVING");
    private final Short value;
    private final String name;

    SeizedMeasureDurationType(Short value, String name){
        this.value = value;
        this.name = name;
    }

    public Short value(){
        return this.value;
    }
    public static SeizedMeasureDurationType fromValue(Short value) {
        for (SeizedMeasureDurationType type: SeizedMeasureDurationType.values()) {
            if(type.value.equals(value)){
                return type;
            }
        }
        // With a null argument no code matches, and value.toString() throws NullPointerException.
        throw new IllegalArgumentException(value.toString());
    }

    /**
     * Case-insensitive, so preventive finds PREVENTIVE.
     */
    public static SeizedMeasureDurationType fromName(String name) {
        for (SeizedMeasureDurationType type: SeizedMeasureDurationType.values()) {
            if(type.name.equalsIgnoreCase(name)){
                return type;
            }
        }
        throw new IllegalArgumentException(name);
    }
    /**
     * Prints STATE_ plus the name, e.g. STATE_CORRECTIVE.
     */
    @Override
    public final String toString() {
        return String.format("STATE_%s", name);
    }
}
