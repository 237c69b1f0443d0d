/*
 * Enumerates control methods; each UNUSED_n constant has ordinal n, so TALLY_SHEET is 11.
 */
package de.calrabex.entities;

public enum ControlMethod {
    UNUSED_0, RAW, RAW_R, RAW_S, AVERAGE, AVERAGE_R, AVERAGE_S, 
    UNUSED_7, UNUSED_8, UNUSED_9,UNUSED_10, TALLY_SHEET, TALLY_SHEET_N, DIRECT_TOUCH;
}
