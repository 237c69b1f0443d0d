/*
 * Moves a status along the sequence P, D, C, A, where each stage advances only if the status has
 * reached the stage before it and that stage's condition holds. A null status starts at P, an
 * unknown status is returned unchanged, and one call can pass several stages: for example, P with
 * processed, doneDate and checkDate all set ends at A.
 */
package de.calrabex.entities.problemresolutionmeasure;

import java.util.Date;

public final class PDCAStateMachine {
    
    public static String computeStatus(final boolean processed, final Date doneDate, final Date checkDate, final String currentStatus) {
        String result = currentStatus == null ? "P" : currentStatus;
        
        // Bearbeitung
        if (result.equalsIgnoreCase("P")) {
            if (processed) {
                result = "D";
            }
        }

        // Ergebnis
        if (doneDate != null) {
            if (result.equalsIgnoreCase("D")) {
                result = "C";
            }
        }

        // Wirksamkeit
        if (checkDate != null) {
            if (result.equalsIgnoreCase("C")) {
                result = "A";
            }
        }

        return result;
    }
    
}
