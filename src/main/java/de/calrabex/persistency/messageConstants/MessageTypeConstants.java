package de.calrabex.persistency.messageConstants;

/**
 * Hier werden die einzelnen Nachrichtentypen definiert
 * 
 *
 */

public final class MessageTypeConstants 
{
   //DB Operationen
   public static final String DELETE_MESSAGE = "D";
   public static final String INSERT_MESSAGE = "I";
   public static final String UPDATE_MESSAGE = "U";

   //Sperrung
   public static final String LOCKCHANGED_MESSAGE = "L";

   //Fristablauf
   public static final String TIMEOUT_MESSAGE =  "T";

   //Namesaenderung
   public static final String NAME_CHANGED_MESSAGE = "N";

   //Benachrichtigung
   public static final String NOTIFICATION_MESSAGE =  "NO";
}
