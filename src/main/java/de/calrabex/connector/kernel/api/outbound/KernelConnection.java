package de.calrabex.connector.kernel.api.outbound;

import de.calrabex.connector.kernel.api.KernelTimer;

import java.util.Collection;
import java.util.Date;

/**
 * A connection to the Calrabex kernel.
 *
 */
public interface KernelConnection {

    /**
     * Creates a new timer using the given data.
     *
     * @param className         Class name to be called wrapped in Kernel Message
     * @param info              the timer info
     * @param frequency         the frequency of the timer to be created
     * @param nextTimeToFire    this date indicates the time of the next
     *                          callback
     * @throws KernelException  if there are problems with the naming or persistence service
     */
    void createTimer(final String className, final byte[] info,
            final Long frequency, final Date nextTimeToFire) throws KernelException;


    /**
     * Cancels an existing timer, so that it will no longer send messages to the application.
     *
     * @param id            The timer ID to be canceled
     * @throws KernelException  if there are problems deleting the timer from the persistence provider
     */
    void cancelTimer(final int id) throws KernelException;

    /**
     * Resolves all timer created by the specified class.
     *
     * @param className     full qualified class name.
     * @return a collection holding the created timer
     * @throws KernelException if there are problems reading the timers from the persistence provider
     */
    Collection<KernelTimer> getTimers(final String className)
            throws KernelException;

    /**
     * Closes this connection
     */
    void close() throws KernelException;
}
