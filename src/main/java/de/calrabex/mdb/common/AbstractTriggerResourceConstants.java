package de.calrabex.mdb.common;

/**
 * Hilfsklasse mit den Schluesseln fuer die Resource-Bundles von AbstractTrigger.
 * Die Schluessel werden fortlaufend nummeriert.
 */
public final class AbstractTriggerResourceConstants {
    
    /**
     * Keys are assigned in declaration order: ERROR_UNKNOWN_MESSAGE_CONTENT is "0",
     * ERROR_EXCEPTION is "1". Reordering the constants changes the keys.
     */
    private static int constantIndex = 0;
    
   /** Unbekannter Nachrichteninhalt */
    public static final String ERROR_UNKNOWN_MESSAGE_CONTENT = Integer.toString(constantIndex++);
    
   /** Nachrichtenverarbeitung fehlgeschlagen */
    public static final String ERROR_EXCEPTION = Integer.toString(constantIndex++);
}
