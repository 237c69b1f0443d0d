/*
 * Supplies the English MessageFormat patterns for clarification descriptions and mails, keyed by
 * the ClarificationResourceConstants strings. Each placeholder is a choice on an even argument: 0
 * prints "unknown" in quotes, and 1 prints the next odd argument in quotes.
 */
package de.calrabex.persistency.clarification;

import java.util.ListResourceBundle;

public class ClarificationResources extends ListResourceBundle {

    /**
     * Pairs of key and pattern. The description pattern reads arguments 0 to 3, and the three
     * header patterns read only 0 and 1, the complaint name pair from createMailHeader. The two
     * change patterns read 0 to 17 as complaint data and then the appended pairs at 18/19 and
     * 20/21. The deadline pattern opens with 18/19, the description pair. For example, a flag of 0
     * at argument 14 prints headword: "unknown", and a flag of 1 with Gear at 15 prints headword:
     * "Gear".
     */
    static private final Object[][] contents =
            {
        {
            ClarificationResourceConstants.USER_DESCRIPTION_TEXTFORMAT,
            "Accomplish the clarification " + "{0, choice, 0#\"unknown\"" + "| 1#\"{1}\"}"
            + " of complaint " + "{2, choice, 0#\"unknown\"" + "| 1#\"{3}\"}"
        },
        {
            ClarificationResourceConstants.USER_MAIL_DATA_CHANGED_MAILHEADER,
            "Changes on complaint " + "{0, choice, 0#\"unknown\"" + "| 1#\"{1}\"}"
         },
        {
            ClarificationResourceConstants.USER_MAIL_DATA_CHANGED_MAILCONTENT,
            "On complaint"
            + "{0, choice, 0#\"unknown\"" + "| 1#\"{1}\"}"
            + ", part: "
            + "{2, choice, 0#\"unknown\"" + "| 1#\"{3}\"}, "
            + "{4, choice, 0#\"unknown\"" + "| 1#\"{5}\"}"
            + ", from customer/costcentre "
            + "{6, choice, 0#\"unknown\"" + "| 1#\"{7}\"}, "
            + "{8, choice, 0#\"unknown\"" + "| 1#\"{9}\"}"
            + " / "
            + "{10, choice, 0#\"unknown\"" + "| 1#\"{11}\"}, "
            + "{12, choice, 0#\"unknown\"" + "| 1#\"{13}\"}"
            + " headword: "
            + "{14, choice, 0#\"unknown\"" + "| 1#\"{15}\"}"
            + ", reason: "
            + "{16, choice, 0#\"unknown\"" + "| 1#\"{17}\"}"
            + ". The user "
            + "{18, choice, 0#\"unknown\"" + "| 1#\"{19}\"}"
            + " has chanded the clarification "
            + "{20, choice, 0#\"unknown\"" + "| 1#\"{21}\"}"
            + "."
        },
        {
            ClarificationResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILHEADER,
            "Changes on complaint " + " " + "{0, choice, 0#\"unknown\"" + "| 1#\"{1}\"}"
        },
        {
            ClarificationResourceConstants.USER_MAIL_RESPONSIBLEPERSON_CHANGED_MAILCONTENT,
            "On complaint"
            + " "
            + "{0, choice, 0#\"unknown\"" + "| 1#\"{1}\"}"
            + ", part: "
            + "{2, choice, 0#\"unknown\"" + "| 1#\"{3}\"}, "
            + "{4, choice, 0#\"unknown\"" + "| 1#\"{5}\"}"
            + ", from customer/costcentre "
            + "{6, choice, 0#\"unknown\"" + "| 1#\"{7}\"}, "
            + "{8, choice, 0#\"unknown\"" + "| 1#\"{9}\"}"
            + " / "
            + "{10, choice, 0#\"unknown\"" + "| 1#\"{11}\"}, "
            + "{12, choice, 0#\"unknown\"" + "| 1#\"{13}\"}"
            + " headword: "
            + "{14, choice, 0#\"unknown\"" + "| 1#\"{15}\"}"
            + ", reason: "
            + "{16, choice, 0#\"unknown\"" + "| 1#\"{17}\"}"
            + ". The user"
            + "{18, choice, 0#\"unknown\"" + "| 1#\"{19}\"}"
            + " has changed the responsible person of the clarification "
            + "{20, choice, 0#\"unknown\"" + "| 1#\"{21}\"}"
            + "."
        },
        {
            ClarificationResourceConstants.USER_MAIL_DEADLINE_TIMEOUT_MAILHEADER,
            "Overdue clarification in complaint"
            + " "
            + "{0, choice, 0#\"unknown\"" + "| 1#\"{1}\"}"
        },
        {
            ClarificationResourceConstants.USER_MAIL_DEADLINE_TIMEOUT_MAILCONTENT,
            "Your clarification"
            + " "
            + "{18, choice, 0#\"unknown\"" + "| 1#\"{19}\"}"
            + " is overdue. Reference to: "
            + "{0, choice, 0#\"unknown\"" + "| 1#\"{1}\"}"
            + ", part: "
            + "{2, choice, 0#\"unknown\"" + "| 1#\"{3}\"}, "
            + "{4, choice, 0#\"unknown\"" + "| 1#\"{5}\"}"
            + ", from customer/costcentre "
            + "{6, choice, 0#\"unknown\"" + "| 1#\"{7}\"}, "
            + "{8, choice, 0#\"unknown\"" + "| 1#\"{9}\"}"
            + " / "
            + "{10, choice, 0#\"unknown\"" + "| 1#\"{11}\"}, "
            + "{12, choice, 0#\"unknown\"" + "| 1#\"{13}\"}"
            + " headword: "
            + "{14, choice, 0#\"unknown\"" + "| 1#\"{15}\"}"
            + ", reason: "
            + "{16, choice, 0#\"unknown\"" + "| 1#\"{17}\"}"
            + "."
        }
    };

    /**
     * ListResourceBundle builds its key lookup from this array.
     */
    @Override
    public final Object[][] getContents() {
        return contents;
    }
}
