package de.calrabex.common.util.idgen;

/**
 * Generates Ids derived from a subject that are accepted by an {@link IdValidator}.
 */
public final class IdGenerator {

    private IdGenerator() {
    }

    /**
     * Returns the subject itself if the validator accepts it, otherwise the first of
     * "subject (2)", "subject (3)", ... that the validator accepts.
     * @param subject the subject the Id is derived from
     * @param validator decides whether a proposed Id is still unused
     * @return the first accepted Id
     */
    public static String generate(final String subject, final IdValidator validator) {
        String id = subject;
        // The loop ends only once the validator accepts an id, so the validator must eventually
        // accept one. Numbering starts at 2, for example "Report", then "Report (2)", then "Report
        // (3)".
        for (int i = 2; !validator.isValid(id); i++) {
            id = subject + " (" + i + ")";
        }
        return id;
    }
}
