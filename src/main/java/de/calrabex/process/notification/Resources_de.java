/*
 * German message patterns for process notifications, looked up by key through the
 * ListResourceBundle lookup that getContents feeds. The patterns use MessageFormat syntax: {0},
 * {1} and so on are argument slots, and a literal double quote is escaped as \" in the Java
 * source.
 */
package de.calrabex.process.notification;

import java.util.ListResourceBundle;

public class Resources_de extends ListResourceBundle {

  /**
   * Each row holds a key and then its German pattern. In the escalation pattern, argument 0 picks
   * the branch: 0 gives "set to {2}, none before", and any value above 0 gives "changed from {3}
   * to {2}". For example, arguments (1, "M1", "B", "A") read "von \"A\" auf \"B\" geändert".
   */
  private final Object[][] contents = {
      {
        "notification_responsibleperson_set",
        "Die Verantwortung für die Feststellung \"{0}\" wurde auf \"{1}\" übertragen."
      },
      {
        "notification_detection_created",
        "Feststellung \"{0}\" wurde erstellt."
      },
      {
        "notification_detection_accepted",
        "Der Status der Feststellung \"{0}\" hat sich auf \"akzeptiert\" geändert."
      },
      {
        "notification_detection_rejected",
        "Der Status der Feststellung \"{0}\" hat sich auf \"abgelehnt\" geändert."
      },
      {
        "notification_detection_in_progress",
        "Der Status der Feststellung \"{0}\" hat sich auf \"in arbeit\" geändert."
      },
      {
        "notification_detection_state_changed",
        "Der Status der Feststellung \"{0}\" hat sich auf \"{1}\" geändert."
      },
      {
        "notification_measure_accepted",
        "Maßnahme \"{0}\" wurde anerkannt."
      },
      {
        "notification_measure_rejected",
        "Maßnahme \"{0}\" wurde abgelehnt."
      },
      {
        "notification_escalation_level_changed",
        "{0,choice,0#Die Eskalationsstufe für die Maßnahme \"{1}\" wurde auf \"{2}\" gesetzt. Zuvor war keine Eskalationsstufe gesetzt.|0<Die Eskalationsstufe für die Maßnahme \"{1}\" wurde von \"{3}\" auf \"{2}\" geändert.}"
      },
      {
        "notification_escalation_level_was_responsible_for",
        "Sie sind der Personengruppe \"{0}\" zugeordnet, die für die bisherige Eskalationstufe verantwortlich war."
      },
      {
        "notification_escalation_level_is_responsible_for",
        "Sie sind der Personengruppe \"{0}\" zugeordnet, die für die aktuelle Eskalationsstufe verantwortlich ist."
      },
      {
        "notification_responsible_person_changed",
        "Der Verantwortliche für die Maßnahme \"{0}\" hat sich geändert in \"{1}\"."
      },
      {
        "notification_measure_implemented",
        "Die Maßnahme \"{0}\" wurde durchgeführt."
      },
      {
        "notification_cause_created",
        "Ursache \"{0}\" wurde erstellt."
      },
      {
        "notification_resolutionmeasure_created",
        "Maßnahme \"{0}\" wurde erstellt."
      }
    };
    @Override
    protected Object[][] getContents() {
        // Returns the field itself rather than a copy, so writing into the returned array changes
        // the bundle's data.
        return contents;
    }
}
