package de.calrabex.connector.kernel.api.outbound.impl;

import de.calrabex.connector.kernel.api.outbound.KernelConnection;
import de.calrabex.connector.kernel.api.outbound.KernelConnectionFactory;
import de.calrabex.connector.kernel.api.outbound.KernelException;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

import net.sourceforge.melmerex.api.AbstractConnectionFactory;

/**
 * The Default implementation for the KernelConnectionFactory.
 *
 */
public final class DefaultKernelConnectionFactory extends
        AbstractConnectionFactory implements KernelConnectionFactory {

    private static final long serialVersionUID = 1L;

    /**
     * Creates a new connection factory from a given connection manager and
     * managed connection factory.
     *
     * @see AbstractConnectionFactory#AbstractConnectionFactory(ConnectionManager,
     *      ManagedConnectionFactory).
     *
     * @param cm            the connection manager
     * @param mcf           the managed connection factory
     */
    public DefaultKernelConnectionFactory(final ConnectionManager cm,
            final ManagedConnectionFactory mcf) {

        // Both arguments are kept by the base class and read back through its getters in
        // getConnection.
        super(cm, mcf);
    }

    /**
     * Allocates a new kernel connection from the connection manager.
     *
     * @return a new kernel connection
     */
    @Override
    public final KernelConnection getConnection() throws KernelException {

        try {
            // The connection manager decides whether to reuse or create a managed connection;
            // passing null means no connection request info, so every request is treated alike.
            // The cast assumes the managed connection factory hands out KernelConnection handles.
            return (KernelConnection) getConnectionManager()
                    .allocateConnection(getManagedConnectionFactory(), null);
        } catch (ResourceException e) {
            // ResourceException from allocation is wrapped, keeping the original as the cause.
            throw new KernelException(e);
        }
    }
}
