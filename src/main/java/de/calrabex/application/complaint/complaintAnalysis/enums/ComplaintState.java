/*
 * Maps complaint states to Integer codes 0 to 2 in declaration order and to names, with lookups
 * both ways that throw IllegalArgumentException on no match.
 */
package de.calrabex.application.complaint.complaintAnalysis.enums;

public enum ComplaintState {

    NEW(0,"NEW"), IN_PROGRESS(1,"IN_PROGRESS"), CLOSED(2,"CLOSED");
    /**
     * Integer, unlike the Short codes of the other enums here, so fromValue takes an Integer.
     */
    private final Integer value;
    private final String name;

    ComplaintState(Integer value, String name){
        this.value = value;
        this.name = name;
    }

    public Integer value(){
        return this.value;
    }

    public static ComplaintState fromValue(Integer value) {
        for (ComplaintState state: ComplaintState.values()) {
            if(state.value.equals(value)){
                return state;
            }
        }
        // Reached with null, value.toString() throws NullPointerException instead.
        throw new IllegalArgumentException(value.toString());
    }

    /**
     * Case-insensitive, so in_progress finds IN_PROGRESS.
     */
    public static ComplaintState fromName(String name) {
        for (ComplaintState state: ComplaintState.values()) {
            if(state.name.equalsIgnoreCase(name)){
                return state;
            }
        }
        throw new IllegalArgumentException(name);
    }
    /**
     * Yields STATE_ plus the name, e.g. STATE_CLOSED.
     */
    @Override
    public final String toString() {
        return String.format("STATE_%s", name);
    }
}
