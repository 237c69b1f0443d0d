/*
 * Defines the four one-letter String codes "P", "D", "C" and "A" as shared constants.
 */
package de.calrabex.entities.problemresolutionmeasure;

public interface PdcaState extends java.io.Serializable {
    public static final String P = "P";
    public static final String D = "D";
    public static final String C = "C";
    public static final String A = "A";
}
