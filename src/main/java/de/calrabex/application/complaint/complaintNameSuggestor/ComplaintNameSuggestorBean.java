/*
 * Builds a suggested complaint name by expanding a mask in which /D'pattern' stands for the
 * current date formatted with that pattern and /C'digits' stands for a stored counter padded to
 * the width of those digits. getSuggestedName reads both patterns once, then repeatedly rebuilds
 * the name from the mask and queries existing complaints by name until it finds an unused one or
 * gives up. The counter lives in one NumberSuggestion entity with a fixed id, which is created on
 * first use through the same entity manager.
 */
package de.calrabex.application.complaint.complaintNameSuggestor;

import de.calrabex.persistency.numberSuggestion.NumberSuggestion;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@RolesAllowed("User")
@Stateless
public class ComplaintNameSuggestorBean implements ComplaintNameSuggestor {

    @PersistenceContext
    private EntityManager em;

    /**
     * Name mask. The default holds only a counter token with format 0, so names are a one-digit
     * counter and the date step matches nothing. An injected resource may replace it.
     */
    @Resource
    private String mask = "/C'0'";

    private final static Logger LOGGER = Logger.getLogger(ComplaintNameSuggestorBean.class.getName());

    private final static String TOKEN_OF_DATE = "/D";
    private final static String TOKEN_OF_COUNTER = "/C";
    private final static String QUOTE = "'";
    /**
     * Primary key of the single NumberSuggestion row that every call shares.
     */
    private final static int SUGGESTION_ID = 0;

    @Override
    public String getSuggestedName() {
        // Both formats are read once before the loop, and a token that is absent from the mask
        // yields an empty format.
        String dateFormat = getFormat(mask, TOKEN_OF_DATE + QUOTE);
        String counterFormat = getFormat(mask, TOKEN_OF_COUNTER + QUOTE);
        long tries = 0;
        String name;
        // The loop makes at most 100 attempts. Each pass starts again from the raw mask and calls
        // getNumber again.
        do {
            tries++;
            name = mask;
            // replaceFirst treats its first argument as a regular expression. When the mask has no
            // date token, the pattern /D'' is not found and the name stays unchanged.
            name = name.replaceFirst(TOKEN_OF_DATE + QUOTE + dateFormat + QUOTE, getDate(dateFormat));
            name = name.replaceFirst(TOKEN_OF_COUNTER + QUOTE + counterFormat + QUOTE, getNumber(counterFormat));
        } while (complaintNameExists(name) && tries < 100);
        // After 100 attempts the last built name is returned, whether or not it already exists.
        return name;
    }

    /**
     * Runs the named query Complaint.findByName with the name as positional parameter 1, and any
     * result row means the name is taken.
     */
    public boolean complaintNameExists(String name) {
        return !em.createNamedQuery("Complaint.findByName").setParameter(1, name).getResultList().isEmpty();
    }

    /**
     * Returns the text between the token, which already includes its opening quote, and the next
     * quote. For example, mask /C'0100' with token /C' gives 0100. A closing quote is required,
     * because without it endPos is -1 and substring throws.
     */
    private final String getFormat(final String mask, final String token) {
        final String format;
        final int pos = mask.indexOf(token);
        if (pos != -1) {
            final int startPos = pos + token.length();
            final int endPos = mask.indexOf(QUOTE, startPos);
            format = mask.substring(startPos, endPos);
        } else {
            format = "";
        }
        return format;
    }

    /**
     * Formats the current time with the given SimpleDateFormat pattern. An invalid pattern falls
     * back to Date.toString().
     */
    private final String getDate(String format) {
        if (format == null) {
            Date today = new Date();
            return today.toString();
        }
        try {
            final DateFormat df = new SimpleDateFormat(format);
            return df.format(new GregorianCalendar().getTime());
        } catch (IllegalArgumentException e) {
            return new Date().toString();
        }
    }

    private final String getNumber(String format) {
        try {
            // The format text serves both as the minimum counter value and, through its length, as
            // the padding width. For example, 0100 gives minimum 100, pattern 0000 and maximum
            // 9999.
            int minimum = Integer.parseInt(format);
            int number = minimum;
            // Create format
            final DecimalFormat df = new DecimalFormat(createNumberFormat(format.length()));
            // Get saved number and compare to minimum
            final NumberSuggestion ns = createNumberSuggestion();

            number = ns.createSuggestedNumber();
            // A stored number below the minimum is raised to it and written back, so 42 with
            // minimum 100 becomes 100.
            if (number < minimum) {
                number = minimum;
                ns.setNextNumber(number);
            }
            // Check if maximum has been reached
            if (number > getMaxNumber(format.length())) {
                // Overflow is only logged, and DecimalFormat then prints every digit, so the name
                // grows past the pattern width.
                handleCounterOverflow();
            }
            // return number
            return df.format(number);
        } catch (NumberFormatException e) {
            LOGGER.warning(e.getMessage());
            // A non-numeric format, including the empty one, yields the current date text in place
            // of a counter.
            return new Date().toString();
        }
    }

    /**
     * Loads the shared counter row, or persists a new one with id 0 when it does not exist yet.
     */
    private final NumberSuggestion createNumberSuggestion() {
        NumberSuggestion ns = em.find(NumberSuggestion.class, SUGGESTION_ID);
        if (ns == null) {
            ns = new NumberSuggestion(SUGGESTION_ID);
            em.persist(ns);
        }
        return ns;
    }

    /**
     * Builds a DecimalFormat pattern made of length zeros, so 3 gives 000.
     */
    private final String createNumberFormat(int length) {
        return String.format("%1$0" + length + "d", 0);
    }

    /**
     * Largest value that fits in length digits, so 4 gives 9999.
     */
    private final int getMaxNumber(int length) {
        return (int) Math.pow(10, length) - 1;
    }

    private final void handleCounterOverflow() {
        LOGGER.log(Level.WARNING, "Complaint-name-generator: Counter overflow. To avoid errors, please change the pattern.");
    }

}
