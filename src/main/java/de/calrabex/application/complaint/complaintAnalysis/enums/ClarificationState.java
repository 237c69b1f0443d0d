/*
 * Maps clarification states to short codes and names and back. fromValue and fromName search
 * values() in turn and throw IllegalArgumentException when nothing matches.
 */
package de.calrabex.application.complaint.complaintAnalysis.enums;

public enum ClarificationState {

    /**
     * Codes differ from declaration order: CLOSED is 0, NEW 1, IN_PROGRESS 2, so ordinal() and
     * value() disagree.
     */
    NEW((short)1,"NEW"), IN_PROGRESS((short)2,"IN_PROGRESS"), CLOSED((short)0,"CLOSED");
    private final Short value;
    private final String name;

    ClarificationState(Short value, String name){
        this.value = value;
        this.name = name;
    }

    public Short value(){
        return this.value;
    }
    public static ClarificationState fromValue(Short value) {
        for (ClarificationState state: ClarificationState.values()) {
            if(state.value.equals(value)){
                return state;
            }
        }
        // A null argument matches nothing, since Short.equals(null) is false, and then
        // value.toString() throws NullPointerException instead.
        throw new IllegalArgumentException(value.toString());
    }

    public static ClarificationState fromName(String name) {
        for (ClarificationState state: ClarificationState.values()) {
            if(state.name.equalsIgnoreCase(name)){
                return state;
            }
        }
        throw new IllegalArgumentException(name);
    }
    /**
     * Prefixes STATE_, so IN_PROGRESS prints STATE_IN_PROGRESS; name() still returns the plain
     * constant name.
     */
    @Override
    public final String toString() {
        return String.format("STATE_%s", name);
    }
}
