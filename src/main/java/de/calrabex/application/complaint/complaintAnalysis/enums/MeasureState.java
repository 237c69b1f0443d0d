/*
 * Maps measure states to short codes 0 to 2 in declaration order and to names, with lookups both
 * ways that throw IllegalArgumentException on no match.
 */
package de.calrabex.application.complaint.complaintAnalysis.enums;

public enum MeasureState {
    NEW((short)0,"NEW"), DONE((short)1,"DONE"), REJECTED((short)2,"REJECTED");
    private final Short value;
    private final String name;

    MeasureState(Short value, String name){
        this.value = value;
        this.name = name;
    }

    public Short value(){
        return this.value;
    }
    public static MeasureState fromValue(Short value) {
        for (MeasureState state: MeasureState.values()) {
            if(state.value.equals(value)){
                return state;
            }
        }
        // A null argument matches no code and then throws NullPointerException here.
        throw new IllegalArgumentException(value.toString());
    }

    /**
     * Case-insensitive, so rejected returns REJECTED.
     */
    public static MeasureState fromName(String name) {
        for (MeasureState state: MeasureState.values()) {
            if(state.name.equalsIgnoreCase(name)){
                return state;
            }
        }
        throw new IllegalArgumentException(name);
    }
    /**
     * Prints STATE_ plus the name, e.g. STATE_DONE.
     */
    @Override
    public final String toString() {
        return String.format("STATE_%s", name);
    }
}
