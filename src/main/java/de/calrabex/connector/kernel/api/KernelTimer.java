package de.calrabex.connector.kernel.api;

import java.util.Date;

/**
 * Representation of a timer on the Calrabex kernel.
 *
 */
public final class KernelTimer {

    private final int id;
    /**
     * A Long rather than long, so it may be null; this class gives null no special treatment.
     */
    private final Long frequency;
    private final String className;
    /**
     * The array is stored as passed, without a copy, so changes made by the caller after
     * construction are visible through getInfo.
     */
    private final byte[] info;
    private final Date nextTimeToFire;

    /**
     * Creates a new KernelTimer with the given data.
     *
     * @param id                the timer ID
     * @param frequency         the frequency of the recurring timer
     * @param className         the name of the class to be called
     * @param info              additional info for the callback
     * @param nextTimeToFire    date of the next timeout
     */
    public KernelTimer(int id, Long frequency, String className, byte[] info,
            Date nextTimeToFire) {

        this.id = id;
        this.frequency = frequency;
        this.className = className;
        this.info = info;
        this.nextTimeToFire = nextTimeToFire;
    }

    /**
     * Gets the id of the timer.
     *
     * @return the id of the timer
     */
    public final int getId() {
        return id;
    }

    /**
     * Gets the frequence of a recurrent timer.
     *
     * @return frequence value
     */
    public final Long getFrequency() {
        return frequency;
    }

    /**
     * Gets the callback class name of the timer.
     *
     * @return full qualified class name
     */
    public final String getClassName() {
        return className;
    }

    /**
     * Get the callback info
     *
     * @return the application-specific info as byte array
     */
    public final byte[] getInfo() {
        return info;
    }

    /**
     * Gets the the scheduled date of the next timeout
     * @return the date
     */
    public final Date getNextTimeToFire() {
        return nextTimeToFire;
    }

    /**
     * Checks whether this timer has expired.
     * @return {@code true}, if the timer has expired, {@code false} otherwise
     */
    public final boolean isExpired() {
        final Date date = new Date();
        // Uses the current clock on every call; a timer whose fire date equals now counts as
        // expired, and a null fire date throws NullPointerException.
        return nextTimeToFire.equals(date) || nextTimeToFire.before(date);
    }
}
