/*
 * Supplies the German message patterns for measure-related texts as a ListResourceBundle. There is
 * a one-line description of a complaint and its measure, plus a subject and a body for three
 * notification mails: data changed, responsible person changed and deadline passed. Each pattern
 * is a java.text.MessageFormat string in which every value is passed as a pair of arguments. The
 * even-indexed number chooses between the fixed word Unbekannt and the odd-indexed value after it.
 * Lookups by the SeizedMeasureResourceConstants keys go through the standard ResourceBundle
 * machinery, which calls getContents.
 */
package de.calrabex.persistency.seizedMeasure;

import java.util.ListResourceBundle;

public class SeizedMeasureResources_de extends ListResourceBundle {

   /**
    * Key/pattern pairs. In each choice element an argument of 0 or below selects the literal
    * "Unbekannt", and 1 or more selects the nested {n+1}, which is formatted again with the same
    * argument array. The double quotes are ordinary characters in MessageFormat, so they appear in
    * the output: arguments (1, "R-17") render as "R-17" with quotes, and (0, anything) render as
    * "Unbekannt". The overdue body uses indices 18–21 first and then 0–17, so the measure is named
    * first while every index keeps the position it has in the other two bodies.
    */
   private static final Object[][] contents = {
      { SeizedMeasureResourceConstants.USER_DESCRIPTION_TEXTFORMAT,
         "Reklamation: {0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}, "
         + "{2, choice, 0#\"Unbekannt\"| 1#\"{3}\"} - "
         + "Maßnahme: {4, choice, 0#\"Unbekannt\"| 1#\"{5}\"}, "
         + "{6, choice, 0#\"Unbekannt\"| 1#\"{7}\"}" },
      { SeizedMeasureResourceConstants.USER_MAIL_DATA_CHANGED_MAILHEADER,
         "Änderungen an der Reklamation "
         + "{0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}" },
      { SeizedMeasureResourceConstants.USER_MAIL_DATA_CHANGED_MAILCONTENT,
         "An der Reklamation "
         + "{0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}, "
         + "Artikel: "
         + "{2, choice, 0#\"Unbekannt\"| 1#\"{3}\"}, "
         + "{4, choice, 0#\"Unbekannt\"| 1#\"{5}\"}, "
         + "von Kunde/Kostenstelle "
         + "{6, choice, 0#\"Unbekannt\"| 1#\"{7}\"}, "
         + "{8, choice, 0#\"Unbekannt\"| 1#\"{9}\"} / "
         + "{10, choice, 0#\"Unbekannt\"| 1#\"{11}\"}, "
         + "{12, choice, 0#\"Unbekannt\"| 1#\"{13}\"} "
         + "Stichwort: "
         + "{14, choice, 0#\"Unbekannt\"| 1#\"{15}\"}, "
         + "Grund: "
         + "{16, choice, 0#\"Unbekannt\"| 1#\"{17}\"}. "
         + "Der Benutzer "
         + "{18, choice, 0#\"Unbekannt\"| 1#\"{19}\"} hat "
         + "an der Maßnahme "
         + "{20, choice, 0#\"Unbekannt\"| 1#\"{21}\"}, "
         + "{22, choice, 0#\"Unbekannt\"| 1#\"{23}\"} "
         + "Änderungen durchgeführt." },
      { SeizedMeasureResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILHEADER,
         "Änderungen an der Reklamation "
         + "{0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}" },
      { SeizedMeasureResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILCONTENT,
         "An der Reklamation "
         + "{0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}, "
         + "Artikel: "
         + "{2, choice, 0#\"Unbekannt\"| 1#\"{3}\"}, "
         + "{4, choice, 0#\"Unbekannt\"| 1#\"{5}\"}, "
         + "von Kunde/Kostenstelle "
         + "{6, choice, 0#\"Unbekannt\"| 1#\"{7}\"}, "
         + "{8, choice, 0#\"Unbekannt\"| 1#\"{9}\"} / "
         + "{10, choice, 0#\"Unbekannt\"| 1#\"{11}\"}, "
         + "{12, choice, 0#\"Unbekannt\"| 1#\"{13}\"} "
         + "Stichwort: "
         + "{14, choice, 0#\"Unbekannt\"| 1#\"{15}\"}, "
         + "Grund: "
         + "{16, choice, 0#\"Unbekannt\"| 1#\"{17}\"}. "
         + "Der Benutzer "
         + "{18, choice, 0#\"Unbekannt\"| 1#\"{19}\"} hat "
         + "den Verantwortlichen der Maßnahme "
         + "{20, choice, 0#\"Unbekannt\"| 1#\"{21}\"}, "
         + "{22, choice, 0#\"Unbekannt\"| 1#\"{23}\"} "
         + "geändert." },
      { SeizedMeasureResourceConstants.USER_MAIL_DEADLINE_TIMEOUT_MAILHEADER,
         "Überfällige Maßnahme in der Reklamation "
         + "{0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}" },
      { SeizedMeasureResourceConstants.USER_MAIL_DEADLINE_TIMEOUT_MAILCONTENT,
         "Ihre Maßnahme "
         + "{18, choice, 0#\"Unbekannt\"| 1#\"{19}\"}, "
         + "{20, choice, 0#\"Unbekannt\"| 1#\"{21}\"} ist überfällig. "
         + "Bezug: "
         + "{0, choice, 0#\"Unbekannt\"| 1#\"{1}\"}, "
         + "Artikel: "
         + "{2, choice, 0#\"Unbekannt\"| 1#\"{3}\"}, "
         + "{4, choice, 0#\"Unbekannt\"| 1#\"{5}\"}, "
         + "von Kunde/Kostenstelle "
         + "{6, choice, 0#\"Unbekannt\"| 1#\"{7}\"}, "
         + "{8, choice, 0#\"Unbekannt\"| 1#\"{9}\"} / "
         + "{10, choice, 0#\"Unbekannt\"| 1#\"{11}\"}, "
         + "{12, choice, 0#\"Unbekannt\"| 1#\"{13}\"} "
         + "Stichwort: "
         + "{14, choice, 0#\"Unbekannt\"| 1#\"{15}\"}, "
         + "Grund: "
         + "{16, choice, 0#\"Unbekannt\"| 1#\"{17}\"}." } };

   /**
    * Returns the static array itself, not a copy; ListResourceBundle reads it when it first builds
    * its lookup table.
    */
   @Override
   public final Object[][] getContents() {
      return contents;
   }
}
