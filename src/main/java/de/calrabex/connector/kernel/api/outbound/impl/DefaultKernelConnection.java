/*
 * Adapts the KernelConnection API onto a KernelManagedConnection handle: createTimer, cancelTimer
 * and getTimers forward their arguments unchanged, and a NamingException or SQLException from the
 * managed connection is rethrown as a KernelException carrying the original as its cause, so
 * callers handle one checked type. close passes this handle back to the managed connection instead
 * of releasing anything itself. The only state is the managed connection reference.
 */
package de.calrabex.connector.kernel.api.outbound.impl;

import de.calrabex.connector.kernel.api.KernelTimer;
import de.calrabex.connector.kernel.api.outbound.KernelConnection;
import de.calrabex.connector.kernel.api.outbound.KernelException;
import de.calrabex.connector.kernel.spi.outbound.KernelManagedConnection;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

import javax.naming.NamingException;

/**
 * Default implementation for KernelConnection.
 *
 */
public class DefaultKernelConnection implements KernelConnection {

    /**
     * Set once in the constructor and used by every method, so a null here only fails on the first
     * call, with a NullPointerException.
     */
    private final KernelManagedConnection kernelManagedConnection;

    /**
     * Creates a new instance of this class.
     *
     * @param kernelManagedConnection       the managed kernel connection to be used
     */
    public DefaultKernelConnection(
            final KernelManagedConnection kernelManagedConnection) {

        this.kernelManagedConnection = kernelManagedConnection;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * de.calrabex.connector.kernel.api.outbound.KernelConnection#createTimer(java.lang
     * .String, byte[], java.lang.Long, java.util.Date)
     */
    @Override
    public void createTimer(final String className, final byte[] info,
            final Long frequency, final Date nextTimeToFire)
            throws KernelException {

        try {
            kernelManagedConnection.createTimer(className, info, frequency,
                    nextTimeToFire);
        } catch (NamingException e) {
            // A naming lookup failure is wrapped, not logged, so the caller sees it through
            // getCause().
            throw new KernelException(e);
        } catch (SQLException e) {
            throw new KernelException(e);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * de.calrabex.connector.kernel.api.outbound.KernelConnection#cancelTimer(int)
     */
    @Override
    public void cancelTimer(final int id) throws KernelException {

        try {
            // Any other runtime exception from the managed connection passes through unwrapped.
            kernelManagedConnection.cancelTimer(id);
        } catch (NamingException e) {
            throw new KernelException(e);
        } catch (SQLException e) {
            throw new KernelException(e);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see de.calrabex.connector.kernel.api.outbound.KernelConnection#getTimers(java
     * .lang.String)
     */
    @Override
    public Collection<KernelTimer> getTimers(final String className)
            throws KernelException {

        try {
            // The collection from the managed connection is returned as it comes, with no copy
            // made here.
            return kernelManagedConnection.getTimers(className);
        } catch (NamingException e) {
            throw new KernelException(e);
        } catch (SQLException e) {
            throw new KernelException(e);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see de.calrabex.connector.kernel.api.outbound.KernelConnection#close()
     */
    @Override
    public void close() throws KernelException {

        // Passes this handle so the managed connection can tell which of its handles is closing.
        kernelManagedConnection.closeConnection(this);
    }
}
