/*
 * Maps measure terms to short codes and names and back. Each lookup searches values() in turn and
 * throws IllegalArgumentException on no match.
 */
package de.calrabex.application.complaint.complaintAnalysis.enums;

public enum SeizedMeasureTerm {
    /**
     * Codes 0 to 3 follow declaration order, so they equal ordinal().
     */
    IMMEDIATE((short)0,"IMMEDIATE"), SHORTTERM((short)1,"SHORTTERM"), MEDIUMTERM((short)2,"MEDIUMTERM"), LONGTERM((short)3,"LONGTERM");
    private final Short value;
    private final String name;

    SeizedMeasureTerm(Short value, String name){
        this.value = value;
        this.name = name;
    }

    public Short value(){
        return this.value;
    }
    public static SeizedMeasureTerm fromValue(Short value) {
        for (SeizedMeasureTerm term: SeizedMeasureTerm.values()) {
            if(term.value.equals(value)){
                return term;
            }
        }
        // A null argument matches no code and fails here with NullPointerException.
        throw new IllegalArgumentException(value.toString());
    }

    /**
     * Case-insensitive, so shortterm returns SHORTTERM.
     */
    public static SeizedMeasureTerm fromName(String name) {
        for (SeizedMeasureTerm term: SeizedMeasureTerm.values()) {
            if(term.name.equalsIgnoreCase(name)){
                return term;
            }
        }
        throw new IllegalArgumentException(name);
    }
    /**
     * Prints STATE_ plus the name, e.g. STATE_LONGTERM.
     */
    @Override
    public final String toString() {
        return String.format("STATE_%s", name);
    }
}
